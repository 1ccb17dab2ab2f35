/*
 * Wires OrderActivity to its layout. For each bound field it finds the view by id in the source
 * view, checks its class and stores it on the activity. For the five clickable views it also
 * attaches a debouncing listener that forwards to onViewClicked. Those five views are kept
 * privately so unbind can detach their listeners after the activity's fields are cleared. The
 * constructor must run before the activity touches any bound field, and unbind may be called only
 * once.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;
import come.isuixin.ui.myview.IndexViewPager;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  private OrderActivity target;

  /**
   * Private copy of a clickable view; unbind needs it because it nulls the activity's own field
   * before removing the listener.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewLlNotUse;

  private View viewLlHasUse;

  private View viewLlOver;

  /**
   * Each lookup throws IllegalStateException when the id is missing from the layout or the view
   * has another class, and the message names the field. Fields set before such a failure stay set.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use a find-then-cast pair so the same View object can be both stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener ignores further debounced clicks until the main thread has handled
    // the current one. It captures the final constructor parameter, not the target field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views need no listener, so one typed lookup is enough.
    target.tvNotUse = Utils.findRequiredViewAsType(source, R.id.tv_not_use, "field 'tvNotUse'", TextView.class);
    target.ivNotUse = Utils.findRequiredViewAsType(source, R.id.iv_not_use, "field 'ivNotUse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_not_use, "field 'llNotUse' and method 'onViewClicked'");
    target.llNotUse = Utils.castView(view, R.id.ll_not_use, "field 'llNotUse'", RelativeLayout.class);
    viewLlNotUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHasUse = Utils.findRequiredViewAsType(source, R.id.tv_has_use, "field 'tvHasUse'", TextView.class);
    target.ivHasUse = Utils.findRequiredViewAsType(source, R.id.iv_has_use, "field 'ivHasUse'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_has_use, "field 'llHasUse' and method 'onViewClicked'");
    target.llHasUse = Utils.castView(view, R.id.ll_has_use, "field 'llHasUse'", RelativeLayout.class);
    viewLlHasUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
    target.ivOver = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'ivOver'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_over, "field 'llOver' and method 'onViewClicked'");
    target.llOver = Utils.castView(view, R.id.ll_over, "field 'llOver'", RelativeLayout.class);
    viewLlOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabpager = Utils.findRequiredViewAsType(source, R.id.tabpager, "field 'tabpager'", IndexViewPager.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any access in the activity to these fields, such as a selectTab call,
    // throws NullPointerException.
    target.ivLeft = null;
    target.ivRight = null;
    target.tvNotUse = null;
    target.ivNotUse = null;
    target.llNotUse = null;
    target.tvHasUse = null;
    target.ivHasUse = null;
    target.llHasUse = null;
    target.tvOver = null;
    target.ivOver = null;
    target.llOver = null;
    target.tabpager = null;
    target.tvContent = null;

    // Listeners are removed through the private copies because the activity fields are already
    // null; otherwise the views would keep calling onViewClicked.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewLlNotUse.setOnClickListener(null);
    viewLlNotUse = null;
    viewLlHasUse.setOnClickListener(null);
    viewLlHasUse = null;
    viewLlOver.setOnClickListener(null);
    viewLlOver = null;
  }
}
