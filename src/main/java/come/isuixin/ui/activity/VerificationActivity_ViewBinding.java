/*
 * Binds the VerificationActivity layout by looking up the back icon, root layout, send button,
 * title, description and tip views by id. It assigns them to the activity's fields and throws an
 * exception naming the field if one is absent. The back icon and send button get debounced
 * listeners that forward to onViewClicked, which switches on the view id. unbind clears the fields
 * and detaches both listeners; calling it twice throws.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class VerificationActivity_ViewBinding implements Unbinder {
    private VerificationActivity target;
    private View ivLeftView;
    /**
     * Held only so unbind can remove its listener.
     */
    private View senBtView;

    public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        // findRequiredView followed by castView keeps the untyped View for the listener and the
        // typed TextView for the field.
        view = Utils.findRequiredView(source, R.id.sen_bt, "field 'senBt' and method 'onViewClicked'");
        target.senBt = Utils.castView(view, R.id.sen_bt, "field 'senBt'", TextView.class);
        senBtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titlePhone = Utils.findRequiredViewAsType(source, R.id.title_phone, "field 'titlePhone'", TextView.class);
        target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", ImageView.class);
    }

    @Override
    public void unbind() {
        VerificationActivity target = this.target;
        // The null check makes a repeated unbind fail loudly rather than clear views a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.llRoot = null;
        target.senBt = null;
        target.titlePhone = null;
        target.des = null;
        target.tip = null;

        // Detaching the listeners drops the views' references to the anonymous classes that
        // capture the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        senBtView.setOnClickListener(null);
        senBtView = null;
    }
}
