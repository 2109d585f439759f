package plugin.stdlib.pelririo.group.upload_image.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadListController {
    private Map<UpLoadImageBean, UploadListController.DownInterface> mMap = new HashMap<>();
    private List<UpLoadImageBean> uploadList = new ArrayList<>();
    private int maxDownLoadCount;

    public UploadListController() {
        isDown();
    }

    public void isDown() {

        // Only NORMAL tasks start, and marking them PREPARE stops a later rescan from starting
        // them twice.
        for (UpLoadImageBean downLoadImageBean : uploadList) {
            if (downLoadImageBean.getUpLoadStatus().equals(UploadEum.NORMAL.getValue())) {
                //未上传的任务，最多同时处理两个
                if (maxDownLoadCount <= 1) {
                    // The check above lets counts 0 and 1 through, so at most two tasks run at
                    // once.
                    maxDownLoadCount++;
                    downLoadImageBean.setUpLoadStatus(UploadEum.PREPARE.getValue());
                    Log.e("TAG", "开始上传" + maxDownLoadCount+"=="+downLoadImageBean.getLocalImageUrl());
                    // downLoad runs while uploadList is being iterated, so it must not add or
                    // finish a task before it returns.
                    mMap.get(downLoadImageBean).downLoad(downLoadImageBean);
                }
            }
        }

    }


    public void add(UpLoadImageBean downLoadImageBean, UploadListController.DownInterface downInterface) {
        uploadList.add(downLoadImageBean);
        mMap.put(downLoadImageBean, downInterface);
        isDown();
    }

    public void downLoadFinish(UpLoadImageBean downLoadImageBean) {
        uploadList.remove(downLoadImageBean);
        mMap.remove(downLoadImageBean);
        maxDownLoadCount--;
        isDown();
    }

    public interface DownInterface {
        void downLoad(UpLoadImageBean downLoadImageBean);
    }
}
