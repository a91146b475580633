/*
 * Copies view references from the order-detail layout into the fields of a
 * GoodsOrderDetialActivity and routes clicks on six of those views to the activity's handler
 * methods. bind runs against the inflated layout source. It looks up each id through the Finder
 * and casts the view to the field's declared type. unbind later clears every field that bind set.
 * The target's field names, field types and handler method names must match exactly, because this
 * class assigns and calls them directly, and the activity's own @Bind annotations declare the same
 * id-to-field mapping.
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
 * Implements ButterKnife.ViewBinder so ButterKnife.bind(activity) can find and invoke it; the type
 * parameter T lets subclasses of the activity reuse the same binding.
 */
public class GoodsOrderDetialActivity$$ViewBinder<T extends com.selvotra.sharelife.Mine.GoodsOrderDetialActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each lookup uses findRequiredView, which throws an exception naming the quoted field when an
   * id is missing from the layout, so a layout that drops any of these ids fails at bind time
   * rather than leaving a null field. target is final because the click listeners below capture
   * it.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.backIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'"));
    target.titleTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'"));
    target.TextViewRightTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'"), R.id.TextView_right_textView, "field 'TextViewRightTextView'"));
    target.layoutTitle = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'"));
    target.TextViewStatus = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_status, "field 'TextViewStatus'"), R.id.TextView_status, "field 'TextViewStatus'"));
    target.TextViewTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_time, "field 'TextViewTime'"), R.id.TextView_time, "field 'TextViewTime'"));
    target.TextViewName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'"), R.id.TextView_name, "field 'TextViewName'"));
    target.TextViewPhone = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_phone, "field 'TextViewPhone'"), R.id.TextView_phone, "field 'TextViewPhone'"));
    target.TextViewAddress = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_address, "field 'TextViewAddress'"), R.id.TextView_address, "field 'TextViewAddress'"));
    target.LinearLayoutAddress = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.LinearLayout_address, "field 'LinearLayoutAddress'"), R.id.LinearLayout_address, "field 'LinearLayoutAddress'"));
    // The field is cast to the app's own MyRecycleView, so the layout must declare that widget
    // class for this id; castView reports a wrong widget type as an error naming the field instead
    // of a bare ClassCastException.
    target.MyRecycleViewData = ((MyRecycleView)finder.castView((View)finder.findRequiredView(source, R.id.MyRecycleView_data, "field 'MyRecycleViewData'"), R.id.MyRecycleView_data, "field 'MyRecycleViewData'"));
    target.TextViewPrice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_price, "field 'TextViewPrice'"), R.id.TextView_price, "field 'TextViewPrice'"));
    target.TextViewVipprice = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_vipprice, "field 'TextViewVipprice'"), R.id.TextView_vipprice, "field 'TextViewVipprice'"));
    target.TextViewOrdernum = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_ordernum, "field 'TextViewOrdernum'"), R.id.TextView_ordernum, "field 'TextViewOrdernum'"));
    target.TextViewOrdertime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_ordertime, "field 'TextViewOrdertime'"), R.id.TextView_ordertime, "field 'TextViewOrdertime'"));
    target.TextViewPaytype = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_paytype, "field 'TextViewPaytype'"), R.id.TextView_paytype, "field 'TextViewPaytype'"));
    target.TextViewPaytime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_paytime, "field 'TextViewPaytime'"), R.id.TextView_paytime, "field 'TextViewPaytime'"));
    target.TextViewNote = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_note, "field 'TextViewNote'"), R.id.TextView_note, "field 'TextViewNote'"));
    // For views that also have a click handler, the lookup result is kept in view so the same
    // instance receives both the field assignment and the listener; the description names both the
    // field and the method for error messages.
    Object view = finder.findRequiredView(source, R.id.Button_cancel, "field 'ButtonCancel' and method 'tocancel'");
    target.ButtonCancel = ((Button)finder.castView((View)view, R.id.Button_cancel, "field 'ButtonCancel'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      // DebouncingOnClickListener ignores further clicks, on this or any other debounced view,
      // until the current click has been handled and the main loop has run again, so a fast double
      // tap on cancel does not open two confirmation dialogs.
      @Override
      public void doClick(View clicked)
      {
        target.tocancel(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.Button_shouhou, "field 'ButtonShouhou' and method 'toshouhou'");
    target.ButtonShouhou = ((Button)finder.castView((View)view, R.id.Button_shouhou, "field 'ButtonShouhou'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.toshouhou(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.Button_delete, "field 'ButtonDelete' and method 'todelete'");
    target.ButtonDelete = ((Button)finder.castView((View)view, R.id.Button_delete, "field 'ButtonDelete'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.todelete(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.Button_pay, "field 'ButtonPay' and method 'topay'");
    target.ButtonPay = ((Button)finder.castView((View)view, R.id.Button_pay, "field 'ButtonPay'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.topay(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.Button_shouhuo, "field 'ButtonShouhuo' and method 'toshouhuo'");
    target.ButtonShouhuo = ((Button)finder.castView((View)view, R.id.Button_shouhuo, "field 'ButtonShouhuo'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.toshouhuo(clicked);
      }
    });
    // This text view is clickable like the buttons and is bound the same way; its handler tolxsj
    // opens the dialer with the order's mobile number.
    view = finder.findRequiredView(source, R.id.TextView_lxsj, "field 'TextViewLxsj' and method 'tolxsj'");
    target.TextViewLxsj = ((TextView)finder.castView((View)view, R.id.TextView_lxsj, "field 'TextViewLxsj'"));
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clicked)
      {
        target.tolxsj(clicked);
      }
    });
    // The shipping-fee view is bound last and has no handler; the activity only sets its text and
    // visibility from the fee value.
    target.TextViewShippingFee = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.TextView_shippingFee, "field 'TextViewShippingFee'"), R.id.TextView_shippingFee, "field 'TextViewShippingFee'"));
  }

  /**
   * Nulls every field that bind assigned so the activity stops referencing its views; the click
   * listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target)
  {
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
    target.TextViewOrdernum = null;
    target.TextViewOrdertime = null;
    target.TextViewPaytype = null;
    target.TextViewPaytime = null;
    target.TextViewNote = null;
    target.ButtonCancel = null;
    target.ButtonShouhou = null;
    target.ButtonDelete = null;
    target.ButtonPay = null;
    target.ButtonShouhuo = null;
    target.TextViewLxsj = null;
    target.TextViewShippingFee = null;
  }
}
