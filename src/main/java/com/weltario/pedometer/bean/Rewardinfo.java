package com.weltario.pedometer.bean;

import java.io.Serializable;

/**
 * 支付实体
 */
public class Rewardinfo extends ModelBase implements Serializable {

    public Long id;

    //会员id
    public Long userId;

    // 支付类型,1支付宝,2微信
    public Integer payType;

    //订单号
    public String orderNumber;

    //订单描述
    public String payinfo;

    //微信支付
    public String wxpayinfo;

    //价格
    public Double money;

    // 描述
    public String des;
    //订单状态（0创建，1支付成功，2支付失败）
    public Integer status;
    //标题
    public String title;
}
