package com.weltario.pedometer.http.resp;

import com.weltario.pedometer.bean.UserInfo;

/**
 * The logged-in user with their token; it is saved as the user info, so it is a UserInfo.
 */
public class LoginResp extends UserInfo {
}
