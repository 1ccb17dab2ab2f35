/*
 * Shows a bottom-sheet dialog where the user picks a value for each sales attribute of a rental
 * item, asks the gateway which goods match that combination, and places an order for it. The
 * constructor seeds selectedParams from the detail's SKU attributes, then initViews wires the
 * listeners and calls bindData and refreshGoodsInfo. Each chip tap in SalesGroupAdapter writes the
 * new value into selectedParams, blocks ordering and sends another query. The reply replaces
 * detail and goodsId, rebinds the views and sets the submit state through setOrderEnabled. The
 * submit click sends goodsId, device data and the coupon to the order method and, on success,
 * stores the order number and hands control to AuthFlowNavigator.
 */
package come.isuixin.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.BusinessDetailBean;
import come.isuixin.model.bean.CouponBean;
import come.isuixin.model.bean.FlowBean;
import come.isuixin.model.bean.OrderId;
import come.isuixin.model.bean.OriBean;
import come.isuixin.model.bean.ParamBean;
import come.isuixin.model.bean.Sp;
import come.isuixin.ui.activity.WebViewActivity;
import come.isuixin.ui.myview.FlowLayout;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.AuthFlowNavigator;
import come.isuixin.util.ConfirmDialog;
import come.isuixin.util.DensityUtil;
import come.isuixin.util.DeviceUtils;
import come.isuixin.util.DotSplitUtils;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.Logger;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;
import come.isuixin.util.VersionUpdateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Serves as the click listener for the submit button, the agreement row, the close view and the
 * warranty row, all registered in initViews. The dialog is already showing when the constructor
 * returns.
 */
public class GoodsSelectPresenter implements View.OnClickListener {
    /**
     * Current goods detail. Each successful refresh replaces it with the parsed reply, so bindData
     * reads the goods just returned.
     */
    private BusinessDetailBean detail;
    private TextView periodsView, nameView, rentView, priceView;
    private ImageView imageView;
    private CheckBox agreeCheck;
    private RelativeLayout warrantyLayout;
    private RelativeLayout closeLayout;
    private RelativeLayout agreeLayout;
    private Button submitButton;

    /**
     * One Sp per entry of detail's salesGroupList. bindData rebuilds it on every bind, and the
     * same list object is handed to the adapter.
     */
    private List<Sp> salesGroups = new ArrayList<>();
    private Context context;
    private final Dialog dialog;
    private SalesGroupAdapter adapter;
    /**
     * Parsed SKU attributes. It stays null when the SKU has no attribute string; selectedParams is
     * then empty and getView draws no chips.
     */
    private List<ParamBean> salesAttributes;
    /**
     * Working copy of the chosen value per attribute, seeded from the SKU's salesAttributes. The
     * adapter writes into the entry whose name matches the row, so its order may differ from the
     * sales group list.
     */
    private List<ParamBean> selectedParams = new ArrayList<>();
    /**
     * Goods id sent with the order. It is set to "" whenever a refresh finds no matching goods, so
     * it always reflects the last reply.
     */
    private String goodsId = "";
    /**
     * Checked first by the submit click. A chip tap clears it, and only setOrderEnabled sets it
     * again once a reply arrives.
     */
    private boolean orderEnabled = true;
    /**
     * Created anew for each submit. It is dismissed on error and failure replies, and passed to
     * AuthFlowNavigator on success.
     */
    public Dialog loadingDialog;
    //地址
    private String location = "";
    /**
     * Order number from the last successful submit; it is also saved under the "orderId"
     * preference key.
     */
    public String orderId;
    /**
     * Request fields for refreshGoodsInfo, copied from detail as strings in bindData.
     * Concatenating with "" turns a null value into the text "null".
     */
    private String venderId, goodsName, leaseTerm;
    /**
     * Set to false after a 40005 reply. getView then paints the selected chip with gray_bg instead
     * of the highlight background.
     */
    private boolean hasCombo = true;
    /**
     * May be null; the order then carries an empty couponId.
     */
    private CouponBean.FutureBean coupon;
    /** Counts goods queries; only the reply to the latest one is applied. */
    private int refreshCount;

