/*
 * Connects the "upload_image" Flutter channel to OSS image uploads. initOSS prepares the shared
 * OSS client and must run before uploadImage, because each upload takes its client from that
 * singleton. uploadImage hands the file to a new UploadFileUtil and answers at once. Progress and
 * the outcome arrive later as onProgress, onSuccess or onFailure calls on the channel, each
 * carrying one map that describes the upload. The channel sits in a static field so these
 * callbacks can reach it.
 */
package plugin.stdlib.pelririo.group.upload_image;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;
import java.util.Map;

import plugin.stdlib.pelririo.group.upload_image.oss.OssServiceUtil;
import plugin.stdlib.pelririo.group.upload_image.oss.UploadFileUtil;
import plugin.stdlib.pelririo.group.upload_image.util.UpLoadImageBean;
import plugin.stdlib.pelririo.group.upload_image.util.UploadEum;
import plugin.stdlib.pelririo.group.upload_image.util.UploadListController;

public class UploadImagePlugin implements MethodChannel.MethodCallHandler {
    private Context mContext;
    /**
     * Static, so it holds the channel of the latest registerWith call, and every upload reports
     * through it.
     */
    private static MethodChannel channel;
    private final UploadListController uploadListController;
    private PluginRegistry.Registrar mRegistrar;


    public UploadImagePlugin(Context context, PluginRegistry.Registrar registrar) {
        mContext = context;
        mRegistrar = registrar;
        uploadListController = new UploadListController();
    }


    /**
     * 注册 "upload_image" 通道并绑定处理器
     * @param registrar
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        channel = new MethodChannel(registrar.messenger(), "upload_image");
        channel.setMethodCallHandler(new UploadImagePlugin(registrar.context(), registrar));
    }


    /**
     *  Channel 接受到Flutter 消息后 回调
     * @param call 方法名与参数
     * @param result 返回给Flutter的结果
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "getPlatformVersion":
                // Gives, for example, "Android 11" on a device whose release string is 11.
                result.success("Android " + Build.VERSION.RELEASE);
                break;
            case "initOSS":
                // The OSS client that uploads later read is set up here, on the activity's UI
                // thread, and the reply follows once it is ready.
                mRegistrar.activity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // init receives the plugin's context, not the activity whose thread runs
                        // it.
                        OssServiceUtil.getInstance().init(mContext);
                        result.success(null);
                    }
                });

                break;
            case "uploadImage":
                // One map per upload is reused for every event: progress adds current and total,
                // and the end adds url or error. An onFailure map therefore still carries the last
                // progress numbers alongside id, fileName and localPath.
                final Map upLoadImageMap = new HashMap();
                //当前上传的图片地址
                String localImageUrl = call.argument("filePath");
                //远程存储路径前缀，与文件名拼接为对象键
                String remotePath = call.argument("remotePath");
                String fileName = call.argument("fileKey");


                upLoadImageMap.put("localPath", localImageUrl);
                upLoadImageMap.put("upLoadStatus", UploadEum.UPLOADING.getValue());
                // The id from the call is copied unchanged into every event for this upload.
                upLoadImageMap.put("id", call.argument("id"));
                upLoadImageMap.put("fileName", fileName);

                UpLoadImageBean upLoadImageBean = new UpLoadImageBean();
                upLoadImageBean.setLocalImageUrl(localImageUrl);
                upLoadImageBean.setUpLoadStatus(UploadEum.NORMAL.getValue());



                UploadFileUtil uploadFileUtil = new UploadFileUtil();
                uploadFileUtil.setOnProgressListener(
                        new UploadFileUtil.OnProgressListener() {
                            @Override
                            public void progress(long current, long total) {
                                upLoadImageMap.put("current", current);
                                // Status is set back to uploading on each progress event; for
                                // example, current 512 with total 2048 arrives as a quarter-done
                                // report.
                                upLoadImageMap.put("upLoadStatus", UploadEum.UPLOADING.getValue());
                                upLoadImageMap.put("total", total);
                                channel.invokeMethod("onProgress", upLoadImageMap);



                            }

                            @Override
                            public void upLoadResult(String url, String error) {
                                // An empty or null url marks failure, which is how UploadFileUtil
                                // reports both client and service errors. A success also records
                                // the public URL in the map.
                                if (TextUtils.isEmpty(url)){
                                    upLoadImageMap.put("upLoadStatus", UploadEum.FAIL.getValue());
                                    upLoadImageMap.put("error", error);
                                    channel.invokeMethod("onFailure", upLoadImageMap);
                                }else {
                                    upLoadImageMap.put("url", url);
                                    upLoadImageMap.put("upLoadStatus", UploadEum.SUCCESS.getValue());
                                    channel.invokeMethod("onSuccess", upLoadImageMap);
                                }

                            }
                        }
                );
                uploadFileUtil.asyncPutImage(
                        upLoadImageBean.getLocalImageUrl(),
                        fileName,
                        remotePath);
                // The outcome reaches Flutter as onProgress, onSuccess or onFailure; the reply
                // only says that the upload was handed on.
                result.success(null);
                break;
            default:
                // Any other method name, such as a misspelled one from the Flutter side, is
                // answered as not implemented.
                result.notImplemented();
                break;
        }
    }


}
