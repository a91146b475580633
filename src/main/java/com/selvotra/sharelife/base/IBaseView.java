/*
 * View contract with paired calls that show and hide a loading indicator.
 */
package com.selvotra.sharelife.base;

public interface IBaseView {
    void showLoading();

    void hideLoading();
}
