package come.isuixin;

/**
 * Intent extra 的键
 */
public class ExtraKeys {

    /**
     * 订单号
     */
    public static final String ORDER_ID = "ORDERID";
}
