/*
 * Binds BuyOutDetail's view fields to the views of its inflated layout. It routes clicks on the
 * back icon, the pay button and the calculate-way link to onViewClicked. The constructor runs once
 * per ButterKnife.bind. unbind reverses it by nulling every field and removing the three
 * listeners, and may run only once. The three click targets are also kept in this object, because
 * unbind still needs them after the activity's own fields are cleared.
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
import come.isuixin.ui.myview.FlowLayout;

public class BuyOutDetail_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, so a second unbind finds it null and throws.
   */
  private BuyOutDetail target;

  private View ivLeftView;
  private View goPayView;
  private View calculateWayView;

  /**
   * Every lookup is required. A view id missing from the layout makes the lookup throw with the
   * quoted field text, so the bind fails at once instead of leaving a null field.
   */
  public BuyOutDetail_ViewBinding(final BuyOutDetail target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched untyped, cast separately and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores a rapid second tap until the first has been processed on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.detailPhonename = Utils.findRequiredViewAsType(source, R.id.phonename, "field 'detailPhonename'", TextView.class);
    target.detailParam = Utils.findRequiredViewAsType(source, R.id.detail_param, "field 'detailParam'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.go_pay, "field 'goPay' and method 'onViewClicked'");
    target.goPay = Utils.castView(view, R.id.go_pay, "field 'goPay'", TextView.class);
    goPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.guidePrice = Utils.findRequiredViewAsType(source, R.id.guide_price, "field 'guidePrice'", TextView.class);
    target.txLeft = Utils.findRequiredViewAsType(source, R.id.tx_left, "field 'txLeft'", TextView.class);
    target.buyoutPrice = Utils.findRequiredViewAsType(source, R.id.buyout_price, "field 'buyoutPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calculate_way, "field 'calculateWay' and method 'onViewClicked'");
    target.calculateWay = Utils.castView(view, R.id.calculate_way, "field 'calculateWay'", TextView.class);
    calculateWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // line is a plain View, so it needs no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.monthRent = Utils.findRequiredViewAsType(source, R.id.month_rent, "field 'monthRent'", TextView.class);
    target.surplusMonth = Utils.findRequiredViewAsType(source, R.id.surplus_month, "field 'surplusMonth'", TextView.class);
    target.llSurplusRent = Utils.findRequiredViewAsType(source, R.id.ll_surplus_rent, "field 'llSurplusRent'", LinearLayout.class);
    target.tvStageWeiyue = Utils.findRequiredViewAsType(source, R.id.tv_stage_weiyue, "field 'tvStageWeiyue'", TextView.class);
    target.llStageWeiyue = Utils.findRequiredViewAsType(source, R.id.ll_stage_weiyue, "field 'llStageWeiyue'", LinearLayout.class);
    target.tvBuyout = Utils.findRequiredViewAsType(source, R.id.tv_buyout, "field 'tvBuyout'", TextView.class);
    target.llBuyout = Utils.findRequiredViewAsType(source, R.id.ll_buyout, "field 'llBuyout'", LinearLayout.class);
    target.tvBuyoutWeiyue = Utils.findRequiredViewAsType(source, R.id.tv_buyout_weiyue, "field 'tvBuyoutWeiyue'", TextView.class);
    target.llBuyoutWeiyue = Utils.findRequiredViewAsType(source, R.id.ll_buyout_weiyue, "field 'llBuyoutWeiyue'", LinearLayout.class);
    target.tvCoverDeposit = Utils.findRequiredViewAsType(source, R.id.tv_cover_deposit, "field 'tvCoverDeposit'", TextView.class);
    target.llCoverDeposit = Utils.findRequiredViewAsType(source, R.id.ll_cover_deposit, "field 'llCoverDeposit'", LinearLayout.class);
    target.tvPaytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tvPaytime'", TextView.class);
    target.llPaytime = Utils.findRequiredViewAsType(source, R.id.ll_paytime, "field 'llPaytime'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  /**
   * Releases the activity's views. A second call throws IllegalStateException instead of repeating
   * the work.
   */
  @Override
  public void unbind() {
    BuyOutDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvContent = null;
    target.ivRight = null;
    target.img = null;
    target.detailPhonename = null;
    target.detailParam = null;
    target.goPay = null;
    target.guidePrice = null;
    target.txLeft = null;
    target.buyoutPrice = null;
    target.calculateWay = null;
    target.line = null;
    target.monthRent = null;
    target.surplusMonth = null;
    target.llSurplusRent = null;
    target.tvStageWeiyue = null;
    target.llStageWeiyue = null;
    target.tvBuyout = null;
    target.llBuyout = null;
    target.tvBuyoutWeiyue = null;
    target.llBuyoutWeiyue = null;
    target.tvCoverDeposit = null;
    target.llCoverDeposit = null;
    target.tvPaytime = null;
    target.llPaytime = null;
    target.llBottom = null;

    // Listeners are removed through the stored views, which are still reachable here even though
    // the activity's fields are already null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    goPayView.setOnClickListener(null);
    goPayView = null;
    calculateWayView.setOnClickListener(null);
    calculateWayView = null;
  }
}
