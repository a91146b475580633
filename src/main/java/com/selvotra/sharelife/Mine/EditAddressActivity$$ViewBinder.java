/*
 * Wires the edit-address screen's widgets and two click handlers onto an EditAddressActivity
 * through ButterKnife's Finder, and detaches them again. bind looks up each view by resource id
 * inside source, casts it to the widget type of the matching field and stores it on target. The
 * address field and the confirm button also get click listeners that forward to toMap and
 * toAddAddress. unbind nulls the same ten fields, so the activity stops holding the views.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class EditAddressActivity$$ViewBinder<T extends com.selvotra.sharelife.Mine.EditAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the two ids that need both a field and a click listener, so each of those views
    // is looked up only once.
    View view;
    // findRequiredView fails if the id is absent from source, and the description string names the
    // field in that error; castView checks the cast the same way.
    target.backIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_iv, "field 'backIv'"), R.id.back_iv, "field 'backIv'");
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'"), R.id.title_tv, "field 'titleTv'");
    target.TextViewRightTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'"), R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.layoutTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
    target.TextViewName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'"), R.id.TextView_name, "field 'TextViewName'");
    target.EditTextPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.EditText_phone, "field 'EditTextPhone'"), R.id.EditText_phone, "field 'EditTextPhone'");
    view = (View) finder.findRequiredView(source, R.id.EditText_address, "field 'EditTextAddress' and method 'toMap'");
    // Cast to TextView rather than EditText because the activity declares this field as a TextView
    // and uses it as a tappable label.
    target.EditTextAddress = (TextView) finder.castView(view, R.id.EditText_address, "field 'EditTextAddress'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap opens the map once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toMap(view);
      }
    });
    target.EditTextDetial = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.EditText_detial, "field 'EditTextDetial'"), R.id.EditText_detial, "field 'EditTextDetial'");
    target.CheckBoxDefault = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.CheckBox_default, "field 'CheckBoxDefault'"), R.id.CheckBox_default, "field 'CheckBoxDefault'");
    view = (View) finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'toAddAddress'");
    target.sureBtn = (Button) finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
    // Same debouncing here, so a quick double tap on confirm does not start two edit requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.toAddAddress(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.backIv = null;
    target.titleTv = null;
    target.TextViewRightTextView = null;
    target.layoutTitle = null;
    target.TextViewName = null;
    target.EditTextPhone = null;
    target.EditTextAddress = null;
    target.EditTextDetial = null;
    target.CheckBoxDefault = null;
    target.sureBtn = null;
  }
}
