/*
 * Connects the help page's views to HelpCenterActivity's fields and routes clicks back to it. The
 * constructor looks up each view by id in source, and the lookup fails if a view is absent or of
 * the wrong type. It stores each view on the target. For the seven clickable views it also keeps
 * its own reference and installs a listener that calls onViewClicked with the clicked view. unbind
 * reverses this: it clears the target's fields and detaches each listener it installed.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class HelpCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity. The first unbind sets it to null, and that null is
   * how a second call is detected.
   */
  private HelpCenterActivity target;

  /**
   * The clickable views are kept here, apart from the target's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewSjaq;

  private View viewZqlj;

  private View viewShwx;

  private View viewDqlj;

  private View viewSubmit;

  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // A DebouncingOnClickListener drops any click that arrives before the previous click's
    // dispatch has finished on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners pass the view itself, and onViewClicked tells them apart by
        // view.getId().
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
    view = Utils.findRequiredView(source, R.id.sjaq, "field 'sjaq' and method 'onViewClicked'");
    target.sjaq = Utils.castView(view, R.id.sjaq, "field 'sjaq'", RelativeLayout.class);
    viewSjaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.zqlj, "field 'zqlj' and method 'onViewClicked'");
    target.zqlj = Utils.castView(view, R.id.zqlj, "field 'zqlj'", RelativeLayout.class);
    viewZqlj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shwx, "field 'shwx' and method 'onViewClicked'");
    target.shwx = Utils.castView(view, R.id.shwx, "field 'shwx'", RelativeLayout.class);
    viewShwx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dqlj, "field 'dqlj' and method 'onViewClicked'");
    target.dqlj = Utils.castView(view, R.id.dqlj, "field 'dqlj'", RelativeLayout.class);
    viewDqlj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These three views only fill fields and get no listener, so unbind has nothing to detach for
    // them.
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpCenterActivity target = this.target;
    // A second unbind fails fast here, instead of calling setOnClickListener on views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.sjaq = null;
    target.zqlj = null;
    target.shwx = null;
    target.dqlj = null;
    target.submit = null;
    target.editPhoneNumber = null;
    target.des = null;
    target.tvContent = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the activity reachable.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewSjaq.setOnClickListener(null);
    viewSjaq = null;
    viewZqlj.setOnClickListener(null);
    viewZqlj = null;
    viewShwx.setOnClickListener(null);
    viewShwx = null;
    viewDqlj.setOnClickListener(null);
    viewDqlj = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
