/*
 * Plain holder for the login flag and mobile number that APPDataPersistent reads from and writes
 * to the preferences; it stores nothing itself.
 */
package cn.briroza.robot.logic.bean;

/**
 * The stored login.
 */
public class LoginInfoBean {

    private boolean hasLogin;
    private String mobile;

    public boolean hasLogin() {
        return hasLogin;
    }

    public void setHasLogin(boolean hasLogin) {
        this.hasLogin = hasLogin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
