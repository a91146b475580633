/*
 * Wires the order-detail screen's views into FoodOrderDetialActivity and releases them again. bind
 * looks up each view id in source through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it on the target. For five of the buttons it also attaches a click
 * listener that forwards to the matching target method. unbind clears every field that bind
 * filled, so it pairs with an earlier bind on the same target. The activity reaches this class
 * through ButterKnife.bind(this) in its onCreate.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.widget.MyRecycleView;

/**
 * The type parameter lets the same binder serve FoodOrderDetialActivity or any subclass of it.
 * Every write goes straight to a field of T, so those fields and the five click methods must stay
 * non-private and keep their names in the activity.
 */
public class FoodOrderDetialActivity$$ViewBinder<T extends com.selvotra.sharelife.Mine.FoodOrderDetialActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Fills 24 plain view fields first, then five buttons that also get handlers. findRequiredView
     * throws an exception naming the quoted field when the id is missing from source, and castView
     * throws the same way when the view's class does not match. A layout change that drops or
     * retypes any of these ids therefore breaks the screen as soon as it is bound, not later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // When bound from an activity, source is that activity, so every lookup runs against its
        // content view; setContentView has to come before this call.
        target.TextViewLxsj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_lxsj, "field 'TextViewLxsj'"), R.id.TextView_lxsj, "field 'TextViewLxsj'");
        target.backIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'");
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
        target.TextViewRightTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'"), R.id.TextView_right_textView, "field 'TextViewRightTextView'");
        target.layoutTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        target.TextViewStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_status, "field 'TextViewStatus'"), R.id.TextView_status, "field 'TextViewStatus'");
        target.TextViewTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_time, "field 'TextViewTime'"), R.id.TextView_time, "field 'TextViewTime'");
        target.TextViewName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'"), R.id.TextView_name, "field 'TextViewName'");
        target.TextViewPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_phone, "field 'TextViewPhone'"), R.id.TextView_phone, "field 'TextViewPhone'");
        target.TextViewAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_address, "field 'TextViewAddress'"), R.id.TextView_address, "field 'TextViewAddress'");
        target.LinearLayoutAddress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.LinearLayout_address, "field 'LinearLayoutAddress'"), R.id.LinearLayout_address, "field 'LinearLayoutAddress'");
        // The layout must declare this id as MyRecycleView or a subclass of it, or castView fails.
        target.MyRecycleViewData = (MyRecycleView) finder.castView((View) finder.findRequiredView(source, R.id.MyRecycleView_data, "field 'MyRecycleViewData'"), R.id.MyRecycleView_data, "field 'MyRecycleViewData'");
        target.TextViewPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_price, "field 'TextViewPrice'"), R.id.TextView_price, "field 'TextViewPrice'");
        target.TextViewVipprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_vipprice, "field 'TextViewVipprice'"), R.id.TextView_vipprice, "field 'TextViewVipprice'");
        target.TextViewNote = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_note, "field 'TextViewNote'"), R.id.TextView_note, "field 'TextViewNote'");
        target.LinearLayoutNote = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.LinearLayout_note, "field 'LinearLayoutNote'"), R.id.LinearLayout_note, "field 'LinearLayoutNote'");
        target.TextViewPeiType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_pei_type, "field 'TextViewPeiType'"), R.id.TextView_pei_type, "field 'TextViewPeiType'");
        target.TextViewPeiTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_pei_time, "field 'TextViewPeiTime'"), R.id.TextView_pei_time, "field 'TextViewPeiTime'");
        target.LinearLayoutPeisong = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.LinearLayout_peisong, "field 'LinearLayoutPeisong'"), R.id.LinearLayout_peisong, "field 'LinearLayoutPeisong'");
        target.TextViewOrdernum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_ordernum, "field 'TextViewOrdernum'"), R.id.TextView_ordernum, "field 'TextViewOrdernum'");
        target.TextViewOrdertime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_ordertime, "field 'TextViewOrdertime'"), R.id.TextView_ordertime, "field 'TextViewOrdertime'");
        target.TextViewQuan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_quan, "field 'TextViewQuan'"), R.id.TextView_quan, "field 'TextViewQuan'");
        target.TextViewPaytype = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_paytype, "field 'TextViewPaytype'"), R.id.TextView_paytype, "field 'TextViewPaytype'");
        target.TextViewPaytime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_paytime, "field 'TextViewPaytime'"), R.id.TextView_paytime, "field 'TextViewPaytime'");
        // One local holds each button while it is both cast into its field and given a listener,
        // so the field and the listener always refer to the same view instance.
        View view;
        // This description names both the field and the method, so a missing id reports which
        // click handler could not be wired.
        view = (View) finder.findRequiredView(source, R.id.Button_cancel, "field 'ButtonCancel' and method 'tocancel'");
        target.ButtonCancel = (Button) finder.castView(view, R.id.Button_cancel, "field 'ButtonCancel'");
        // DebouncingOnClickListener calls doClick for the first click and ignores further clicks
        // until its re-enable post runs on the main thread. That state is shared by all its
        // instances, so a fast double tap, even across two of these buttons, reaches the activity
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                // target is captured as final, so this listener keeps calling the same activity
                // instance even after unbind has nulled its fields.
                target.tocancel(clickedView);
            }
        });
        // Delete is wired the same way; todelete sends its request with no confirmation step.
        view = (View) finder.findRequiredView(source, R.id.Button_delete, "field 'ButtonDelete' and method 'todelete'");
        target.ButtonDelete = (Button) finder.castView(view, R.id.Button_delete, "field 'ButtonDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.todelete(clickedView);
            }
        });
        // Connect forwards to toConnect, which opens the dialer.
        view = (View) finder.findRequiredView(source, R.id.Button_connect, "field 'ButtonConnect' and method 'toConnect'");
        target.ButtonConnect = (Button) finder.castView(view, R.id.Button_connect, "field 'ButtonConnect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.toConnect(clickedView);
            }
        });
        // Pay forwards to topay, which reads amounts from the activity's last loaded order.
        view = (View) finder.findRequiredView(source, R.id.Button_pay, "field 'ButtonPay' and method 'topay'");
        target.ButtonPay = (Button) finder.castView(view, R.id.Button_pay, "field 'ButtonPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.topay(clickedView);
            }
        });
        // Rate forwards to toPingjia; the activity shows this button only for one order state.
        view = (View) finder.findRequiredView(source, R.id.Button_pingjia, "field 'ButtonPingjia' and method 'toPingjia'");
        target.ButtonPingjia = (Button) finder.castView(view, R.id.Button_pingjia, "field 'ButtonPingjia'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.toPingjia(clickedView);
            }
        });
    }

    /**
     * Sets each of the 29 fields that bind filled back to null, so the target no longer holds view
     * references. It leaves the click listeners on the views in place and does not touch the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.TextViewLxsj = null;
        target.backIv = null;
        target.titleTv = null;
        target.TextViewRightTextView = null;
        target.layoutTitle = null;
        target.TextViewStatus = null;
        target.TextViewTime = null;
        target.TextViewName = null;
        target.TextViewPhone = null;
        target.TextViewAddress = null;
        target.LinearLayoutAddress = null;
        target.MyRecycleViewData = null;
        target.TextViewPrice = null;
        target.TextViewVipprice = null;
        target.TextViewNote = null;
        target.LinearLayoutNote = null;
        target.TextViewPeiType = null;
        target.TextViewPeiTime = null;
        target.LinearLayoutPeisong = null;
        target.TextViewOrdernum = null;
        target.TextViewOrdertime = null;
        target.TextViewQuan = null;
        target.TextViewPaytype = null;
        target.TextViewPaytime = null;
        target.ButtonCancel = null;
        target.ButtonDelete = null;
        target.ButtonConnect = null;
        target.ButtonPay = null;
        target.ButtonPingjia = null;
    }
}
