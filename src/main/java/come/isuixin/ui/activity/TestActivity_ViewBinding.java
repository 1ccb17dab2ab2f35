/*
 * Binds TestActivity's button and GIF view from the inflated layout and forwards button clicks to
 * the no-argument onViewClicked. unbind clears both fields and the listener, and throws if called
 * again.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

import pl.droidsonroids.gif.GifImageView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View btView;

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // The button is found as a plain view first so the same reference can take the listener and be
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", Button.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.gifImg = Utils.findRequiredViewAsType(source, R.id.gif_img, "field 'gifImg'", GifImageView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // The target is cleared on the first call, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt = null;
    target.gifImg = null;

    btView.setOnClickListener(null);
    btView = null;
  }
}
