/*
 * One page of orders on BaseRecord: a list of TradeOrder and an int total. setOrders keeps the
 * given list reference, so later changes to that list show through getOrders.
 */
package com.lorvimex.tianyu.data;

import java.util.List;

public class OrderPage extends BaseRecord {
    private List<TradeOrder> orders;
    private int total;

    public OrderPage() {
    }

    public void setOrders(List<TradeOrder> orders) {
        this.orders = orders;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TradeOrder> getOrders() {
        return this.orders;
    }

    public int getTotal() {
        return this.total;
    }
}
