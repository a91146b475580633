// Stand-in for the old WeChat SDK's BaseResp: WeChat's answer to a request. It travels to the app's
// entry activity in Intent extras (toBundle / fromBundle, under this stand-in's own keys).
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public static final String KEY_TYPE = "wxstandin_command_type";

    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt("wxstandin_errcode", errCode);
        bundle.putString("wxstandin_errstr", errStr);
        bundle.putString("wxstandin_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("wxstandin_errcode");
        errStr = bundle.getString("wxstandin_errstr");
        transaction = bundle.getString("wxstandin_transaction");
    }
}
