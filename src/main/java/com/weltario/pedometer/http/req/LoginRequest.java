package com.weltario.pedometer.http.req;

/**
 * Login by WeChat (code is the auth code) or by phone (phone, with code the SMS code); sendVerifySms
 * sends only the phone.
 */
public class LoginRequest {
    public String code;
    public String phone;
}
