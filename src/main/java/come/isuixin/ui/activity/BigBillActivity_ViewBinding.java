/*
 * Connects BigBillActivity's annotated fields and its onViewClicked handler to the views of an
 * inflated layout. The constructor looks up each id in the source view, casts it and stores it in
 * the activity. For the four clickable views it also keeps a reference here and installs a
 * debouncing listener that forwards to onViewClicked. unbind reverses this: it clears the
 * activity's fields, then detaches and drops the four listeners, and it may run only once.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class BigBillActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to reject a second call.
     */
    private BigBillActivity target;

    /**
     * Kept only so unbind can remove the click listeners after the activity's own fields have been
     * nulled.
     */
    private View ivLeftView;
    private View ivRightView;
    private View tvHistoryBillView;
    private View tvPayView;

    public BigBillActivity_ViewBinding(final BigBillActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout and puts this description in
        // the message; castView throws if the view is not of the stated type.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener ignores a click that arrives before an earlier one has been
        // released on the main thread, so a double tap calls onViewClicked only once.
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
        target.bigBillPrice = Utils.findRequiredViewAsType(source, R.id.big_bill_price, "field 'bigBillPrice'", TextView.class);
        target.weiyuePrice = Utils.findRequiredViewAsType(source, R.id.weiyue_price, "field 'weiyuePrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_history_bill, "field 'tvHistoryBill' and method 'onViewClicked'");
        target.tvHistoryBill = Utils.castView(view, R.id.tv_history_bill, "field 'tvHistoryBill'", TextView.class);
        tvHistoryBillView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llWeiyue = Utils.findRequiredViewAsType(source, R.id.ll_weiyue, "field 'llWeiyue'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BigBillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so a repeat call fails at the check above.
        this.target = null;

        // After this, getPageName in the activity returns an empty string, because tvContent is
        // null.
        target.ivLeft = null;
        target.tvContent = null;
        target.ivRight = null;
        target.bigBillPrice = null;
        target.weiyuePrice = null;
        target.tvHistoryBill = null;
        target.tvPay = null;
        target.llWeiyue = null;

        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        tvHistoryBillView.setOnClickListener(null);
        tvHistoryBillView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
    }
}
