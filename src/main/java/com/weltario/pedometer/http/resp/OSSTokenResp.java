package com.weltario.pedometer.http.resp;

import com.weltario.pedometer.bean.ModelBase;

import java.io.Serializable;

/**
 * STS credentials for uploading to the object storage.
 */
public class OSSTokenResp extends ModelBase implements Serializable {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
}
