/*
 * Binds MainActivity's fragment container, bottom bar, main and advert roots, countdown text and
 * the two advert views. Clicks on the skip area and the advert image go to the activity's
 * onViewClicked. Every lookup is required, so the constructor fails if an id is absent from the
 * layout the activity chose. unbind then clears the seven fields and both listeners, and only
 * once.
 */
package come.isuixin.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View viewRlStart;
    private View viewIvAdv;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.mainFragmentContainer = Utils.findRequiredViewAsType(source, R.id.main_fragment_container, "field 'mainFragmentContainer'", FrameLayout.class);
        target.mainBottomeSwitcherContainer = Utils.findRequiredViewAsType(source, R.id.main_bottome_switcher_container, "field 'mainBottomeSwitcherContainer'", LinearLayout.class);
        target.rootMain = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'rootMain'", LinearLayout.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // The skip area and the advert image are the only views here with listeners, so they are
        // the only ones kept in this object for unbind.
        view = Utils.findRequiredView(source, R.id.rl_start, "field 'rlStart' and method 'onViewClicked'");
        target.rlStart = Utils.castView(view, R.id.rl_start, "field 'rlStart'", RelativeLayout.class);
        viewRlStart = view;
        // The debouncing wrapper ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rootAdv = Utils.findRequiredViewAsType(source, R.id.root_adv, "field 'rootAdv'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_adv, "field 'ivAdv' and method 'onViewClicked'");
        target.ivAdv = Utils.castView(view, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
        viewIvAdv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws IllegalStateException because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainFragmentContainer = null;
        target.mainBottomeSwitcherContainer = null;
        target.rootMain = null;
        target.time = null;
        target.rlStart = null;
        target.rootAdv = null;
        target.ivAdv = null;

        // Listeners are removed after the fields are cleared, using the view references kept at
        // bind time.
        viewRlStart.setOnClickListener(null);
        viewRlStart = null;
        viewIvAdv.setOnClickListener(null);
        viewIvAdv = null;
    }
}
