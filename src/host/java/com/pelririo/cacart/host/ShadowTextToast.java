package com.pelririo.cacart.host;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric host setup, shared by the start and the tests: on Android, Toast.makeText builds
 * the text toast's view (android.R.id.message inside) for apps that target below SDK 30.
 * Robolectric's own shadow leaves getView() null; this one builds the view as Android does.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {
    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
            View view = LayoutInflater.from(context)
                    .inflate(com.android.internal.R.layout.transient_notification, null);
            ((TextView) view.findViewById(android.R.id.message)).setText(text);
            toast.setView(view);
        }
        return toast;
    }
}
