/*
 * Fieldless marker type; an instance conveys nothing beyond its class.
 */
package com.fendalor.delivery.model.event;

/**
 * description 订单评价后刷新订单数据
 */

public class OrderEvaluteRefresh {

    public OrderEvaluteRefresh() {}
}
