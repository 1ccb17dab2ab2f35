/*
 * Sales attribute whose toString joins key and value with a colon: k "颜色" and v "黑" give "颜色:黑".
 */
package come.isuixin.model.bean;

/**
 * 销售属性 {"k": 属性名, "v": 属性值}，与商品详情的 SalesGroupListBean 相同
 */

public class ParamBean extends BusinessDetailBean.SalesGroupListBean {

    @Override
    public String toString() {
        return getK() + ":" + getV();
    }
}
