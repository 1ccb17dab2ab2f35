/*
 * Binds FmsInfo's views and click routing, and undoes both in unbind. The constructor finds each
 * view by id in source, with Utils failing when a required view is absent or of the wrong type,
 * and wires the five clickable ones to FmsInfo.onViewClicked. unbind nulls the activity's fields,
 * detaches those listeners, and may run only once.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class FmsInfo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null here to catch a second call.
   */
  private FmsInfo target;

  /**
   * Kept only so unbind can remove the click listeners from these views once the activity's fields
   * are cleared.
   */
  private View ivLeftView;
  private View ivRightView;
  private View agreeView;
  private View applyReturnView;
  private View rlExpressNameView;

  /**
   * Each clickable view is found once, cast into its field, and given a listener that passes the
   * clicked view itself, so onViewClicked can switch on its id. Views without click handling use
   * findRequiredViewAsType, which combines lookup and cast in one call.
   */
  public FmsInfo_ViewBinding(final FmsInfo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.rlAgree = Utils.findRequiredViewAsType(source, R.id.rl_agree, "field 'rlAgree'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'onViewClicked'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", CheckBox.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_return, "field 'applyReturn' and method 'onViewClicked'");
    target.applyReturn = Utils.castView(view, R.id.apply_return, "field 'applyReturn'", TextView.class);
    applyReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.expressName = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'expressName'", TextView.class);
    target.expressNum = Utils.findRequiredViewAsType(source, R.id.express_num, "field 'expressNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_express_name, "field 'rlExpressName' and method 'onViewClicked'");
    target.rlExpressName = Utils.castView(view, R.id.rl_express_name, "field 'rlExpressName'", RelativeLayout.class);
    rlExpressNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.expressName2 = Utils.findRequiredViewAsType(source, R.id.express_name2, "field 'expressName2'", EditText.class);
    target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol, "field 'protocol'", TextView.class);
    target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
  }

  @Override
  public void unbind() {
    FmsInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvContent = null;
    target.ivRight = null;
    target.name = null;
    target.address = null;
    target.rlAgree = null;
    target.agree = null;
    target.applyReturn = null;
    target.expressName = null;
    target.expressNum = null;
    target.rlExpressName = null;
    target.expressName2 = null;
    target.protocol = null;
    target.tips = null;

    // Removing the listeners drops their captured reference to target, so these views no longer
    // hold the activity through this binding.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    applyReturnView.setOnClickListener(null);
    applyReturnView = null;
    rlExpressNameView.setOnClickListener(null);
    rlExpressNameView = null;
  }
}
