/*
 * Holds a card's position as public fields, so callers may set them directly or through the
 * setters; nothing checks the index range or a null layout.
 */
package come.isuixin.model.bean;

import come.isuixin.ui.myview.FlowLayout;

/**
 每个卡片
 */
public class FlowBean {

    /**
     * 对应 selectedParams 中条目的索引
     */
    public int index;
    /**
     * 所在行的FlowLayout
     */
    public FlowLayout flowLayout;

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
