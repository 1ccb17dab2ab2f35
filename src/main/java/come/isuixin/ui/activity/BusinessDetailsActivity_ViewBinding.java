/*
 * Connects BusinessDetailsActivity's view fields and its onViewClicked handler to an inflated
 * layout. The constructor resolves each required id in the source view, casts it to the declared
 * type and assigns it directly to the activity, so those fields can't be private there. Eleven of
 * the views are clickable. Each of these is also kept in a field here and given a debouncing
 * listener that forwards to the same onViewClicked, which has to tell them apart by view id.
 * unbind may run only once; it nulls every activity field and then detaches those eleven
 * listeners.
 */
package come.isuixin.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import come.isuixin.R;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its null state is how unbind detects a
     * repeated call.
     */
    private BusinessDetailsActivity target;

    /**
     * One field per clickable view, held only so unbind can detach its listener; ivRight and the
     * other non-clickable views have no such field.
     */
    private View ivLeftView;
    private View llGraphicView;
    private View llZujiView;
    private View llXianjinkaView;
    private View goLoginView;
    private View rlYijiaView;
    private View llCanshuView;
    private View rlHelpView;
    private View placeOrderView;
    private View tvZujiExplainView;
    private View ywbzView;

    public BusinessDetailsActivity_ViewBinding(final BusinessDetailsActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each clickable view, between its lookup and the setup of its
        // listener.
        View view;
        // findRequiredViewAsType looks up and casts in one step; a missing id or a mismatched type
        // throws, with the field named in the message.
        target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.userScroreRe = Utils.findRequiredViewAsType(source, R.id.userScroreRe, "field 'userScroreRe'", LinearLayout.class);
        target.collapsingToolBarTestCtl = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar_test_ctl, "field 'collapsingToolBarTestCtl'", CollapsingToolbarLayout.class);
        target.tvGraphic = Utils.findRequiredViewAsType(source, R.id.tv_graphic, "field 'tvGraphic'", TextView.class);
        target.tvZuji = Utils.findRequiredViewAsType(source, R.id.tv_zuji, "field 'tvZuji'", TextView.class);
        target.idAppbarlayout = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'idAppbarlayout'", AppBarLayout.class);
        target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinearLayout, "field 'mainLinearLayout'", LinearLayout.class);
        target.myMainScrollView = Utils.findRequiredViewAsType(source, R.id.myMainScrollView, "field 'myMainScrollView'", NestedScrollView.class);
        // The field name and the id differ here: coordinatorLayout is the view with id scrollview,
        // and that view has to be a CoordinatorLayout or the cast throws.
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // Clickable views are found and cast in two steps, so the same View can both fill the
        // activity field and keep the listener reference here.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // A click is dropped while an earlier debounced click is still pending on the main thread,
        // which keeps a double tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ivRight is bound as a plain field only; unlike in BigBillActivity's binding, it gets no
        // click listener for this activity.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.ivGraphic = Utils.findRequiredViewAsType(source, R.id.iv_graphic, "field 'ivGraphic'", ImageView.class);
        target.ivZuji = Utils.findRequiredViewAsType(source, R.id.iv_zuji, "field 'ivZuji'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_graphic, "field 'llGraphic' and method 'onViewClicked'");
        target.llGraphic = Utils.castView(view, R.id.ll_graphic, "field 'llGraphic'", LinearLayout.class);
        llGraphicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zuji, "field 'llZuji' and method 'onViewClicked'");
        target.llZuji = Utils.castView(view, R.id.ll_zuji, "field 'llZuji'", LinearLayout.class);
        llZujiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xianjinka, "field 'llXianjinka' and method 'onViewClicked'");
        target.llXianjinka = Utils.castView(view, R.id.ll_xianjinka, "field 'llXianjinka'", LinearLayout.class);
        llXianjinkaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_login, "field 'goLogin' and method 'onViewClicked'");
        target.goLogin = Utils.castView(view, R.id.go_login, "field 'goLogin'", TextView.class);
        goLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup is independent of the others, so the order of these statements only decides
        // which missing id is reported first.
        target.zujin = Utils.findRequiredViewAsType(source, R.id.zujin, "field 'zujin'", TextView.class);
        target.xianjinCard = Utils.findRequiredViewAsType(source, R.id.xianjin_card, "field 'xianjinCard'", TextView.class);
        target.yijiaMoney = Utils.findRequiredViewAsType(source, R.id.yijia_money, "field 'yijiaMoney'", TextView.class);
        // vpIndex is bound as a TextView, so the layout's vp_index view has to be a TextView.
        target.vpIndex = Utils.findRequiredViewAsType(source, R.id.vp_index, "field 'vpIndex'", TextView.class);
        target.rlRushtobuy = Utils.findRequiredViewAsType(source, R.id.rl_rushtobuy, "field 'rlRushtobuy'", RelativeLayout.class);
        target.tvPanicbuyNum = Utils.findRequiredViewAsType(source, R.id.tv_panicbuy_num, "field 'tvPanicbuyNum'", TextView.class);
        target.llPanicbuy = Utils.findRequiredViewAsType(source, R.id.ll_panicbuy, "field 'llPanicbuy'", LinearLayout.class);
        target.cotainer = Utils.findRequiredViewAsType(source, R.id.cotainer, "field 'cotainer'", RelativeLayout.class);
        // tvContent uses the same id tv_content as the bill screen's title, but each binding
        // searches only its own source view.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_yijia, "field 'rlYijia' and method 'onViewClicked'");
        target.rlYijia = Utils.castView(view, R.id.rl_yijia, "field 'rlYijia'", RelativeLayout.class);
        rlYijiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.detailVp = Utils.findRequiredViewAsType(source, R.id.detail_vp, "field 'detailVp'", ViewPager.class);
        target.tvCanshu = Utils.findRequiredViewAsType(source, R.id.tv_canshu, "field 'tvCanshu'", TextView.class);
        target.ivCanshu = Utils.findRequiredViewAsType(source, R.id.iv_canshu, "field 'ivCanshu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_canshu, "field 'llCanshu' and method 'onViewClicked'");
        target.llCanshu = Utils.castView(view, R.id.ll_canshu, "field 'llCanshu'", LinearLayout.class);
        llCanshuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onViewClicked'");
        target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
        rlHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // placeOrder is a TextView yet gets the same debouncing listener; any view type works,
        // because only setOnClickListener is used.
        view = Utils.findRequiredView(source, R.id.place_order, "field 'placeOrder' and method 'onViewClicked'");
        target.placeOrder = Utils.castView(view, R.id.place_order, "field 'placeOrder'", TextView.class);
        placeOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottomBg = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bg, "field 'llBottomBg'", LinearLayout.class);
        // tvZujiExplain is bound to the view with id tv_tight, not to one named after the field,
        // so renaming the id in the layout needs the change made here too.
        view = Utils.findRequiredView(source, R.id.tv_tight, "field 'tvZujiExplain' and method 'onViewClicked'");
        target.tvZujiExplain = Utils.castView(view, R.id.tv_tight, "field 'tvZujiExplain'", TextView.class);
        tvZujiExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // indicatorLayout likewise comes from id main_linear and has to be a RelativeLayout.
        target.indicatorLayout = Utils.findRequiredViewAsType(source, R.id.main_linear, "field 'indicatorLayout'", RelativeLayout.class);
        target.baozhangMoney = Utils.findRequiredViewAsType(source, R.id.baozhang_money, "field 'baozhangMoney'", TextView.class);
        // ywbz has the same name for field and id and is the last clickable view; its listener is
        // also the last one removed in unbind.
        view = Utils.findRequiredView(source, R.id.ywbz, "field 'ywbz' and method 'onViewClicked'");
        target.ywbz = Utils.castView(view, R.id.ywbz, "field 'ywbz'", TextView.class);
        ywbzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // totalTime is the last required view; the constructor finishes only if all forty fields
        // resolved.
        target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessDetailsActivity target = this.target;
        // Reached on a second unbind, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before the listeners are removed. Either order works, because the
        // listeners are reached through this object's own View fields, not through the activity's.
        target.typeName = null;
        target.price = null;
        target.userScroreRe = null;
        target.collapsingToolBarTestCtl = null;
        target.tvGraphic = null;
        target.tvZuji = null;
        target.idAppbarlayout = null;
        target.mainLinearLayout = null;
        target.myMainScrollView = null;
        target.coordinatorLayout = null;
        target.ivLeft = null;
        target.ivRight = null;
        target.ivGraphic = null;
        target.ivZuji = null;
        target.llGraphic = null;
        target.llZuji = null;
        target.llXianjinka = null;
        target.goLogin = null;
        target.zujin = null;
        target.xianjinCard = null;
        target.yijiaMoney = null;
        target.vpIndex = null;
        target.rlRushtobuy = null;
        target.tvPanicbuyNum = null;
        target.llPanicbuy = null;
        target.cotainer = null;
        target.tvContent = null;
        target.rlYijia = null;
        target.detailVp = null;
        target.tvCanshu = null;
        target.ivCanshu = null;
        target.llCanshu = null;
        target.rlHelp = null;
        target.placeOrder = null;
        target.llBottomBg = null;
        target.tvZujiExplain = null;
        target.indicatorLayout = null;
        target.baozhangMoney = null;
        target.ywbz = null;
        target.totalTime = null;

        // Each clickable view gets a null listener, so a click arriving after unbind no longer
        // reaches the activity; then the reference is dropped.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        llGraphicView.setOnClickListener(null);
        llGraphicView = null;
        llZujiView.setOnClickListener(null);
        llZujiView = null;
        llXianjinkaView.setOnClickListener(null);
        llXianjinkaView = null;
        goLoginView.setOnClickListener(null);
        goLoginView = null;
        rlYijiaView.setOnClickListener(null);
        rlYijiaView = null;
        llCanshuView.setOnClickListener(null);
        llCanshuView = null;
        rlHelpView.setOnClickListener(null);
        rlHelpView = null;
        placeOrderView.setOnClickListener(null);
        placeOrderView = null;
        tvZujiExplainView.setOnClickListener(null);
        tvZujiExplainView = null;
        // ywbzView is cleared last; after this the object holds no views and can't be reused,
        // since target is already null.
        ywbzView.setOnClickListener(null);
        ywbzView = null;
    }
}
