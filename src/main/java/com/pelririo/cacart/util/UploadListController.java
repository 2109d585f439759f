/*
 * Queues upload beans, each with its own callback, and starts at most two at a time. Both add and
 * downLoadFinish rescan the list, so each finished upload must report back to free a slot.
 */
package com.pelririo.cacart.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import plugin.stdlib.pelririo.group.upload_image.util.UpLoadImageBean;

public class UploadListController {

    private int maxDownLoadCount;
    private Map<UpLoadImageBean,DownInterface> mMap=new HashMap<>();
    private List<UpLoadImageBean> uploadList=new ArrayList<>();

    public UploadListController(){
        isDown();
    }

    public void isDown(){
        for (UpLoadImageBean upLoadImageBean : uploadList) {
            if(upLoadImageBean.getUpLoadStatus().equals(UploadEum.NORMAL.getValue())){
                // A counter of 0 starts one upload and 1 starts a second; at 2 no more start, so
                // at most two are in flight.
                if(maxDownLoadCount<=1){
                    maxDownLoadCount+=1;
                    // Marked PREPARE so that later scans skip it while it runs.
                    upLoadImageBean.setUpLoadStatus(UploadEum.PREPARE.getValue());
                    Log.e("TAG","开始上传"+maxDownLoadCount+"=="+upLoadImageBean.getLocalImageUrl());
                    mMap.get(upLoadImageBean).downLoad(upLoadImageBean);
                }
            }
        }
    }

    public void add(UpLoadImageBean bean, DownInterface downInterface){
        uploadList.add(bean);
        mMap.put(bean,downInterface);
        isDown();
    }

    public void downLoadFinish(UpLoadImageBean bean){
        uploadList.remove(bean);
        mMap.remove(bean);
        // Decremented without any check, so call this only once for each started bean.
        maxDownLoadCount-=1;
        isDown();
    }

    public interface DownInterface{
        void downLoad(UpLoadImageBean bean);
    }


}
