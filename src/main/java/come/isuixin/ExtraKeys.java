package come.isuixin;

/**
 * Intent extra 的键
 */
public class ExtraKeys {

    /**
     * 订单号，与其他页面的 "ORDERID" 相同
     */
    public static final String ORDER_ID = "ORDERID";

    /**
     * 同样携带订单号，与 ORDER_ID 是同一个键
     */
    public static final String ORDER_NO = ORDER_ID;
}
