/*
 * Contract for presenters, with one teardown call, onDestroy.
 */
package com.selvotra.sharelife.base;

public interface IBasePresenter {
    void onDestroy();
}
