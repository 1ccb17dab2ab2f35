/*
 * Order number parsed from bizContent after an order is placed, read through getOrderNo.
 */
package come.isuixin.model.bean;

/**
 * 下单成功后 bizContent 中的订单号
 */

public class OrderId {

    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
