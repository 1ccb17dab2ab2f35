/*
 * Binds StageBillActivity's seven view fields from the inflated layout. Clicks on the left and
 * right title icons go to onViewClicked through debounced listeners. unbind() nulls every field
 * and removes both listeners, and it may be called only once.
 */
package come.isuixin.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;
import come.isuixin.ui.myview.TestView;

public class StageBillActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private StageBillActivity target;

    /**
     * Only the two clickable icons are kept, because only they carry listeners that must be
     * removed later.
     */
    private View ivLeftView;
    private View ivRightView;

    public StageBillActivity_ViewBinding(final StageBillActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with its description if the id is missing, so every field
        // here must exist in activity_stagebill.
        target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'",
                ListView.class);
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
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'",
                SwipeRefreshLayout.class);
        // The right icon gets the same handler as the left one; onViewClicked tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The divider is bound as a plain View with no cast, since the activity only changes its
        // visibility.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        // The container must be a TestView, because the activity calls setData on it with the
        // progress fractions.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'",
                TestView.class);
    }

    @Override
    public void unbind() {
        StageBillActivity target = this.target;
        // Throws on a second unbind instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv = null;
        target.ivLeft = null;
        target.tvContent = null;
        target.swipeLayout = null;
        target.ivRight = null;
        target.line = null;
        target.container = null;

        // Removing the listeners stops a late click from calling onViewClicked on an activity
        // whose fields are now null.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
    }
}
