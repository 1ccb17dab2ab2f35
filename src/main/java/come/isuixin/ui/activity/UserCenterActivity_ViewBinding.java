/*
 * Wires the views of a UserCenterActivity layout into the activity's fields, and routes clicks on
 * the back icon and the exit-account row to its onViewClicked method. The constructor looks up
 * every view under source by id and fails fast if one is missing or has the wrong type. It keeps
 * the two clickable views in its own fields so unbind can detach their listeners. unbind must run
 * only once; after it, the activity's view fields are null.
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

public class UserCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private UserCenterActivity target;
    /**
     * Kept only so unbind can remove the click listener; the typed copy lives in target.ivLeft.
     */
    private View ivLeftView;
    private View exitAccountView;

    public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.accountSafe = Utils.findRequiredViewAsType(source, R.id.account_safe, "field 'accountSafe'", TextView.class);
        target.bind = Utils.findRequiredViewAsType(source, R.id.bind, "field 'bind'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.exit_account, "field 'exitAccount' and method 'onViewClicked'");
        target.exitAccount = Utils.castView(view, R.id.exit_account, "field 'exitAccount'", RelativeLayout.class);
        exitAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserCenterActivity target = this.target;
        // A second unbind throws instead of working on views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvContent = null;
        target.phoneNumber = null;
        target.name = null;
        target.accountSafe = null;
        target.bind = null;
        target.ivRight = null;
        target.exitAccount = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture the activity.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        exitAccountView.setOnClickListener(null);
        exitAccountView = null;
    }
}
