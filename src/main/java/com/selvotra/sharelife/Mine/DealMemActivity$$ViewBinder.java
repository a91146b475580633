/*
 * Connects the DealMemActivity layout to the activity's view fields. bind looks up each listed id
 * in the source, casts the view to the field's declared type and assigns it to the target; for the
 * deal button it also installs a click listener that forwards to the activity's toDel. unbind sets
 * the same 27 fields back to null. The activity's fields are usable only after bind has run
 * against an inflated layout, and they are empty again once unbind has run.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

/**
 * Keyed to DealMemActivity and its subclasses, so every field written below must exist, with a
 * matching view type, in that activity class.
 */
public class DealMemActivity$$ViewBinder<T extends DealMemActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup goes through findRequiredView, which in ButterKnife fails when the id is absent
     * from the source; the quoted description names the field, and the method where one exists, so
     * the error points at the binding that broke.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for every lookup in turn, so each assignment and the click listener must follow
        // directly after their own findRequiredView call.
        View view;
        // A lookup and castView pair is repeated for every field; castView converts the plain View
        // to the field's type, such as ImageView here, and reports the same description if the
        // cast does not fit.
        view = (View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
        target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
        view = (View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = (View) finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
        target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.TextView_puka, "field 'TextViewPuka'");
        target.TextViewPuka = finder.castView(view, R.id.TextView_puka, "field 'TextViewPuka'");
        view = (View) finder.findRequiredView(source, R.id.TextView_puka_price, "field 'TextViewPukaPrice'");
        target.TextViewPukaPrice = finder.castView(view, R.id.TextView_puka_price, "field 'TextViewPukaPrice'");
        view = (View) finder.findRequiredView(source, R.id.CheckBox_puka, "field 'CheckBoxPuka'");
        target.CheckBoxPuka = finder.castView(view, R.id.CheckBox_puka, "field 'CheckBoxPuka'");
        view = (View) finder.findRequiredView(source, R.id.RelativeLayout_puka, "field 'RelativeLayoutPuka'");
        target.RelativeLayoutPuka = finder.castView(view, R.id.RelativeLayout_puka, "field 'RelativeLayoutPuka'");
        view = (View) finder.findRequiredView(source, R.id.TextView_yinka, "field 'TextViewYinka'");
        target.TextViewYinka = finder.castView(view, R.id.TextView_yinka, "field 'TextViewYinka'");
        view = (View) finder.findRequiredView(source, R.id.TextView_yinka_price, "field 'TextViewYinkaPrice'");
        target.TextViewYinkaPrice = finder.castView(view, R.id.TextView_yinka_price, "field 'TextViewYinkaPrice'");
        view = (View) finder.findRequiredView(source, R.id.CheckBox_yinka, "field 'CheckBoxYinka'");
        target.CheckBoxYinka = finder.castView(view, R.id.CheckBox_yinka, "field 'CheckBoxYinka'");
        view = (View) finder.findRequiredView(source, R.id.TextView_yinka1, "field 'TextViewYinka1'");
        target.TextViewYinka1 = finder.castView(view, R.id.TextView_yinka1, "field 'TextViewYinka1'");
        view = (View) finder.findRequiredView(source, R.id.TextView_yinka_price1, "field 'TextViewYinkaPrice1'");
        target.TextViewYinkaPrice1 = finder.castView(view, R.id.TextView_yinka_price1, "field 'TextViewYinkaPrice1'");
        view = (View) finder.findRequiredView(source, R.id.CheckBox_yinka1, "field 'CheckBoxYinka1'");
        target.CheckBoxYinka1 = finder.castView(view, R.id.CheckBox_yinka1, "field 'CheckBoxYinka1'");
        view = (View) finder.findRequiredView(source, R.id.TextView_jinka, "field 'TextViewJinka'");
        target.TextViewJinka = finder.castView(view, R.id.TextView_jinka, "field 'TextViewJinka'");
        view = (View) finder.findRequiredView(source, R.id.TextView_jinka_price, "field 'TextViewJinkaPrice'");
        target.TextViewJinkaPrice = finder.castView(view, R.id.TextView_jinka_price, "field 'TextViewJinkaPrice'");
        view = (View) finder.findRequiredView(source, R.id.CheckBox_jinka, "field 'CheckBoxJinka'");
        target.CheckBoxJinka = finder.castView(view, R.id.CheckBox_jinka, "field 'CheckBoxJinka'");
        view = (View) finder.findRequiredView(source, R.id.RelativeLayout_jinka, "field 'RelativeLayoutJinka'");
        target.RelativeLayoutJinka = finder.castView(view, R.id.RelativeLayout_jinka, "field 'RelativeLayoutJinka'");
        view = (View) finder.findRequiredView(source, R.id.TextView_baijin, "field 'TextViewBaijin'");
        target.TextViewBaijin = finder.castView(view, R.id.TextView_baijin, "field 'TextViewBaijin'");
        view = (View) finder.findRequiredView(source, R.id.TextView_baijin_price, "field 'TextViewBaijinPrice'");
        target.TextViewBaijinPrice = finder.castView(view, R.id.TextView_baijin_price, "field 'TextViewBaijinPrice'");
        view = (View) finder.findRequiredView(source, R.id.CheckBox_baijin, "field 'CheckBoxBaijin'");
        target.CheckBoxBaijin = finder.castView(view, R.id.CheckBox_baijin, "field 'CheckBoxBaijin'");
        view = (View) finder.findRequiredView(source, R.id.TextView_note1, "field 'TextViewNote1'");
        target.TextViewNote1 = finder.castView(view, R.id.TextView_note1, "field 'TextViewNote1'");
        view = (View) finder.findRequiredView(source, R.id.TextView_note2, "field 'TextViewNote2'");
        target.TextViewNote2 = finder.castView(view, R.id.TextView_note2, "field 'TextViewNote2'");
        view = (View) finder.findRequiredView(source, R.id.CheckBox_weixin_pay, "field 'CheckBoxWeixinPay'");
        target.CheckBoxWeixinPay = finder.castView(view, R.id.CheckBox_weixin_pay, "field 'CheckBoxWeixinPay'");
        view = (View) finder.findRequiredView(source, R.id.CheckBox_zfb_pay, "field 'CheckBoxZfbPay'");
        target.CheckBoxZfbPay = finder.castView(view, R.id.CheckBox_zfb_pay, "field 'CheckBoxZfbPay'");
        // The description mentions both the field and the method 'toDel' because this single
        // lookup serves the field assignment and the click wiring below.
        view = (View) finder.findRequiredView(source, R.id.Button_deal, "field 'ButtonDeal' and method 'toDel'");
        target.ButtonDeal = finder.castView(view, R.id.Button_deal, "field 'ButtonDeal'");
        // view still holds the Button_deal view at this point, which is why the listener is
        // attached before the next lookup reassigns it; DebouncingOnClickListener drops a repeat
        // click that arrives before the previous one has been handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View clickedView
                    ) {
                        // Forwards the clicked view to the activity, where toDel checks the card
                        // and payment choices before sending any request.
                        target.toDel(clickedView);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.ImageView_tequan, "field 'ImageViewTequan'");
        target.ImageViewTequan = finder.castView(view, R.id.ImageView_tequan, "field 'ImageViewTequan'");
    }

    /**
     * Clears all 27 fields that bind assigned, in the same order, so the activity stops holding
     * the views; any code that reads these fields after this point would see null.
     */
    @Override
    public void unbind(T target) {
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.TextViewPuka = null;
        target.TextViewPukaPrice = null;
        target.CheckBoxPuka = null;
        target.RelativeLayoutPuka = null;
        target.TextViewYinka = null;
        target.TextViewYinkaPrice = null;
        target.CheckBoxYinka = null;
        target.TextViewYinka1 = null;
        target.TextViewYinkaPrice1 = null;
        target.CheckBoxYinka1 = null;
        target.TextViewJinka = null;
        target.TextViewJinkaPrice = null;
        target.CheckBoxJinka = null;
        target.RelativeLayoutJinka = null;
        target.TextViewBaijin = null;
        target.TextViewBaijinPrice = null;
        target.CheckBoxBaijin = null;
        target.TextViewNote1 = null;
        target.TextViewNote2 = null;
        target.CheckBoxWeixinPay = null;
        target.CheckBoxZfbPay = null;
        target.ButtonDeal = null;
        target.ImageViewTequan = null;
    }
}
