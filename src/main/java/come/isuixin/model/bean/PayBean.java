/*
 * Holds one string, value, which getValue returns unchanged for the payment call.
 */
package come.isuixin.model.bean;

/**
 * 支付宝支付参数：bizContent 中的 value，直接交给 PayTask.payV2
 */

public class PayBean {

    private String value;

    public String getValue() {
        return value;
    }
}
