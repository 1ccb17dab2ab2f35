/*
 * Adds nothing to ViewPager; both constructors pass straight through, the second for inflation
 * from XML with attributes.
 */
package come.isuixin.ui.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自定义ViewPager（IndexViewPager的父类）
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
