package com.weltario.pedometer.http.resp;

import com.weltario.pedometer.bean.UserInfo;

/**
 * The login answer: the user, with the token. It is saved and read back as a UserInfo.
 */
public class LoginResp extends UserInfo {
}
