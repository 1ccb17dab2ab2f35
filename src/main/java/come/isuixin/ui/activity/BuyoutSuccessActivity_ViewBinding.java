/*
 * Binds BuyoutSuccessActivity's five view fields and sends taps on its two buttons to
 * onViewClicked. The two buttons are also held here, so unbind can remove their listeners after
 * nulling the activity's fields. unbind throws if it runs a second time, because target is already
 * null.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class BuyoutSuccessActivity_ViewBinding implements Unbinder {
  private BuyoutSuccessActivity target;

  private View seeOtherPhoneView;
  private View seeOrderView;

  public BuyoutSuccessActivity_ViewBinding(final BuyoutSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The header views are required typed lookups with no click handling; the activity only hides
    // them or sets their text.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.see_other_phone, "field 'seeOtherPhone' and method 'onViewClicked'");
    target.seeOtherPhone = Utils.castView(view, R.id.see_other_phone, "field 'seeOtherPhone'", TextView.class);
    seeOtherPhoneView = view;
    // Debounced, so a rapid repeat tap is ignored until the first has been handled on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_order, "field 'seeOrder' and method 'onViewClicked'");
    target.seeOrder = Utils.castView(view, R.id.see_order, "field 'seeOrder'", TextView.class);
    seeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyoutSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvContent = null;
    target.ivRight = null;
    target.seeOtherPhone = null;
    target.seeOrder = null;

    seeOtherPhoneView.setOnClickListener(null);
    seeOtherPhoneView = null;
    seeOrderView.setOnClickListener(null);
    seeOrderView = null;
  }
}