    /**
     * The attribute list is read before the dialog is built, because initViews starts the first
     * refresh, which serializes selectedParams. An exception thrown inside initViews is only
     * logged, and the dialog is still shown with whatever views were bound before it.
     */
    public GoodsSelectPresenter(Context context, BusinessDetailBean detail, CouponBean.FutureBean coupon, String location) {
        this.coupon = coupon;
        this.detail = detail;
        this.context = context;
        this.location = location;
        if (this.detail != null) {
            goodsId = detail.getGoodsId() + "";
            if (!TextUtils.isEmpty(detail.getSkuInfoDto().getSalesAttributes())) {
                salesAttributes = JsonUtils.fromJsonList(detail.getSkuInfoDto().getSalesAttributes(), new TypeToken<List<ParamBean>>() {
                }.getType());
                // addAll copies references, so selectedParams holds the same ParamBean objects as
                // salesAttributes, and later setV calls are visible through both lists.
                selectedParams.addAll(salesAttributes);
                for (int i = 0; i < selectedParams.size(); i++) {
                    Logger.log("存储的销售属性", selectedParams.get(i).toString());
                }
            }
        }

        // The content is inflated without a parent, so the window attributes set after show()
        // decide the sheet's size.
        dialog = new Dialog(context, R.style.bottontoup);
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_goods_select, null);
        try {
            initViews(rootView);
        } catch (Exception e) {
            Logger.log("DealPlaceOrder异常", e.toString());
        }
        dialog.setContentView(rootView);
        dialog.show();
        Window window = dialog.getWindow();
        // These run after show(), once the window exists. Zero decor padding, MATCH_PARENT width
        // and bottom gravity make the sheet span the screen width at the bottom edge, with its
        // height following the content.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.y = 0;
        window.setAttributes(wl);
    }

    /**
     * Rebuilds the attribute rows and the header views from detail. It runs once during setup and
     * again after each successful refresh. Each group's comma-separated value string becomes its
     * chip list; for example v = "a,b" gives param ["a", "b"].
     */
    private void bindData() {
        venderId = detail.getVenderId() + "";
        goodsName = detail.getGoodsName() + "";
        leaseTerm = detail.getSkuInfoDto().getLeaseTerm() + "";
        salesGroups.clear();
        List<BusinessDetailBean.SalesGroupListBean> salesGroupList = detail.getSalesGroupList();
        for (int i = 0; i < salesGroupList.size(); i++) {
            Sp group = new Sp();
            // String.split drops trailing empty strings but keeps inner ones: "a,,b" yields three
            // chips, one of them blank, while "a,b," yields two.
            String[] values = salesGroupList.get(i).getV().split(",");
            group.spName = salesGroupList.get(i).getK();
            // Arrays.asList returns a fixed-size view of the array, so adding to or removing from
            // group.param would throw.
            group.param = Arrays.asList(values);
            Logger.log("商品属性", "k=" + group.spName + "   " + "v=" + group.param.toString());
            salesGroups.add(group);
        }
        adapter.setData(salesGroups);
        nameView.setText("" + detail.getGoodsName());
        // Builds "¥<rent>/月" from the first segment of the monthly rent. The rent digits, from
        // offset 1 to length + 1, get bold 17dp, and the ¥ at offset 0 gets 12dp. For a first
        // segment of "199" the text is "¥199/月", and the bold span covers offsets 1 to 4.
        SpannableString sp = new SpannableString("¥" + DotSplitUtils.firstSegment(detail.getSkuInfoDto().getMonthlyRent()) + "/月");
        sp.setSpan(new StyleSpan(Typeface.BOLD), 1, DotSplitUtils.firstSegment(
                detail.getSkuInfoDto().getMonthlyRent()).length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(17, true), 1, DotSplitUtils.firstSegment(
                detail.getSkuInfoDto().getMonthlyRent()).length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        rentView.setText(sp);
        priceView.setText("¥" + detail.getSkuInfoDto().getMarkerPrice());
        Glide.with(context).load(detail.getMainImgInfoDto().getAddress()).into(imageView);
        periodsView.setText(detail.getSkuInfoDto().getLeaseTerm() + "期");
    }

    /**
     * The adapter must exist before bindData runs, because bindData calls adapter.setData.
     * refreshGoodsInfo must run after bindData, because it sends venderId, goodsName and
     * leaseTerm, which bindData fills in.
     */
    private void initViews(View rootView) {
        periodsView = rootView.findViewById(R.id.periods);
        nameView = rootView.findViewById(R.id.dialog_phonename);
        rentView = rootView.findViewById(R.id.dialog_zujin);
        priceView = rootView.findViewById(R.id.dialog_marketprice);
        imageView = rootView.findViewById(R.id.tk_img);
        agreeCheck = rootView.findViewById(R.id.agree);
        warrantyLayout = rootView.findViewById(R.id.rl_ywbz);
        warrantyLayout.setOnClickListener(this);
        closeLayout = rootView.findViewById(R.id.iv_close);
        closeLayout.setOnClickListener(this);
        agreeLayout = rootView.findViewById(R.id.rl_agree);
        agreeLayout.setOnClickListener(this);
        submitButton = rootView.findViewById(R.id.get_tq);
        ListView listView = rootView.findViewById(R.id.listview);
        adapter = new SalesGroupAdapter();
        listView.setAdapter(adapter);
        submitButton.setOnClickListener(this);
        bindData();
        refreshGoodsInfo();
    }


    /**
     * Draws one row per sales group with one chip per value, and handles chip taps itself.
     */
    private class SalesGroupAdapter extends BaseAdapter implements View.OnClickListener {

        /**
         * Null until setData is called; getCount reports 0 until then.
         */
        private List<Sp> params = null;

        public void setData(List<Sp> data) {
            this.params = data;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (this.params == null) {
                return 0;
            }
            return this.params.size();
        }

        @Override
        public Object getItem(int position) {
            return params.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row on every call and ignores the recycled view, so chip styling always
         * comes from selectedParams. Chips are added only for a selected entry whose key equals
         * the row's spName. A group with no such entry shows its name with no chips, and a key
         * that appears twice adds a full set of chips for each match.
         */
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View contentView = View.inflate(context, R.layout.param_item, null);
            FlowLayout flowLayout = contentView.findViewById(R.id.flow_layout);
            TextView paramName = contentView.findViewById(R.id.param_name);
            flowLayout.setHasRemainSpace(true);

            flowLayout.removeAllViews();

            Sp specParams = this.params.get(position);
            paramName.setText(specParams.spName);
            for (int k = 0; k < selectedParams.size(); k++) {
                if (!TextUtils.isEmpty(selectedParams.get(k).getK()) &&
                        specParams.spName.equals(selectedParams.get(k).getK())) {
                    String selectedValue = "";
                    if (selectedParams != null) {
                        selectedValue = selectedParams.get(k).getV();
                    }
                    for (int j = 0; j < specParams.param.size(); j++) {
                        TextView chip = (TextView) View.inflate(context, R.layout.text_layout, null);
                        int paddingLR = DensityUtil.dip2px(context, 12);
                        int paddingUD = DensityUtil.dip2px(context, 3);
                        chip.setPadding(paddingLR, paddingUD, paddingLR, paddingUD);
                        // Only the chip whose text equals the stored value is highlighted, with
                        // bg_text normally or gray_bg when hasCombo is false. Every other chip
                        // gets k_black with gray text.
                        if (!TextUtils.isEmpty(selectedValue) && selectedValue.equals("" + specParams.param.get(j))) {
                            if (!hasCombo) {
                                chip.setTextColor(Color.WHITE);
                                chip.setBackgroundResource(R.drawable.gray_bg);
                            } else {
                                chip.setBackgroundResource(R.drawable.bg_text);
                                chip.setTextColor(Color.WHITE);
                            }
                        } else {
                            chip.setBackgroundResource(R.drawable.k_black);
                            chip.setTextColor(Color.parseColor("#999999"));
                        }
                        chip.setText("" + specParams.param.get(j));

                        FlowBean bean = new FlowBean();
                        // The index of the matching selected entry, not the row index, is stored
                        // here and later used as the index into selectedParams.
                        bean.setIndex(k);
                        // Keeping the row's FlowLayout in the tag lets onClick restyle the sibling
                        // chips directly, without rebuilding the list.
                        bean.setFlowLayout(flowLayout);
                        chip.setTag(bean);

                        chip.setOnClickListener(this);

                        flowLayout.addView(chip);
                    }
                }
            }
            return contentView;
        }


        /**
         * Restyles every chip in the tapped row: the tapped chip gets bg_text and its text becomes
         * the new value, and the others get bg_white with gray text. The next getView, after the
         * reply, repaints them from selectedParams. The value is then stored, ordering is blocked
         * and a refresh is sent.
         */
        @Override
        public void onClick(View view) {
            FlowBean tag = (FlowBean) view.getTag();
            FlowLayout flowLayout = tag.getFlowLayout();
            int index = tag.getIndex();
            String selectedValue = "";
            for (int i = 0; i < flowLayout.getChildCount(); i++) {
                if (view == flowLayout.getChildAt(i)) {
                    //设置选中的背景
                    flowLayout.getChildAt(i).setBackgroundResource(R.drawable.bg_text);
                    ((TextView) flowLayout.getChildAt(i)).setTextColor(Color.WHITE);
                    selectedValue = ((TextView) flowLayout.getChildAt(i)).getText().toString();
                } else {
                    flowLayout.getChildAt(i).setBackgroundResource(R.drawable.bg_white);
                    ((TextView) flowLayout.getChildAt(i)).setTextColor(Color.parseColor("#999999"));
                }
            }
            // The tag's index points into selectedParams, not into the row list. The ParamBean
            // changed here is shared with salesAttributes, and the next refreshGoodsInfo
            // serializes it.
            selectedParams.get(index).setV(selectedValue);
            // No order until the reply names the goods of the new combination.
            orderEnabled = false;
            submitButton.setEnabled(false);
            logSelectedAttributes();
            refreshGoodsInfo();
        }
    }

    /**
     * Logs each key:value pair followed by two spaces, for example "color:red  size:L  ". The
     * goodsId logged next still belongs to the previous reply, because it runs before the new
     * query.
     */
    private void logSelectedAttributes() {
        String sum = "";
        for (int i = 0; i < selectedParams.size(); i++) {
            sum = sum + selectedParams.get(i).getK() + ":" + selectedParams.get(i).getV() + "  ";
        }
        Logger.log("打印选完后的销售属性", sum);
        Logger.log("打印选完后的goodsId", goodsId);
    }

    //重新提交获取详情
    private void refreshGoodsInfo() {
        // Each call takes a fresh number, and its reply is kept only if no newer call followed.
        // For example, taps A then B send queries 1 and 2; if reply 1 arrives after query 2 was
        // sent, count 1 differs from refreshCount 2 and the reply is dropped.
        final int count = ++refreshCount;
        Map bizMap = new HashMap<>();
        bizMap.put("venderId", venderId);
        bizMap.put("goodsName", goodsName);
        bizMap.put("selesAttributes", JsonUtils.toJson(selectedParams));
        bizMap.put("leaseTerm", leaseTerm);
        Logger.log("重新提交：", AppConstants.gatewayUrl +
                "?channelCode=ltzs" +
                "&method=CN.AISUIXIN.API.GOODSINFO.GET.CODE" +
                "&timestamp=" + AppConstants.launchTime +
                "&sign=" + AppConstants.sign(JsonUtils.toJson(bizMap)) +
                "&bizContent=" + JsonUtils.toJson(bizMap));
        // The sign is computed over the same JSON that is sent as bizContent, so both are built
        // from the same bizMap.
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "CN.AISUIXIN.API.GOODSINFO.GET.CODE")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(bizMap)))
                .addParams("bizContent", JsonUtils.toJson(bizMap))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(context, "网络异常，稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Logger.log("重新提交后返回=", response);
                if (count != refreshCount) return;
                OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                // Reply code 40005 marks the combination as missing. hasCombo turns false so the
                // selected chips repaint gray, goodsId is cleared, and the button shows the
                // no-combination text.
                if (oriBean != null && oriBean.getCode().equals("40005")) {
                    hasCombo = false;
                    goodsId = "";
                    adapter.notifyDataSetChanged();
                    setOrderEnabled(false);
                } else {
                    if (oriBean != null && oriBean.getBizContent() != null) {
                        hasCombo = true;
                        // The reply's bizContent replaces detail, so bindData rebuilds the rows
                        // and the header from the goods just returned, and goodsId now names them.
                        detail = JsonUtils.fromJson(oriBean.getBizContent(), BusinessDetailBean.class);
                        goodsId = detail.getGoodsId() + "";
                        bindData();
                        // Ordering is enabled only when the stock count is present and is not the
                        // string "0". A reply with "" or "0" stock disables it.
                        if (!TextUtils.isEmpty(detail.getTotalStockNum()) &&
                                !detail.getTotalStockNum().equals("0")) {
                            setOrderEnabled(true);
                        } else {
                            setOrderEnabled(false);
                        }
                    } else {
                        // Any other reply, including one that does not parse or lacks bizContent,
                        // clears goodsId and disables ordering.
                        goodsId = "";
                        setOrderEnabled(false);
                    }
                }
            }
        });

    }

    //库存同步到再次下单按钮
    public void setOrderEnabled(boolean orderEnabled) {
        // Keeps the flag and the submit button in step. Disabling also sets rent and market price
        // to "--", so a zero-stock reply shows "--" even though bindData has just filled those
        // views.
        this.orderEnabled = orderEnabled;
        if (orderEnabled) {
            submitButton.setText("确定");
            submitButton.setEnabled(true);
        } else {
            submitButton.setText("无此商品组合");
            submitButton.setEnabled(false);
            rentView.setText("--");
            priceView.setText("--");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_tq:
                // Ignored while a refresh is pending after a chip tap, or after a reply disabled
                // ordering.
                if (!orderEnabled) return;
                if (agreeCheck.isChecked()) {
                    loadingDialog = LoadingDialogFactory.create(context);
                    loadingDialog.show();
                    loadingDialog.setCanceledOnTouchOutside(false);
                    // ip, deviceNum and location are added only when non-empty, and location is
                    // also skipped when it is the text "null". couponId is always present, as ""
                    // when there is no coupon.
                    Map bizMap = new HashMap<>();
                    bizMap.put("goodsId", goodsId);
                    bizMap.put("orderType", "1");
                    bizMap.put("payWayId", "1");
                    bizMap.put("inletCode", VersionUpdateUtil.getChannelName(context));
                    if (!TextUtils.isEmpty(DeviceUtils.getIp(context))) {
                        bizMap.put("ip", DeviceUtils.getIp(context));
                    }
                    if (!TextUtils.isEmpty(DeviceUtils.getDeviceNum(context))) {
                        bizMap.put("deviceNum", DeviceUtils.getDeviceNum(context));
                    }
                    if (!TextUtils.isEmpty(location) && !location.equals("null")) {
                        bizMap.put("location", location);
                    }
                    Logger.log("location", location);
                    bizMap.put("couponId", coupon != null ? coupon.getCouponId() : "");
                    // This method also sends the stored token, unlike the goods query.
                    OkHttpUtils.get().url(AppConstants.gatewayUrl)
                            .addParams("channelCode", "ltzs")
                            .addParams("method", "cn.aisuixin.api.authorized.order.insert")
                            .addParams("timestamp", AppConstants.launchTime)
                            .addParams("sign", AppConstants.sign(JsonUtils.toJson(bizMap)))
                            .addParams("bizContent", JsonUtils.toJson(bizMap))
                            .addParams("token", TokenManager.getInstance(context).getToken())
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            loadingDialog.dismiss();
                            ToastUtils.showToast(context, "网络异常，稍后再试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Logger.log("DealPlaceOrder下单", response);
                            OriBean oriBean = JsonUtils.fromJson(response, OriBean.class);
                            // Reply codes are checked in order. 40017 shows an out-of-stock toast,
                            // and 40008 shows the reply's message in a ConfirmDialog. Any other
                            // reply with bizContent is treated as a created order. Anything else
                            // shows the reply's message if it parsed, and nothing if it did not.
                            if (oriBean != null && oriBean.getCode().equals("40017")) {
                                loadingDialog.dismiss();
                                ToastUtils.showToast(context, "库存不足");
                            } else if (oriBean != null && oriBean.getCode().equals("40008")) {
                                loadingDialog.dismiss();
                                new ConfirmDialog().showConfirmDialog(context, false,
                                        0, oriBean.getMsg(), true, false);
                            } else if (oriBean != null && oriBean.getBizContent() != null) {
                                OrderId orderId = JsonUtils.fromJson(oriBean.getBizContent(), OrderId.class);
                                GoodsSelectPresenter.this.orderId = orderId.getOrderNo() + "";
                                PrefsUtils.put("orderId", GoodsSelectPresenter.this.orderId);
                                // The loading dialog is not dismissed on this path; it is passed
                                // to AuthFlowNavigator.navigate.
                                AuthFlowNavigator.navigate(context, loadingDialog);
                            } else {
                                loadingDialog.dismiss();
                                if (oriBean != null) {
                                    ToastUtils.showToast(context, oriBean.getMsg());
                                }
                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(context, "请勾选意外保障服务");
                }
                break;
            case R.id.rl_agree:
                // Tapping anywhere on the agreement row toggles the checkbox, which the submit
                // click requires to be checked.
                agreeCheck.setChecked(!agreeCheck.isChecked());
                break;
            case R.id.iv_close:
                dialog.dismiss();
                break;
            case R.id.rl_ywbz:
                // Opens WebViewActivity on the accident page of the site, passing the URL as the
                // "from" extra.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("from", AppConstants.websiteUrl + "accident.html");
                context.startActivity(intent);
                break;
        }
    }


}
