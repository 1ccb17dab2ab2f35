/*
 * Robolectric tests drive the order list, order rows, order detail, agreement PDF, stage bills,
 * buyout and return screens against the gateway that TestSupport starts once per class, logging in
 * as fixture users whose order numbers the assertions name. Each test builds screens with open and
 * acts through click, clickFor, dialogOf and toastOf, which settle the main looper before and
 * after so gateway replies land before anything is read. Started screens are read from the shadow
 * application's queue of started intents, which clickFor drains first. State shared across tests
 * lives in the TokenManager singleton, PrefsUtils, ShadowDialog and ShadowToast records and
 * OkHttpUtils's static client, so tests reset or restore these where they depend on them.
 */
package come.isuixin;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import come.isuixin.model.bean.Order;
import come.isuixin.model.bean.StageListBean;
import come.isuixin.ui.activity.BigBillActivity;
import come.isuixin.ui.activity.BuyOutDetail;
import come.isuixin.ui.activity.BuyoutSuccessActivity;
import come.isuixin.ui.activity.ConfirmOrderActivity;
import come.isuixin.ui.activity.FmsInfo;
import come.isuixin.ui.activity.HelpCenterActivity;
import come.isuixin.ui.activity.HistoryBillActivity;
import come.isuixin.ui.activity.MainActivity;
import come.isuixin.ui.activity.OrderActivity;
import come.isuixin.ui.activity.OrderDetailActivity;
import come.isuixin.ui.activity.PayActivity;
import come.isuixin.ui.activity.PdfActivity;
import come.isuixin.ui.activity.ReturnDetail;
import come.isuixin.ui.activity.SouQCallBackActivity;
import come.isuixin.ui.activity.StageBillActivity;
import come.isuixin.ui.activity.StageBillDetail;
import come.isuixin.ui.activity.WebViewActivity;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders and bills (issue #6) against the stand-in gateway. 13800000001 has orders 10001-10008;
 * 13800000066 has orders 9001-9005 that only these tests use, so a test may change them (9004 is
 * bought out, 9005 returned).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrdersBillsTest {

    /**
     * No test here changes one of ZHANG's orders; they are only listed, opened and clicked
     * through, so every test can rely on their status.
     */
    private static final String ZHANG = "13800000001";
    /**
     * Tests that cancel, buy out or return an order log in as ME, so ZHANG's orders keep the state
     * the other tests expect.
     */
    private static final String ME = "13800000066";

    @BeforeClass
    public static void gateway() {
        // Runs once, before any test calls logIn or newOrder, which both talk to this gateway.
        TestSupport.startGateway();
    }

    @Before
    public void clicksTaken() {
        // Runs before every test, so each test starts with TestSupport's click handling enabled
        // whatever the previous test left behind.
        TestSupport.enableClicks();
    }

    // ------------------------------------------------------------------ 1 order list

    @Test
    public void orderListShowsEachTabsOrders() {
        ReflectionHelpers.setStaticField(TokenManager.class, "instance", null); // stores the token in this test's app
        TestSupport.logIn(ZHANG);
        // a new process that Android starts at the order list (restoring it): only the stored token is left
        ReflectionHelpers.setStaticField(TokenManager.class, "instance", null);
        OrderActivity orders = open(new Intent(app(), OrderActivity.class));
        // Every order on tab 0 must have a status outside this set, so the tab filter is checked
        // on each row rather than on one order only.
        for (Order o : orders(orders, 0)) assertFalse(List.of(2, 4, 9, 10, 23).contains(o.getStatus()));
        assertTrue(orderNos(orders(orders, 0)).contains("10004"));

        // Tapping the tab header switches the pager; orders(orders, 1) then reads the second
        // fragment's list, which has loaded by the time click settles.
        click(orders.findViewById(R.id.ll_has_use));
        assertTrue(orderNos(orders(orders, 1)).containsAll(List.of("10007", "10008")));
        // row looks the order up among the laid-out rows, so the status text checked is what the
        // user sees for 10007.
        assertEquals("已完成", text(row(orders, 1, "10007"), R.id.state));

        click(orders.findViewById(R.id.ll_over));
        assertTrue(orderNos(orders(orders, 2)).contains("10005"));
        assertEquals("已取消", text(row(orders, 2, "10005"), R.id.state));
    }

    @Test
    public void bindMessageShowsOnceThoughTheOrderListComesBack() {
        TestSupport.logIn(ZHANG);
        // bizContent is itself a JSON string holding bindCode and bindMsg, so it is escaped twice:
        // once for Java and once inside the outer JSON.
        String refused = "{\"code\":\"40016\",\"bizContent\":\"{\\\"bindCode\\\":\\\"2\\\",\\\"bindMsg\\\":\\\"您有订单未完成\\\"}\"}";
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class,
                new Intent(app(), OrderActivity.class).putExtra("huojian_result", refused)).setup();
        TestSupport.settle();
        // The refused reply passed as huojian_result makes the list show bindMsg in a dialog as
        // soon as the screen is set up.
        assertEquals("您有订单未完成", text(ShadowDialog.getShownDialogs().get(0), R.id.dialog_des));
        // Clears the dialog record so the check below sees only dialogs shown after the screen
        // comes back.
        ShadowDialog.reset();
        // The round trip runs onPause, onStop, onRestart, onStart and onResume again while the
        // same intent, with the same extra, is still attached.
        orders.pause().stop().restart().start().resume();
        TestSupport.settle();
        // A dialog with dialog_des would mean the bind message was shown a second time.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertNull(shown.findViewById(R.id.dialog_des));
    }

    @Test
    public void emptyOrderListOffersShoppingAndPullToRefreshShowsNewOrder() {
        // This user has no orders at the gateway until the test makes one, which the assertion on
        // the size checks.
        String mobile = "13800000067";
        String token = TestSupport.logIn(mobile);
        OrderActivity orders = open(new Intent(app(), OrderActivity.class));
        View ing = orders.getFragment(0).getView();
        assertEquals(0, orders(orders, 0).size());
        assertTrue(ing.findViewById(R.id.iv_button).isShown());
        // The empty state's button leads to MainActivity and tells it the request came from
        // IngFragment.
        Intent main = clickFor(ing.findViewById(R.id.iv_button), MainActivity.class);
        assertEquals("IngFragment", main.getStringExtra("from"));

        click(orders.findViewById(R.id.ll_has_use));
        assertEquals("您还没有相关订单!", text(orders.getFragment(1).getView(), R.id.textview));

        // The order is made at the gateway after the list loaded, so the list only shows it once
        // it is refreshed.
        String orderNo = newOrder(token, "2001");
        click(orders.findViewById(R.id.ll_not_use));
        SwipeRefreshLayout swipe = ing.findViewById(R.id.swipe_layout);
        // Reads the listener the layout holds and calls it, which is the same call a pull-down
        // gesture ends in.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        TestSupport.settle();
        // The refreshed list holds exactly the new order, and the empty-state button below hides
        // once there is a row.
        assertEquals(List.of(orderNo), orderNos(orders(orders, 0)));
        assertEquals("待认证", text(row(orders, 0, orderNo), R.id.state));
        assertFalse(ing.findViewById(R.id.iv_button).isShown());
    }

    // ------------------------------------------------------------------ 2 order row

    @Test
    public void orderRowShowsPriceDetailAndCancels() {
        String token = TestSupport.logIn(ME);
        // A fresh order is made so the cancel at the end of the test removes it and leaves 9001
        // and the other fixture orders in place.
        String orderNo = newOrder(token, "2001");
        OrderActivity orders = open(new Intent(app(), OrderActivity.class));

        View row = row(orders, 0, "9001");
        assertEquals("审核通过，请前往支付首期", text(row, R.id.state));
        assertEquals("华为 P20", text(row, R.id.phone_name));
        assertEquals("¥378.00", text(row, R.id.shouqi_money));
        // texts joins every shown, non-empty TextView under param, each after " | ", so two such
        // children give " | a | b" with the leading separator.
        assertEquals(" | 宝石蓝 | 64G", texts(row.findViewById(R.id.param)));
        assertTrue(row.findViewById(R.id.tv_pay).isShown());

        // ll_mingxi opens a popup with the price breakdown; its first amount matches the row's
        // shouqi_money.
        click(row.findViewById(R.id.ll_mingxi));
        PopupWindow cost = shadowOf(app()).getLatestPopupWindow();
        assertTrue(cost.isShowing());
        View popup = cost.getContentView();
        assertEquals("¥378.00", text(popup, R.id.dialog_payprice));
        assertEquals("¥259.00", text(popup, R.id.dialog_monthrent));
        assertEquals("¥69.00", text(popup, R.id.dialog_insurance));
        assertEquals("¥50.00", text(popup, R.id.dialog_yijia));
        assertEquals(View.GONE, popup.findViewById(R.id.rl_discount).getVisibility());
        cost.dismiss();

        // The detail link passes the order number under orderId.
        assertEquals("9001", clickFor(row.findViewById(R.id.order_detail), OrderDetailActivity.class).getStringExtra("orderId"));

        click(row(orders, 0, orderNo).findViewById(R.id.cancel_order));
        // cancel_order only asks for confirmation; the order is cancelled when the dialog's cancel
        // button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Cleared first, so the toast read below is the one the cancel produced.
        ShadowToast.reset();
        click(confirm.findViewById(R.id.cancel));
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        // The list reloads after the cancel: the new order is gone while 9001 stays.
        assertFalse(orderNos(orders(orders, 0)).contains(orderNo));
        assertTrue(orderNos(orders(orders, 0)).contains("9001"));
    }

    @Test
    public void rowButtonsFollowTheStatus() {
        TestSupport.logIn(ME);
        OrderActivity orders = open(new Intent(app(), OrderActivity.class));

        // 0: 去认证 checks the order count, keeps the order and goes to the credit service
        View toCertify = row(orders, 0, "9002").findViewById(R.id.renzheng);
        assertEquals("去认证", ((TextView) toCertify).getText().toString());
        // The credit link leaves the app with a data URI and no component, so clickFor is given
        // null and skips the class check.
        Intent credit = clickFor(toCertify, null);
        assertEquals("isuixin://zmauth/callback?orderNo=ZM9002", credit.getDataString());
        // The click also stores the order number in prefs under orderId, where the callback path
        // reads it after the credit service returns.
        assertEquals("9002", PrefsUtils.get("orderId", ""));
        // Building SouQCallBackActivity with the callback URI plays the return from the credit
        // service.
        Robolectric.buildActivity(SouQCallBackActivity.class, credit).setup(); // the credit service comes back
        next(ConfirmOrderActivity.class);

        // 11 without an emergency contact: 去授权 goes back to confirming the order
        View toAuthorize = row(orders, 0, "9003").findViewById(R.id.renzheng);
        assertEquals("去授权", ((TextView) toAuthorize).getText().toString());
        Intent confirm = clickFor(toAuthorize, ConfirmOrderActivity.class);
        assertEquals("9003", confirm.getStringExtra("orderId"));
        // The from extra, spelled as it stands, tells ConfirmOrderActivity it was opened from the
        // order list row.
        assertEquals("ViewVisebal", confirm.getStringExtra("from"));

        // 8 with a period due: pay opens PayActivity with the periods paid; the bills are the stage bills
        View renting = row(orders, 0, "9005");
        assertEquals("您有1笔分期待支付", text(renting, R.id.desc));
        assertTrue(text(renting, R.id.buyout_des).matches("请在\\d{4}-\\d{2}-\\d{2}前完成归还或买断"));
        Intent pay = clickFor(renting.findViewById(R.id.tv_pay), PayActivity.class);
        assertEquals("9005", pay.getStringExtra("orderId"));
        // HasPayTime carries the number of periods already paid; -1 as the default makes a missing
        // extra fail.
        assertEquals(2, pay.getIntExtra("HasPayTime", -1));
        Intent bills = clickFor(renting.findViewById(R.id.see_fenqi), StageBillActivity.class);
        assertEquals("9005", bills.getStringExtra("orderId"));
        // The default passed is true, so the assertion only passes if the extra is present and
        // false.
        assertFalse(bills.getBooleanExtra("isZhongAnAuth", true));
    }

    @Test
    public void autoDebitOrderOnlyExplainsPayAndFlagsItsBills() {
        TestSupport.logIn(ZHANG);
        String notice = "您的分期账单会自动扣款，无需主动支付，请保证支付日当天绑定的银行卡内余额充足。";
        View row = row(open(new Intent(app(), OrderActivity.class)), 0, "10006");
        // dialogOf asserts no screen started, so on this order pay only shows the auto-debit
        // notice in a dialog.
        assertEquals(notice, text(dialogOf(row.findViewById(R.id.tv_pay)), R.id.des));
        // The default passed is false, so the extra must be present and true for this auto-debit
        // order's bills.
        assertTrue(clickFor(row.findViewById(R.id.see_fenqi), BigBillActivity.class).getBooleanExtra("isZhongAnAuth", false));

        OrderDetailActivity detail = open(new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "10006"));
        // The detail screen's pay and bill buttons behave the same as the row's for the same
        // order.
        assertEquals(notice, text(dialogOf(detail.findViewById(R.id.detail_pay)), R.id.des));
        assertTrue(clickFor(detail.findViewById(R.id.detail_see_fenqi), BigBillActivity.class).getBooleanExtra("isZhongAnAuth", false));
    }

    // ------------------------------------------------------------------ 3 order detail

    @Test
    public void orderDetailShowsOrderAndOpensBuyoutReturnAndAgreement() {
        TestSupport.logIn(ZHANG);
        OrderDetailActivity detail = open(new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "10004"));
        assertEquals("使用中", text(detail, R.id.order_state));
        assertEquals("10004", text(detail, R.id.order_num));
        assertEquals("华为 P20", text(detail, R.id.detail_phonename));
        assertEquals("¥289.00/月", text(detail, R.id.rent_price));
        assertEquals("¥4988.00", text(detail, R.id.qy_price));
        assertEquals("2期", text(detail, R.id.haspay_times));
        assertEquals("申请买断", text(detail, R.id.detail_buyout));
        assertEquals("申请归还", text(detail, R.id.detail_return));

        assertEquals("10004", clickFor(detail.findViewById(R.id.detail_buyout), BuyOutDetail.class).getStringExtra("orderId"));
        // The return form takes its extras under the upper-case keys ORDERID, CLOSETIME and url.
        Intent fms = clickFor(detail.findViewById(R.id.detail_return), FmsInfo.class);
        assertEquals("10004", fms.getStringExtra("ORDERID"));
        // CLOSETIME starts with a yyyy-MM-dd date followed by a time part.
        assertTrue(fms.getStringExtra("CLOSETIME").matches("\\d{4}-\\d{2}-\\d{2} .*"));
        assertTrue(fms.getStringExtra("url").endsWith("/site/agreement.pdf?orderNo=10004"));
        Intent pdf = clickFor(detail.findViewById(R.id.service_protocal), PdfActivity.class);
        // The agreement link on the detail opens the same PDF url the return form gets.
        assertEquals(fms.getStringExtra("url"), pdf.getStringExtra("url"));
        assertEquals("10004", pdf.getStringExtra(ExtraKeys.ORDER_ID));
    }

    @Test
    public void creditResultOpensConfirmOrderOnceAfterTheOrderDetailCameBack() {
        String orderNo = newOrder(TestSupport.logIn("13900000013"), "2001");
        // Sets the prefs value the row's certify button would have stored, so the callback can
        // find this order.
        PrefsUtils.put("orderId", orderNo);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("orderId", orderNo)).setup();
        TestSupport.settle();
        // The detail goes through onRestart and onResume before the callback arrives, the order in
        // which returning from the credit service happens.
        detail.pause().stop().restart().start().resume();
        Robolectric.buildActivity(SouQCallBackActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("isuixin://zmauth/callback?orderNo=ZM" + orderNo))).setup();
        // Exactly one ConfirmOrderActivity is started; the check below fails if the detail's
        // resume and the callback both started one.
        next(ConfirmOrderActivity.class);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void orderDetailWithoutAnOrderIdShowsNoOrder() {
        // No orderId and no login: the screen must still open and leave the order number empty.
        OrderDetailActivity detail = open(new Intent(app(), OrderDetailActivity.class));
        assertEquals("", text(detail, R.id.order_num));
    }

    @Test
    public void orderDetailButtonsFollowStatusAndBuyoutReturnStatus() {
        TestSupport.logIn(ZHANG);
        // shipped: the waybill opens the courier's tracking page
        OrderDetailActivity shipped = open(new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "10003"));
        assertEquals("顺丰速运SF1234567890", text(shipped, R.id.danhao));
        // The tracking page is opened with a from URL that ends in the waybill number after
        // billno=.
        assertTrue(clickFor(shipped.findViewById(R.id.danhao), WebViewActivity.class).getStringExtra("from").endsWith("billno=SF1234567890"));
        // returned: return details with the order state
        OrderDetailActivity returned = open(new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "10007"));
        assertEquals("已归还", text(returned, R.id.order_state));
        assertEquals("归还详情", text(returned, R.id.detail_return));
        assertFalse(returned.findViewById(R.id.detail_buyout).isShown());
        Intent record = clickFor(returned.findViewById(R.id.detail_return), ReturnDetail.class);
        assertEquals("10007", record.getStringExtra("ORDERID"));
        // ORDERSTATE carries the order's status code to the return record; 0 as the default makes
        // a missing extra fail.
        assertEquals(9, record.getIntExtra("ORDERSTATE", 0));
        // bought out: buyout details
        OrderDetailActivity boughtOut = open(new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "10008"));
        assertEquals("已买断", text(boughtOut, R.id.order_state));
        assertEquals("买断详情", text(boughtOut, R.id.detail_buyout));
        assertEquals("10008", clickFor(boughtOut.findViewById(R.id.detail_buyout), BuyOutDetail.class).getStringExtra("orderId"));
        // installment plan: the big bill
        OrderDetailActivity plan = open(new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "10006"));
        assertEquals("10006", clickFor(plan.findViewById(R.id.detail_see_fenqi), BigBillActivity.class).getStringExtra("orderId"));
        // not yet signed (no pdfUrl): the agreement web page
        String mine = TestSupport.logIn(ME);
        OrderDetailActivity unsigned = open(new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "9001"));
        assertEquals("审核通过，请前往支付首期", text(unsigned, R.id.order_state));
        // Without a signed PDF the agreement opens as a web page whose URL ends with the order
        // number and the token.
        assertTrue(clickFor(unsigned.findViewById(R.id.service_protocal), WebViewActivity.class).getStringExtra("from")
                .endsWith("/site/agreement.html?orderNo=9001&token=" + mine));
    }

    // ------------------------------------------------------------------ 4 agreement PDF

    @Test
    public void pdfActivityDownloadsAgreementAndShowsIt() {
        TestSupport.logIn(ZHANG);
        OrderDetailActivity detail = open(new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "10004"));
        PdfActivity pdf = open(clickFor(detail.findViewById(R.id.service_protocal), PdfActivity.class));
        assertEquals("服务协议", text(pdf, R.id.tv_content));
        // The viewer reports the downloaded file, named after the order number, with its page
        // count.
        assertEquals("10004.pdf (1 page)", ((PDFView) pdf.findViewById(R.id.pdfView)).getShownText());
        clickFor(pdf.findViewById(R.id.iv_right), HelpCenterActivity.class);
        // The left title icon closes the screen.
        click(pdf.findViewById(R.id.iv_left));
        assertTrue(pdf.isFinishing());

        // the return form's agreement link passes the order number under ExtraKeys.ORDER_ID
        FmsInfo fms = open(clickFor(detail.findViewById(R.id.detail_return), FmsInfo.class));
        TextView protocol = fms.findViewById(R.id.protocol);
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[0].onClick(protocol);
        PdfActivity fromReturn = open(next(PdfActivity.class));
        assertEquals("10004.pdf (1 page)", ((PDFView) fromReturn.findViewById(R.id.pdfView)).getShownText());
    }

    // ------------------------------------------------------------------ 5 rent bills

    @Test
    public void stageBillsSortedByStatusAndRowOpensPeriodDetailThatPays() {
        TestSupport.logIn(ME);
        StageBillActivity bills = open(new Intent(app(), StageBillActivity.class).putExtra("orderId", "9005"));
        ListView list = bills.findViewById(R.id.lv);
        List<Integer> periods = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) periods.add(((StageListBean.StageBean) list.getItemAtPosition(i)).getPeriodTime());
        // Unpaid periods come first in period order and the paid ones follow: with two periods
        // paid, the list starts at 3, runs to 12, then shows 1 and 2.
        assertEquals(List.of(3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1, 2), periods);
        // Only the first row, the overdue period, shows a pay button.
        assertTrue(list.getChildAt(0).findViewById(R.id.go_pay).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.go_pay).isShown());

        ShadowToast.reset();
        click(list.getChildAt(0).findViewById(R.id.go_pay));
        // Waits for the toast, since the pay outcome arrives after click has settled.
        assertEquals("支付失败", awaitToast());

        // Clicking the row itself opens that period's detail, given its period number and the
        // count already paid.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent period = next(StageBillDetail.class);
        assertEquals(3, period.getIntExtra("qishu", 0));
        assertEquals(2, period.getIntExtra("HasPayTimes", 0));
        StageBillDetail detail = open(period);
        assertEquals("已逾期", text(detail, R.id.state_des));
        assertEquals("¥269.00", text(detail, R.id.total_price));
        assertEquals("¥10.00", text(detail, R.id.weiyue_price));
        ShadowToast.reset();
        click(detail.findViewById(R.id.go_pay));
        assertEquals("支付失败", awaitToast());
    }

    @Test
    public void billsPayByCouponOrExplainAutoDeductAndShowBuyoutBigBillAndHistory() {
        TestSupport.logIn(ZHANG);
        // coupons usable now: the row pay goes on to PayActivity
        StageBillActivity bills = open(new Intent(app(), StageBillActivity.class).putExtra("orderId", "10004"));
        Intent pay = clickFor(bills.<ListView>findViewById(R.id.lv).getChildAt(0).findViewById(R.id.go_pay), PayActivity.class);
        assertEquals("10004", pay.getStringExtra("orderId"));
        // auto-deducted: the row pay and the period pay only explain
        StageBillActivity auto = open(new Intent(app(), StageBillActivity.class).putExtra("orderId", "10004").putExtra("isZhongAnAuth", true));
        click(auto.<ListView>findViewById(R.id.lv).getChildAt(0).findViewById(R.id.go_pay));
        assertEquals("您的分期账单会自动扣款，无需主动支付，请保证支付日当天绑定的银行卡内余额充足。", text(ShadowDialog.getLatestDialog(), R.id.des));
        StageBillDetail period = open(new Intent(app(), StageBillDetail.class).putExtra("orderNumber", "10004")
                .putExtra("qishu", 4).putExtra("HasPayTimes", 3).putExtra("isZhongAnAuth", true));
        // Cleared so the latest dialog below is the one this click shows.
        ShadowDialog.reset();
        click(period.findViewById(R.id.go_pay));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您的分期账单会自动扣款，无需主动支付，请保证支付日当天绑定的银行卡内余额充足。", text(ShadowDialog.getLatestDialog(), R.id.des));
        // bought out: its row comes last and opens the buyout
        StageBillActivity boughtOut = open(new Intent(app(), StageBillActivity.class).putExtra("orderId", "10008"));
        ListView rows = boughtOut.findViewById(R.id.lv);
        // Seven rows for this order, the last one the bought-out row with status 4.
        assertEquals(7, rows.getCount());
        assertEquals(4, ((StageListBean.StageBean) rows.getItemAtPosition(6)).getStatus());
        // The bought-out row opens the buyout details instead of a period detail; getChildAt(6)
        // needs all seven rows laid out, which the class's tall window qualifier allows.
        rows.performItemClick(rows.getChildAt(6), 6, 6);
        assertEquals("10008", next(BuyOutDetail.class).getStringExtra("orderId"));
        // installment plan: the big bill and its history
        BigBillActivity big = open(new Intent(app(), BigBillActivity.class).putExtra("orderId", "10006"));
        assertEquals("¥4389.00", text(big, R.id.big_bill_price));
        assertEquals("¥60.00", text(big, R.id.weiyue_price));
        HistoryBillActivity history = open(clickFor(big.findViewById(R.id.tv_history_bill), HistoryBillActivity.class));
        assertEquals(12, history.<ListView>findViewById(R.id.lv).getCount());
        ViewGroup progress = history.findViewById(R.id.container);
        // The window size set by the class's qualifiers gives the progress bar a real width.
        assertTrue(progress.getWidth() > 0);
        // The bar is split into 12 equal steps, one per period: with a width of 1200 the second
        // child starts at 100.
        assertEquals(progress.getWidth() / 12, progress.getChildAt(1).getLeft());
    }

    @Test
    public void boughtOutRowWithoutPayTimeShowsTheRestOfTheBill() {
        TestSupport.logIn("13800000016");
        StageBillActivity bills = open(new Intent(app(), StageBillActivity.class).putExtra("orderId", "1601"));
        ListView rows = bills.findViewById(R.id.lv);
        assertEquals(7, rows.getCount());
        assertEquals(4, ((StageListBean.StageBean) rows.getItemAtPosition(6)).getStatus());
        // A bought-out row with no pay time leaves its time text empty rather than failing.
        assertEquals("", text(rows.getChildAt(6), R.id.time));
    }

    @Test
    public void bigBillOfAnOrderWithNothingOutstandingOpens() {
        TestSupport.logIn(ZHANG);
        BigBillActivity big = open(new Intent(app(), BigBillActivity.class).putExtra("orderId", "10007"));
        // With nothing outstanding the big bill still opens instead of finishing.
        assertFalse(big.isFinishing());
    }

    // ------------------------------------------------------------------ 6 buyout

    @Test
    public void buyoutUnpaidFailsThenPaidShowsBoughtOutOrder() {
        TestSupport.logIn(ME);
        BuyOutDetail buyout = open(new Intent(app(), BuyOutDetail.class).putExtra("orderId", "9004"));
        assertEquals("华为 P20", text(buyout, R.id.phonename));
        assertEquals("¥4600.00", text(buyout, R.id.buyout_price));
        assertEquals("10个月", text(buyout, R.id.surplus_month));
        click(buyout.findViewById(R.id.calculate_way));
        // The calculation popup repeats the buyout price.
        assertEquals("¥4600.00", text(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.tv_value));
        shadowOf(app()).getLatestPopupWindow().dismiss();

        ShadowToast.reset();
        click(buyout.findViewById(R.id.go_pay));
        // The first attempt is made with no pay result set, and it ends in the failure toast.
        assertEquals("支付失败", awaitToast());

        // Sets the result the next pay task returns; with it the buyout reports success and starts
        // BuyoutSuccessActivity.
        PayTask.setNextResultForTest("9000");
        click(buyout.findViewById(R.id.go_pay));
        // Waits until the success screen is queued, peeking so that next below can still take it
        // off the queue.
        TestSupport.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        BuyoutSuccessActivity success = open(next(BuyoutSuccessActivity.class));
        OrderDetailActivity order = open(clickFor(success.findViewById(R.id.see_order), OrderDetailActivity.class));
        assertEquals("9004", text(order, R.id.order_num));
        // The gateway now holds 9004 as bought out, which is why this order belongs to ME.
        assertEquals("已买断", text(order, R.id.order_state));
        assertEquals("买断详情", text(order, R.id.detail_buyout));
    }

    @Test
    public void buyoutWhosePayRequestFailsSaysSo() {
        TestSupport.logIn(ME);
        BuyOutDetail buyout = open(new Intent(app(), BuyOutDetail.class).putExtra("orderId", "9004"));
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // Swaps OkHttpUtils's static client for one whose interceptor throws IOException on every
        // call, so the pay request fails before it leaves the app.
        ReflectionHelpers.setStaticField(OkHttpUtils.class, "client", client.newBuilder().addInterceptor(chain -> {
            throw new IOException("offline");
        }).build());
        try {
            ShadowToast.reset();
            click(buyout.findViewById(R.id.go_pay));
            assertEquals("支付失败", awaitToast());
        } finally {
            // Restores the original client even when the assertion fails, so later tests' requests
            // reach the gateway again.
            ReflectionHelpers.setStaticField(OkHttpUtils.class, "client", client);
        }
    }

    @Test
    public void buyoutOfAnOrderNotRentingShowsWhy() {
        TestSupport.logIn(ZHANG);
        ShadowToast.reset();
        BuyOutDetail buyout = open(new Intent(app(), BuyOutDetail.class).putExtra("orderId", "10007"));
        // Opening the buyout for a returned order shows why it can't be bought out and leaves the
        // screen empty.
        assertEquals("该订单暂不能买断", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(buyout, R.id.phonename));
    }

    // ------------------------------------------------------------------ 7 return

    @Test
    public void returnChecksCourierAndAgreementThenShowsRecord() {
        TestSupport.logIn(ME);
        OrderDetailActivity detail = open(new Intent(app(), OrderDetailActivity.class).putExtra("orderId", "9005"));
        FmsInfo fms = open(clickFor(detail.findViewById(R.id.detail_return), FmsInfo.class));
        click(fms.findViewById(R.id.rl_express_name));
        ListView companies = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // The last company in the popup is the free-entry choice, which shows express_name2 for a
        // typed courier name.
        int other = companies.getCount() - 1;
        companies.performItemClick(companies.getChildAt(other), other, other);
        assertEquals("其他", text(fms, R.id.express_name));
        assertTrue(fms.findViewById(R.id.express_name2).isShown());
        fms.<EditText>findViewById(R.id.express_name2).setText("德邦快递");
        fms.<EditText>findViewById(R.id.express_num).setText("DB12345");

        // A seven-character number is refused; the checks run in order courier name, number,
        // agreement, so each fix moves on to the next message.
        assertEquals("请正确填写快递单号", toastOf(fms.findViewById(R.id.apply_return)));
        fms.<EditText>findViewById(R.id.express_num).setText("DB12345678");
        assertEquals("请勾选协议", toastOf(fms.findViewById(R.id.apply_return)));
        click(fms.findViewById(R.id.agree));
        // With the agreement ticked the form is sent, opens the return record and finishes itself.
        Intent next = clickFor(fms.findViewById(R.id.apply_return), ReturnDetail.class);
        assertTrue(fms.isFinishing());

        ReturnDetail record = open(next);
        assertEquals("已申请", text(record, R.id.state));
        assertEquals("德邦快递", text(record, R.id.express_name));
        assertEquals("DB12345678", text(record, R.id.express_num));
        click(record.findViewById(R.id.ckmx));
        // trim drops surrounding whitespace in the text the dialog shows under ll_container.
        assertEquals("归还申请已提交，检测机构收到手机后会进行综合检测", text(ShadowDialog.getLatestDialog(), R.id.ll_container).trim());
    }

    @Test
    public void returnNeedsCourierNameAndAReturnableOrder() {
        TestSupport.logIn(ZHANG);
        FmsInfo fms = open(new Intent(app(), FmsInfo.class).putExtra("ORDERID", "10007"));
        // The courier name is checked first, before any number or agreement has been given.
        assertEquals("请正确填写快递名称", toastOf(fms.findViewById(R.id.apply_return)));
        click(fms.findViewById(R.id.rl_express_name));
        ListView companies = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // A listed company keeps the free-entry field hidden.
        companies.performItemClick(companies.getChildAt(0), 0, 0);
        assertFalse(fms.findViewById(R.id.express_name2).isShown());
        fms.<EditText>findViewById(R.id.express_num).setText("SF12345678");
        click(fms.findViewById(R.id.agree));
        // Every field passes, so the refusal comes from the gateway for this returned order and
        // the form stays open.
        assertEquals("该订单暂不能申请归还", toastOf(fms.findViewById(R.id.apply_return)));
        assertFalse(fms.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds the activity the intent names, as Android would, and waits for its first answers. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) {
        try {
            // The class is taken from the intent's component, so intents captured from clicks can
            // be opened as Android would; an intent without a component fails here.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, post-create, resume and makes the window visible, then
            // settle lets the first gateway replies arrive.
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            TestSupport.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A component naming no class on the classpath fails the test instead of returning
            // null.
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and returns the activity it starts (null screen: any). */
    private static Intent clickFor(View view, Class<? extends Activity> screen) {
        // The empty loop pops every queued start, so the intent read after the click is the
        // click's own.
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drops what earlier steps started
        }
        click(view);
        TestSupport.settle();
        Intent started = shadowOf(app()).getNextStartedActivity();
        // With a null screen nothing is checked and started may be null, which dialogOf relies on.
        if (screen != null) assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Clicks as a user would: after the screen has settled (ButterKnife takes one click at a time). */
    private static void click(View view) {
        // Settling before lets earlier posted work finish; settling after runs what the click
        // posted, so the caller reads its results.
        TestSupport.settle();
        view.performClick();
        TestSupport.settle();
    }

    /** Clicks the view and returns the dialog it shows; it starts no screen. */
    private static Dialog dialogOf(View view) {
        // Reset so getLatestDialog returns the dialog this click shows, not one left by an earlier
        // step.
        ShadowDialog.reset();
        assertEquals(null, clickFor(view, null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Intent next(Class<? extends Activity> screen) {
        TestSupport.settle();
        // Takes the oldest queued start without draining, so the caller must know nothing else was
        // queued before it.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    private static String toastOf(View view) {
        // Reset so awaitToast waits for a toast from this click, not one shown earlier.
        ShadowToast.reset();
        click(view);
        return awaitToast();
    }

    private static String awaitToast() {
        // Polls until at least one toast is shown, since replies can arrive after click's settle
        // has returned.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<Order> orders(OrderActivity screen, int tab) {
        // Reads the adapter's items rather than its views, so every order counts, including rows
        // that aren't laid out.
        ListView list = screen.getFragment(tab).getView().findViewById(R.id.lv);
        List<Order> orders = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) orders.add((Order) list.getItemAtPosition(i));
        return orders;
    }

    private static List<String> orderNos(List<Order> orders) {
        List<String> numbers = new ArrayList<>();
        for (Order o : orders) numbers.add(o.getOrderNo());
        return numbers;
    }

    /** The row the list shows for this order. */
    private static View row(OrderActivity screen, int tab, String orderNo) {
        ListView list = screen.getFragment(tab).getView().findViewById(R.id.lv);
        // Only laid-out children are searched, each mapped to its item by adding the first visible
        // position; an order scrolled out of view fails with the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            Order order = (Order) list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (order.getOrderNo().equals(orderNo)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows order " + orderNo);
    }

    private static String text(Activity screen, int id) {
        // Searches the whole window from the decor view, so ids in any part of the screen are
        // found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(Dialog dialog, int id) {
        // Dialog content lives in the dialog's own window, so the lookup starts from that window's
        // decor view.
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The id must name a TextView or one of its subclasses; any other view fails the cast.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A TextView that is hidden or empty adds nothing, so only what the user sees is joined.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth-first in layout order, so the pieces appear in the order
            // the layout lists them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** A new order of this user's for goodsId, made at the gateway; returns its number. */
    private static String newOrder(String token, String goodsId) {
        // Calls the order insert method with the user's token and a bizContent naming the goods.
        JsonObject reply = TestSupport.ask("cn.aisuixin.api.authorized.order.insert", token, "{\"goodsId\":\"" + goodsId + "\"}");
        // The reply's bizContent is a JSON string, so it is parsed a second time to reach orderNo.
        return JsonParser.parseString(reply.get("bizContent").getAsString()).getAsJsonObject().get("orderNo").getAsString();
    }
}
