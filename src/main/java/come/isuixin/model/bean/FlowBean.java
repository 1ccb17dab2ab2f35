package come.isuixin.model.bean;

import come.isuixin.ui.myview.FlowLayout;

/**
 每个卡片
 */
public class FlowBean {

    /**
     * FlowLayout当前的索引
     */
    public int index;
    /**
     * 每张卡片上的数据
     */
    public FlowLayout flowLayout;

    /**
     * Both fields are public, so code can also read and write them directly, bypassing these
     * accessors.
     */
    public FlowLayout getFlowLayout() {
        return flowLayout;
    }

    public int getIndex() {
        return index;
    }

    public void setFlowLayout(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
