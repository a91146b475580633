/*
 * Connects ModifyPswActivity's annotated fields to its inflated layout. bind finds each of ten ids
 * in source, casts each view to the field's type and assigns it, and hooks a single debounced
 * click listener to the confirm button. unbind clears the same ten fields.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class ModifyPswActivity$$ViewBinder<T extends com.selvotra.sharelife.Mine.ModifyPswActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when an id is missing, so every one
        // of these ids must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.old_psw, "field 'oldPsw'");
        target.oldPsw = finder.castView(view, R.id.old_psw, "field 'oldPsw'");
        view = finder.findRequiredView(source, R.id.old_psw_et, "field 'oldPswEt'");
        target.oldPswEt = finder.castView(view, R.id.old_psw_et, "field 'oldPswEt'");
        view = finder.findRequiredView(source, R.id.new_psw, "field 'newPsw'");
        target.newPsw = finder.castView(view, R.id.new_psw, "field 'newPsw'");
        view = finder.findRequiredView(source, R.id.new_psw_et, "field 'newPswEt'");
        target.newPswEt = finder.castView(view, R.id.new_psw_et, "field 'newPswEt'");
        view = finder.findRequiredView(source, R.id.sure_psw, "field 'surePsw'");
        target.surePsw = finder.castView(view, R.id.sure_psw, "field 'surePsw'");
        view = finder.findRequiredView(source, R.id.sure_psw_et, "field 'surePswEt'");
        target.surePswEt = finder.castView(view, R.id.sure_psw_et, "field 'surePswEt'");
        // Only the confirm button gets a listener here, a debounced one that calls toModify once
        // per burst of taps.
        view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'toModify'");
        target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.toModify(v);
            }
        });
        // TextView_forget is bound as a field only and receives no click listener from this
        // binder.
        view = finder.findRequiredView(source, R.id.TextView_forget, "field 'TextViewForget'");
        target.TextViewForget = finder.castView(view, R.id.TextView_forget, "field 'TextViewForget'");
    }

    /**
     * Clears the ten fields assigned in bind; the button's listener remains on the view.
     */
    @Override public void unbind(T target) {
        target.backIv = null;
        target.titleTv = null;
        target.oldPsw = null;
        target.oldPswEt = null;
        target.newPsw = null;
        target.newPswEt = null;
        target.surePsw = null;
        target.surePswEt = null;
        target.sureBtn = null;
        target.TextViewForget = null;
    }
}
