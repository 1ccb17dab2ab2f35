/*
 * Binds the views of a ConfirmOrderActivity layout to the activity's fields and routes clicks on
 * nine of them to the activity's single onViewClicked handler. The constructor does all lookups in
 * one pass over the given root view. It keeps a private reference to each clickable view so that
 * unbind can detach its listener later. unbind reverses everything once, nulling the activity's
 * view fields and the stored views. A second unbind call is rejected.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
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
 * Each instance serves exactly one activity. It is usable from construction until the first unbind
 * call.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is the only record that bindings
   * were cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * These view fields exist only for clickable views, so unbind can remove the listeners it
   * installed; views without a click binding are not stored here.
   */
  private View viewIvLeft;

  private View viewPlaceOrder;

  private View viewServiceProtocal;

  private View viewRlAgree;

  private View viewLlBianji;

  private View viewLlContacts;

  private View viewRelationship;

  private View viewRlHelp;

  private View viewLlMingxi;

  /**
   * source is the root searched for every id. Lookups run in order, and a missing id or wrong type
   * throws at that point, so fields assigned before the failure stay set on the activity.
   */
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView plus castView instead of findRequiredViewAsType,
    // because the untyped View must also be kept for unbind; the string only feeds the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // Every click listener here forwards the clicked view to the same onViewClicked, which must
    // tell the sources apart by id; ButterKnife's debouncing listener drops repeat clicks that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.place_order, "field 'placeOrder' and method 'onViewClicked'");
    target.placeOrder = Utils.castView(view, R.id.place_order, "field 'placeOrder'", TextView.class);
    viewPlaceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.confirmMingxi = Utils.findRequiredViewAsType(source, R.id.confirm_mingxi, "field 'confirmMingxi'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.paramName = Utils.findRequiredViewAsType(source, R.id.param_name, "field 'paramName'", FlowLayout.class);
    // The field souqiPrice is bound to the id souqi_price1, not souqi_price; changing the layout
    // id requires changing this lookup too.
    target.souqiPrice = Utils.findRequiredViewAsType(source, R.id.souqi_price1, "field 'souqiPrice'", TextView.class);
    target.surplusBill = Utils.findRequiredViewAsType(source, R.id.surplus_bill, "field 'surplusBill'", TextView.class);
    target.souquanPrice = Utils.findRequiredViewAsType(source, R.id.souquan_price, "field 'souquanPrice'", TextView.class);
    target.yajinPrice = Utils.findRequiredViewAsType(source, R.id.yajin_price, "field 'yajinPrice'", TextView.class);
    // The agree CheckBox gets no listener here, while rl_agree just below is bound with one.
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.service_protocal, "field 'serviceProtocal' and method 'onViewClicked'");
    target.serviceProtocal = Utils.castView(view, R.id.service_protocal, "field 'serviceProtocal'", TextView.class);
    viewServiceProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_agree, "field 'rlAgree' and method 'onViewClicked'");
    target.rlAgree = Utils.castView(view, R.id.rl_agree, "field 'rlAgree'", RelativeLayout.class);
    viewRlAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bianji, "field 'llBianji' and method 'onViewClicked'");
    target.llBianji = Utils.castView(view, R.id.ll_bianji, "field 'llBianji'", LinearLayout.class);
    viewLlBianji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.totalYajinPrice = Utils.findRequiredViewAsType(source, R.id.total_yajin_price, "field 'totalYajinPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_contacts, "field 'llContacts' and method 'onViewClicked'");
    // llContacts and relationship are cast to RelativeLayout; castView throws if the layout
    // declares a different view class for these ids.
    target.llContacts = Utils.castView(view, R.id.ll_contacts, "field 'llContacts'", RelativeLayout.class);
    viewLlContacts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relationship, "field 'relationship' and method 'onViewClicked'");
    target.relationship = Utils.castView(view, R.id.relationship, "field 'relationship'", RelativeLayout.class);
    viewRelationship = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contactPhone = Utils.findRequiredViewAsType(source, R.id.contact_phone, "field 'contactPhone'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactRelationship = Utils.findRequiredViewAsType(source, R.id.contact_relationship, "field 'contactRelationship'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
    target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mingxi, "field 'llMingxi' and method 'onViewClicked'");
    target.llMingxi = Utils.castView(view, R.id.ll_mingxi, "field 'llMingxi'", LinearLayout.class);
    viewLlMingxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field before any clearing, so a second call fails at
   * the null check instead of touching views twice.
   */
  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the activity must not touch these views after unbind; every
    // reference reads null from then on.
    target.ivLeft = null;
    target.tvContent = null;
    target.ivRight = null;
    target.placeOrder = null;
    target.llBottom = null;
    target.name = null;
    target.phoneNumber = null;
    target.address = null;
    target.confirmMingxi = null;
    target.img = null;
    target.goodsName = null;
    target.paramName = null;
    target.souqiPrice = null;
    target.surplusBill = null;
    target.souquanPrice = null;
    target.yajinPrice = null;
    target.agree = null;
    target.serviceProtocal = null;
    target.rlAgree = null;
    target.llBianji = null;
    target.totalYajinPrice = null;
    target.llContacts = null;
    target.relationship = null;
    target.contactPhone = null;
    target.contactName = null;
    target.contactRelationship = null;
    target.rlHelp = null;
    target.llMingxi = null;

    // Each anonymous listener captures the activity, so leaving a listener attached would keep the
    // activity reachable through its view after unbinding.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewPlaceOrder.setOnClickListener(null);
    viewPlaceOrder = null;
    viewServiceProtocal.setOnClickListener(null);
    viewServiceProtocal = null;
    viewRlAgree.setOnClickListener(null);
    viewRlAgree = null;
    viewLlBianji.setOnClickListener(null);
    viewLlBianji = null;
    viewLlContacts.setOnClickListener(null);
    viewLlContacts = null;
    viewRelationship.setOnClickListener(null);
    viewRelationship = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewLlMingxi.setOnClickListener(null);
    viewLlMingxi = null;
  }
}
