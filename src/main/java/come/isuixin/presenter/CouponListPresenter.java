/*
 * Fetches the coupon list from the gateway with status 0 in the bizContent and hands the parsed
 * CouponBean to the MonyCardActivity view. The request is signed over the same JSON that it sends
 * as bizContent, and it carries the stored token. loadCouponList never shows waitDialog itself,
 * but both callbacks dismiss it. A reply whose code is 20001 opens LoginActivity and finishes the
 * current screen instead of showing coupons.
 */
package come.isuixin.presenter;

import android.content.Intent;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.CouponBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.activity.LoginActivity;
import come.isuixin.ui.activity.MonyCardActivity;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 获取优惠券列表
 */
public class CouponListPresenter extends BasePresenter {

    /**
     * Held so that either network callback can dismiss it; the activity that builds this presenter
     * passes it in.
     */
    private GifLoadingDialog waitDialog;


    /**
     * The same activity is both view and context, which lets the 20001 branch cast context back to
     * MonyCardActivity and finish it.
     */
    public CouponListPresenter(MonyCardActivity monyCardActivity, GifLoadingDialog waitDialog) {
        this.view = monyCardActivity;
        this.context = monyCardActivity;
        this.waitDialog = waitDialog;
    }

    public void loadCouponList() {
        Map<String, String> map = new HashMap<String, String>();

        // status is fixed at 0 for every call. The map is serialized twice, once for sign and once
        // for bizContent, so both must see the same contents.
        map.put("status", "0");
        OkHttpUtils
                .get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.conpon.mine.list")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(context).getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        waitDialog.dismiss();

                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);

                        // A reply without bizContent falls to the else branch and toasts the
                        // server message. If the wrapper does not parse at all, the only effect is
                        // the dismissed dialog.
                        if (oriBean != null && oriBean.bizContent != null) {
                            Logger.logJson(logTag, oriBean.bizContent, null);

                            // This check runs before bizContent is parsed, so a 20001 reply never
                            // reaches the view. The login intent is tagged with from=MoneyCard.
                            if (oriBean.getCode().equals("20001")){
                                Intent loginIntent=new Intent(context, LoginActivity.class);
                                loginIntent.putExtra("from","MoneyCard");
                                context.startActivity(loginIntent);
                                ((MonyCardActivity)context).finish();
                                return;
                            }

                            CouponBean bean = JsonUtils.fromJson(oriBean.bizContent, CouponBean.class);
                            // If bizContent fails to parse, the method ends silently with no
                            // toast.
                            if (bean == null)
                                return;
                            view.onResult(bean);
                        } else if (oriBean != null) {
                            ToastUtils.showToast(context, oriBean.getMsg());
                        }


                    }
                });


    }
}
