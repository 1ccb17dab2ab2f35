/*
 * Connects LoginActivity's views to its fields and routes clicks to its onViewClicked. The
 * constructor looks up each required view in source and assigns it to the activity. It also puts
 * debounced click listeners on the back icon, the protocol row and the next button. unbind undoes
 * this once: it clears the activity fields, removes the three listeners and drops its own view
 * references.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewIvLeft;
    private View viewProtocal;
    private View viewBtNext;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not an
        // EditText, so a layout change fails at bind time instead of later.
        target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
        // Clickable views are also kept in their own field, because unbind must remove their
        // listeners after the activity's fields have been nulled.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        // All three listeners call the same onViewClicked, so that method has to tell them apart
        // by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.protocal, "field 'protocal' and method 'onViewClicked'");
        target.protocal = Utils.castView(view, R.id.protocal, "field 'protocal'", LinearLayout.class);
        viewProtocal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
        target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", RelativeLayout.class);
        viewBtNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", ImageView.class);
        target.titlePhone = Utils.findRequiredViewAsType(source, R.id.title_phone, "field 'titlePhone'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of running again on
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhoneNumber = null;
        target.ivLeft = null;
        target.protocal = null;
        target.btNext = null;
        target.tip = null;
        target.titlePhone = null;
        target.des = null;
        target.llRoot = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewProtocal.setOnClickListener(null);
        viewProtocal = null;
        viewBtNext.setOnClickListener(null);
        viewBtNext = null;
    }
}
