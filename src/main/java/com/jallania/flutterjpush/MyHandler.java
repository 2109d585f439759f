/*
 * Forwards messages on a Handler to a callback, but only while the Activity it was built with can
 * still be reached through a weak reference.
 */
package com.jallania.flutterjpush;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class MyHandler extends Handler {
    interface  HandlerMessage{
        void handlerMessage(Message msg);
    }
    private final WeakReference<Activity> mActivity;
    private HandlerMessage handlerMessage;
    public MyHandler(Activity activity,HandlerMessage handlerMessage){
        mActivity = new WeakReference<>(activity);
        this.handlerMessage=handlerMessage;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the Activity has been collected, get returns null and the message is dropped
        // without reaching the callback.
        Activity activity = mActivity.get();
        if(null!=activity) {
            handlerMessage.handlerMessage(msg);
        }
    }
}
