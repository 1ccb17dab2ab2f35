/*
 * Serializable wrapper around a list of StageListBean.StageBean entries, which it reuses for its
 * planRent items.
 */
package come.isuixin.model.bean;

import java.io.Serializable;
import java.util.List;

public class BigBillListBean implements Serializable {


    private List<StageListBean.StageBean> planRent;

    public List<StageListBean.StageBean> getPlanRent() {
        return planRent;
    }

    public void setPlanRent(List<StageListBean.StageBean> planRent) {
        this.planRent = planRent;
    }

}
