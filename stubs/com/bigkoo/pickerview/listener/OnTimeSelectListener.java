// Replacement for Android-PickerView 4.x's OnTimeSelectListener (com.bigkoo.pickerview.listener), not served.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view given to show(View); null after show(). */
    void onTimeSelect(Date date, View v);
}
