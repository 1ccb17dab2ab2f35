/*
 * Shows an instalment repayment schedule in a ListView and starts payment for the next instalment
 * due. bindData stores the stage list and the count of paid instalments. getView then picks one of
 * five row layouts from each stage's status and shows a pay button only on the row whose period
 * number is one past that count. A pay tap either shows a notice dialog, when auto-deduction is
 * on, or asks the gateway for the coupon list. With coupons it opens PayActivity; without them it
 * falls back to AlipayManager with the order id, or to a toast. The activity and order id passed
 * to the constructor are shared by every one of these steps.
 */
package come.isuixin.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.dialog.BottomDialog;
import come.isuixin.dialog.DialogBuilder;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.CouponBean;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.StageListBean;
import come.isuixin.ui.activity.PayActivity;
import come.isuixin.util.AlipayManager;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Also acts as the click listener for every pay button, and reads the row position back from the
 * button's tag.
 */
public class StageListAdapter extends BaseAdapter implements View.OnClickListener{
    /**
     * Stays null until bindData receives a StageListBean; getCount then reports 0, but getItem and
     * getItemViewType index the list directly and need it set.
     */
    private List<StageListBean.StageBean> stages;
    /**
     * Used to inflate rows, build the dialog, read the token, show toasts and launch PayActivity.
     */
    private Activity activity;
    /**
     * Passed to PayActivity as an extra and to AlipayManager on the no-coupon path; when it is
     * null or empty that path shows a toast instead.
     */
    private String orderId;
    /**
     * When true, a pay tap only shows an informational dialog and sends no request.
     */
    private boolean autoDeduct;

