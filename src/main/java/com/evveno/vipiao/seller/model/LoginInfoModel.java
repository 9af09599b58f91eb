package com.evveno.vipiao.seller.model;

/**
 * Login reply: message is "success" when the account and password match.
 */
public class LoginInfoModel extends BaseModel {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoginInfoModel{message='" + message + "'}";
    }
}
