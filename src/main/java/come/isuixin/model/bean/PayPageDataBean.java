/*
 * Holds the values of a payment page as plain strings. Each one is set and read through its own
 * setter and getter, with no checks or conversion. Because every field is a String, amounts such
 * as couponPrice, monthRent and realPay keep whatever text they were given, and any arithmetic on
 * them needs the caller to parse them first.
 */
package come.isuixin.model.bean;

import java.io.Serializable;

public class PayPageDataBean implements Serializable {

    /**
     * All seven fields stay null until their setter runs; none has a default.
     */
    private String couponId;
    private String couponPrice;
    private String monthRent;
    private String orderNo;
    private String payXm;
    private String realPay;
    private String weiyuejin;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getMonthRent() {
        return monthRent;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayXm() {
        return payXm;
    }

    public String getRealPay() {
        return realPay;
    }

    public String getWeiyuejin() {
        return weiyuejin;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setMonthRent(String monthRent) {
        this.monthRent = monthRent;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayXm(String payXm) {
        this.payXm = payXm;
    }

    public void setRealPay(String realPay) {
        this.realPay = realPay;
    }

    public void setWeiyuejin(String weiyuejin) {
        this.weiyuejin = weiyuejin;
    }
}