    public StageListAdapter(Activity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    public List<StageListBean.StageBean> getStages() {
        return stages;
    }

    //已经还了几期
    private int payTimes;

    /**
     * autoDeduct is updated on every call, but stages and payTimes are replaced only when data is
     * a StageListBean; any other input keeps the previous rows and still triggers a refresh.
     */
    public void bindData(Object data, boolean autoDeduct) {
        this.autoDeduct = autoDeduct;
        if (data instanceof StageListBean) {
            StageListBean bean = (StageListBean) data;
            stages = bean.getList();
            payTimes = bean.getHasPayTimes();
        }
        // Makes the ListView call getCount and getView again, so the pay button moves to the row
        // that follows the new paid count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stages != null ? stages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return stages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids identify rows only within one bound list.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
            // Status 0, 1, 2 and 4 map to view types of the same value, and any other status maps
            // to type 3; for example, status 3 or 7 both use the item_stage_four layout.
            if (stages.get(position).getStatus()==0){
                return 0;
            }else if (stages.get(position).getStatus()==1){
                return 1;
            }else if (stages.get(position).getStatus()==2){
                return 2;
            }else if (stages.get(position).getStatus()==4){
                return 4;
            }else {
                return 3;
            }
    }
    @Override
    public int getViewTypeCount() {
        // Must be 5 because the types returned above run from 0 to 4, and a ListView treats each
        // view type as an index below this count.
        return 5;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            int type=getItemViewType(position);
            // A new row is inflated only when nothing is recycled; a reused convertView already
            // carries the holder for this type because the ListView recycles views within their
            // own type.
            if (convertView==null){
                switch (type){
                    case 0:
                        convertView=View.inflate(activity, R.layout.item_stage_one,null);
                        StageOneHolder stageOneHolder=new StageOneHolder();
                        stageOneHolder.qiText= convertView.findViewById(R.id.which_qi);
                        stageOneHolder.priceText= convertView.findViewById(R.id.pay_price);
                        stageOneHolder.timeText= convertView.findViewById(R.id.time);
                        stageOneHolder.payButton= convertView.findViewById(R.id.go_pay);
                        convertView.setTag(stageOneHolder);
                        break;
                    case 1:
                        convertView=View.inflate(activity, R.layout.item_stage_two,null);
                        StageTwoHolder stageTwoHolder=new StageTwoHolder();
                        stageTwoHolder.qiText= convertView.findViewById(R.id.which_qi);
                        stageTwoHolder.priceText= convertView.findViewById(R.id.pay_price);
                        stageTwoHolder.timeText= convertView.findViewById(R.id.time);
                        stageTwoHolder.weiyueText= convertView.findViewById(R.id.weiyue_price);
                        stageTwoHolder.weiyueLayout= convertView.findViewById(R.id.ll_weiyue);
                        convertView.setTag(stageTwoHolder);
                        break;
                    case 2:
                        convertView=View.inflate(activity, R.layout.item_stage_three,null);
                        StageThreeHolder stageThreeHolder=new StageThreeHolder();
                        stageThreeHolder.qiText= convertView.findViewById(R.id.which_qi);
                        stageThreeHolder.priceText= convertView.findViewById(R.id.pay_price);
                        stageThreeHolder.weiyueText= convertView.findViewById(R.id.weiyue_price);
                        stageThreeHolder.timeText= convertView.findViewById(R.id.time);
                        stageThreeHolder.payButton= convertView.findViewById(R.id.go_pay);
                        stageThreeHolder.weiyueLayout= convertView.findViewById(R.id.ll_weiyue);
                        convertView.setTag(stageThreeHolder);
                        break;
                    case 3:
                        convertView=View.inflate(activity, R.layout.item_stage_four,null);
                        StageFourHolder stageFourHolder=new StageFourHolder();
                        stageFourHolder.qiText= convertView.findViewById(R.id.which_qi);
                        stageFourHolder.priceText= convertView.findViewById(R.id.pay_price);
                        stageFourHolder.weiyueText= convertView.findViewById(R.id.weiyue_price);
                        stageFourHolder.timeText= convertView.findViewById(R.id.time);
                        stageFourHolder.payButton= convertView.findViewById(R.id.go_pay);
                        stageFourHolder.weiyueLayout= convertView.findViewById(R.id.ll_weiyue);
                        convertView.setTag(stageFourHolder);
                        break;
                    case 4:
                        convertView=View.inflate(activity, R.layout.item_stage_five,null);
                        StageFiveHolder stageFiveHolder=new StageFiveHolder();
                        stageFiveHolder.priceText= convertView.findViewById(R.id.pay_price);
                        stageFiveHolder.weiyueText= convertView.findViewById(R.id.weiyue_price);
                        stageFiveHolder.timeText= convertView.findViewById(R.id.time);
                        stageFiveHolder.payButton= convertView.findViewById(R.id.go_pay);
                        stageFiveHolder.weiyueLayout= convertView.findViewById(R.id.ll_weiyue);
                        convertView.setTag(stageFiveHolder);
                        break;
                }
            }
            switch (type){
                case 0:
                    StageOneHolder stageOneHolder= (StageOneHolder) convertView.getTag();
                    if (stages!=null&&stages.get(position)!=null){
                        stageOneHolder.qiText.setText("第"+stages.get(position).getPeriodTime()+"期");
                        stageOneHolder.priceText.setText(""+ stages.get(position).getPrice());
                        String time = stages.get(position).getRepaymentDate();
                        // Only the text before the first space is shown; a repayment date with no
                        // space is shown whole.
                        String strs[]=time.split(" ");
                        stageOneHolder.timeText.setText(strs[0]);
                        // Only the next unpaid period gets the button; with payTimes 2, only the
                        // row whose period time is 3 shows it, and every other type-0 row hides
                        // it.
                        if (stages.get(position).getPeriodTime()==payTimes+1){
                            stageOneHolder.payButton.setVisibility(View.VISIBLE);
                        }else{
                            stageOneHolder.payButton.setVisibility(View.GONE);
                        }
                        // Records the position so onClick can find the stage; recycled rows get
                        // their tag overwritten here on each bind.
                        stageOneHolder.payButton.setTag(position);
                    }
                    // The listener is attached whether or not the stage was present, so a tap
                    // always reaches onClick.
                    stageOneHolder.payButton.setOnClickListener(StageListAdapter.this);
                    break;
                case 1:
                    StageTwoHolder stageTwoHolder= (StageTwoHolder) convertView.getTag();
                    if (stages!=null&&stages.get(position)!=null){
                        SpannableString ss=new SpannableString("第"+stages.get(position).getPeriodTime()+"期");
                        // Enlarges only the digits to 35dip; for period time 12 the text is "第12期"
                        // and the span covers indices 1 to 3, which is "12".
                        ss.setSpan(new AbsoluteSizeSpan(35,true),1,String.valueOf(stages.get(position).getPeriodTime()).length()+1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        stageTwoHolder.qiText.setText(ss);
                        stageTwoHolder.priceText.setText("¥"+ stages.get(position).getPrice());
                        // The paid time is read inside a try, so a null value, which makes split
                        // throw, leaves the time text blank instead of stopping the row from
                        // binding.
                        try {
                            String time= stages.get(position).getPayTime();
                            String strs[]=time.split(" ");
                            stageTwoHolder.timeText.setText(strs[0]);
                        }catch (Exception e){
                            stageTwoHolder.timeText.setText("");
                        }
                        // This is an exact string match, so the extra-amount row hides only for
                        // "0.00"; any other text, such as "0", is shown with a "¥" prefix.
                        if (stages.get(position).getDerateAmount().equals("0.00")){
                            stageTwoHolder.weiyueLayout.setVisibility(View.GONE);
                        }else{
                            stageTwoHolder.weiyueLayout.setVisibility(View.VISIBLE);
                            stageTwoHolder.weiyueText.setText("¥"+stages.get(position).getDerateAmount());
                        }
                    }

                    break;
                case 2:
                    StageThreeHolder stageThreeHolder= (StageThreeHolder) convertView.getTag();
                    if (stages!=null&&stages.get(position)!=null){
                        SpannableString ss=new SpannableString("第"+stages.get(position).getPeriodTime()+"期");
                        ss.setSpan(new AbsoluteSizeSpan(35,true),1,String.valueOf(stages.get(position).getPeriodTime()).length()+1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        stageThreeHolder.qiText.setText(ss);
                        stageThreeHolder.priceText.setText("¥"+ stages.get(position).getPrice());
                        if (stages.get(position).getDerateAmount().equals("0.00")){
                            stageThreeHolder.weiyueLayout.setVisibility(View.GONE);
                        }else{
                            stageThreeHolder.weiyueLayout.setVisibility(View.VISIBLE);
                            stageThreeHolder.weiyueText.setText("¥"+stages.get(position).getDerateAmount());
                        }
                        // Types 2 and 3 show the repayment date, while types 1 and 4 show the paid
                        // time.
                        String time = stages.get(position).getRepaymentDate();
                        String strs[]=time.split(" ");
                        stageThreeHolder.timeText.setText(strs[0]);
                        // The same rule as type 0 applies: the button shows only when the period
                        // time equals payTimes plus one.
                        if (stages.get(position).getPeriodTime()==payTimes+1){
                            stageThreeHolder.payButton.setVisibility(View.VISIBLE);
                        }else{
                            stageThreeHolder.payButton.setVisibility(View.GONE);
                        }
                        stageThreeHolder.payButton.setTag(position);
                    }
                    stageThreeHolder.payButton.setOnClickListener(StageListAdapter.this);
                    break;
                case 3:
                    StageFourHolder stageFourHolder= (StageFourHolder) convertView.getTag();
                    if (stages!=null&&stages.get(position)!=null){
                        SpannableString ss=new SpannableString("第"+stages.get(position).getPeriodTime()+"期");
                        ss.setSpan(new AbsoluteSizeSpan(35,true),1,String.valueOf(stages.get(position).getPeriodTime()).length()+1,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        stageFourHolder.qiText.setText(ss);
                        stageFourHolder.priceText.setText("¥"+ stages.get(position).getPrice());
                        if (stages.get(position).getDerateAmount().equals("0.00")){
                            stageFourHolder.weiyueLayout.setVisibility(View.GONE);
                        }else{
                            stageFourHolder.weiyueLayout.setVisibility(View.VISIBLE);
                            stageFourHolder.weiyueText.setText("¥"+stages.get(position).getDerateAmount());
                        }
                        String time = stages.get(position).getRepaymentDate();
                        String strs[]=time.split(" ");
                        stageFourHolder.timeText.setText(strs[0]);
                        if (stages.get(position).getPeriodTime()==payTimes+1){
                            stageFourHolder.payButton.setVisibility(View.VISIBLE);
                        }else{
                            stageFourHolder.payButton.setVisibility(View.GONE);
                        }
                        stageFourHolder.payButton.setTag(position);
                    }
                    stageFourHolder.payButton.setOnClickListener(StageListAdapter.this);
                    break;

                // Type 4 rows show no period label, so their holder has no period text view.
                case 4:
                    StageFiveHolder stageFiveHolder= (StageFiveHolder) convertView.getTag();
                    if (stages!=null&&stages.get(position)!=null){
                        stageFiveHolder.priceText.setText("¥"+ stages.get(position).getPrice());
                        if (stages.get(position).getDerateAmount().equals("0.00")){
                            stageFiveHolder.weiyueLayout.setVisibility(View.GONE);
                        }else{
                            stageFiveHolder.weiyueLayout.setVisibility(View.VISIBLE);
                            stageFiveHolder.weiyueText.setText("¥"+stages.get(position).getDerateAmount());
                        }
                        // As in type 1, a missing or unparsable pay time clears the time text.
                        try {
                            String time= stages.get(position).getPayTime();
                            String strs[]=time.split(" ");
                            stageFiveHolder.timeText.setText(strs[0]);
                        }catch (Exception e){
                            stageFiveHolder.timeText.setText("");
                        }
                    }
                    break;
            }
        return convertView;
    }

    /**
     * Holder for type 0 rows: period label, price without a currency sign, repayment date and pay
     * button.
     */
    class StageOneHolder{
        TextView qiText;
        TextView priceText;
        TextView timeText;
        TextView payButton;
    }

    /**
     * Holder for type 1 rows; it has no pay button, so these rows never start a payment.
     */
    class StageTwoHolder{
        TextView qiText;
        TextView priceText;
        TextView timeText;
        TextView weiyueText;
        LinearLayout weiyueLayout;
    }
    /**
     * Holder for type 2 rows, filled with the same views as type 3.
     */
    class StageThreeHolder{
        TextView qiText;
        TextView priceText;
        LinearLayout weiyueLayout;
        TextView weiyueText;
        TextView timeText;
        TextView payButton;
    }

    /**
     * Holder for type 3, which covers every status not mapped to another type.
     */
    class StageFourHolder{
        TextView qiText;
        TextView priceText;
        LinearLayout weiyueLayout;
        TextView weiyueText;
        TextView timeText;
        TextView payButton;
    }

    /**
     * The pay button found for type 4 rows is never bound or given a listener in getView.
     */
    class StageFiveHolder{
        TextView priceText;
        TextView weiyueText;
        TextView timeText;
        TextView payButton;
        LinearLayout weiyueLayout;
    }

    @Override
    public void onClick(View v) {
        // This check comes before the tag is read, so with auto-deduction on, a tap only opens a
        // dialog that dismisses itself from its single button.
        if (autoDeduct) {
            BottomDialog dialog = BottomDialog.createBuilder(activity)
                    .setDescription("您的分期账单会自动扣款，无需主动支付，请保证支付日当天绑定的银行卡内余额充足。")
                    .setRightButton("知道了", new DialogBuilder.OnButtonClickListener() {

                        @Override
                        public void onClick(BottomDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();
            dialog.show();
            return;
        }
        // This is the position stored by getView; it indexes the current stages list, so it refers
        // to whichever list was bound most recently.
        int position = (int) v.getTag();
        // The chosen stage is used only to set the coupon startPrice; the payment paths that
        // follow rely on orderId and payTimes.
        requestCouponList(stages.get(position));
    }

    /**
     * 请求优惠券列表
     */
    private void requestCouponList(StageListBean.StageBean stageBean) {
        Map<String, String> bodyParams = new HashMap<>();
        // The status and startPrice entries form the JSON that is both sent as bizContent and
        // passed to the signing call.
        bodyParams.put("status", "0");
        // The rent amount is concatenated with "" before the check, so the value tested and sent
        // is its string form.
        if (!TextUtils.isEmpty(stageBean.getRentAmount(false) + "")) {
            bodyParams.put("startPrice", stageBean.getRentAmount(false) + "");
            Logger.log("优惠券的startPrice=",stageBean.getRentAmount(false)+"");
        }
        // The sign is computed from the same JSON as bizContent, so every body parameter must be
        // in the map before these two calls.
        OkHttpUtils.get()
                .url(AppConstants.gatewayUrl)
                .addParams("channelCode","ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.conpon.list")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(bodyParams)))
                .addParams("bizContent", JsonUtils.toJson(bodyParams))
                .addParams("token", TokenManager.getInstance(activity).getToken())
                .build()
                .execute(new StringCallback() {

                        @Override
                    public void onResponse(String response, int id) {
                        OriBean dataBean = JsonUtils.fromJson(response, OriBean.class);
                        // When the reply cannot be parsed or has no bizContent, it is handled the
                        // same as having no coupons: pay directly through AlipayManager if an
                        // order id exists, otherwise show a retry toast.
                        if (dataBean == null || dataBean.bizContent == null) {
                            if (!TextUtils.isEmpty(orderId)){
                                AlipayManager.getInstance().requestPaySign(""+orderId,activity, "");
                                Logger.log("分期列表订单号",orderId);
                            }else{
                                ToastUtils.showToast(activity, "请稍后再试");
                            }
                            return;
                        }
                        // bizContent is a JSON string nested inside the outer reply, so it is
                        // parsed a second time into CouponBean.
                        CouponBean couponBean = JsonUtils.fromJson(dataBean.bizContent, CouponBean.class);
                        // PayActivity opens only when the list from getNow has at least one entry;
                        // a null or empty list falls back as above.
                        if (couponBean == null || couponBean.getNow()==null|| couponBean.getNow().size()<=0) {
                            if (!TextUtils.isEmpty(orderId)){
                                AlipayManager.getInstance().requestPaySign(""+orderId,activity, "");
                                Logger.log("分期列表订单号",orderId);
                            }else{
                                ToastUtils.showToast(activity, "请稍后再试");
                            }
                            return;
                        }
                        // PayActivity receives the order id and the paid count, not the tapped
                        // stage.
                        Intent intent=new Intent(activity,PayActivity.class);
                        intent.putExtra("orderId",orderId);
                        intent.putExtra("HasPayTime",payTimes);
                        activity.startActivity(intent);

                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures only show a toast, and no payment is attempted.
                        ToastUtils.showToast(activity, "网络异常，稍后再试");
                    }

                });

    }
}
