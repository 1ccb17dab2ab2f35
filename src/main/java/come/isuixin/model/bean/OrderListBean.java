package come.isuixin.model.bean;

/**
 * 整个网关返回（code、msg、bizContent），与 OriBean 相同
 */

public class OrderListBean extends OriBean {
}
