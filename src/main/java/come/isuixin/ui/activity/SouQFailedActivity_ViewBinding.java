/*
 * Binds SouQFailedActivity's four view fields from the inflated layout and wires clicks on the
 * back icon and the change button to onViewClicked. The click listeners are debounced. unbind()
 * reverses every step and can run only once.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class SouQFailedActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind and also serves as the marker that bindings were already cleared.
     */
    private SouQFailedActivity target;

    /**
     * The clickable views are kept so their listeners can be removed in unbind.
     */
    private View ivLeftView;
    private View goChangeView;

    public SouQFailedActivity_ViewBinding(final SouQFailedActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the description string if the id is missing from the layout, so layout and
        // fields must stay in step.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
                TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'",
                ImageView.class);
        view = Utils.findRequiredView(source, R.id.go_change, "field 'goChange' and method 'onViewClicked'");
        target.goChange = Utils.castView(view, R.id.go_change, "field 'goChange'", RelativeLayout.class);
        goChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SouQFailedActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvContent = null;
        target.ivRight = null;
        target.goChange = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        goChangeView.setOnClickListener(null);
        goChangeView = null;
    }
}
