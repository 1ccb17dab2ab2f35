/*
 * Connects PayActivity's layout views to its fields and its three clickable views to
 * onViewClicked. The constructor looks up each required view by ID, casts it to the field's type
 * and assigns it to the activity. For the back, choose-card and pay views it also installs a
 * DebouncingOnClickListener that forwards the click. unbind reverses all of this and may be called
 * only once.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class PayActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    private PayActivity target;

    /**
     * Kept so that unbind can remove the listeners even after the activity's own fields are
     * nulled.
     */
    private View ivLeftView;
    private View llChooseCardView;
    private View goPayView;

    /**
     * Utils.findRequiredView throws if an ID is missing from the layout; the string names the
     * field and method in that error.
     */
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener drops a click that arrives too quickly after the previous one,
        // then passes the view to onViewClicked, which switches on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are not clicked are looked up and cast in a single call.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.cardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'cardPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_card, "field 'llChooseCard' and method 'onViewClicked'");
        target.llChooseCard = Utils.castView(view, R.id.ll_choose_card, "field 'llChooseCard'", LinearLayout.class);
        llChooseCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
        target.orderXm = Utils.findRequiredViewAsType(source, R.id.order_xm, "field 'orderXm'", TextView.class);
        target.monthMoney = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'monthMoney'", TextView.class);
        target.weiyuePrice = Utils.findRequiredViewAsType(source, R.id.weiyue_price, "field 'weiyuePrice'", TextView.class);
        target.realPayprice = Utils.findRequiredViewAsType(source, R.id.real_payprice, "field 'realPayprice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
        target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
        goPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.rlSelCoupon = Utils.findRequiredViewAsType(source, R.id.rl_sel_coupon, "field 'rlSelCoupon'", RelativeLayout.class);
        target.rlWeiyue = Utils.findRequiredViewAsType(source, R.id.rl_weiyue, "field 'rlWeiyue'", RelativeLayout.class);
        target.projectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectName'", TextView.class);
    }

    @Override
    public void unbind() {
        PayActivity target = this.target;
        // A second unbind throws IllegalStateException instead of failing on already-cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvContent = null;
        target.cardPrice = null;
        target.llChooseCard = null;
        target.orderNum = null;
        target.orderXm = null;
        target.monthMoney = null;
        target.weiyuePrice = null;
        target.realPayprice = null;
        target.goPay = null;
        target.ivRight = null;
        target.rlSelCoupon = null;
        target.rlWeiyue = null;
        target.projectName = null;

        // Detaching listeners drops their reference to the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        llChooseCardView.setOnClickListener(null);
        llChooseCardView = null;
        goPayView.setOnClickListener(null);
        goPayView = null;
    }
}
