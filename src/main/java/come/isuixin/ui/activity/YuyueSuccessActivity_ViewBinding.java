/*
 * Assigns YuyueSuccessActivity's header, image, description, result and customer service views to
 * its fields by id; each lookup throws when the view is missing or has another type. The see-order
 * button gets a debounced listener that passes the clicked view to onViewClicked. unbind clears
 * every field and the listener, and it throws if the bindings were already cleared.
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

public class YuyueSuccessActivity_ViewBinding implements Unbinder {
    private YuyueSuccessActivity target;
    private View seeOrderView;

    public YuyueSuccessActivity_ViewBinding(YuyueSuccessActivity target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        // ivLeft is only looked up here and gets no listener; the activity hides it in showResult.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.see_order, "field 'seeOrder' and method 'onViewClicked'");
        target.seeOrder = Utils.castView(view, R.id.see_order, "field 'seeOrder'", TextView.class);
        seeOrderView = view;
        // Debouncing keeps a quick double tap from opening OrderActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.resultDes = Utils.findRequiredViewAsType(source, R.id.result_des, "field 'resultDes'", TextView.class);
        target.llKefu = Utils.findRequiredViewAsType(source, R.id.ll_kefu, "field 'llKefu'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        YuyueSuccessActivity target = this.target;
        // The null check turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.ivRight = null;
        target.img = null;
        target.tvDes = null;
        target.ivLeft = null;
        target.seeOrder = null;
        target.resultDes = null;
        target.llKefu = null;

        // Removing the listener drops the button's reference to the anonymous class that captures
        // the activity.
        seeOrderView.setOnClickListener(null);
        seeOrderView = null;
    }
}
