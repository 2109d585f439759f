/*
 * Queues image uploads and starts them through each item's callback, with at most two counted as
 * running. add and downLoadFinish both update the list and map, then call isDown to start waiting
 * NORMAL items.
 */
package plugin.stdlib.pelririo.group.upload_image.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadListController {
    private Map<UpLoadImageBean, DownInterface> mMap = new HashMap<>();
    private List<UpLoadImageBean> uploadList = new ArrayList<>();
    /**
     * Counts items started and not yet finished; isDown starts another only while this is 0 or 1.
     */
    private int maxDownLoadCount;

    public UploadListController() {
        isDown();
    }

    /**
     * Scans items in order they were added; with the count at 1 and three NORMAL items, only the
     * first is marked PREPARE and started.
     */
    public void isDown() {

        for (UpLoadImageBean upLoadImageBean : uploadList) {
            if (upLoadImageBean.getUpLoadStatus().equals(UploadEum.NORMAL.getValue())) {
                //未上传的任务，最多同时处理两个
                if (maxDownLoadCount <= 1) {
                    maxDownLoadCount++;
                    upLoadImageBean.setUpLoadStatus(UploadEum.PREPARE.getValue());
                    Log.e("TAG", "开始上传" + maxDownLoadCount+"=="+upLoadImageBean.getLocalImageUrl());
                    mMap.get(upLoadImageBean).downLoad(upLoadImageBean);
                }
            }
        }

    }


    public void add(UpLoadImageBean upLoadImageBean, DownInterface downInterface) {
        uploadList.add(upLoadImageBean);
        mMap.put(upLoadImageBean, downInterface);
        isDown();
    }

    public void downLoadFinish(UpLoadImageBean upLoadImageBean) {
        uploadList.remove(upLoadImageBean);
        mMap.remove(upLoadImageBean);
        // Frees a slot, so call this once per item that isDown started.
        maxDownLoadCount--;
        isDown();
    }

    public interface DownInterface {
        void downLoad(UpLoadImageBean upLoadImageBean);
    }
}
