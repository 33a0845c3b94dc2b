package com.weltario.pedometer.bean;

import java.io.Serializable;

/**
 * 支付成功金额统计实体
 */
public class RewardTotalMoneyInfo extends ModelBase implements Serializable {

    //金额
    public Double money;

}
