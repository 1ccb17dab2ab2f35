package come.isuixin.ui.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lays children out left to right and starts a new row when the next child, plus horizontalSpace,
 * would not fit inside the padding.
 */
public class FlowLayout extends ViewGroup {

    private ArrayList<Row> rows = new ArrayList<FlowLayout.Row>();//view行的集合

    // 单元格之间的横向的间隔
    private int horizontalSpace = 15;
    // 单元格纵向间隔
    private int verticalSpace = 15;
    /**
     * While false, onLayout spreads each row's leftover width into the left and right padding of
     * that row's views.
     */
    boolean hasRemainSpace = false;
    private FlowAdapter adapter;
    /**
     * Each child's own left and right padding. onMeasure puts it back and onLayout adds the row's
     * leftover width to it, so a second pass does not add that width again.
     */
    private HashMap<View, int[]> ownPadding = new HashMap<View, int[]>();

    public class Row {
        public void addChild(View view) {
            views.add(view);
            if (views.size() == 1) {// 集合里面就一个
                // The first view in a row adds no spacing. For example, widths 100 and 60 with
                // spacing 15 give a row width of 175.
                width = view.getMeasuredWidth();
            } else {// 大于1个
                width = width + view.getMeasuredWidth() + horizontalSpace;
            }
            // 宽度一直在改变，所有的。height都是一样的，高度 = 所有最高的view的高度
            height = Math.max(height, view.getMeasuredHeight());
        }

        public ArrayList<View> views = new ArrayList<View>();// 每行具体的view对象
        public int width;
        public int height;
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * This is negative when a row holds a single view wider than the space inside the padding,
     * since an empty row always accepts its first view.
     */
    public int getRemainingWidth(Row row) {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight()
                - row.width;

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int curLeft = getPaddingLeft();// 初始化
        int curTop = getPaddingTop();// 初始化

        for (int i = 0; i < rows.size(); i++) {// 循环行数
            Row row = rows.get(i);// 每行view的父控件
            if (i > 0) {
                Row prevRow = rows.get(i - 1);
                curTop += prevRow.height + verticalSpace;
            }
            // 获取一个view和其宽度、高度
            ArrayList<View> views = row.views;
            // Rows are only built with at least one view, so the division has a non-zero divisor.
            // For example, 90 px left over three views gives 30 each, or 15 on each side, and
            // integer division drops any remainder.
            int space = getRemainingWidth(row) / views.size();
            for (int j = 0; j < views.size(); j++) {
                View view = views.get(j);
                if (!hasRemainSpace) {
                    // 把每行剩余的宽度平分到每个view的左右内边距
                    int halfSpace = space / 2;
                    int[] own = ownPadding.get(view);
                    view.setPadding(own[0] + halfSpace, view.getPaddingTop(),
                            own[1] + halfSpace, view.getPaddingBottom());
                    // This re-measures with UNSPECIFIED specs so the measured width includes the
                    // added padding before layout.
                    view.measure(0, 0);
                }
                int childW = view.getMeasuredWidth();
                int childH = view.getMeasuredHeight();
                if (j == 0) {
                    view.layout(curLeft, curTop, curLeft + childW,// 左上右下
                            curTop + childH);
                } else {
                    // 获取前一个view的信息
                    View prevView = views.get(j - 1);
                    int preLeft = prevView.getRight();// 确定左边
                    preLeft = preLeft + horizontalSpace;
                    // Each later view copies the previous view's top, so every view in a row starts
                    // at the row's top and keeps its own height.
                    view.layout(preLeft, prevView.getTop(), preLeft + childW,
                            prevView.getTop() + childH);
                }
            }
        }
    }

    // 行布局宽高 = 内部view宽高 + padding值
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows are rebuilt from scratch on every measure pass.
        rows.clear();// 清除

        // 获取限制的最大宽度 = parentView_w - padding_left - padding_right
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();

        Row row = new Row();// 第一行
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!hasRemainSpace) {
                if (!ownPadding.containsKey(child)) {
                    ownPadding.put(child, new int[]{child.getPaddingLeft(), child.getPaddingRight()});
                }
                int[] own = ownPadding.get(child);
                child.setPadding(own[0], child.getPaddingTop(), own[1], child.getPaddingBottom());
            }
            // A 0 spec is UNSPECIFIED, so each child reports its wanted size whatever this
            // layout's width is.
            child.measure(0, 0);// 测量
            if (row.views.size() == 0) {// row没有单元格
                row.addChild(child);
            } else {// 至少有一个单元格
                if (row.width + child.getMeasuredWidth() + horizontalSpace > maxWidth) {
                    rows.add(row);
                    // 另起一行
                    row = new Row();
                }
                row.addChild(child);
            }
            // 最后一行
            if (i == (getChildCount() - 1)) {
                rows.add(row);
            }
        }

        int h = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows.size(); i++) {
            h += rows.get(i).height;// 累积
        }
        // For example, three rows of height 40 with spacing 15 give 120 + 30, plus the padding.
        // With no children there are no rows and no spacing.
        h += Math.max(rows.size() - 1, 0) * verticalSpace;
        // The width always takes the spec size, whatever the spec mode.
        // 设置测量值
        setMeasuredDimension(widthSize, h);
    }

    /**
     * Views are appended for every adapter position. Calling this again adds more views without
     * removing the earlier ones.
     */
    public void setFlowAdapter(FlowAdapter flowAdapter) {
        this.adapter = flowAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    public interface FlowAdapter {

        int getCount();

        /**
         * The first argument receives this layout.
         */
        View getView(View v, int position);
    }

    public void setHasRemainSpace(boolean hasRemainSpace) {
        this.hasRemainSpace = hasRemainSpace;
    }

    public void setHorizontalSpace(int hSpace) {
        this.horizontalSpace = hSpace;
    }

    public void setVerticalSpace(int vSpace) {
        this.verticalSpace = vSpace;
    }

}
