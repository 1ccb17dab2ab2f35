/*
 * Drives the real screens under Robolectric against the gateway started once per class, one test
 * per account flow. Network steps are followed by TestSupport.settle before asserting, and
 * main-looper work by idling the looper, since bridge calls, click guards and countdowns all post
 * to it. Login and logout change the shared token, so each test sets the login state it needs
 * first. The tall w360dp-h1600dp screen leaves room for the cash-card list, whose test reads only
 * the rows the RecyclerView has attached.
 */
package come.isuixin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import come.isuixin.model.AppConstants;
import come.isuixin.ui.activity.BusinessDetailsActivity;
import come.isuixin.ui.activity.HelpCenterActivity;
import come.isuixin.ui.activity.LoginActivity;
import come.isuixin.ui.activity.MainActivity;
import come.isuixin.ui.activity.MonyCardActivity;
import come.isuixin.ui.activity.OrderActivity;
import come.isuixin.ui.activity.UserCenterActivity;
import come.isuixin.ui.activity.VerificationActivity;
import come.isuixin.ui.activity.WebViewActivity;
import come.isuixin.ui.myview.CustomToast;
import come.isuixin.util.JsBridge;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;
import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: SMS login, the Me tab, account info and logout, help centre, web pages with the JS bridge, cash cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class AccountTest {

    @BeforeClass
    public static void gateway() {
        TestSupport.startGateway();
    }

    @Before
    public void enableClicks() {
        TestSupport.enableClicks();
    }

    /**
     * Walks the full SMS login started from the Me tab: a bad number, the protocol link, the
     * formatted number, the code countdown and resend, a wrong code and then the right one, ending
     * with the result handed back to LoginActivity.
     */
    @Test
    public void smsLoginFromTheMeTab() {
        token().clearToken();
        Intent asked = new Intent(app(), LoginActivity.class).putExtra("from", "MainActivity");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked).setup().get();
        type(login, R.id.edit_phone_number, "2380000004");
        // Ten digits fail the format check, so the title shows the error text, the root turns red
        // and no screen opens.
        click(login, R.id.bt_next);
        assertEquals("您输入的手机号格式有误", text(login, R.id.title_phone));
        assertEquals(login.getResources().getColor(R.color.red_syx), ((ColorDrawable) login.findViewById(R.id.ll_root).getBackground()).getColor());
        TestSupport.settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        click(login, R.id.protocal);
        // The protocol link opens a page whose URL travels in the "from" extra.
        assertEquals(AppConstants.websiteUrl + "service.html", shadowOf(login).getNextStartedActivity().getStringExtra("from"));

        type(login, R.id.edit_phone_number, "13800000041");
        // The field groups an 11-digit number as 3-4-4 for display, while the extra below carries
        // the bare digits.
        assertEquals("138 0000 0041", text(login, R.id.edit_phone_number));
        click(login, R.id.bt_next);
        TestSupport.settle();
        ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
        // Verification is started for a result with request code 300.
        assertEquals(300, next.requestCode);
        assertEquals("13800000041", next.intent.getStringExtra("phoneNum"));
        VerificationActivity ver = Robolectric.buildActivity(VerificationActivity.class, next.intent).setup().get();
        // The countdown shows 60 or 59 seconds depending on whether a tick has already run; after
        // 61 s it offers "重新获取".
        assertTrue(text(ver, R.id.sen_bt).matches("(59|60) s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(ver, R.id.sen_bt));
        String first = GatewayServer.lastCode("13800000041");
        click(ver, R.id.sen_bt);
        TestSupport.settle();
        String code = GatewayServer.lastCode("13800000041");
        // A resend must yield a different code from lastCode.
        assertNotEquals(first, code);

        // Changes only the sixth character: a final '9' becomes '0' and anything else becomes '9',
        // so 123459 is typed as 123450 and 123456 as 123459.
        type(ver, R.id.edit_text_view, code.substring(0, 5) + (code.charAt(5) == '9' ? '0' : '9'));
        TestSupport.settle();
        assertEquals("验证码输入有误", text(ver, R.id.title_phone));
        // A wrong code leaves no token.
        assertNull(token().getToken());

        type(ver, R.id.edit_text_view, code);
        TestSupport.settle();
        assertNotNull(token().getToken());
        assertEquals("13800000041", PrefsUtils.get("login_number", ""));
        // Success stores the token and the number and returns 301; LoginActivity turns that into
        // its own result 100 and finishes.
        assertEquals(301, shadowOf(ver).getResultCode());
        shadowOf(login).receiveResult(next.intent, 301, shadowOf(ver).getResultIntent());
        assertEquals(100, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
    }

    /**
     * Hides the toast before its 2000 ms are up and idles past that time; the test passes when
     * nothing throws as the timer fires.
     */
    @Test
    public void loginToastHiddenEarlyStaysQuietWhenItsTimeIsUp() {
        CustomToast toast = CustomToast.makeText(app(), "手机号和验证码不能为空", 2000);
        toast.show();
        toast.hide();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * A login from BusinessDetailsActivity returns result 200 to it, while one from "Web" or
     * "MoneyCard" opens MonyCardActivity; every path finishes the login screen.
     */
    @Test
    public void loginReturnsToTheScreenThatAsked() {
        LoginActivity details = logInFrom("BusinessDetailsActivity", "13800000042");
        assertEquals(200, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());
        for (String from : new String[]{"Web", "MoneyCard"}) {
            LoginActivity login = logInFrom(from, "13800000042");
            assertEquals(MonyCardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
            assertTrue(login.isFinishing());
        }
    }

    /**
     * Opens the third tab of the bottom switcher, checks the phone masked as first three digits,
     * four stars and last four, and checks that each row opens its screen in array order.
     */
    @Test
    public void meTabShowsTheMaskedPhoneAndOpensItsScreens() {
        TestSupport.logIn("13800000043");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        ((ViewGroup) main.findViewById(R.id.main_bottome_switcher_container)).getChildAt(2).performClick();
        TestSupport.settle();
        assertEquals("138****0043", text(main, R.id.user_phone));
        int[] rows = {R.id.account_info, R.id.zulin_order, R.id.money_card, R.id.set};
        Class<?>[] screens = {UserCenterActivity.class, OrderActivity.class, MonyCardActivity.class, HelpCenterActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void accountInfoShowsMaskedDataAndLogoutClearsTheToken() {
        TestSupport.logIn("13800000001");
        UserCenterActivity info = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("138****0001", text(info, R.id.phone_number));
        // The name keeps only its last character, and the ID number keeps four digits at each end
        // with ten stars between.
        assertEquals("*三", text(info, R.id.name));
        assertEquals("1101**********1234", text(info, R.id.account_safe));
        assertEquals("已绑定", text(info, R.id.bind));

        click(info, R.id.exit_account);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出？", ((TextView) dialog.findViewById(R.id.des)).getText().toString());
        // The button with id cancel is the one that logs out here: after it the token is gone, the
        // screen finishes and MainActivity opens.
        dialog.findViewById(R.id.cancel).performClick();
        assertNull(token().getToken());
        assertTrue(info.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each help row opens its page through "from"; submit without a description toasts and stays
     * open, and with one it submits and finishes.
     */
    @Test
    public void helpCentreOpensItsPagesAndSubmitsAQuestion() {
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        int[] rows = {R.id.sjaq, R.id.zqlj, R.id.shwx, R.id.dqlj};
        String[] pages = {"sjaq.html", "understand.html", "after_sale.html", "expire.html"};
        for (int i = 0; i < rows.length; i++) {
            click(help, rows[i]);
            assertEquals(AppConstants.websiteUrl + pages[i], shadowOf(help).getNextStartedActivity().getStringExtra("from"));
        }
        type(help, R.id.edit_phone_number, "13800000044");
        click(help, R.id.submit);
        assertEquals("请简述您的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(help.isFinishing());

        type(help, R.id.des, "屏幕碎了怎么办");
        click(help, R.id.submit);
        TestSupport.settle();
        assertEquals("问题提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(help.isFinishing());
    }

    /**
     * Loads the page with no token, then calls bridge handlers as the page would, idling the main
     * looper because the bridge posts each call there.
     */
    @Test
    public void webPageLoadsFromTheSiteAndItsBridgeOpensScreens() {
        token().clearToken();
        String page = AppConstants.websiteUrl + "activity.html";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(app(), WebViewActivity.class).putExtra("from", page)).setup().get();
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        JsBridge bridge = (JsBridge) shadowOf(web.webView).getJavascriptInterface("JsBridge");

        // as the page's script calls it: callApp('goodsId', {goodsId: '1001'}, callback)
        bridge.callHandler("goodsId", "{\"goodsId\":\"1001\"}", "js_1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = shadowOf(web).getNextStartedActivity();
        assertEquals(BusinessDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", details.getStringExtra("GoodsId"));
        // The handler's reply goes out at once as _onCallback with the page's id and the data
        // quoted as a JSON string.
        assertEquals("window.JsBridge._onCallback(\"js_1\",\"回传给js的数据\")", shadowOf(web.webView).getLastEvaluatedJavascript());

        // Without a token "card" opens a screen marked from "Web"; once logged in it opens
        // MonyCardActivity, and "classly" opens MainActivity.
        assertEquals("Web", bridged(web, bridge, "card").getStringExtra("from"));
        TestSupport.logIn("13800000045");
        assertEquals(MonyCardActivity.class.getName(), bridged(web, bridge, "card").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), bridged(web, bridge, "classly").getComponent().getClassName());
    }

    /**
     * Reads the texts of every attached row to find the three coupon states, clicks the usable
     * one, then reopens the screen with no token.
     */
    @Test
    public void cashCardsShowTheirStatesAndAskForLoginWithoutAToken() {
        TestSupport.logIn("13800000001");
        MonyCardActivity cards = Robolectric.buildActivity(MonyCardActivity.class).setup().get();
        TestSupport.settle();
        List<String> rows = new ArrayList<>();
        View usable = null;
        RecyclerView list = cards.findViewById(R.id.recycleView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String shown = text(row, R.id.card_price) + " " + text(row, R.id.condition) + " " + text(row, R.id.card_des);
            rows.add(shown);
            // The ¥300.00 row is the usable one, and its card layout takes the click.
            if (shown.startsWith("¥300.00")) usable = row.findViewById(R.id.rl_card);
        }
        assertTrue(rows.toString(), rows.contains("¥300.00 满5000.00可用 点击使用去挑选机器"));
        assertTrue(rows.toString(), rows.contains("¥100.00 满1000.00可用 未到可用日期，不能使用"));
        assertTrue(rows.toString(), rows.contains("¥30.00 满100.00可用 已过期"));
        usable.performClick();
        Intent main = shadowOf(cards).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Using a card opens MainActivity with from "NotUseFragment"; with no token the screen
        // opens LoginActivity with from "MoneyCard" and finishes itself.
        assertEquals("NotUseFragment", main.getStringExtra("from"));

        token().clearToken();
        MonyCardActivity noToken = Robolectric.buildActivity(MonyCardActivity.class).setup().get();
        TestSupport.settle();
        Intent login = shadowOf(noToken).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("MoneyCard", login.getStringExtra("from"));
        assertTrue(noToken.isFinishing());
    }

    /** Logs in through LoginActivity (from) and VerificationActivity and hands the result back, as the screens do. */
    private LoginActivity logInFrom(String from, String mobile) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("from", from)).setup().get();
        type(login, R.id.edit_phone_number, mobile);
        click(login, R.id.bt_next);
        TestSupport.settle();
        Intent next = shadowOf(login).getNextStartedActivityForResult().intent;
        VerificationActivity ver = Robolectric.buildActivity(VerificationActivity.class, next).setup().get();
        // The code typed is whatever lastCode returns for this mobile.
        type(ver, R.id.edit_text_view, GatewayServer.lastCode(mobile));
        TestSupport.settle();
        shadowOf(login).receiveResult(next, shadowOf(ver).getResultCode(), shadowOf(ver).getResultIntent());
        return login;
    }

    /** Calls a bridge handler with no data, as the page does, and returns the screen it opened. */
    private static Intent bridged(Activity web, JsBridge bridge, String handler) {
        // Empty data and an empty callback id, so the handler gets null and no reply is evaluated.
        bridge.callHandler(handler, "", "");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getNextStartedActivity();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static TokenManager token() {
        return TokenManager.getInstance(app());
    }

    /**
     * Sets the text directly, which still fires the field's text watchers, as the formatted phone
     * number shows.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets ButterKnife's click guard reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks the view up from the window's decor view, so ids across the whole screen resolve.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
