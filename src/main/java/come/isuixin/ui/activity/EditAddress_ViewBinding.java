/*
 * Binds the EditAddress layout's views to the activity's fields and forwards clicks on four of
 * them to its onViewClicked. It keeps each clickable view so unbind can detach its listener. It
 * also clears every bound field exactly once.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class EditAddress_ViewBinding implements Unbinder {
  private EditAddress target;

  private View viewIvLeft;

  private View viewShAddress;

  private View viewFinish;

  private View viewLlAutomatic;

  /**
   * Looks up each id under source in order and throws on the first missing or mistyped view.
   * Clickable views are found untyped, cast, and then stored for unbind.
   */
  public EditAddress_ViewBinding(final EditAddress target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shName = Utils.findRequiredViewAsType(source, R.id.sh_name, "field 'shName'", EditText.class);
    target.shPhonenum = Utils.findRequiredViewAsType(source, R.id.sh_phonenum, "field 'shPhonenum'", EditText.class);
    // shAddress is a read-only TextView that takes clicks; onViewClicked sends those to
    // showCityPicker rather than allowing typed input.
    view = Utils.findRequiredView(source, R.id.sh_address, "field 'shAddress' and method 'onViewClicked'");
    target.shAddress = Utils.castView(view, R.id.sh_address, "field 'shAddress'", TextView.class);
    viewShAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "field 'finish' and method 'onViewClicked'");
    target.finish = Utils.castView(view, R.id.finish, "field 'finish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_automatic, "field 'llAutomatic' and method 'onViewClicked'");
    target.llAutomatic = Utils.castView(view, R.id.ll_automatic, "field 'llAutomatic'", LinearLayout.class);
    viewLlAutomatic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shAddress1 = Utils.findRequiredViewAsType(source, R.id.sh_address1, "field 'shAddress1'", EditText.class);
  }

  @Override
  public void unbind() {
    // Nulls target before clearing, so a repeated call throws; listeners are removed because each
    // one captures the activity.
    EditAddress target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.shName = null;
    target.shPhonenum = null;
    target.shAddress = null;
    target.finish = null;
    target.tvContent = null;
    target.ivRight = null;
    target.llAutomatic = null;
    target.shAddress1 = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewShAddress.setOnClickListener(null);
    viewShAddress = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewLlAutomatic.setOnClickListener(null);
    viewLlAutomatic = null;
  }
}
