/*
 * Robolectric tests that drive the app's browsing screens from launch to order: splash and guide,
 * the startup ad, the bottom tabs, the version dialogs, the home page, the category lists, the
 * goods details and the options sheet. A gateway started once for the class by TestSupport answers
 * the app's network calls, and the system property isuixin.gateway.empty makes one of its methods
 * return an empty list while it is set. Each test builds activities, lets TestSupport.settle run
 * the pending work, and then reads the started intents, dialogs and toasts from Robolectric's
 * shadows. The helpers at the end open a loaded details screen, find sheet chips and pager pages,
 * and move the main looper on by hand or by seconds of virtual time. Every getNextStartedActivity
 * call takes one intent off a shared queue, so the order of these calls matters.
 */
package come.isuixin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import come.isuixin.model.bean.AdvertiseBean;
import come.isuixin.model.bean.BusinessDetailBean;
import come.isuixin.model.bean.GoodsList;
import come.isuixin.model.bean.HomeFragmentDataBean;
import come.isuixin.model.bean.OrderDBean;
import come.isuixin.model.bean.ReturnDetailBean;
import come.isuixin.model.bean.StageDetailBean;
import come.isuixin.ui.activity.BusinessDetailsActivity;
import come.isuixin.ui.activity.FmsInfo;
import come.isuixin.ui.activity.GuidActivity;
import come.isuixin.ui.activity.HelpCenterActivity;
import come.isuixin.ui.activity.LoginActivity;
import come.isuixin.ui.activity.MainActivity;
import come.isuixin.ui.activity.ReturnDetail;
import come.isuixin.ui.activity.SplashActivity;
import come.isuixin.ui.activity.WebViewActivity;
import come.isuixin.ui.activity.ZujiExplain;
import come.isuixin.ui.fragments.AllTypeFragment;
import come.isuixin.ui.fragments.HomeFragment;
import come.isuixin.ui.fragments.MeFragment;
import come.isuixin.ui.myview.MyScrollView;
import come.isuixin.ui.myview.PullUpToLoadMore;
import come.isuixin.ui.myview.RecycleViewCanAddHeader;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 3, browse and choose: launch, startup ad, tabs, version check, home, category, goods
 * details, options and order, each from its start against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BrowseTest {

    /**
     * The Robolectric application, shared by every test to read started intents, colours, package
     * info and the login token.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void gateway() {
        TestSupport.startGateway();
    }

    @Before
    public void loggedOut() {
        // An empty token starts every test logged out, so the me tab, the cash card and
        // place_order send the user to LoginActivity until a test calls TestSupport.logIn.
        TokenManager.getInstance(app).setToken("");
        // Runs before every test along with the token reset, so each test's clicks start from the
        // same state.
        TestSupport.enableClicks();
    }

    /** Job 1: the first run shows the guide; a later run loads the startup ad, then MainActivity. */
    @Test
    public void launch() {
        // With fresh prefs the splash routes to the guide; getNextStartedActivity pops started
        // intents in order, so each later call sees the next one.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent guide = shadowOf(app).getNextStartedActivity();
        assertEquals(GuidActivity.class.getName(), guide.getComponent().getClassName());
        GuidActivity guid = Robolectric.buildActivity(GuidActivity.class, guide).setup().get();
        ViewPager pages = guid.findViewById(R.id.vp);
        ViewGroup dots = guid.findViewById(R.id.main_linear);
        // Three guide pages with one dot each; rl_start stays hidden until the last page, index 2.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        View start = guid.findViewById(R.id.rl_start);
        assertEquals(View.GONE, start.getVisibility());
        // Moving to the last page enables its dot, disables the first one and reveals rl_start.
        pages.setCurrentItem(2);
        assertTrue(dots.getChildAt(2).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The start button opens MainActivity and also finishes the guide.
        assertTrue(guid.isFinishing());

        // The second launch in the same test skips the guide, so the splash asks the gateway for
        // the startup ad, and settle lets that reply arrive before the next intent is read.
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.settle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The ad reaches MainActivity as a Serializable extra under "advertisment_bean"; its jump
        // parameter 2001 is the goods id that tapping the ad opens in startupAd.
        AdvertiseBean ad = (AdvertiseBean) main.getSerializableExtra("advertisment_bean");
        assertEquals("2001", ad.getStartup().getJumpParameter());

        // no startup ad today: MainActivity still opens, without one
        System.setProperty("isuixin.gateway.empty", "startup.list");
        // The finally clears the property even if setup throws, so later launches and tests get
        // the full startup list again.
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestSupport.settle();
        } finally {
            System.clearProperty("isuixin.gateway.empty");
        }
        // Even with an empty ad list the splash still starts MainActivity; the earlier intents
        // were already popped, so this reads only the third launch's intent.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 2: the ad counts down 3, 2, 1, 0 and then shows the main view; a tap opens the goods. */
    @Test
    public void startupAd() {
        // launchLater marks the first run as done, so the returned intent is the one carrying the
        // startup ad.
        Intent main = launchLater();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TextView time = activity.findViewById(R.id.time);
        View ad = activity.findViewById(R.id.root_adv);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The countdown starts at 3 and drops by one per second of virtual time: after 1 s it
        // reads "2", and after 2 more it reads "0", hides root_adv and shows root_main.
        idleFor(1);
        assertEquals("2", time.getText().toString());
        idleFor(2);
        assertEquals("0", time.getText().toString());
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_main).getVisibility());

        // A fresh activity built from the same intent shows the ad again, which gives a clean
        // countdown for the tap case.
        activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Tapping the picture opens the details with the ad's jump parameter as GoodsId and hides
        // the ad at once.
        activity.findViewById(R.id.iv_adv).performClick();
        Intent details = shadowOf(app).getNextStartedActivity();
        assertEquals(BusinessDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2001", details.getStringExtra("GoodsId"));
        assertEquals(View.GONE, activity.findViewById(R.id.root_adv).getVisibility());
        // Three seconds after the tap the label still reads "3", so the tap stopped the countdown
        // before its first tick.
        idleFor(3);
        assertEquals("3", ((TextView) activity.findViewById(R.id.time)).getText().toString());
    }

    /** Job 3: tabs by bar position; me asks for a login first; back twice; sent back to category. */
    @Test
    public void tabs() throws InterruptedException {
        // Built without the ad extra, MainActivity shows root_main at once and the home tab first.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.root_main).getVisibility());
        ViewGroup bar = activity.findViewById(R.id.main_bottome_switcher_container);
        assertTrue(shown(activity) instanceof HomeFragment);
        // Each bar item is a group whose first child is its label; the selected tab's label is
        // blue and the others are black_mid.
        TextView homeLabel = (TextView) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        TextView categoryLabel = (TextView) ((ViewGroup) bar.getChildAt(1)).getChildAt(0);
        assertEquals(app.getColor(R.color.blue), homeLabel.getCurrentTextColor());
        assertEquals(app.getColor(R.color.black_mid), categoryLabel.getCurrentTextColor());
        bar.getChildAt(1).performClick();
        assertTrue(shown(activity) instanceof AllTypeFragment);
        // The selected tab's item is disabled while its fragment is shown.
        assertFalse(bar.getChildAt(1).isEnabled());
        assertEquals(app.getColor(R.color.black_mid), homeLabel.getCurrentTextColor());
        assertEquals(app.getColor(R.color.blue), categoryLabel.getCurrentTextColor());

        // Logged out, the me tab starts LoginActivity for result with request code 12 and leaves
        // the category fragment in place.
        bar.getChildAt(2).performClick();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(12, login.requestCode);
        assertTrue(shown(activity) instanceof AllTypeFragment);
        // Returning result code 100 for request 12 is what switches to MeFragment; the intent
        // passed back is only the login request reused.
        shadowOf(activity).receiveResult(login.intent, 100, null);
        assertTrue(shown(activity) instanceof MeFragment);

        // A new intent with from=IngFragment sends the running activity back to the category tab.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("from", "IngFragment"));
        assertTrue(shown(activity) instanceof AllTypeFragment);

        // a second press within 1.5 s would end the process, so the presses here are 1.6 s apart
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows this toast.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // The wait is real time, so this test takes at least 1.6 s.
        Thread.sleep(1600);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Two toasts means the second press, outside the window, warned again.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    /** Job 4: version.check offers build 2 to build 1; "update" downloads isx.apk and checks it. */
    @Test
    public void versionCheck() {
        // Grants the storage and phone-state permissions and mounts external storage before
        // MainActivity starts, so the update can be downloaded and written.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        // The latest dialog is the update offer; a visible not_upgrade button means it can be
        // skipped.
        Dialog update = ShadowDialog.getLatestDialog();
        TextView desc = update.findViewById(R.id.update_desc);
        assertEquals("1.新增现金卡\n2.修复已知问题", desc.getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.not_upgrade).getVisibility());
        // Tapping upgrade closes the offer, and settle runs the download that follows.
        update.findViewById(R.id.upgrade).performClick();
        assertFalse(update.isShowing());
        TestSupport.settle();
        // The progress dialog ends at 100 and closes once the download completes.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // the stand-in's package is not this app signed as installed: the check deletes it, nothing installs
        assertFalse(new File(Environment.getExternalStorageDirectory(), "ISUIXIN/isx").exists());
        // Drains every started intent; none may be an ACTION_VIEW, so no install screen was
        // opened.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    /** Job 4: a build below the stand-in's minBuild gets an update it can't skip. */
    @Test
    public void forcedUpdate() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // Sets the installed versionCode to 0, below the gateway's minimum build, so the offer
        // must not be skippable.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        Dialog update = ShadowDialog.getLatestDialog();
        // A forced offer hides not_upgrade and cannot be cancelled with back or an outside tap.
        assertEquals(View.GONE, update.findViewById(R.id.not_upgrade).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
    }

    /** Job 5: homepage.data fills the banners (auto-play, taps), the ad carousel, the hot top and list. */
    @Test
    public void home() {
        // settle lets homepage.data reply before the home fragment's views are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        View home = shown(activity).getView();
        ViewPager banners = home.findViewById(R.id.cycle_viewpager);
        // The banner pager starts at item 2 with three dots; after 4 s of virtual time it
        // auto-plays one page, to 3.
        assertEquals(2, banners.getCurrentItem());
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.main_linear)).getChildCount());
        idleFor(4);
        assertEquals(3, banners.getCurrentItem());
        // A held touch stops auto-play: 5 s later the item is unchanged.
        banners.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        int held = banners.getCurrentItem();
        idleFor(5);
        assertEquals(held, banners.getCurrentItem());
        // Releasing resumes auto-play, one page per 4 s, so the item moves to released + 1.
        banners.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        int released = banners.getCurrentItem();
        idleFor(4);
        assertEquals(released + 1, banners.getCurrentItem());
        // After the released page advances, page 4 is the one on screen, and its banner opens
        // goods 1001.
        page(banners, 4).performClick();
        assertEquals("1001", shadowOf(app).getNextStartedActivity().getStringExtra("GoodsId"));

        // The ad carousel sits in guanggao as a pager with 4 pages; its page 1 opens goods 4001.
        ViewGroup ads = home.findViewById(R.id.guanggao);
        assertEquals(View.VISIBLE, ads.getVisibility());
        ViewPager adPages = (ViewPager) ads.getChildAt(0);
        assertEquals(4, adPages.getAdapter().getCount());
        page(adPages, 1).performClick();
        assertEquals("4001", shadowOf(app).getNextStartedActivity().getStringExtra("GoodsId"));

        // The hot top picture opens goods 2001.
        home.findViewById(R.id.iv_hot_top).performClick();
        assertEquals("2001", shadowOf(app).getNextStartedActivity().getStringExtra("GoodsId"));
        RecyclerView hot = home.findViewById(R.id.swipe_target);
        // The hot list has one header plus 4 rows, so adapter position 3 is the third row, which
        // opens goods 3001.
        assertEquals(1 + 4, hot.getAdapter().getItemCount());
        hot.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("3001", shadowOf(app).getNextStartedActivity().getStringExtra("GoodsId"));
    }

    /** Job 5: a home page that comes without banners shows no banner pages and the rest as usual. */
    @Test
    public void homeWithoutBanners() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        HomeFragment home = (HomeFragment) shown(activity);
        // Fetches homepage.data straight from the gateway and parses its bizContent the way the
        // app does, to get a normal page to edit.
        String reply = TestSupport.ask("cn.aisuixin.api.homepage.data", null, "{}").get("bizContent").getAsString();
        HomeFragmentDataBean data = JsonUtils.fromJson(reply, HomeFragmentDataBean.class);
        data.setBannerInfoList(new ArrayList<>());
        // Feeds the page with an empty banner list to the fragment as if it had been a reply.
        home.onResult(data);
        // Four seconds of auto-play time must pass with no banner pages and throw nothing.
        idleFor(4);
        assertEquals(0, home.getView().<ViewPager>findViewById(R.id.cycle_viewpager).getAdapter().getCount());
        assertEquals(1 + 4, home.getView().<RecyclerView>findViewById(R.id.swipe_target).getAdapter().getItemCount());
    }

    /** Job 5: the hot list's headers are its own, and a header added or a row changed later shows in place. */
    @Test
    public void homeListHeaders() {
        // A bare Activity hosts the list, so no app screen adds views of its own.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A header added to another instance must not show up in the list below.
        new RecycleViewCanAddHeader(activity).addHeaderView(new TextView(activity));
        List<String> rows = new ArrayList<>(List.of("a", "b"));
        RecyclerView.Adapter<RecyclerView.ViewHolder> inner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(rows.get(position));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        };
        // The first header goes in before the adapter is set and the second after the first
        // layout, covering both orders.
        RecycleViewCanAddHeader list = new RecycleViewCanAddHeader(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TextView first = new TextView(activity), second = new TextView(activity);
        list.addHeaderView(first);
        list.setAdapter(inner);
        activity.setContentView(list);
        idle();
        list.addHeaderView(second);
        idle();
        // The later header appears right after the first, at child 1, before any row.
        assertEquals(second, list.getChildAt(1));
        rows.set(0, "c");
        inner.notifyItemChanged(0);
        idle();
        // Row 0 changed through the inner adapter shows at child 2, after the two headers.
        assertEquals("c", ((TextView) list.getChildAt(2)).getText().toString());
    }

    /** Job 5: pulling the list down reloads the home page, which puts the banners back to the start. */
    @Test
    public void homeRefresh() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        View home = shown(activity).getView();
        ViewPager banners = home.findViewById(R.id.cycle_viewpager);
        // Auto-play moves the banners from 2 to 3 first, so the reset after the refresh can be
        // seen.
        idleFor(4);
        assertEquals(3, banners.getCurrentItem());
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_layout);
        // The pull ends with the spinner in place and its listener told, which starts the reload.
        pullDown(swipe);
        assertTrue(activity.loadingDialog.isShowing());
        // The app shows its own loading dialog and stops the swipe spinner at once.
        assertFalse(swipe.isRefreshing());
        TestSupport.settle();
        assertFalse(activity.loadingDialog.isShowing());
        // After the reload the banners are back at item 2.
        assertEquals(2, banners.getCurrentItem());
        // one line per banner and the moving one, in place of the lines of the load before
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.main_linear)).getChildCount());
    }

    /** Job 5: the shortcuts; fee and return open their screens without an order. */
    @Test
    public void homeShortcuts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        View home = shown(activity).getView();
        // The advantage shortcut opens WebViewActivity with the isuixin.website property plus
        // zjys.html in "from".
        home.findViewById(R.id.ll_advantage).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(System.getProperty("isuixin.website") + "zjys.html", web.getStringExtra("from"));
        home.findViewById(R.id.ll_question).performClick();
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The fee shortcut opens ReturnDetail with no order; built and settled, it still loads and
        // shows its title.
        home.findViewById(R.id.ll_feiyong).performClick();
        Intent fee = shadowOf(app).getNextStartedActivity();
        assertEquals(ReturnDetail.class.getName(), fee.getComponent().getClassName());
        ReturnDetail returnDetail = Robolectric.buildActivity(ReturnDetail.class, fee).setup().get();
        TestSupport.settle();
        assertEquals("归还详情", text(returnDetail, R.id.tv_content));
        // The return shortcut opens FmsInfo, which also loads without an order.
        home.findViewById(R.id.ll_zuji).performClick();
        Intent ret = shadowOf(app).getNextStartedActivity();
        assertEquals(FmsInfo.class.getName(), ret.getComponent().getClassName());
        FmsInfo fms = Robolectric.buildActivity(FmsInfo.class, ret).setup().get();
        TestSupport.settle();
        assertEquals("填写快递单信息", text(fms, R.id.tv_content));
        // more_phone switches MainActivity to the category tab, not a new screen.
        home.findViewById(R.id.more_phone).performClick();
        assertTrue(shown(activity) instanceof AllTypeFragment);
    }

    /** Job 6: brand.list, the first brand's goods, a tapped brand's goods under its full-width top item. */
    @Test
    public void category() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.main_bottome_switcher_container)).getChildAt(1).performClick();
        // settle lets brand.list reply and then the goods of the first brand load.
        TestSupport.settle();
        View category = shown(activity).getView();
        ListView brands = category.findViewById(R.id.left_list);
        RecyclerView goods = category.findViewById(R.id.right_recycle);
        // Three brands; the first brand's goods are one item.
        assertEquals(3, brands.getAdapter().getCount());
        assertEquals("苹果", ((TextView) brands.getChildAt(0).findViewById(R.id.item_des)).getText().toString());
        assertEquals(1, goods.getAdapter().getItemCount());
        // Tapping the second brand replaces the goods with its own three: a top item and two
        // goods.
        brands.performItemClick(brands.getChildAt(1), 1, 1);
        TestSupport.settle();
        assertEquals(3, goods.getAdapter().getItemCount());
        GridLayoutManager grid = (GridLayoutManager) goods.getLayoutManager();
        // The span lookup gives position 0 two spans, the full row, and each other item one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        View item = goods.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("华为 P20", ((TextView) item.findViewById(R.id.phone_name)).getText().toString());
        assertEquals("¥259/月起", ((TextView) item.findViewById(R.id.money)).getText().toString());
        // The first goods item opens 2001, and the top item at position 0 opens 4001.
        item.performClick();
        assertEquals("2001", shadowOf(app).getNextStartedActivity().getStringExtra("GoodsId"));
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("4001", shadowOf(app).getNextStartedActivity().getStringExtra("GoodsId"));

        // no brands: both lists stay empty
        System.setProperty("isuixin.gateway.empty", "brand.list");
        // The finally clears the property even if setup fails, so later tests see the brands
        // again.
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((ViewGroup) activity.findViewById(R.id.main_bottome_switcher_container)).getChildAt(1).performClick();
            TestSupport.settle();
        } finally {
            System.clearProperty("isuixin.gateway.empty");
        }
        // With no brands there is nothing to load goods for, so both lists are empty.
        assertEquals(0, ((ListView) shown(activity).getView().findViewById(R.id.left_list)).getAdapter().getCount());
        assertEquals(0, ((RecyclerView) shown(activity).getView().findViewById(R.id.right_recycle)).getAdapter().getItemCount());
    }

    /** Job 7: GOODSINFO.GET.CODE fills the details; tabs, premium popup, links; the cash card after login. */
    @Test
    public void details() {
        // details builds the screen with GoodsId 2001 and settles until the goods info has loaded.
        BusinessDetailsActivity d = details("2001");
        assertEquals("华为 P20", text(d, R.id.type_name));
        assertEquals("1/1", text(d, R.id.vp_index));
        assertEquals("12期", text(d, R.id.total_time));
        assertEquals("¥4488.00", text(d, R.id.price));
        assertEquals("¥259.00/月起", text(d, R.id.zujin));
        assertEquals("¥69.00", text(d, R.id.baozhang_money));
        assertEquals("溢价：¥50.00", text(d, R.id.yijia_money));
        // mainLinearLayout holds the content of the chosen picture tab; it starts with one child.
        ViewGroup tab = d.findViewById(R.id.mainLinearLayout);
        assertEquals(1, tab.getChildCount());
        d.findViewById(R.id.ll_canshu).performClick();
        // Clicking the parameters tab clears it at once; the picture arrives later.
        assertEquals(0, tab.getChildCount());
        // a single picture is loaded first, then shown cut in pieces (here one) in a column
        TestSupport.waitFor(() -> tab.getChildCount() == 1);
        // The one child is a column with a single piece of the picture.
        assertEquals(1, ((ViewGroup) tab.getChildAt(0)).getChildCount());

        // The premium row dims the window to alpha 0.4 and opens a popup, which is the last view
        // added to the window manager.
        d.findViewById(R.id.rl_yijia).performClick();
        assertEquals(0.4f, d.getWindow().getAttributes().alpha, 0);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(d.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        assertEquals("溢价：¥50.00", ((TextView) popup.findViewById(R.id.pop_yijia_money_up)).getText().toString());
        // idle lets queued work run between clicks, so the next click is not ignored.
        idle();
        d.findViewById(R.id.ywbz).performClick();
        // The service link opens the isuixin.website property plus accident.html.
        assertEquals(System.getProperty("isuixin.website") + "accident.html", shadowOf(app).getNextStartedActivity().getStringExtra("from"));
        idle();
        d.findViewById(R.id.rl_help).performClick();
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        idle();
        d.findViewById(R.id.tv_tight).performClick();
        assertEquals(ZujiExplain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The cash card row is hidden while logged out.
        assertEquals(View.GONE, d.findViewById(R.id.ll_xianjinka).getVisibility());
        idle();
        // go_login starts LoginActivity for result with request code 10.
        d.findViewById(R.id.go_login).performClick();
        ShadowActivity.IntentForResult login = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10, login.requestCode);
        // The login happens before the result arrives, so the reload that result code 200 starts
        // runs with a token.
        TestSupport.logIn("13800000011");
        shadowOf(d).receiveResult(login.intent, 200, null);
        TestSupport.settle();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_xianjinka).getVisibility());
        // After settle the cash card row shows, with the card's 50.00 taken off.
        assertEquals("-¥50.00>>", text(d, R.id.xianjin_card));
    }

    /** Job 7: the beans that the app reads from the gateway serialize whole, nested parts too. */
    @Test
    public void gatewayBeansSerialize() throws IOException {
        // The token is needed by the authorized methods below; the goods list is flattened so each
        // of its items is written on its own.
        String token = TestSupport.logIn("13800000001");
        List<Object> beans = new ArrayList<>(bean("goodsinfo.query.code", null, "{\"brandId\":\"2\"}", GoodsList.class).getList());
        beans.add(bean("homepage.data", null, "{}", HomeFragmentDataBean.class));
        beans.add(bean("goodsinfo.get.code", null, "{\"goodsId\":\"1001\"}", BusinessDetailBean.class));
        beans.add(bean("authorized.order.detail", token, "{\"orderId\":\"10003\"}", OrderDBean.class));
        beans.add(bean("authorized.rent.plan", token, "{\"orderId\":\"10003\",\"keyWord\":\"2\",\"periodTime\":\"1\"}", StageDetailBean.class));
        beans.add(bean("authorized.returncheck.record", token, "{\"orderNo\":\"10007\"}", ReturnDetailBean.class));
        // writeObject throws NotSerializableException if any nested field is not Serializable,
        // which fails the test through its throws clause.
        for (Object bean : beans) {
            new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(bean);
        }
    }

    /** Job 7: the pull-up view of two detail pages lays them inside itself, also when it sits at a margin. */
    @Test
    public void detailsPullUpPagesFitTheirView() {
        // A bare Activity hosts the view, with two MyScrollView pages added in order.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullUpToLoadMore pages = new PullUpToLoadMore(activity);
        pages.addView(new MyScrollView(activity));
        pages.addView(new MyScrollView(activity));
        // Measured as exactly 300 by 500 and then laid out starting at x = 20.
        pages.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pages.layout(20, 0, 320, 500);
        // Children are placed in the parent's own coordinates, so the second page spans 0 to 300,
        // not 20 to 320.
        assertEquals(0, pages.getChildAt(1).getLeft());
        assertEquals(300, pages.getChildAt(1).getRight());
    }

    /** Job 7: goods with several pictures page through them and show each in the picture tabs. */
    @Test
    public void detailsPictures() {
        // Goods 1001 has three pictures, so the index reads 1/3, and moving the pager to item 1
        // reads 2/3.
        BusinessDetailsActivity d = details("1001");
        assertEquals("1/3", text(d, R.id.vp_index));
        ((ViewPager) d.findViewById(R.id.detail_vp)).setCurrentItem(1);
        assertEquals("2/3", text(d, R.id.vp_index));
        ViewGroup tab = d.findViewById(R.id.mainLinearLayout);
        // The graphic tab shows one view per picture, three; the parameters tab after idle shows
        // three as well.
        d.findViewById(R.id.ll_graphic).performClick();
        assertEquals(3, tab.getChildCount());
        idle();
        d.findViewById(R.id.ll_canshu).performClick();
        assertEquals(3, tab.getChildCount());
    }

    /** Job 7: no premium hides its row; a rush-buy item with none left is sold out and can't be ordered. */
    @Test
    public void detailsSoldOut() {
        // Goods 1001 has no premium, so its premium row is gone.
        assertEquals(View.GONE, details("1001").findViewById(R.id.rl_yijia).getVisibility());
        // Goods 3001 is a rush-buy item with none left: its rush row shows and place_order reads
        // sold out.
        BusinessDetailsActivity d = details("3001");
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_rushtobuy).getVisibility());
        assertEquals("已抢空，请明日再来", text(d, R.id.place_order));
        d.findViewById(R.id.place_order).performClick();
        // Clicking the sold-out button starts nothing for result, neither login nor the sheet.
        assertEquals(null, shadowOf(d).getNextStartedActivityForResult());
    }

    /** Job 8: the sheet re-queries each chosen combination; a missing one blocks; then the order. */
    @Test
    public void order() {
        BusinessDetailsActivity d = details("1001");
        // Logged out, place_order first asks for a login with request code 10.
        d.findViewById(R.id.place_order).performClick();
        ShadowActivity.IntentForResult login = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10, login.requestCode);
        // Logging in through TestSupport and settling lets the screen reload as the user, so the
        // next click opens the sheet.
        TestSupport.logIn("13900000081");
        TestSupport.settle();
        d.findViewById(R.id.place_order).performClick();
        TestSupport.settle();
        // The sheet opens with the default combination's name, monthly rent, market price and
        // term.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("iPhone X", text(sheet, R.id.dialog_phonename));
        assertEquals("¥399/月", text(sheet, R.id.dialog_zujin));
        assertEquals("¥8399.00", text(sheet, R.id.dialog_marketprice));
        assertEquals("12期", text(sheet, R.id.periods));
        TextView submit = sheet.findViewById(R.id.get_tq);
        // Each chip click sends a new query for the chosen combination, and settle lets its reply
        // set the confirm button.
        chip(sheet, "银色").performClick();
        TestSupport.settle();
        assertEquals("确定", submit.getText().toString());
        chip(sheet, "256G").performClick();
        TestSupport.settle();
        // A combination the gateway does not have disables confirm and shows "--" as the rent.
        assertEquals("无此商品组合", submit.getText().toString());
        assertFalse(submit.isEnabled());
        assertEquals("--", text(sheet, R.id.dialog_zujin));
        // Changing just one of the two rows is still missing, so confirm stays disabled until 64G
        // is chosen too.
        chip(sheet, "深空灰").performClick();
        TestSupport.settle();
        assertFalse(submit.isEnabled());
        chip(sheet, "64G").performClick();
        TestSupport.settle();
        assertTrue(submit.isEnabled());
        assertEquals("¥399/月", text(sheet, R.id.dialog_zujin));

        // The service row opens the accident.html page under the isuixin.website property.
        sheet.findViewById(R.id.rl_ywbz).performClick();
        assertEquals(System.getProperty("isuixin.website") + "accident.html", shadowOf(app).getNextStartedActivity().getStringExtra("from"));
        // Confirm refuses until the service box is ticked, and says so in a toast.
        submit.performClick();
        assertEquals("请勾选意外保障服务", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.rl_agree).performClick();
        submit.performClick();
        // The order reply stores its id in prefs as orderId, and the app opens the callback URI
        // built from it.
        TestSupport.settle();
        String orderId = (String) PrefsUtils.get("orderId", "");
        assertEquals("isuixin://zmauth/callback?orderNo=ZM" + orderId, shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Job 8: confirm tapped before a chip's reply orders nothing; the goods shown go out after it. */
    @Test
    public void orderWaitsForTheChosenCombination() {
        TestSupport.logIn("13900000082");
        Dialog sheet = sheet(details("1001"));
        // The chip's query has not replied yet when confirm is clicked, because no settle comes
        // between them.
        chip(sheet, "银色").performClick();
        sheet.findViewById(R.id.get_tq).performClick();
        TestSupport.settle();
        // That early confirm starts nothing, even once settle has run the pending replies.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // With the chip's reply in place, a second confirm places the order for the goods that are
        // now shown.
        sheet.findViewById(R.id.get_tq).performClick();
        TestSupport.settle();
        assertEquals("isuixin://zmauth/callback?orderNo=ZM" + PrefsUtils.get("orderId", ""), shadowOf(app).getNextStartedActivity().getDataString());
    }

    /** Job 8: a sku whose attributes come in another order, or not all, than the sheet's rows. */
    @Test
    public void orderAttributesMatchTheirRowsByName() {
        TestSupport.logIn("13900000083");
        // Goods 5001 has sku attributes in a different order, or fewer, than the sheet's rows;
        // they must still match by name.
        Dialog sheet = sheet(details("5001"));
        chip(sheet, "白色").performClick();
        TestSupport.settle();
        // Choosing the colour finds the sku, so confirm is enabled and the rent is that sku's.
        assertEquals("确定", text(sheet, R.id.get_tq));
        assertEquals("¥169/月", text(sheet, R.id.dialog_zujin));
        // Opening the sheet for 5003 also fills its name from its sku.
        assertEquals("荣耀 10", text(sheet(details("5003")), R.id.dialog_phonename));
    }

    /** Job 8: the last one goes to someone else while the sheet is open (40017); six running orders (40008). */
    @Test
    public void orderRefused() {
        String other = TestSupport.logIn("13900000092");
        // Two customers; the later login is the one whose token the screens below use.
        String me = TestSupport.logIn("13900000091");
        Dialog sheet = sheet(details("3002"));
        // While the sheet is open, the other customer's direct order, code 10000, takes the last
        // unit of 3002.
        assertEquals("10000", insert(other, "3002"));
        sheet.findViewById(R.id.get_tq).performClick();
        TestSupport.settle();
        // This customer's confirm is then refused with the stock toast.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // Six orders that succeed bring this customer to the limit of running orders, so the
        // seventh, through the sheet, gets the refusal dialog.
        for (int i = 0; i < 6; i++) assertEquals("10000", insert(me, "2003"));
        sheet(details("2003")).findViewById(R.id.get_tq).performClick();
        TestSupport.settle();
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("您当前进行中的订单已达上限，暂不能下单", text(refused, R.id.dialog_des));
    }

    // ------------------------------------------------------------------ helpers

    /** The options sheet that place_order opens, with the service box ticked. */
    private static Dialog sheet(BusinessDetailsActivity details) {
        // settle lets the sheet's first query reply; rl_agree is ticked so confirm is not blocked
        // by the service toast.
        details.findViewById(R.id.place_order).performClick();
        TestSupport.settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.rl_agree).performClick();
        return sheet;
    }

    /** Another customer's order, straight through the gateway; returns the answer's code. */
    private static String insert(String token, String goodsId) {
        // The JSON is built by joining strings, so goodsId must not contain quotes; the other
        // fields are fixed.
        return TestSupport.ask("cn.aisuixin.api.authorized.order.insert", token,
                "{\"goodsId\":\"" + goodsId + "\",\"orderType\":\"1\",\"payWayId\":\"1\",\"couponId\":\"\"}").get("code").getAsString();
    }

    /** The details screen as the lists open it, loaded. */
    private BusinessDetailsActivity details(String goodsId) {
        // The same extra, GoodsId, that the home and category lists put in their intents.
        Intent intent = new Intent(app, BusinessDetailsActivity.class).putExtra("GoodsId", goodsId);
        BusinessDetailsActivity d = Robolectric.buildActivity(BusinessDetailsActivity.class, intent).setup().get();
        // settle waits for the goods info reply, so the screen's fields are filled when it
        // returns.
        TestSupport.settle();
        return d;
    }

    /** The gateway's answer to the method, as the app reads it. */
    private static <T> T bean(String method, String token, String bizContent, Class<T> type) {
        // The gateway sends bizContent as a string of JSON, so it is read as a string and then
        // parsed into the type.
        return JsonUtils.fromJson(TestSupport.ask("cn.aisuixin.api." + method, token, bizContent).get("bizContent").getAsString(), type);
    }

    /** The sheet's chip that shows value. */
    private static View chip(Dialog sheet, String value) {
        // Only rows that the ListView has laid out are searched; a chip in a row not yet built is
        // not found.
        ListView rows = sheet.findViewById(R.id.listview);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup chips = rows.getChildAt(i).findViewById(R.id.flow_layout);
            for (int j = 0; j < chips.getChildCount(); j++) {
                // Returns the first chip whose text equals value, scanning rows top down and chips
                // left to right.
                if (value.equals(((TextView) chips.getChildAt(j)).getText().toString())) return chips.getChildAt(j);
            }
        }
        // Fails the test, naming the value, when no laid-out chip shows it.
        throw new AssertionError("no chip " + value);
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity form, for views inside a dialog such as the sheet.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** A later launch: the splash loads the startup ad and starts MainActivity with it. */
    private Intent launchLater() {
        // Marks the guide as seen so the splash goes to the startup ad and not to GuidActivity.
        PrefsUtils.put("isFirstOpen", false);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.settle();
        // The intent the splash started, carrying the ad extra.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Drags down from the top of the list, as far as the spinner goes, and lets go. */
    private static void pullDown(SwipeRefreshLayout swipe) {
        // Events share down time 0 and each move is 10 ms after the last, as in a real drag.
        long t = 0;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // From y = 50 down to 1000 in steps of 50, 19 moves, well past the distance that triggers
        // a refresh.
        for (int y = 100; y <= 1000; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t += 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 1000, 0));
        // Letting go past that distance puts the layout into refreshing.
        assertTrue(swipe.isRefreshing());
        // Robolectric runs no view animations: end the spinner's move into place, where the layout
        // tells its listener
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(swipe, "mCircleView"), "onAnimationEnd");
    }

    /** The page view that the pager shows at position. */
    private static View page(ViewPager pager, int position) {
        // The pager's children are not in adapter order; a page is found by its left edge.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // Page n sits at n times the pager width plus margin, so with width 1000 and margin 0,
            // page 4 is the child at left 4000.
            if (child.getLeft() == position * (pager.getWidth() + pager.getPageMargin())) return child;
        }
        // A page outside the pager's kept range has no child.
        throw new AssertionError("page " + position + " not laid out");
    }

    /**
     * The fragment currently in main_fragment_container.
     */
    private static Fragment shown(MainActivity activity) {
        // Runs committed but pending fragment transactions, so a tab switch just clicked is
        // already in place.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /** Lets the main looper run what is queued (ButterKnife ignores a second click until then). */
    private static void idle() {
        // Runs only what is due now; no virtual time passes.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's virtual clock on by whole seconds and runs everything that falls
     * due, such as countdown ticks and banner auto-play.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
