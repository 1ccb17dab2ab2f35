/*
 * Drives the ordering and payment screens end to end under Robolectric: credit authorisation, the
 * confirm-order page, receiver address editing, paying an instalment with an optional cash card,
 * and the deposit freeze. Each test logs in through TestSupport, creates its order by calling the
 * gateway directly, then builds the real activities with the intents the app would send and feeds
 * back activity results, contact rows and pay outcomes. Helpers share the application, the main
 * looper and the started-activity queue, so every click idles the looper and each started intent
 * is taken off the queue exactly once. Results are checked both on screen and by asking the
 * gateway again.
 */
package come.isuixin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import come.isuixin.MyApp;
import come.isuixin.model.bean.ShouHuoPerson;
import come.isuixin.ui.activity.BusinessDetailsActivity;
import come.isuixin.ui.activity.ConfirmOrderActivity;
import come.isuixin.ui.activity.EditAddress;
import come.isuixin.ui.activity.MainActivity;
import come.isuixin.ui.activity.OrderActivity;
import come.isuixin.ui.activity.PayActivity;
import come.isuixin.ui.activity.PayMonyCardActivity;
import come.isuixin.ui.activity.SouQCallBackActivity;
import come.isuixin.ui.activity.SouQFailedActivity;
import come.isuixin.ui.activity.WebViewActivity;
import come.isuixin.ui.activity.YuyueSuccessActivity;
import come.isuixin.util.AuthFlowNavigator;
import come.isuixin.util.AuthorizeManager;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Order and pay (issue 5): credit authorisation, confirm order, edit address, pay with a cash card,
 * deposit freeze, each against the stand-in gateway, credit service, location and billing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderPayTest {

    /**
     * Counter behind newUser; it is static because JUnit makes a new test instance for every test,
     * so numbers stay distinct across the whole class run.
     */
    private static int users;
    private Application app;

    /**
     * Runs once, before any test, so every test and helper can reach the gateway.
     */
    @BeforeClass
    public static void gateway() {
        TestSupport.startGateway();
    }

    @Before
    public void setUp() {
        // Taken again for every test, because Robolectric gives each test a fresh application.
        app = RuntimeEnvironment.getApplication();
        TestSupport.enableClicks();
        // Registers Contacts under the real contacts authority, so the contact lookup made by
        // ConfirmOrderActivity is answered by the helper provider at the bottom of the class.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
    }

    /**
     * Removes the location property after every test; noLocationShowsHintAndMainAsksForLocation
     * relies on the property being absent.
     */
    @After
    public void tearDown() {
        System.clearProperty("isuixin.location");
    }

    // ------------------------------------------------------------ 1 credit authorisation

    @Test
    public void creditAuthorisationPassesOnToConfirmOrder() {
        // A fresh number has no stored profile, so the credit check for this order passes.
        TestSupport.logIn(newUser());
        String orderNo = placeOrder("2003");
        BusinessDetailsActivity details = details("2003");

        comeBackFromCreditService(details);

        Intent confirm = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // huojian_result holds the whole gateway reply, so its bizContent string is parsed once
        // more before zmGrade can be read.
        assertTrue(biz(JsonParser.parseString(confirm.getStringExtra("huojian_result")).getAsJsonObject()).get("zmGrade").getAsBoolean());
        // The order number saved by placeOrder must still be under "orderId" after the round trip
        // through the credit service.
        assertEquals(orderNo, PrefsUtils.get("orderId", ""));
    }

    @Test
    public void creditResultOpensConfirmOrderOnceAfterLeavingDetails() {
        // Checks that a details page which has gone through a full pause, stop, restart and resume
        // cycle starts the confirm page only once.
        TestSupport.logIn(newUser());
        placeOrder("2003");
        ActivityController<BusinessDetailsActivity> details = Robolectric.buildActivity(BusinessDetailsActivity.class,
                new Intent(app, BusinessDetailsActivity.class).putExtra("GoodsId", "2003")).setup();
        TestSupport.settle();
        // Runs the whole background-and-return cycle before the credit result arrives.
        details.pause().stop().restart().start().resume();

        comeBackFromCreditService(details.get());

        assertEquals(ConfirmOrderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second confirm-page start here would mean the result had been handled twice.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void creditAuthorisationRefusedShowsMessageOrFailedPage() {
        // Two fixed numbers give two different refusals: the first only shows a dialog, the second
        // opens the failed page.
        TestSupport.logIn("13800000002");
        placeOrder("2003");
        BusinessDetailsActivity details = details("2003");
        comeBackFromCreditService(details);
        assertEquals("芝麻认证失败", dialogText(R.id.dialog_des));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The same details activity is reused after logging in as another user; only the new order
        // and the credit answer differ.
        TestSupport.logIn("13800000003");
        String orderNo = placeOrder("2003");
        comeBackFromCreditService(details);
        Intent failed = shadowOf(app).getNextStartedActivity();
        assertEquals(SouQFailedActivity.class.getName(), failed.getComponent().getClassName());
        SouQFailedActivity failedPage = Robolectric.buildActivity(SouQFailedActivity.class, failed).setup().get();
        click(failedPage, R.id.go_change);
        TestSupport.settle();
        // go_change retries through the credit service's deep link, and its zm order number is
        // "ZM" followed by the order number, the same form creditChecked sends.
        assertEquals("isuixin://zmauth/callback?orderNo=ZM" + orderNo, shadowOf(app).getNextStartedActivity().getDataString());
        assertTrue(failedPage.isFinishing());
    }

    // ------------------------------------------------------------ 2 confirm order

    @Test
    public void confirmOrderShowsOrderTakesReceiverAndContactThenPays() {
        // The receiver uses this same number, which the later phone and contact checks compare
        // against.
        String mobile = newUser();
        TestSupport.logIn(mobile);
        String orderNo = placeOrder("2004");
        ConfirmOrderActivity confirm = confirmOrder(creditChecked(orderNo));
        assertEquals("华为 P20", text(confirm, R.id.goods_name));
        assertEquals("¥408.00", text(confirm, R.id.souqi_price1));
        assertEquals("¥289.00*11期", text(confirm, R.id.surplus_bill));
        assertEquals("-¥4988.00", text(confirm, R.id.yajin_price));
        // Opens the price breakdown dialog; the discount row stays hidden because no coupon was
        // given when the order was placed.
        click(confirm, R.id.ll_mingxi);
        assertEquals("¥50.00", dialogText(R.id.dialog_yijia));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.rl_discount).getVisibility());
        click(confirm, R.id.service_protocal);
        // The agreement URL must carry both the order number and the current login token as query
        // parameters.
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("from")
                .endsWith("agreement.html?orderNo=" + orderNo + "&token=" + TokenManager.getInstance(app).getToken()));

        // Placing the order before ticking the agreement must stop at the agreement toast.
        click(confirm, R.id.place_order);
        assertEquals("请勾选服务协议", ShadowToast.getTextOfLatestToast());

        click(confirm, R.id.rl_agree);
        editReceiver(confirm, "赵六", mobile, "四川省 成都市 锦江区 春熙路1号");
        pickContact(confirm, "赵父", "139-0000-0009");
        chooseFirstRelation(confirm);
        // The picked number "139-0000-0009" must be shown with its dashes removed, as the eleven
        // digits "13900000009".
        assertEquals("13900000009", text(confirm, R.id.contact_phone));
        assertEquals("父母", text(confirm, R.id.contact_relationship));
        // Sets the outcome of the next pay call; "9000" leads to the success toast below.
        PayTask.setNextResultForTest("9000");
        click(confirm, R.id.place_order);

        // Payment finishes off the main thread, so the test polls for the toast instead of
        // asserting at once.
        TestSupport.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(confirm.isFinishing());
        assertEquals(OrderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Reads the order back from the gateway to prove the receiver was saved and one payment
        // was recorded.
        JsonObject order = biz(gateway("authorized.order.detail", "{\"orderId\":\"" + orderNo + "\"}"));
        assertEquals("赵六", order.get("linkMan").getAsString());
        assertEquals(1, order.get("hasPayTimes").getAsInt());
    }

    @Test
    public void contactThatFindsNoRowLeavesTheContactEmpty() {
        TestSupport.logIn(newUser());
        // The order and credit answer are created inline, because this test only needs the page to
        // be open.
        ConfirmOrderActivity confirm = confirmOrder(creditChecked(placeOrder("2004")));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(confirm, R.id.ll_contacts);
        // This URI has no query part, so Contacts returns an empty cursor and the page must cope
        // with finding no row.
        Uri gone = Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/phones/2");
        shadowOf(confirm).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(gone));
        assertEquals("", text(confirm, R.id.contact_name));
    }

    @Test
    public void placeOrderChecksFieldsInTheCodesOrder() {
        // Each click on place_order must show the toast for the first check that still fails, in
        // the order the page makes them.
        String mobile = newUser();
        TestSupport.logIn(mobile);
        ConfirmOrderActivity confirm = confirmOrder(creditChecked(placeOrder("2004")));
        click(confirm, R.id.rl_agree);

        // With only the agreement ticked, the missing address is reported first.
        click(confirm, R.id.place_order);
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        editReceiver(confirm, "赵六", mobile, "四川省 成都市 锦江区 春熙路1号");
        click(confirm, R.id.place_order);
        // The receiver is filled in but no contact is picked yet, so the contact's phone check
        // fails next.
        assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast());
        // The contact has the user's own number under a different name; this gets past the phone
        // check and leaves only the relationship missing.
        pickContact(confirm, "赵六的另一个号", mobile);
        click(confirm, R.id.place_order);
        assertEquals("请填写与紧急联系人的关系", ShadowToast.getTextOfLatestToast());
        chooseFirstRelation(confirm);
        click(confirm, R.id.place_order);
        assertEquals("紧急联系人姓名不能填写本人姓名", ShadowToast.getTextOfLatestToast());
        // No failed check may close the page.
        assertFalse(confirm.isFinishing());
    }

    // ------------------------------------------------------------ 3 edit address

    @Test
    public void editAddressPicksOrLocatesRegionAndReturnsTheAddress() {
        // Sets the place the location code reads: province, city, district and street, separated
        // by commas.
        System.setProperty("isuixin.location", "广东省,广州市,天河区,天河路2号");
        EditAddress edit = editAddress("钱七", "13900000007", "");
        assertEquals("钱七", text(edit, R.id.sh_name));

        click(edit, R.id.sh_address);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the region picker with its default choice, which fills the region field with
        // three names, each followed by a space.
        clickButton(picker.getWindow().getDecorView(), "确定");
        assertEquals("四川省 成都市 锦江区 ", text(edit, R.id.sh_address));
        click(edit, R.id.ll_automatic);
        // Locating replaces the picked region with the first three parts of the property; the
        // street part is not put into this field.
        assertEquals("广东省 广州市 天河区 ", text(edit, R.id.sh_address));

        ((EditText) edit.findViewById(R.id.sh_name)).setText("");
        // An empty name must be reported before anything is returned.
        click(edit, R.id.finish);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.sh_name)).setText("钱七");
        ((EditText) edit.findViewById(R.id.sh_address1)).setText("天河路2号");
        click(edit, R.id.finish);
        ShadowActivity shadow = shadowOf(edit);
        // 101 is the result code ConfirmOrderActivity waits for; editReceiver sends the same code
        // back.
        assertEquals(101, shadow.getResultCode());
        // The returned address is the region field followed directly by the detail field, with no
        // space added between them.
        assertEquals("广东省 广州市 天河区 天河路2号", shadow.getResultIntent().getStringExtra("addr"));
        assertEquals("13900000007", shadow.getResultIntent().getStringExtra("phone"));

        // leaving the page stops locating
        Robolectric.buildActivity(EditAddress.class).setup().pause().stop();
        // Reads the private field "client" by reflection, because the location helper lives on the
        // application, not on the page.
        LocationClient client = ReflectionHelpers.getField(((MyApp) app).locationHelper, "client");
        assertFalse(client.isStarted());
    }

    @Test
    public void editAddressKeepsTheWholeDetailAddress() {
        // Only the first three space-separated parts fill the region field; the remaining "天河路 2号
        // 3栋" must stay whole, inner spaces included.
        EditAddress edit = editAddress("钱七", "13900000007", "广东省 广州市 天河区 天河路 2号 3栋");
        // Shows that the detail field keeps everything after the third space.
        assertEquals("天河路 2号 3栋", text(edit, R.id.sh_address1));
        click(edit, R.id.finish);
        // Joining the region and detail again gives back exactly the address that was passed in.
        assertEquals("广东省 广州市 天河区 天河路 2号 3栋", shadowOf(edit).getResultIntent().getStringExtra("addr"));
    }

    @Test
    public void noLocationShowsHintAndMainAsksForLocation() {
        EditAddress edit = editAddress("钱七", "13900000007", "北京市 朝阳区 示例路 1号");
        // Four parts are split in the same way even when the address has no district: the first
        // three, with trailing spaces, become the region.
        assertEquals("北京市 朝阳区 示例路 ", text(edit, R.id.sh_address));
        click(edit, R.id.ll_automatic);
        // With no location property set, locating clears the field and shows the hint instead.
        assertEquals("", text(edit, R.id.sh_address));
        assertEquals("获取位置失败，点击编辑", ((TextView) edit.findViewById(R.id.sh_address)).getHint().toString());

        // Storage is granted beforehand, so the permission request made by MainActivity still asks
        // for location as its second entry.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The test fixes both request code 124 and location fine at index 1 of the requested
        // permissions.
        assertEquals(124, request.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[1]);
    }

    // ------------------------------------------------------------ 4 pay

    @Test
    public void payAppliesFirstCashCardThenTheChosenOneAndReportsUnpaid() {
        // A fixed user whose order 10003 has cash cards to choose from.
        TestSupport.logIn("13800000001");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent(app, PayActivity.class)
                .putExtra("orderId", "10003").putExtra("HasPayTime", 1)).setup().get();
        TestSupport.settle();
        assertEquals("第2期租金", text(pay, R.id.order_xm));
        // The first usable card is applied by itself: ¥399.00 due minus the ¥50.00 card gives
        // ¥349.00.
        assertEquals("¥50.00", text(pay, R.id.card_price));
        assertEquals("¥349.00", text(pay, R.id.real_payprice));

        PayMonyCardActivity cards = chooseCard(pay);
        // Tapping the same row twice selects it and then clears it, which leaves no card chosen.
        tapRow(cards, 1);
        tapRow(cards, 1);
        assertFalse(checked(cards, 1));
        returnCard(pay, cards);
        // Returning with no card resets the label and puts the full ¥399.00 back.
        assertEquals("去使用>", text(pay, R.id.card_price));
        assertEquals("¥399.00", text(pay, R.id.real_payprice));
        cards = chooseCard(pay);
        tapRow(cards, 1);
        assertTrue(checked(cards, 1));
        // A full rebind of the list must not lose the row chosen by the tap.
        cards.<RecyclerView>findViewById(R.id.recycleView).getAdapter().notifyDataSetChanged(); // a redraw keeps the choice
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checked(cards, 1));
        returnCard(pay, cards);
        assertEquals("¥20.00", text(pay, R.id.card_price));
        // The card in row 1 is worth ¥20.00, so ¥399.00 − ¥20.00 = ¥379.00.
        assertEquals("¥379.00", text(pay, R.id.real_payprice));

        // No pay result was set for this call, so the failure toast is expected and the page must
        // stay open.
        click(pay, R.id.go_pay);
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void anExpiredCashCardInARecycledRowTakesNoTap() {
        TestSupport.logIn("13800000001");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent(app, PayActivity.class)
                .putExtra("orderId", "10003").putExtra("HasPayTime", 1)).setup().get();
        TestSupport.settle();
        PayMonyCardActivity cards = chooseCard(pay);
        RecyclerView list = cards.findViewById(R.id.recycleView);
        RecyclerView.ViewHolder usableRow = list.findViewHolderForAdapterPosition(0);
        // Rebinds row 0's holder with position 4's data, the way RecyclerView reuses a row when
        // scrolling.
        list.getAdapter().onBindViewHolder(usableRow, 4); // the row of a usable card now shows the expired one
        click(usableRow.itemView);
        // Row 4 must not be marked after the click.
        assertFalse(checked(cards, 4));
    }

    @Test
    public void payForTheRentBillWithoutCashCards() {
        TestSupport.logIn(newUser());
        String orderNo = placeOrder("2001");
        // HasPayTime 20 selects the remaining-rent case for goods 2001, so the whole remaining
        // amount is due at once.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent(app, PayActivity.class)
                .putExtra("orderId", orderNo).putExtra("HasPayTime", 20)).setup().get();
        TestSupport.settle();
        assertEquals("剩余租金", text(pay, R.id.order_xm));
        assertEquals("¥3108.00", text(pay, R.id.month_money));
        // With no usable card, the amount paid equals the rent due, ¥3108.00 in both fields.
        assertEquals("无可用", text(pay, R.id.card_price));
        assertEquals("¥3108.00", text(pay, R.id.real_payprice));
        // No late-fee row is shown for this order.
        assertEquals(View.GONE, pay.findViewById(R.id.rl_weiyue).getVisibility());
        PayMonyCardActivity cards = chooseCard(pay);
        // The card page hides its bottom bar when there are no cards to confirm.
        assertEquals(View.GONE, cards.findViewById(R.id.ll_bottom).getVisibility());
    }

    // ------------------------------------------------------------ 5 deposit freeze

    @Test
    public void depositFreezeEndsOnResultPage() {
        String mobile = newUser();
        TestSupport.logIn(mobile);
        // Goods 1001 take the deposit-freeze path instead of the instalment payment in
        // confirmOrderShowsOrderTakesReceiverAndContactThenPays.
        ConfirmOrderActivity confirm = confirmOrder(creditChecked(placeOrder("1001")));
        fillIn(confirm, mobile);
        // "9000" makes the freeze payment succeed, which leads to the result page rather than a
        // toast.
        PayTask.setNextResultForTest("9000");
        click(confirm, R.id.place_order);

        // The result page is started off the main thread, so the test polls the started queue.
        Intent result = waitForStarted();
        assertEquals(YuyueSuccessActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        YuyueSuccessActivity page = Robolectric.buildActivity(YuyueSuccessActivity.class, result).setup().get();
        assertEquals("预约成功", text(page, R.id.result_des));
        click(page, R.id.see_order);
        assertEquals(OrderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // a later freeze that fails, started from another screen, shows the failure page
        String other = placeOrder("1001");
        creditChecked(other);
        AuthorizeManager.getInstance().requestAuthorizeUrl(other, page);
        TestSupport.settle();
        // getBooleanExtra defaults to true here, so the assertion passes only when the failure
        // page is sent an explicit false.
        assertFalse(waitForStarted().getBooleanExtra("dongjieresult", true));
    }

    @Test
    public void depositFreezeUnpaidOffersRetryAndEmptyUrlIsReported() {
        String mobile = newUser();
        TestSupport.logIn(mobile);
        ConfirmOrderActivity confirm = confirmOrder(creditChecked(placeOrder("1001")));
        fillIn(confirm, mobile);
        // No pay result is set, so the freeze stays unpaid and a retry dialog is expected.
        click(confirm, R.id.place_order);
        TestSupport.settle();
        // Waits for the dialog that has dialog_sq, not just any dialog, because earlier dialogs
        // from this page stay on record.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sq) != null);
        // Declining the retry must go to the result page showing the failure text.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel));
        Intent result = shadowOf(app).getNextStartedActivity();
        YuyueSuccessActivity page = Robolectric.buildActivity(YuyueSuccessActivity.class, result).setup().get();
        assertEquals("预约失败", text(page, R.id.result_des));

        // Goods 2002 have no deposit, so asking for a freeze URL gets none and a toast reports it.
        String noDeposit = placeOrder("2002");
        creditChecked(noDeposit);
        AuthorizeManager.getInstance().requestAuthorizeUrl(noDeposit, page);
        TestSupport.settle();
        assertEquals("没有获取到冻结的URL", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------ helpers

    /** Plays the contacts app: the picked entry's name and number ride in its uri. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Only URIs built by pickContact carry a query, so any other URI finds no contact.
            if (uri.getQuery() != null) cursor.addRow(new Object[]{uri.getQueryParameter("name"), uri.getQueryParameter("number")});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A number the stand-in has no profile for (its credit check passes). */
    private static String newUser() {
        // Pads the counter to four digits after a fixed prefix, so the first call gives
        // "15605000001", always eleven digits while the counter stays below 10000.
        return String.format("1560500%04d", ++users);
    }

    /** Places an order as order.insert does for the logged-in user and keeps it under "orderId". */
    private String placeOrder(String goodsId) {
        // Order type, pay way and inlet code are fixed, and the coupon is left empty, so only the
        // goods decide what kind of order is made.
        JsonObject reply = gateway("authorized.order.insert", "{\"goodsId\":\"" + goodsId
                + "\",\"orderType\":\"1\",\"payWayId\":\"1\",\"inletCode\":\"APP\",\"couponId\":\"\"}");
        // The order number lives inside the bizContent string of the reply, so it is read through
        // biz.
        String orderNo = biz(reply).get("orderNo").getAsString();
        // Saved under the same key that the app reads and that creditChecked's first test checks.
        PrefsUtils.put("orderId", orderNo);
        return orderNo;
    }

    /** The credit service's answer for the order (user.info), as SouQCallBackActivity passes it on. */
    private String creditChecked(String orderNo) {
        // Returns the whole reply as text; the zm order number is "ZM" plus the order number, so
        // order "123" is sent as "ZM123".
        return gateway("authorized.user.info", "{\"zmOrderNo\":\"ZM" + orderNo + "\",\"orderNo\":\"" + orderNo + "\"}").toString();
    }

    /**
     * Opens the details page for the goods and lets its loading finish before returning.
     */
    private BusinessDetailsActivity details(String goodsId) {
        BusinessDetailsActivity details = Robolectric.buildActivity(BusinessDetailsActivity.class,
                new Intent(app, BusinessDetailsActivity.class).putExtra("GoodsId", goodsId)).setup().get();
        TestSupport.settle();
        return details;
    }

    /** Starts the authorisation and follows the deep link the credit service comes back by. */
    private void comeBackFromCreditService(Activity from) {
        // The started intent is the credit service's deep link, which must resolve through the
        // manifest to SouQCallBackActivity.
        AuthFlowNavigator.start(from);
        Intent deepLink = shadowOf(app).getNextStartedActivity();
        assertEquals(SouQCallBackActivity.class.getName(),
                app.getPackageManager().resolveActivity(deepLink, 0).activityInfo.name);
        // Building the callback activity from the deep link is what hands the credit result back
        // to the app.
        Robolectric.buildActivity(SouQCallBackActivity.class, deepLink).setup();
        TestSupport.settle();
    }

    /**
     * Opens the confirm page with a credit answer as it arrives from the callback page, then lets
     * the page finish loading.
     */
    private ConfirmOrderActivity confirmOrder(String userInfo) {
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(app, ConfirmOrderActivity.class).putExtra("huojian_result", userInfo)).setup().get();
        TestSupport.settle();
        return confirm;
    }

    private EditAddress editAddress(String name, String phone, String address) {
        // Passes the receiver to the page through the "bean" extra, as ConfirmOrderActivity would.
        ShouHuoPerson person = new ShouHuoPerson();
        person.setName(name);
        person.setPhoneNumber(phone);
        person.setAddress(address);
        EditAddress edit = Robolectric.buildActivity(EditAddress.class,
                new Intent(app, EditAddress.class).putExtra("bean", person)).setup().get();
        // Runs the work the page posted while starting, so its fields are filled before the test
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    /** ll_bianji, then the edit page's answer (result 101). */
    private void editReceiver(ConfirmOrderActivity confirm, String name, String phone, String addr) {
        // Opens the edit page and then delivers its answer directly, instead of driving that page.
        click(confirm, R.id.ll_bianji);
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditAddress.class.getName(), edit.getComponent().getClassName());
        // Result code 101 must match the code EditAddress sets, or the confirm page ignores the
        // answer.
        shadowOf(confirm).receiveResult(edit, 101,
                new Intent().putExtra("name", name).putExtra("phone", phone).putExtra("addr", addr));
    }

    /** ll_contacts, then the contact picker's answer. */
    private void pickContact(ConfirmOrderActivity confirm, String name, String number) {
        // Granting the permission first lets the click start the picker without asking for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(confirm, R.id.ll_contacts);
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        // The name and number ride as query parameters, so Contacts returns exactly this row when
        // the page queries the URI.
        Uri picked = Uri.parse("content://" + ContactsContract.AUTHORITY + "/data/phones/1").buildUpon()
                .appendQueryParameter("name", name).appendQueryParameter("number", number).build();
        shadowOf(confirm).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
    }

    private void chooseFirstRelation(ConfirmOrderActivity confirm) {
        // Confirms the relationship dialog without changing its default, which the tests expect to
        // be the first choice.
        click(confirm, R.id.relationship);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
    }

    /**
     * Ticks the agreement and fills the receiver, contact and relationship, so place_order passes
     * all of its checks.
     */
    private void fillIn(ConfirmOrderActivity confirm, String mobile) {
        click(confirm, R.id.rl_agree);
        assertTrue(((CheckBox) confirm.findViewById(R.id.agree)).isChecked());
        editReceiver(confirm, "孙八", mobile, "四川省 成都市 锦江区 春熙路1号");
        pickContact(confirm, "孙母", "13900000008");
        chooseFirstRelation(confirm);
    }

    /** ll_choose_card, then the card page as PayActivity starts it (request 13). */
    private PayMonyCardActivity chooseCard(PayActivity pay) {
        // Opens the card page and builds it from the intent PayActivity started.
        click(pay, R.id.ll_choose_card);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PayMonyCardActivity.class.getName(), intent.getComponent().getClassName());
        PayMonyCardActivity cards = Robolectric.buildActivity(PayMonyCardActivity.class, intent).setup().get();
        TestSupport.settle();
        return cards;
    }

    /** get_tq, then PayActivity receives what the card page returns. */
    private void returnCard(PayActivity pay, PayMonyCardActivity cards) {
        click(cards, R.id.get_tq);
        // Takes PayActivity's pending request off the queue so the answer goes back with the same
        // request code that the page used.
        shadowOf(pay).receiveResult(shadowOf(pay).getNextStartedActivityForResult().intent,
                shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
    }

    private static void tapRow(PayMonyCardActivity cards, int position) {
        click(row(cards, position));
    }

    private static boolean checked(PayMonyCardActivity cards, int position) {
        return row(cards, position).findViewById(R.id.iv).isSelected();
    }

    /**
     * Needs the row at this position to be laid out, because findViewHolderForAdapterPosition
     * returns null for rows that are not.
     */
    private static View row(PayMonyCardActivity cards, int position) {
        RecyclerView list = cards.findViewById(R.id.recycleView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent waitForStarted() {
        // Held in a one-element array because the lambda cannot assign to a plain local variable.
        Intent[] started = new Intent[1];
        // Polls until an activity is started and keeps the intent it took off the queue.
        TestSupport.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        // The looper is idled after each click so that posted work, toasts and dialogs exist
        // before the next assertion.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and clicks the first TextView whose text equals the label, returning
     * false when no view in the tree matches.
     */
    private static boolean clickButton(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            click(view);
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickButton(((android.view.ViewGroup) view).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /**
     * Parses the bizContent string of a gateway reply into its own object.
     */
    private static JsonObject biz(JsonObject reply) {
        return JsonParser.parseString(reply.get("bizContent").getAsString()).getAsJsonObject();
    }

    /** Calls the stand-in gateway directly with the logged-in user's token. */
    private JsonObject gateway(String method, String bizContent) {
        // Prefixes the method with the API namespace and sends the current login token, so the
        // call is made as the logged-in user.
        return TestSupport.ask("cn.aisuixin.api." + method, TokenManager.getInstance(app).getToken(), bizContent);
    }
}
