/*
 * A Dialog whose style defaults to image_dialog and whose content is set through setters that
 * return the same dialog, so calls chain as new LoadingDialog(ctx).setDefaultView().show().
 */
package me.alnerix.imaging.view;

import android.app.Dialog;
import android.content.Context;

import me.alnerix.imaging.R;

/**
 * @className LoadingDialog
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        this(context, R.style.image_dialog);
    }

    public LoadingDialog(Context context, int styleId) {
        super(context, styleId);
    }

    public LoadingDialog setDefaultView() {
        setContentView(R.layout.layout_loading_dialog);
        return this;
    }

    public LoadingDialog setView(int viewId) {
        setContentView(viewId);
        return this;
    }

}
