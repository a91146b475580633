/*
 * Shows the activity_msg layout and does nothing else: it binds no views and loads no data.
 */
package com.selvotra.sharelife.main;

import android.os.Bundle;

import com.selvotra.sharelife.R;
import com.selvotra.sharelife.activity.BaseActivity;

public class MsgActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg);
    }
}
