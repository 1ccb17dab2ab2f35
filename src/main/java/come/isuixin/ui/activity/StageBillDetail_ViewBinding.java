/*
 * Connects StageBillDetail's annotated fields to views in the inflated layout and routes clicks on
 * the back icon, the pay button and the help row to onViewClicked. The constructor looks up each
 * view by id and casts it to the field's type. ButterKnife's required lookups throw when a view is
 * absent, and the string argument names the field in that error. The three clickable views are
 * kept so unbind can detach their listeners; unbind then nulls every bound field and works only
 * once.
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

public class StageBillDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StageBillDetail target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View ivLeftView;
  private View goPayView;
  private View rlHelpView;

  public StageBillDetail_ViewBinding(final StageBillDetail target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // A single lookup serves both the field and the click listener, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on back or pay
    // reaches onViewClicked once. The clicked view is passed on so the switch in onViewClicked can
    // tell the three views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stateDes = Utils.findRequiredViewAsType(source, R.id.state_des, "field 'stateDes'", TextView.class);
    target.stateDes1 = Utils.findRequiredViewAsType(source, R.id.state_des1, "field 'stateDes1'", TextView.class);
    target.llWaitpay = Utils.findRequiredViewAsType(source, R.id.ll_waitpay, "field 'llWaitpay'", LinearLayout.class);
    target.llOver = Utils.findRequiredViewAsType(source, R.id.ll_over, "field 'llOver'", LinearLayout.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.zq = Utils.findRequiredViewAsType(source, R.id.zq, "field 'zq'", TextView.class);
    target.monthMoney = Utils.findRequiredViewAsType(source, R.id.month_money, "field 'monthMoney'", TextView.class);
    target.baozhangMoney = Utils.findRequiredViewAsType(source, R.id.baozhang_money, "field 'baozhangMoney'", TextView.class);
    target.weiyuePrice = Utils.findRequiredViewAsType(source, R.id.weiyue_price, "field 'weiyuePrice'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.shouldPayTime = Utils.findRequiredViewAsType(source, R.id.should_pay_time, "field 'shouldPayTime'", TextView.class);
    target.cardPrice = Utils.findRequiredViewAsType(source, R.id.card_price, "field 'cardPrice'", TextView.class);
    target.shijiPay = Utils.findRequiredViewAsType(source, R.id.shiji_pay, "field 'shijiPay'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.rlWeiyue = Utils.findRequiredViewAsType(source, R.id.rl_weiyue, "field 'rlWeiyue'", RelativeLayout.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StageBillDetail target = this.target;
    // A second call fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.goPay = null;
    target.stateDes = null;
    target.stateDes1 = null;
    target.llWaitpay = null;
    target.llOver = null;
    target.orderNumber = null;
    target.zq = null;
    target.monthMoney = null;
    target.baozhangMoney = null;
    target.weiyuePrice = null;
    target.totalPrice = null;
    target.shouldPayTime = null;
    target.cardPrice = null;
    target.shijiPay = null;
    target.payTime = null;
    target.rlWeiyue = null;
    target.rlCard = null;
    target.rlHelp = null;
    target.llPay = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
  }
}
