/*
 * Maps a LoginInfoBean onto two preference keys through SharedPreferencesUtils, using the context
 * from UIUtils, so it works only after App.onCreate has run.
 */
package cn.briroza.robot.logic.persistent;

import cn.briroza.robot.logic.bean.LoginInfoBean;
import cn.briroza.robot.netty.SharedPreferencesUtils;
import cn.briroza.robot.utils.UIUtils;

/**
 * Keeps the login in the preferences.
 */
public class APPDataPersistent {

    private static final APPDataPersistent instance = new APPDataPersistent();

    public static APPDataPersistent getInstance() {
        return instance;
    }

    public LoginInfoBean getLoginInfoBean() {
        LoginInfoBean loginInfoBean = new LoginInfoBean();
        // The Boolean default makes getParam read a boolean, so with nothing stored the login flag
        // is false.
        loginInfoBean.setHasLogin((Boolean) SharedPreferencesUtils.getParam(UIUtils.getContext(), "hasLogin", false));
        // A null default takes the String branch, so a missing mobile reads back as null.
        loginInfoBean.setMobile((String) SharedPreferencesUtils.getParam(UIUtils.getContext(), "mobile", null));
        return loginInfoBean;
    }

    public void setLoginInfoBean(LoginInfoBean loginInfoBean) {
        SharedPreferencesUtils.setParam(UIUtils.getContext(), "hasLogin", loginInfoBean.hasLogin());
        SharedPreferencesUtils.setParam(UIUtils.getContext(), "mobile", loginInfoBean.getMobile());
    }
}
