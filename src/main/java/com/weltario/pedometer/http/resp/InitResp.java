package com.weltario.pedometer.http.resp;

import com.weltario.pedometer.bean.ConfigureItem;
import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * init: the app's settings, the AES key that request bodies are encrypted with, how long it lasts
 * (seconds) and the server time (seconds).
 */
public class InitResp extends ModelBase implements Serializable {
    public ArrayList<ConfigureItem> configure;
    public String aesKey;
    public long expiresIn;
    public long timestamp;
}
