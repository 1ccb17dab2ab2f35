/*
 * Connects ReturnDetail's annotated fields and its click method to the views under a given root.
 * The constructor looks up each id, casts the view to the field's type and stores it, and gives
 * three views click listeners that forward to onViewClicked. unbind reverses this exactly once,
 * nulling every field and removing those listeners. Every lookup is required, so the constructor
 * can only run after the layout has been inflated into source.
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
import come.isuixin.ui.myview.FlowLayout;

/**
 * Keeps the target and the three clickable views so that unbind can detach exactly the listeners
 * installed here.
 */
public class ReturnDetail_ViewBinding implements Unbinder {
  private ReturnDetail target;

  private View ivLeftView;
  private View ivRightView;
  private View ckmxView;

  /**
   * Any id missing from source, or bound to a view of the wrong class, throws at once. A layout
   * change that drops or retypes one of these views therefore fails in onCreate at bind time.
   */
  public ReturnDetail_ViewBinding(final ReturnDetail target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure says which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // rapid double tap calls onViewClicked only once.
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
    // iv_right gets a listener too, but onViewClicked has no case for its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.detailPhonename = Utils.findRequiredViewAsType(source, R.id.detail_phonename, "field 'detailPhonename'", TextView.class);
    target.detailParam = Utils.findRequiredViewAsType(source, R.id.detail_param, "field 'detailParam'", FlowLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.expressName = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'expressName'", TextView.class);
    target.expressNum = Utils.findRequiredViewAsType(source, R.id.express_num, "field 'expressNum'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.matter = Utils.findRequiredViewAsType(source, R.id.matter, "field 'matter'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ckmx, "field 'ckmx' and method 'onViewClicked'");
    target.ckmx = Utils.castView(view, R.id.ckmx, "field 'ckmx'", TextView.class);
    ckmxView = view;
    // A tap on ckmx opens the dialog through onViewClicked, so each debounced tap builds one
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCheckResult = Utils.findRequiredViewAsType(source, R.id.rl_check_result, "field 'rlCheckResult'", RelativeLayout.class);
    target.compensateAmount = Utils.findRequiredViewAsType(source, R.id.compensate_amount, "field 'compensateAmount'", TextView.class);
    target.llCompensate = Utils.findRequiredViewAsType(source, R.id.ll_compensate, "field 'llCompensate'", LinearLayout.class);
    target.latecharge = Utils.findRequiredViewAsType(source, R.id.latecharge, "field 'latecharge'", TextView.class);
    target.llLatecharge = Utils.findRequiredViewAsType(source, R.id.ll_latecharge, "field 'llLatecharge'", LinearLayout.class);
    target.deposite = Utils.findRequiredViewAsType(source, R.id.deposite, "field 'deposite'", TextView.class);
    target.llDeposite = Utils.findRequiredViewAsType(source, R.id.ll_deposite, "field 'llDeposite'", LinearLayout.class);
    target.paylast = Utils.findRequiredViewAsType(source, R.id.paylast, "field 'paylast'", TextView.class);
    target.llPaylast = Utils.findRequiredViewAsType(source, R.id.ll_paylast, "field 'llPaylast'", LinearLayout.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.overduedays = Utils.findRequiredViewAsType(source, R.id.overduedays, "field 'overduedays'", TextView.class);
    target.realpay = Utils.findRequiredViewAsType(source, R.id.realpay, "field 'realpay'", TextView.class);
    target.llRealpay = Utils.findRequiredViewAsType(source, R.id.ll_realpay, "field 'llRealpay'", LinearLayout.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.llPaytime = Utils.findRequiredViewAsType(source, R.id.ll_paytime, "field 'llPaytime'", LinearLayout.class);
    target.unfreezeamt = Utils.findRequiredViewAsType(source, R.id.unfreezeamt, "field 'unfreezeamt'", TextView.class);
    target.llUnfreeze = Utils.findRequiredViewAsType(source, R.id.ll_unfreeze, "field 'llUnfreeze'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReturnDetail target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any views makes a repeat call fail fast.
    this.target = null;

    target.ivLeft = null;
    target.tvContent = null;
    target.ivRight = null;
    target.img = null;
    target.detailPhonename = null;
    target.detailParam = null;
    target.state = null;
    target.orderNumber = null;
    target.expressName = null;
    target.expressNum = null;
    target.createTime = null;
    target.matter = null;
    target.result = null;
    target.ckmx = null;
    target.rlCheckResult = null;
    target.compensateAmount = null;
    target.llCompensate = null;
    target.latecharge = null;
    target.llLatecharge = null;
    target.deposite = null;
    target.llDeposite = null;
    target.paylast = null;
    target.llPaylast = null;
    target.des = null;
    target.overduedays = null;
    target.realpay = null;
    target.llRealpay = null;
    target.payTime = null;
    target.llPaytime = null;
    target.unfreezeamt = null;
    target.llUnfreeze = null;

    // The listeners are removed through the stored views rather than through target, because the
    // target's fields were just set to null.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ckmxView.setOnClickListener(null);
    ckmxView = null;
  }
}
