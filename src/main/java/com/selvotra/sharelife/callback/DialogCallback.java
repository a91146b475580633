/*
 * Wraps a JsonCallback request in an optional modal loading dialog. When the constructor flag is
 * true, a dialog with a spinning indicator is built once. onBefore then shows it before the
 * request, and onAfter dismisses it when the request finishes, with a result or with an error.
 * When the flag is false, no dialog is created and both hooks only run the parent's behaviour.
 */
package com.selvotra.sharelife.callback;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.lzy.okgo.request.BaseRequest;
import com.selvotra.sharelife.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class DialogCallback<T> extends JsonCallback<T> {

    private AlertDialog dialog;
    /**
     * Unboxed in the constructor and in both hooks, so it must not be null.
     */
    Boolean m_flag;

    private void initDialog(Activity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.mydiagloglayout, null);
        AVLoadingIndicatorView avi = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        avi.setIndicator("BallSpinFadeLoaderIndicator");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialog);
        builder.setView(view);
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
        // Touching outside does not close the dialog, so it stays up until onAfter dismisses it.
        dialog.setCanceledOnTouchOutside(false);
    }

    public DialogCallback(Activity activity,Boolean flag) {
        m_flag = flag;
        if (flag) {
            initDialog(activity);
        }
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (m_flag) {
            // The isShowing check keeps a second onBefore from stacking another show on an already
            // visible dialog.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        if (m_flag) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
