package com.weltario.pedometer.http.req;

/**
 * Login by WeChat (code is the auth code) or by phone (phone, with code the SMS code or password the
 * password's lowercase MD5); sendVerifySms sends only the phone.
 */
public class LoginRequest {
    public String code;
    public String phone;
    public String password;
}
