package com.fendalor.delivery.model.entity;

/**
 * One income record of /distributionDetail/list: the order it came from, the amount and the time
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class TJEntity {
    private int id;
    private String orderNum;
    private double money;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public double getMoney() {
        return money;
    }

    public String getCreateTime() {
        return createTime;
    }
}
