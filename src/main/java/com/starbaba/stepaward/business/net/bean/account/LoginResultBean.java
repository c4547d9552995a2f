/*
 * Holds the token a login answer carries; a fresh bean keeps a null token until setToken is
 * called.
 */
package com.starbaba.stepaward.business.net.bean.account;

/** The backend's answer to a login. */
public class LoginResultBean {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
