/*
 * Wires SettingActivity's views for ButterKnife: bind looks up each required view in source by id,
 * casts it to the target field's type and stores it, and hangs debounced click listeners on three
 * of them that forward to setLoginPsw, setPayPsw and forgetPsw on the target. unbind nulls every
 * field that bind set, so the fields are usable only between the two calls.
 */
package com.selvotra.sharelife.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotra.sharelife.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so reusing it
    // does not change what a click calls.
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.back_iv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.TextView_loginpsw, "field 'TextViewLoginpsw' and method 'setLoginPsw'");
    target.TextViewLoginpsw = finder.castView(view, R.id.TextView_loginpsw, "field 'TextViewLoginpsw'");
    // DebouncingOnClickListener drops a click that arrives before it re-enables itself, so a quick
    // double tap calls setLoginPsw once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLoginPsw(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_paypsw, "field 'TextViewPaypsw' and method 'setPayPsw'");
    target.TextViewPaypsw = finder.castView(view, R.id.TextView_paypsw, "field 'TextViewPaypsw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPayPsw(v);
      }
    });
    view = finder.findRequiredView(source, R.id.TextView_address, "field 'TextViewAddress'");
    target.TextViewAddress = finder.castView(view, R.id.TextView_address, "field 'TextViewAddress'");
    view = finder.findRequiredView(source, R.id.CheckBox_new_message, "field 'CheckBoxNewMessage'");
    target.CheckBoxNewMessage = finder.castView(view, R.id.CheckBox_new_message, "field 'CheckBoxNewMessage'");
    view = finder.findRequiredView(source, R.id.TextView_clear, "field 'TextViewClear'");
    target.TextViewClear = finder.castView(view, R.id.TextView_clear, "field 'TextViewClear'");
    view = finder.findRequiredView(source, R.id.TextView_room, "field 'TextViewRoom'");
    target.TextViewRoom = finder.castView(view, R.id.TextView_room, "field 'TextViewRoom'");
    view = finder.findRequiredView(source, R.id.activity_settings_clear, "field 'activitySettingsClear'");
    target.activitySettingsClear = finder.castView(view, R.id.activity_settings_clear, "field 'activitySettingsClear'");
    view = finder.findRequiredView(source, R.id.TextView_version, "field 'TextViewVersion'");
    target.TextViewVersion = finder.castView(view, R.id.TextView_version, "field 'TextViewVersion'");
    view = finder.findRequiredView(source, R.id.TextView_versionupdate, "field 'TextViewVersionupdate'");
    target.TextViewVersionupdate = finder.castView(view, R.id.TextView_versionupdate, "field 'TextViewVersionupdate'");
    view = finder.findRequiredView(source, R.id.TextView_new, "field 'TextViewNew'");
    target.TextViewNew = finder.castView(view, R.id.TextView_new, "field 'TextViewNew'");
    // Clicks on this row start the APK download through forgetPsw; the activity makes the row
    // unclickable after binding until a differing version is found.
    view = finder.findRequiredView(source, R.id.activity_settings_version, "field 'activitySettingsVersion' and method 'forgetPsw'");
    target.activitySettingsVersion = finder.castView(view, R.id.activity_settings_version, "field 'activitySettingsVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.forgetPsw(v);
      }
    });
    // No listener is bound for the quit button here; the activity sets its own in init.
    view = finder.findRequiredView(source, R.id.Button_quit, "field 'ButtonQuit'");
    target.ButtonQuit = finder.castView(view, R.id.Button_quit, "field 'ButtonQuit'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners attached during bind stay on the views.
    target.backIv = null;
    target.titleTv = null;
    target.TextViewLoginpsw = null;
    target.TextViewPaypsw = null;
    target.TextViewAddress = null;
    target.CheckBoxNewMessage = null;
    target.TextViewClear = null;
    target.TextViewRoom = null;
    target.activitySettingsClear = null;
    target.TextViewVersion = null;
    target.TextViewVersionupdate = null;
    target.TextViewNew = null;
    target.activitySettingsVersion = null;
    target.ButtonQuit = null;
  }
}
