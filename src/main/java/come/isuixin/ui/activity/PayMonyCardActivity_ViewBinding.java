/*
 * Connects PayMonyCardActivity's layout views to its fields and its back, help and confirm views
 * to onViewClicked. The constructor finds each required view, casts it and stores it, wrapping
 * clicks in DebouncingOnClickListener. It keeps the clickable views so unbind can detach their
 * listeners after nulling the activity's fields.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import come.isuixin.R;

public class PayMonyCardActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a repeat call is detected.
     */
    private PayMonyCardActivity target;

    private View ivLeftView;
    private View ivRightView;
    private View getTqView;

    /**
     * Each lookup throws if the ID is missing from the layout; the string names the field in that
     * error.
     */
    public PayMonyCardActivity_ViewBinding(final PayMonyCardActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // Fast repeat clicks are dropped, then the view is forwarded so onViewClicked can switch
        // on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The confirm button must be bound, or the activity cannot return a coupon.
        view = Utils.findRequiredView(source, R.id.get_tq, "field 'getTq' and method 'onViewClicked'");
        target.getTq = Utils.castView(view, R.id.get_tq, "field 'getTq'", Button.class);
        getTqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list and bottom bar are only looked up; their behavior is set in the activity.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", XRecyclerView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        PayMonyCardActivity target = this.target;
        // Calling unbind twice throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvContent = null;
        target.ivRight = null;
        target.getTq = null;
        target.recycleView = null;
        target.llBottom = null;

        // Removing listeners drops the reference each one holds to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        getTqView.setOnClickListener(null);
        getTqView = null;
    }
}
