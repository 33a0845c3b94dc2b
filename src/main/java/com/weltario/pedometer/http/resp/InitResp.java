package com.weltario.pedometer.http.resp;

import com.weltario.pedometer.bean.ConfigureItem;

import java.util.ArrayList;

/**
 * The start-up answer: the config, the AES key with its lifetime (s) and the server time (s).
 */
public class InitResp {
    public ArrayList<ConfigureItem> configure;
    public String aesKey;
    public long expiresIn;
    public long timestamp;
}
