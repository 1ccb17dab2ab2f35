/*
 * Clickable text span that keeps the default link drawing but removes the underline; subclasses
 * still supply onClick().
 */
package come.isuixin.ui.myview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class NoUnderlineClickableSpan extends ClickableSpan{// 一定要设置成抽象类，因为有abstract方法onClick()

    @Override
    public void updateDrawState(TextPaint ds) {// 重写设置没有下划线
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }

}
