/*
 * Declares the login view and presenter contracts: a presenter offers pLogin, and its view
 * receives either a PersonInfo on success or a message on failure.
 */
package com.selvotra.sharelife.contract;

import com.selvotra.sharelife.base.IBasePresenter;
import com.selvotra.sharelife.base.IBaseView;
import com.selvotra.sharelife.bean.PersonInfo;

/**
 * 登录模块的契约接口
 */

public interface CLogin {
    interface IVLogin extends IBaseView{
        /*登录成功*/
        void vLoginSuccess(PersonInfo person);
        /*登录失败*/
        void vLoginError(String msg);
    }

    interface IPLogin extends IBasePresenter{
        void pLogin();
    }

}
