/*
 * Binds MonyCardActivity's back icon, title text, help icon and list. Clicks on both icons go to
 * onViewClicked, which switches on the view id. unbind may run only once: it clears the four
 * activity fields and then removes both listeners through the views it kept.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import come.isuixin.R;

public class MonyCardActivity_ViewBinding implements Unbinder {
    private MonyCardActivity target;

    private View viewIvLeft;
    private View viewIvRight;

    public MonyCardActivity_ViewBinding(final MonyCardActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup throw here, during the
        // activity's onCreate.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        viewIvLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        viewIvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list is bound without a listener, so it is not kept for unbind.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        MonyCardActivity target = this.target;
        // Clearing target before the fields means a repeated unbind throws instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvContent = null;
        target.ivRight = null;
        target.recycleView = null;

        viewIvLeft.setOnClickListener(null);
        viewIvLeft = null;
        viewIvRight.setOnClickListener(null);
        viewIvRight = null;
    }
}
