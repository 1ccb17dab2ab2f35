/*
 * ViewPager transformer that shrinks pages vertically as they move away from the centre, reaching
 * minScale one page away.
 */
package come.isuixin.ui.myview;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 这个pageTransformer是垂直方向Y方向缩放的动画
 */
public class ScaleYPageTransformer implements ViewPager.PageTransformer {

    private float minScale;

    public ScaleYPageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        // Pages more than two positions away are left untouched and keep whatever scale they last
        // got.
        if (position > 2 || position < -2) {
            return;
        }
        page.setPivotX(page.getWidth() / 2);
        page.setPivotY(page.getHeight() / 2);
        float scaleFactor;
        if (position > 0 && position <= 1) {
            // Scale falls linearly with distance: with minScale 0.8, a page at 0.5 gets 1 - 0.5 *
            // 0.2 = 0.9.
            scaleFactor = 1 - position * (1 - minScale);
        } else if (position >= -1 && position < 0) {
            scaleFactor = 1 + position * (1 - minScale);
        } else if (position == 0) {
            scaleFactor = 1;
        } else {
            scaleFactor = minScale;
        }
        page.setScaleY(scaleFactor);
    }

   
}
