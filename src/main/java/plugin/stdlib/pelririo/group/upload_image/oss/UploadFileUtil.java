/*
 * Uploads one local image file to an OSS bucket through the client held by OssServiceUtil, and
 * reports progress and then either a public URL or an error to an OnProgressListener. The SDK's
 * callbacks are posted through a Handler on the main looper, so each listener call runs on the
 * main thread. A caller sets the listener first and then calls asyncPutImage; the plugin builds a
 * new instance for every upload.
 */
package plugin.stdlib.pelririo.group.upload_image.oss;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.pelririo.cacart.oss.MyOSSConfigure;

import java.io.File;

/**
 * @ClassName UploadFileUtil
 */
public class UploadFileUtil {

    private OnProgressListener onProgressListener;
    /**
     * Bound to the main looper so every listener call, and the channel call it makes, runs on the
     * main thread rather than the thread the SDK calls back on.
     */
    private Handler handler;

    public UploadFileUtil() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * An empty path or a missing file returns without any listener call, so Flutter only ever sees
     * the initial uploading status. The object key is remotePath + fileName with nothing
     * inserted.
     */
    public void asyncPutImage(String localImageUrl, String fileName, String remotePath) {
        // Only the bucket name is read from this configuration; the object key comes from the
        // arguments.
        MyOSSConfigure myOSSConfigure = new MyOSSConfigure();
        if (localImageUrl.equals(""))
            return;

        File file = new File(localImageUrl);

        if (!file.exists()) {
            return;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(myOSSConfigure.getBucketName(), remotePath + fileName, localImageUrl);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, final long currentSize, final long totalSize) {
                // One post per progress tick, each carrying the bytes sent so far and the total,
                // for example 1048576 of 4194304.
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // The listener is called without a null check, so
                                // setOnProgressListener must come before asyncPutImage.
                                onProgressListener.progress(currentSize, totalSize);
                            }
                        }
                );


            }
        });
        // The client comes from OssServiceUtil, which the plugin initialises on "initOSS".
        OSS oss = OssServiceUtil.getInstance().getOss();

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                // 请求成功
                handler.post(
                        new Runnable() {
                            @Override
                            public void run() {

                                // The public URL is built from the request's bucket and key, and
                                // an empty error string goes with it.
                                onProgressListener.upLoadResult(oss.presignPublicObjectURL(request.getBucketName(), request.getObjectKey()), "");
                            }
                        }
                );

                // The URL is built a second time here, only for the debug log.
                Log.d("TAG", oss.presignPublicObjectURL(request.getBucketName(), request.getObjectKey()));

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, final ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    // A client error reports a fixed message. If both errors are present the
                    // listener receives two results, the client one first.
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    onProgressListener.upLoadResult("", "上传失败");
                                }
                            }
                    );

                }
                if (serviceException != null) {
                    // 服务异常
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    // A service error passes the server's raw message on as the
                                    // error text.
                                    onProgressListener.upLoadResult("", serviceException.getRawMessage());
                                }
                            }
                    );
                    // The error code, request id and host id are only logged, not sent to the
                    // listener.
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());


                }
            }
        });
    }


    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    public interface OnProgressListener {

        public void progress(long current, long total);

        public void upLoadResult(String url,String erroMessage);

    }
}
