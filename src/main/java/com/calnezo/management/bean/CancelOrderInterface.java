/*
 * Callback that receives an order id and that order's list position.
 */
package com.calnezo.management.bean;

public interface CancelOrderInterface {
    void netCancelOrder(String oid, int postion);
}
