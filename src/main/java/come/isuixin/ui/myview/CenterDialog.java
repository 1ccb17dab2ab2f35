/*
 * Shows a caller-supplied view as a dialog centred on screen, full width minus a side inset and as
 * tall as its content. The constructor only keeps the view and the context. onCreate attaches the
 * view and then sets the window's padding, gravity and size.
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
import come.isuixin.util.DensityUtil;

public class CenterDialog extends Dialog {

    private View contentView;
    private Window window;
    private Context context;

    public CenterDialog(Context context, View contentView) {
        super(context, R.style.bottontoup);
        this.context = context;
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        window = this.getWindow();
        // The 38 dp left and right padding, converted to pixels for the device density, keeps the
        // MATCH_PARENT width away from both screen edges.
        window.getDecorView().setPadding(DensityUtil.dip2px(context, 38), 0, DensityUtil.dip2px(context, 38), 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.y = 0;
        window.setAttributes(wl);
    }
}
