/*
 * Order list parsed from bizContent and returned as is by getData.
 */
package come.isuixin.model.bean;

import java.util.List;

/**
 * 订单列表：bizContent 中的 data
 */

public class OrderGroupBean {

    private List<Order> data;

    public List<Order> getData() {
        return data;
    }
}
