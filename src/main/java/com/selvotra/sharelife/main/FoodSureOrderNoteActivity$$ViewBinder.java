/*
 * Fills the view fields of a FoodSureOrderNoteActivity from its layout and clears them again.
 * ButterKnife.bind on the activity reaches bind, which looks up each id in source and casts the
 * found view to the field's declared type. unbind sets the same six fields back to null, so the
 * two methods must always list the same fields.
 */
package com.selvotra.sharelife.main;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class FoodSureOrderNoteActivity$$ViewBinder<T extends FoodSureOrderNoteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, so every one of these ids must exist in the inflated view.
        target.backIv = finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'");
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.TextViewRightTextView = finder.castView((View) finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'"), R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.layoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        target.EditTextNote = finder.castView((View) finder.findRequiredView(source, R.id.EditText_note, "field 'EditTextNote'"), R.id.EditText_note, "field 'EditTextNote'");
        target.TextViewNum = finder.castView((View) finder.findRequiredView(source, R.id.TextView_num, "field 'TextViewNum'"), R.id.TextView_num, "field 'TextViewNum'");
    }

    @Override
    public void unbind(T target) {
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.EditTextNote = null;
        target.TextViewNum = null;
    }
}
