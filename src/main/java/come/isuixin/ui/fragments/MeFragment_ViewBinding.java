/*
 * Connects MeFragment's annotated fields to views in the inflated layout and wires the four
 * clickable rows to onViewClicked through debouncing listeners. The constructor does every lookup
 * at bind time. unbind reverses this by nulling the fragment's fields and detaching the listeners.
 * It keeps the clicked views in its own fields only so that it can detach them later.
 */
package come.isuixin.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View moneyCardView;

  private View setView;

  private View accountInfoView;

  private View zulinOrderView;

  /**
   * Each required lookup fails with the given description if its id is missing or has the wrong
   * type, so a layout lacking any of these ids stops binding here.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.money_card, "field 'money_card' and method 'onViewClicked'");
    target.money_card = Utils.castView(view, R.id.money_card, "field 'money_card'", RelativeLayout.class);
    moneyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.set, "field 'set' and method 'onViewClicked'");
    target.set = Utils.castView(view, R.id.set, "field 'set'", RelativeLayout.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // user_phone has no click handler, so no view reference is kept for it.
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.account_info, "field 'accountInfo' and method 'onViewClicked'");
    target.accountInfo = Utils.castView(view, R.id.account_info, "field 'accountInfo'", RelativeLayout.class);
    accountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zulin_order, "field 'zulinOrder' and method 'onViewClicked'");
    target.zulinOrder = Utils.castView(view, R.id.zulin_order, "field 'zulinOrder'", RelativeLayout.class);
    zulinOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // Nulling target right after this check makes unbind one-shot: a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.money_card = null;
    target.set = null;
    target.userPhone = null;
    target.accountInfo = null;
    target.zulinOrder = null;

    // The listeners are detached so the old views no longer hold the listener objects, each of
    // which captures the fragment.
    moneyCardView.setOnClickListener(null);
    moneyCardView = null;
    setView.setOnClickListener(null);
    setView = null;
    accountInfoView.setOnClickListener(null);
    accountInfoView = null;
    zulinOrderView.setOnClickListener(null);
    zulinOrderView = null;
  }
}
