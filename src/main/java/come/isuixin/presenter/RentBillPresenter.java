/*
 * Runs the payment screen's two authorized gateway lookups for an order: the full rent bill and
 * the details of one instalment period. Both show the shared loadingDialog before sending, sign
 * the bizContent JSON and attach the stored token. Whichever callback runs then dismisses the
 * dialog. The rent bill reaches the view only when it has at least one planRent entry; otherwise a
 * toast reports the failure. An instalment reaches the view whenever its StageBean parses. The
 * same onResult receives either a BigBillListBean or a StageListBean.StageBean, depending on which
 * method ran.
 */
package come.isuixin.presenter;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.BigBillListBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.StageListBean;
import come.isuixin.ui.ResultCallback;
import come.isuixin.ui.activity.PayActivity;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RentBillPresenter extends BasePresenter {
    public RentBillPresenter(ResultCallback resultCallback, PayActivity payActivity, GifLoadingDialog gifLoadingDialog){
        this.view=resultCallback;
        this.context=payActivity;
        this.loadingDialog=gifLoadingDialog;
    }

    /**
     * 加载大账单
     */
    public void loadRentBill(String orderId) {


        Map<String, String> map = new HashMap<String, String>();

        map.put("orderId", orderId);
        // The dialog is shown before sending so that both callbacks have a visible dialog to
        // dismiss.
        loadingDialog.show();
        OkHttpUtils
                .get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.rent.bill")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(context).getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        loadingDialog.dismiss();

                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        // When the reply has no bizContent, neither the view call nor the toast
                        // runs; only the dialog is dismissed.
                        if (oriBean != null && oriBean.getBizContent() != null) {

                            BigBillListBean bean = JsonUtils.fromJson(oriBean.getBizContent(), BigBillListBean.class);


                            // Three conditions must hold: the bean parsed, planRent is not null,
                            // and planRent has at least one entry. For example, an empty planRent
                            // list fails the size check and shows the failure toast instead of
                            // calling the view.
                            if (bean != null && bean.getPlanRent() != null && bean.getPlanRent().size() > 0) {
                                view.onResult(bean);

                            } else {
                                ToastUtils.showToast(context, "大账单支付信息获取失败");
                            }
                        }
                    }
                });

    }
    /**
     * 获取某一期分期详情详情
     */
    public void loadStagePlan(String orderId, int position) {

        loadingDialog.show();

        Map<String, String> map = new HashMap<String, String>();

        map.put("orderId", orderId);
        // keyWord is always "2" here. periodTime is position turned into text with no offset
        // added, so position 3 is sent as "3".
        map.put("keyWord", "2");
        //第几期支付
        map.put("periodTime", "" + position);

        OkHttpUtils
                .get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.rent.plan")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(map)))
                .addParams("bizContent", JsonUtils.toJson(map))
                .addParams("token", TokenManager.getInstance(context).getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        loadingDialog.dismiss();

                        OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                        if (oriBean != null && oriBean.getBizContent() != null) {
                            //打印json数据
                            Logger.logJson("PayActivityPresenter", oriBean.getBizContent(), "分期详情");

                            // The reply is parsed straight into the nested StageBean type rather
                            // than the list type, since this call fetches a single period.
                            StageListBean.StageBean stageBean = JsonUtils.fromJson(oriBean.getBizContent(), StageListBean.StageBean.class);

                            // A failed parse ends silently; unlike the rent bill, this lookup
                            // shows no toast.
                            if (stageBean != null) {
                                view.onResult(stageBean);

                            }


                        }
                    }
                });

    }

}
