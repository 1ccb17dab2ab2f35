/*
 * Connects the installment page's six views to HistoryBillActivity's fields. Only the back icon
 * gets a listener, and it calls the no-argument onViewClicked. unbind clears all six fields,
 * detaches that one listener, and throws if it is called a second time.
 */
package come.isuixin.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;
import come.isuixin.ui.myview.TestView;

public class HistoryBillActivity_ViewBinding implements Unbinder {
  private HistoryBillActivity target;

  /**
   * Only the back icon is kept, because it is the one view whose listener unbind must remove after
   * the target's fields are nulled.
   */
  private View viewIvLeft;

  public HistoryBillActivity_ViewBinding(final HistoryBillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    // The other five views are looked up and type-checked the same way but get no listener.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", TestView.class);
  }

  @Override
  public void unbind() {
    HistoryBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvContent = null;
    target.ivRight = null;
    target.lv = null;
    target.swipeLayout = null;
    target.container = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
