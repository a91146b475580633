/*
 * Connects ServiceOrderDetialActivity's annotated fields and click handlers to the views of its
 * inflated layout. bind looks up each id in source through the Finder, casts the view to the
 * field's type and stores it on the target. For the six action buttons it also attaches a click
 * listener that forwards to the matching activity method. unbind clears the same fields so the
 * activity stops holding view references. bind must run after the layout is set, because every
 * lookup here is required.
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

/**
 * Typed on T so one binder serves ServiceOrderDetialActivity or any subclass of it. It writes the
 * fields directly, which is why those fields have package access in the activity: private fields
 * would not be reachable from this class.
 */
public class ServiceOrderDetialActivity$$ViewBinder<T extends ServiceOrderDetialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views (the activity in this program) and finder decides how
   * to search it. Each step pairs a lookup with a cast. The quoted description only feeds the
   * exception message when the id is missing or the view has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each assignment replaces the previous view. A
    // listener must therefore be attached right after its own lookup, before the next lookup
    // overwrites the variable.
    View view;
    // findRequiredView throws rather than returning null. A layout that lacks back_iv stops
    // binding here and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = (ImageView) finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = (TextView) finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = (RelativeLayout) finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.TextView_status, "field 'TextViewStatus'");
    target.TextViewStatus = (TextView) finder.castView(view, R.id.TextView_status, "field 'TextViewStatus'");
    view = finder.findRequiredView(source, R.id.TextView_time, "field 'TextViewTime'");
    target.TextViewTime = (TextView) finder.castView(view, R.id.TextView_time, "field 'TextViewTime'");
    view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
    target.TextViewName = (TextView) finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
    view = finder.findRequiredView(source, R.id.TextView_phone, "field 'TextViewPhone'");
    target.TextViewPhone = (TextView) finder.castView(view, R.id.TextView_phone, "field 'TextViewPhone'");
    view = finder.findRequiredView(source, R.id.TextView_address, "field 'TextViewAddress'");
    target.TextViewAddress = (TextView) finder.castView(view, R.id.TextView_address, "field 'TextViewAddress'");
    view = finder.findRequiredView(source, R.id.LinearLayout_address, "field 'LinearLayoutAddress'");
    target.LinearLayoutAddress = (LinearLayout) finder.castView(view, R.id.LinearLayout_address, "field 'LinearLayoutAddress'");
    view = finder.findRequiredView(source, R.id.TextView_price, "field 'TextViewPrice'");
    target.TextViewPrice = (TextView) finder.castView(view, R.id.TextView_price, "field 'TextViewPrice'");
    view = finder.findRequiredView(source, R.id.TextView_vipprice, "field 'TextViewVipprice'");
    target.TextViewVipprice = (TextView) finder.castView(view, R.id.TextView_vipprice, "field 'TextViewVipprice'");
    view = finder.findRequiredView(source, R.id.TextView_ordernum, "field 'TextViewOrdernum'");
    target.TextViewOrdernum = (TextView) finder.castView(view, R.id.TextView_ordernum, "field 'TextViewOrdernum'");
    view = finder.findRequiredView(source, R.id.TextView_ordertime, "field 'TextViewOrdertime'");
    target.TextViewOrdertime = (TextView) finder.castView(view, R.id.TextView_ordertime, "field 'TextViewOrdertime'");
    view = finder.findRequiredView(source, R.id.TextView_paytype, "field 'TextViewPaytype'");
    target.TextViewPaytype = (TextView) finder.castView(view, R.id.TextView_paytype, "field 'TextViewPaytype'");
    view = finder.findRequiredView(source, R.id.TextView_paytime, "field 'TextViewPaytime'");
    target.TextViewPaytime = (TextView) finder.castView(view, R.id.TextView_paytime, "field 'TextViewPaytime'");
    view = finder.findRequiredView(source, R.id.TextView_note, "field 'TextViewNote'");
    target.TextViewNote = (TextView) finder.castView(view, R.id.TextView_note, "field 'TextViewNote'");
    // The description names both the field and tocancel, so a missing or mistyped Button_cancel is
    // reported against both uses of the id.
    view = finder.findRequiredView(source, R.id.Button_cancel, "field 'ButtonCancel' and method 'tocancel'");
    target.ButtonCancel = (Button) finder.castView(view, R.id.Button_cancel, "field 'ButtonCancel'");
    // DebouncingOnClickListener shares one enabled flag across all such listeners and turns it
    // back on at the next pass of the main looper. A second tap on any of the bound buttons that
    // arrives before then is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is declared final so this anonymous listener can capture it. The clicked view is
        // passed through unchanged.
        target.tocancel(clickedView);
      }
    });
    // Delete follows the same order as cancel: the field is assigned first, then a debounced
    // listener forwards to todelete.
    view = finder.findRequiredView(source, R.id.Button_delete, "field 'ButtonDelete' and method 'todelete'");
    target.ButtonDelete = (Button) finder.castView(view, R.id.Button_delete, "field 'ButtonDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.todelete(clickedView);
      }
    });
    // The pay button is wired to topay, which reads the activity's current order bean when
    // clicked.
    view = finder.findRequiredView(source, R.id.Button_pay, "field 'ButtonPay' and method 'topay'");
    target.ButtonPay = (Button) finder.castView(view, R.id.Button_pay, "field 'ButtonPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.topay(clickedView);
      }
    });
    // Button_shouhuo forwards to toshouhuo, which starts the confirm request.
    view = finder.findRequiredView(source, R.id.Button_shouhuo, "field 'ButtonShouhuo' and method 'toshouhuo'");
    target.ButtonShouhuo = (Button) finder.castView(view, R.id.Button_shouhuo, "field 'ButtonShouhuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toshouhuo(clickedView);
      }
    });
    // The field name and the handler name differ here (ButtonConnect, tolxsj). The description
    // string is where that pairing is spelled out in error messages.
    view = finder.findRequiredView(source, R.id.Button_connect, "field 'ButtonConnect' and method 'tolxsj'");
    target.ButtonConnect = (Button) finder.castView(view, R.id.Button_connect, "field 'ButtonConnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tolxsj(clickedView);
      }
    });
    // The last listener-bearing view. Any change to a handler's name in the activity must be
    // matched in these forwarding calls.
    view = finder.findRequiredView(source, R.id.Button_pingjia, "field 'ButtonPingjia' and method 'topingjia'");
    target.ButtonPingjia = (Button) finder.castView(view, R.id.Button_pingjia, "field 'ButtonPingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.topingjia(clickedView);
      }
    });
    // The remaining lookups bind the service item block. None of these views gets a listener, so
    // only lookup and cast steps follow.
    view = finder.findRequiredView(source, R.id.ImageView_good, "field 'ImageViewGood'");
    target.ImageViewGood = (ImageView) finder.castView(view, R.id.ImageView_good, "field 'ImageViewGood'");
    view = finder.findRequiredView(source, R.id.TextView_service_name, "field 'TextViewServiceName'");
    target.TextViewServiceName = (TextView) finder.castView(view, R.id.TextView_service_name, "field 'TextViewServiceName'");
    view = finder.findRequiredView(source, R.id.TextView_service_price, "field 'TextViewServicePrice'");
    target.TextViewServicePrice = (TextView) finder.castView(view, R.id.TextView_service_price, "field 'TextViewServicePrice'");
    view = finder.findRequiredView(source, R.id.TextView_service_vipprice, "field 'TextViewServiceVipprice'");
    target.TextViewServiceVipprice = (TextView) finder.castView(view, R.id.TextView_service_vipprice, "field 'TextViewServiceVipprice'");
    view = finder.findRequiredView(source, R.id.TextView_guige, "field 'TextViewGuige'");
    target.TextViewGuige = (TextView) finder.castView(view, R.id.TextView_guige, "field 'TextViewGuige'");
    view = finder.findRequiredView(source, R.id.TextView_num, "field 'TextViewNum'");
    target.TextViewNum = (TextView) finder.castView(view, R.id.TextView_num, "field 'TextViewNum'");
    view = finder.findRequiredView(source, R.id.TextView_quan, "field 'TextViewQuan'");
    target.TextViewQuan = (TextView) finder.castView(view, R.id.TextView_quan, "field 'TextViewQuan'");
    view = finder.findRequiredView(source, R.id.TextView_servicetime, "field 'TextViewServicetime'");
    target.TextViewServicetime = (TextView) finder.castView(view, R.id.TextView_servicetime, "field 'TextViewServicetime'");
    view = finder.findRequiredView(source, R.id.TextView_servicetype, "field 'TextViewServicetype'");
    target.TextViewServicetype = (TextView) finder.castView(view, R.id.TextView_servicetype, "field 'TextViewServicetype'");
    view = finder.findRequiredView(source, R.id.TextView_service_unit, "field 'TextViewServiceUnit'");
    target.TextViewServiceUnit = (TextView) finder.castView(view, R.id.TextView_service_unit, "field 'TextViewServiceUnit'");
    // This is the final lookup. If any earlier required view was missing, an exception has already
    // ended bind before this point.
    view = finder.findRequiredView(source, R.id.TextView_service_vipprice_unit, "field 'TextViewServiceVippriceUnit'");
    target.TextViewServiceVippriceUnit = (TextView) finder.castView(view, R.id.TextView_service_vipprice_unit, "field 'TextViewServiceVippriceUnit'");
  }

  /**
   * Sets each bound field back to null so the activity no longer references its views after
   * unbinding. Listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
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
    target.TextViewPrice = null;
    target.TextViewVipprice = null;
    target.TextViewOrdernum = null;
    target.TextViewOrdertime = null;
    target.TextViewPaytype = null;
    target.TextViewPaytime = null;
    target.TextViewNote = null;
    // Nulling the button fields does not detach their click listeners. Those stay on the views
    // themselves.
    target.ButtonCancel = null;
    target.ButtonDelete = null;
    target.ButtonPay = null;
    target.ButtonShouhuo = null;
    target.ButtonConnect = null;
    target.ButtonPingjia = null;
    target.ImageViewGood = null;
    target.TextViewServiceName = null;
    target.TextViewServicePrice = null;
    target.TextViewServiceVipprice = null;
    target.TextViewGuige = null;
    target.TextViewNum = null;
    target.TextViewQuan = null;
    target.TextViewServicetime = null;
    target.TextViewServicetype = null;
    target.TextViewServiceUnit = null;
    target.TextViewServiceVippriceUnit = null;
  }
}
