/*
 * Connects OrderDetailActivity to its layout. The constructor finds 39 views by id, checks each
 * one's class and stores it in the matching activity field. Ten of these views also get a
 * debouncing listener that forwards every click to the single onViewClicked handler, which tells
 * the sources apart by view id. The ten clickable views are held in private fields too, because
 * unbind clears all activity fields first and then needs those copies to detach the listeners.
 * Binding must happen before the activity reads any field, and unbinding is allowed once.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;
import come.isuixin.ui.myview.FlowLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where its null state rejects a second call.
   */
  private OrderDetailActivity target;

  /**
   * One listener holder per clickable view, ten in all. Each is set in the constructor right after
   * its cast and cleared in unbind after its listener is removed.
   */
  private View viewSeeFenqi;

  private View viewLlMingxi;

  private View viewDetailPay;

  private View viewDetailCancel;

  private View viewDanhao;

  private View viewIvLeft;

  private View viewIvRight;

  private View viewServiceProtocal;

  private View viewDetailBuyout;

  private View viewDetailReturn;

  /**
   * Lookups run in the order written. If one throws IllegalStateException for a missing id or a
   * wrong class, the fields and listeners set before it remain and the rest stay null. The
   * listener classes capture the final parameter.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The id detail_see_fenqi and the field seeFenqi differ; the error text given here names the
    // field and the method, not the id.
    view = Utils.findRequiredView(source, R.id.detail_see_fenqi, "field 'seeFenqi' and method 'onViewClicked'");
    target.seeFenqi = Utils.castView(view, R.id.detail_see_fenqi, "field 'seeFenqi'", TextView.class);
    viewSeeFenqi = view;
    // Each listener drops clicks that arrive before the main thread has finished the previous
    // debounced click, so a quick double tap on detailPay reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views get one typed lookup, with no listener and no private copy.
    target.detailPhonename = Utils.findRequiredViewAsType(source, R.id.detail_phonename, "field 'detailPhonename'", TextView.class);
    // detailParam is checked against the custom FlowLayout class, so a plain layout under that id
    // makes the binding fail.
    target.detailParam = Utils.findRequiredViewAsType(source, R.id.detail_param, "field 'detailParam'", FlowLayout.class);
    target.detailMingxi = Utils.findRequiredViewAsType(source, R.id.detail_mingxi, "field 'detailMingxi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mingxi, "field 'llMingxi' and method 'onViewClicked'");
    target.llMingxi = Utils.castView(view, R.id.ll_mingxi, "field 'llMingxi'", LinearLayout.class);
    viewLlMingxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.detailDesc = Utils.findRequiredViewAsType(source, R.id.detail_desc, "field 'detailDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_pay, "field 'detailPay' and method 'onViewClicked'");
    target.detailPay = Utils.castView(view, R.id.detail_pay, "field 'detailPay'", TextView.class);
    viewDetailPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_cancel, "field 'detailCancel' and method 'onViewClicked'");
    target.detailCancel = Utils.castView(view, R.id.detail_cancel, "field 'detailCancel'", TextView.class);
    viewDetailCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // llHuodan and detailQi are plain LinearLayout containers without click handling; in this
    // group only danhao is clickable.
    target.llHuodan = Utils.findRequiredViewAsType(source, R.id.ll_huodan, "field 'llHuodan'", LinearLayout.class);
    target.detailQi = Utils.findRequiredViewAsType(source, R.id.detail_qi, "field 'detailQi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.danhao, "field 'danhao' and method 'onViewClicked'");
    target.danhao = Utils.castView(view, R.id.danhao, "field 'danhao'", TextView.class);
    viewDanhao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title bar has a back arrow, title text and right icon. The two icons share the
    // onViewClicked handler with the buttons in the body.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The ScrollView and the image, state and price views that follow are bound but get no
    // listener.
    target.scrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", ScrollView.class);
    target.orderState = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.rentTime = Utils.findRequiredViewAsType(source, R.id.rent_time, "field 'rentTime'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.qyPrice = Utils.findRequiredViewAsType(source, R.id.qy_price, "field 'qyPrice'", TextView.class);
    target.bzPrice = Utils.findRequiredViewAsType(source, R.id.bz_price, "field 'bzPrice'", TextView.class);
    target.rentPrice = Utils.findRequiredViewAsType(source, R.id.rent_price, "field 'rentPrice'", TextView.class);
    target.djPrice = Utils.findRequiredViewAsType(source, R.id.dj_price, "field 'djPrice'", TextView.class);
    target.detailRenzheng = Utils.findRequiredViewAsType(source, R.id.detail_renzheng, "field 'detailRenzheng'", TextView.class);
    target.haspayTimes = Utils.findRequiredViewAsType(source, R.id.haspay_times, "field 'haspayTimes'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    // The last three clickable views are the service protocol text and the buyout and return
    // buttons, all routed to onViewClicked like the rest.
    view = Utils.findRequiredView(source, R.id.service_protocal, "field 'serviceProtocal' and method 'onViewClicked'");
    target.serviceProtocal = Utils.castView(view, R.id.service_protocal, "field 'serviceProtocal'", TextView.class);
    viewServiceProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_buyout, "field 'detailBuyout' and method 'onViewClicked'");
    target.detailBuyout = Utils.castView(view, R.id.detail_buyout, "field 'detailBuyout'", TextView.class);
    viewDetailBuyout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_return, "field 'detailReturn' and method 'onViewClicked'");
    target.detailReturn = Utils.castView(view, R.id.detail_return, "field 'detailReturn'", TextView.class);
    viewDetailReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.orderDes = Utils.findRequiredViewAsType(source, R.id.order_des, "field 'orderDes'", TextView.class);
    // llDj is the last field set, so a constructor that finishes leaves all 39 fields non-null.
    target.llDj = Utils.findRequiredViewAsType(source, R.id.ll_dj, "field 'llDj'", LinearLayout.class);
  }

  /**
   * Undoes the constructor: nulls all 39 activity fields, then detaches the ten listeners and
   * drops the private view copies.
   */
  @Override
  public void unbind() {
    // target is cleared before any field, so a second call throws before touching views.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Follows the constructor's order. After this block, any access to these fields in the
    // activity throws NullPointerException.
    target.seeFenqi = null;
    target.detailPhonename = null;
    target.detailParam = null;
    target.detailMingxi = null;
    target.llMingxi = null;
    target.detailDesc = null;
    target.detailPay = null;
    target.detailCancel = null;
    target.llHuodan = null;
    target.detailQi = null;
    target.danhao = null;
    target.ivLeft = null;
    target.tvContent = null;
    target.ivRight = null;
    target.img = null;
    target.scrollLayout = null;
    target.orderState = null;
    target.orderNum = null;
    target.createTime = null;
    target.rentTime = null;
    target.name = null;
    target.phoneNumber = null;
    target.address = null;
    target.qyPrice = null;
    target.bzPrice = null;
    target.rentPrice = null;
    target.djPrice = null;
    target.detailRenzheng = null;
    target.haspayTimes = null;
    target.payPrice = null;
    target.llName = null;
    target.llPhone = null;
    target.llAddress = null;
    target.topLayout = null;
    target.serviceProtocal = null;
    target.detailBuyout = null;
    target.detailReturn = null;
    target.orderDes = null;
    target.llDj = null;

    // Listeners are removed through the private copies because the activity's own fields are
    // already null. Each copy is then dropped so this object no longer holds the view.
    viewSeeFenqi.setOnClickListener(null);
    viewSeeFenqi = null;
    viewLlMingxi.setOnClickListener(null);
    viewLlMingxi = null;
    viewDetailPay.setOnClickListener(null);
    viewDetailPay = null;
    viewDetailCancel.setOnClickListener(null);
    viewDetailCancel = null;
    viewDanhao.setOnClickListener(null);
    viewDanhao = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewServiceProtocal.setOnClickListener(null);
    viewServiceProtocal = null;
    viewDetailBuyout.setOnClickListener(null);
    viewDetailBuyout = null;
    viewDetailReturn.setOnClickListener(null);
    viewDetailReturn = null;
  }
}
