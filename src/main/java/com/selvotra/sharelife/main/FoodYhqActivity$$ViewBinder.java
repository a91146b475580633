/*
 * Fills the five view fields of a FoodYhqActivity from its layout and clears them on unbind. bind
 * finds each id in source through the finder and casts the result to the field's declared type.
 * The quoted field name is used in the error if an id is missing.
 */
package com.selvotra.sharelife.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

public class FoodYhqActivity$$ViewBinder<T extends FoodYhqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.backIv = finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'");
        target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.TextViewRightTextView = finder.castView((View) finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'"), R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.layoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        target.RecyclerViewQuan = finder.castView((View) finder.findRequiredView(source, R.id.RecyclerView_quan, "field 'RecyclerViewQuan'"), R.id.RecyclerView_quan, "field 'RecyclerViewQuan'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field here lets the activity drop its view references; a field added
        // to bind needs a matching line here.
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.RecyclerViewQuan = null;
    }
}
