package com.weltario.pedometer.http.req;

/**
 * Login by WeChat code, or a phone for the SMS code.
 */
public class LoginRequest {
    public String code;
    public String phone;
}
