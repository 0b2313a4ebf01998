package com.fendalor.delivery.model.entity;

/**
 * The login reply, kept in preferences under "userInfo". phone is added by LoginActivity.
 */
public class UserInfo {
    private String access_token;
    private int access_id;
    private String phone;

    public String getAccess_token() {
        return access_token;
    }

    public int getAccess_id() {
        return access_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
