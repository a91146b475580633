/*
 * Fills AgreeRuleActivity's annotated view fields from a source and clears them again; bind looks
 * up each id, casts it to the field's type and stores it, and unbind nulls the same five fields.
 */
package com.selvotra.sharelife.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotra.sharelife.R;

/**
 * butterknife 编译期生成的绑定类
 */

public class AgreeRuleActivity$$ViewBinder<T extends AgreeRuleActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // If an id is absent, findRequiredView fails with the quoted field description, and
        // castView does the same on a type mismatch, so a layout that lacks any of these ids stops
        // binding here.
        View view;
        view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.TextViewRightTextView = (TextView) finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = (RelativeLayout) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.WebView_rule, "field 'WebViewRule'");
        target.WebViewRule = (WebView) finder.castView(view, R.id.WebView_rule, "field 'WebViewRule'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these references lets the views be released even while the target object lives
        // on.
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.WebViewRule = null;
    }

}
