/*
 * Wires the add-address screen's ten view fields and its two click handlers. bind finds each view
 * by id and casts it into the matching field. For the address field and the confirm button it also
 * installs a listener that passes the clicked view to toMap or toAddAddress. unbind nulls the ten
 * fields but leaves those listeners attached. The activity's onCreate triggers bind through
 * ButterKnife.bind before it touches any field.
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

public class AddAddresActivity$$ViewBinder<T extends AddAddresActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    target.TextViewRightTextView = finder.castView(view, R.id.TextView_right_textView, "field 'TextViewRightTextView'");
    view = finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, R.id.layout_title, "field 'layoutTitle'");
    view = finder.findRequiredView(source, R.id.TextView_name, "field 'TextViewName'");
    target.TextViewName = finder.castView(view, R.id.TextView_name, "field 'TextViewName'");
    view = finder.findRequiredView(source, R.id.EditText_phone, "field 'EditTextPhone'");
    target.EditTextPhone = finder.castView(view, R.id.EditText_phone, "field 'EditTextPhone'");
    // One lookup serves both the field and the click method, so the error text names both when the
    // id is missing.
    view = finder.findRequiredView(source, R.id.EditText_address, "field 'EditTextAddress' and method 'toMap'");
    target.EditTextAddress = finder.castView(view, R.id.EditText_address, "field 'EditTextAddress'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the map picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toMap(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.EditText_detial, "field 'EditTextDetial'");
    target.EditTextDetial = finder.castView(view, R.id.EditText_detial, "field 'EditTextDetial'");
    view = finder.findRequiredView(source, R.id.CheckBox_default, "field 'CheckBoxDefault'");
    target.CheckBoxDefault = finder.castView(view, R.id.CheckBox_default, "field 'CheckBoxDefault'");
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'toAddAddress'");
    target.sureBtn = finder.castView(view, R.id.sure_btn, "field 'sureBtn'");
    // Debounced the same way, so a rapid double tap on confirm does not send two add-address
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.toAddAddress(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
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
