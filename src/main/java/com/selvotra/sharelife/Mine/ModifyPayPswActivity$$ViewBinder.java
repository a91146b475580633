/*
 * Connects ModifyPayPswActivity's annotated view fields and click handlers to the views of its
 * inflated layout. bind finds each of ten ids in source, casts each view to the field's declared
 * type and assigns it. It then puts debounced click listeners on the confirm button and the forget
 * link, which call toModify and toForget. unbind clears the same ten fields.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class ModifyPayPswActivity$$ViewBinder<T extends com.selvotra.sharelife.Mine.ModifyPayPswActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView throws, naming the field from its description string, when the id is
     * absent from source, so a layout lacking any of these ids fails here rather than leaving a
     * null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view variable is reused for every lookup; castView converts it to the target
        // field's type, which is inferred from the assignment.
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
        view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'toModify'");
        target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
        // The debouncing listener ignores further taps until its re-enable step has run on the
        // main thread, so a fast double tap on confirm calls toModify once and sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.toModify(v);
            }
        });
        // Like sure_btn, TextView_forget gets both a field and a click handler, here routed to
        // toForget.
        view = finder.findRequiredView(source, R.id.TextView_forget, "field 'TextViewForget' and method 'toForget'");
        target.TextViewForget = finder.castView(view, R.id.TextView_forget, "field 'TextViewForget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.toForget(v);
            }
        });
    }

    /**
     * Nulls exactly the fields bind assigned; the click listeners stay attached to the views
     * themselves.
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
