/*
 * Gives a view rounded corners. It draws a white rounded rectangle with a 10dp corner radius into
 * an offscreen layer, then opens a second layer using SRC_IN, so the view's later drawing stays
 * only inside that rectangle. setSize must be called with the view's size before draw, since the
 * rectangle starts empty.
 */
package come.isuixin.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 *Pkg：come.isuixin.util
 *Desction：ImageView圆角辅助处理
 */

public class RoundMaskHelper {

    private final RectF rect = new RectF();
    /**
     * init replaces this 20 with 10dp converted to pixels.
     */
    private float radius = 20;
    private final Paint clipPaint;
    private final Paint fillPaint;
    private View view;
    private Context context;

    public RoundMaskHelper(View view,Context context) {
        this.view = view;
        this.context = context;
        clipPaint = new Paint();
        fillPaint = new Paint();
        init();
    }

    private void init() {
        radius = DensityUtil.dip2px(context,10);

        clipPaint.setAntiAlias(true);
        // When the layer saved with this paint is restored, SRC_IN keeps its pixels only where the
        // rounded rectangle below was drawn.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
    }

    public void setSize(int w, int h) {
        rect.set(0, 0, w, h);
    }

    /**
     * Saves two layers. The caller's restore() pops the clip layer and the parent's restoreToCount
     * pops the other.
     */
    public void draw(Canvas canvas) {
        canvas.saveLayer(rect, fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
        canvas.saveLayer(rect, clipPaint, Canvas.ALL_SAVE_FLAG);
    }
}
