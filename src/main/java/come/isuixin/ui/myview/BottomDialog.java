/*
 * Shows a caller-supplied view as a dialog pinned to the bottom of the screen, spanning the full
 * width and as tall as its content. The constructor only stores the view. onCreate attaches it and
 * then sets the window's padding, gravity and size.
 */
package come.isuixin.ui.myview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import come.isuixin.R;

public class BottomDialog extends Dialog {

    private View contentView;
    private Window window;

    public BottomDialog(Context context, View contentView) {
        super(context, R.style.bottontoup);
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        window = this.getWindow();
        // Zeroing the decor view's padding lets the content reach both screen edges and the
        // bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.y = 0;
        window.setAttributes(wl);
    }
}
