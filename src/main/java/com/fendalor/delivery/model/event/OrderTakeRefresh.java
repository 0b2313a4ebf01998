/*
 * Fieldless marker type; only its class tells a receiver what happened.
 */
package com.fendalor.delivery.model.event;

/**
 * description 抢单后刷新订单数据
 */

public class OrderTakeRefresh {

    public OrderTakeRefresh() {}
}
