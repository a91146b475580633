/*
 * Copies each view that the profile layout must contain into the matching field of a
 * PersionCenterActivity when bind runs, and clears those same fields when unbind runs. Every
 * lookup is a findRequiredView call followed by castView, and both receive a description of the
 * field so the ButterKnife finder can name the field when a view is missing or has the wrong type.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.view.CircleImageView;

/**
 * The type parameter is bounded by PersionCenterActivity, so the same binder can fill the fields
 * of that activity or of any subclass of it.
 */
public class PersionCenterActivity$$ViewBinder<T extends PersionCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in the same order as the fields are declared in the activity. The type each
   * view is cast to comes from the type of the field it is assigned to, through generic inference
   * on castView, so changing a field's type in the activity changes the cast here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.TextView_phone, "field 'TextViewPhone'");
    target.TextViewPhone = finder.castView(view, R.id.TextView_phone, "field 'TextViewPhone'");
    view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
    target.TextViewName = finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
    view = finder.findRequiredView(source, R.id.TextView_sex, "field 'TextViewSex'");
    target.TextViewSex = finder.castView(view, R.id.TextView_sex, "field 'TextViewSex'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_sex, "field 'RelativeLayoutSex'");
    target.RelativeLayoutSex = finder.castView(view, R.id.RelativeLayout_sex, "field 'RelativeLayoutSex'");
    view = finder.findRequiredView(source, R.id.TextView_date, "field 'TextViewDate'");
    target.TextViewDate = finder.castView(view, R.id.TextView_date, "field 'TextViewDate'");
    view = finder.findRequiredView(source, R.id.RelativeLayout_date, "field 'RelativeLayoutDate'");
    target.RelativeLayoutDate = finder.castView(view, R.id.RelativeLayout_date, "field 'RelativeLayoutDate'");
    view = finder.findRequiredView(source, R.id.ImageView_head, "field 'ImageViewHead'");
    target.ImageViewHead = finder.castView(view, R.id.ImageView_head, "field 'ImageViewHead'");
    view = finder.findRequiredView(source, R.id.ImageView_headrighthead, "field 'ImageViewHeadrighthead'");
    target.ImageViewHeadrighthead = finder.castView(view, R.id.ImageView_headrighthead, "field 'ImageViewHeadrighthead'");
    view = finder.findRequiredView(source, R.id.ImageView_sexrighthead, "field 'ImageViewSexrighthead'");
    target.ImageViewSexrighthead = finder.castView(view, R.id.ImageView_sexrighthead, "field 'ImageViewSexrighthead'");
    view = finder.findRequiredView(source, R.id.ImageView_daterighthead, "field 'ImageViewDaterighthead'");
    target.ImageViewDaterighthead = finder.castView(view, R.id.ImageView_daterighthead, "field 'ImageViewDaterighthead'");
    // The root LinearLayout is bound like any other view; the activity uses it as the anchor view
    // when it opens its popups.
    view = finder.findRequiredView(source, R.id.LinearLayout_persioncenter, "field 'LinearLayout_persioncenter'");
    target.LinearLayout_persioncenter = finder.castView(view, R.id.LinearLayout_persioncenter, "field 'LinearLayout_persioncenter'");
  }

  /**
   * Sets to null exactly the fields that bind filled, so the activity stops holding view
   * references. Any access to these fields after this call will hit null.
   */
  @Override public void unbind(T target) {
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.TextViewPhone = null;
    target.TextViewName = null;
    target.TextViewSex = null;
    target.RelativeLayoutSex = null;
    target.TextViewDate = null;
    target.RelativeLayoutDate = null;
    target.ImageViewHead = null;
    target.ImageViewHeadrighthead = null;
    target.ImageViewSexrighthead = null;
    target.ImageViewDaterighthead = null;
    target.LinearLayout_persioncenter = null;
  }
}
