/*
 * Callback contract for password entry, delivering the entered password string.
 */
package com.selvotra.sharelife.Interface;

/**
 * 输入密码 完成后回调
 */
public interface OnPasswordFinishedListener {
    void onFinish(String password);
    void onPsw();
}
