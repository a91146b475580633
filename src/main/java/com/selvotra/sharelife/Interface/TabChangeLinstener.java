/*
 * Callback that receives the new tab position whenever a tab changes.
 */
package com.selvotra.sharelife.Interface;

/**
 * Tab状态改变监听器
 */

public interface TabChangeLinstener {
    void tabChange(int position);
}
