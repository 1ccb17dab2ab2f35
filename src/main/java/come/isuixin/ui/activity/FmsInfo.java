/*
 * Collects courier details for returning the order passed in the Intent and submits them in one
 * signed gateway request. onCreate reads the order id, close time and optional agreement url,
 * loads the express company array, and attaches watchers to the three inputs so every edit reruns
 * updateExpressFields, which shows or hides the typed company field and enables or disables the
 * submit button. Tapping the company row opens showExpressPopup, whose list writes the pick into
 * expressName and so fires the same watcher. The submit button calls submitReturn, which validates
 * again, sends the request, and on success opens ReturnDetail and finishes.
 */
package come.isuixin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import come.isuixin.ExtraKeys;
import come.isuixin.R;
import come.isuixin.model.AppConstants;
import come.isuixin.model.bean.OriBean;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.ui.myview.NoUnderlineClickableSpan;
import come.isuixin.util.JsonUtils;
import come.isuixin.util.TokenManager;
import come.isuixin.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FmsInfo extends BaseActivity {
    /**
     * Created in onCreate if not already set; shown just before the submit request and dismissed
     * in both its error and response callbacks.
     */
    public GifLoadingDialog loadingDialog;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.rl_agree)
    RelativeLayout rlAgree;
    @BindView(R.id.agree)
    CheckBox agree;
    @BindView(R.id.apply_return)
    TextView applyReturn;
    @BindView(R.id.express_name)
    TextView expressName;
    @BindView(R.id.express_num)
    EditText expressNum;
    @BindView(R.id.rl_express_name)
    RelativeLayout rlExpressName;
    @BindView(R.id.express_name2)
    EditText expressName2;
    @BindView(R.id.protocol)
    TextView protocol;
    @BindView(R.id.tips)
    TextView tips;
    /**
     * All three come from the launching Intent; url decides whether the agreement link opens
     * PdfActivity (non-empty) or a WebViewActivity page (null or empty).
     */
    private String orderId, closeTime, url;
    /**
     * Last company picked in the popup; null until the first pick, and shown as the popup header
     * each time it reopens.
     */
    private String selectedExpress;
    /**
     * Loaded from R.array.express in onCreate; its last entry is the one that switches the company
     * name over to the typed field expressName2.
     */
    private String[] expressCompanies;
    /**
     * Stays 0 until updateExpressFields first runs; with 0, submitReturn treats the company name
     * as empty and stops with a toast.
     */
    private int expressType;// 1: company picked from the list, 2: company typed into expressName2

    /**
     * Recomputed on every text change of the three inputs. With a five-entry array, picking entry
     * 5 shows expressName2 and enables submit only when company, number and typed name are all
     * non-empty; picking entries 1 to 4 hides it and needs only company and number. The
     * 8-character minimum on the number is not checked here, only in submitReturn.
     */
    private void updateExpressFields() {
        if (expressName.getText().toString().equals(expressCompanies[expressCompanies.length - 1])) {
            expressName2.setVisibility(View.VISIBLE);
            expressType = 2;
            if (!TextUtils.isEmpty(expressName.getText()) && !TextUtils.isEmpty(expressNum.getText()) &&
                    !TextUtils.isEmpty(expressName2.getText())) {
                applyReturn.setEnabled(true);
            } else {
                applyReturn.setEnabled(false);
            }
        } else {
            expressName2.setVisibility(View.GONE);
            expressType = 1;
            if (!TextUtils.isEmpty(expressName.getText()) && !TextUtils.isEmpty(expressNum.getText())) {
                applyReturn.setEnabled(true);
            } else {
                applyReturn.setEnabled(false);
            }
        }

    }

    /**
     * Returns the title text, or an empty string if called before ButterKnife has bound tvContent.
     */
    @Override
    public String getPageName() {
        if (tvContent != null) {
            return tvContent.getText().toString();
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fms);
        // Binding must come before every view access below; until then all @BindView fields are
        // null.
        ButterKnife.bind(this);
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFactory.create(this);
        }
        orderId = getIntent().getStringExtra(ExtraKeys.ORDER_ID);
        closeTime = getIntent().getStringExtra("CLOSETIME");
        url = getIntent().getStringExtra("url");
        initTitle();
        // Must stay before the watchers below, because each watcher calls updateExpressFields,
        // which indexes this array.
        expressCompanies = getResources().getStringArray(R.array.express);
        // expressName is filled by the popup rather than typed, so this watcher fires on each pick
        // from the list.
        expressName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateExpressFields();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Typing into the manual company name or the tracking number reruns the same check.
        expressName2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateExpressFields();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        expressNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateExpressFields();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Offsets 5 to 16 (end exclusive) cover the bracketed agreement title, both brackets
        // included; the click span and the color span below share that range, so editing this text
        // means moving both pairs of offsets.
        SpannableStringBuilder style = new SpannableStringBuilder("请认真阅读《示例云租赁服务协议》确保您的手机符合归还条件");
        style.setSpan(new NoUnderlineClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent;
                String extraKey;
                String extraValue;
                // Without a url, a web page for the agreement is built from the order number and
                // the current token; otherwise the url goes to PdfActivity along with the order
                // id.
                if (TextUtils.isEmpty(url)) {
                    intent = new Intent(FmsInfo.this, WebViewActivity.class);
                    extraKey = "from";
                    extraValue = AppConstants.websiteUrl + "agreement.html?orderNo=" + orderId + "&token=" + TokenManager.getInstance(FmsInfo.this).getToken();
                } else {
                    intent = new Intent(FmsInfo.this, PdfActivity.class);
                    intent.putExtra("url", url);
                    extraKey = ExtraKeys.ORDER_ID;
                    extraValue = orderId;
                }
                intent.putExtra(extraKey, extraValue);
                startActivity(intent);
            }
        }, 5, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue1)), 5, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on protocol to the ClickableSpan; without it the span
        // would not react to touches.
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
        protocol.setText(style);
        // closeTime is concatenated as is, so a missing CLOSETIME extra shows the word null in the
        // tip.
        tips.setText("1、请于" + closeTime + getResources().getString(R.string.tipcontent));
    }

    /**
     * Builds a new popup on each call, listing expressCompanies. It is as wide as rlExpressName
     * and shifted up by that row's measured height, so it opens over the row rather than below it;
     * both sizes come from the last layout pass.
     */
    private void showExpressPopup() {
        PopupWindow popupWindow = new PopupWindow(this);
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_express, null);
        TextView popExpressName = popView.findViewById(R.id.pop_express_name);
        ListView lv = popView.findViewById(R.id.lv);
        ExpressAdapter adapter = new ExpressAdapter(this);
        lv.setAdapter(adapter);
        popExpressName.setText(selectedExpress);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position indexes expressCompanies directly because the adapter shows
                // that same array in order; setting expressName then fires its watcher, which
                // updates expressType and the button.
                selectedExpress = expressCompanies[position];
                popupWindow.dismiss();
                expressName.setText(selectedExpress);
                popExpressName.setText(selectedExpress);
            }
        });
        adapter.setItems(expressCompanies);
        popupWindow.setContentView(popView);
        popupWindow.setWidth(rlExpressName.getMeasuredWidth());
        // Together with the background drawable set below, this lets a tap outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.gray_bg));
        popupWindow.showAsDropDown(rlExpressName, 0, -rlExpressName.getMeasuredHeight());

    }

    private void initTitle() {
        tvContent.setText("填写快递单信息");
    }

    /**
     * The agree checkbox is bound to this handler but has no case, so its click only toggles its
     * own checked state, which submitReturn reads later.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.agree, R.id.apply_return, R.id.rl_express_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(FmsInfo.this, HelpCenterActivity.class));
                break;
            case R.id.apply_return:
                submitReturn();
                break;
            case R.id.rl_express_name:
                showExpressPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order (company name chosen by expressType, tracking number of at least 8
     * characters, agreement ticked) and stop at the first failure with a toast. It then sends
     * orderNo, expressName and expressNo as JSON bizContent, signed by AppConstants.sign over a
     * separate serialization of the same map, together with the token.
     */
    private void submitReturn() {
        final String expressNameStr;
        if (expressType == 1) {
            expressNameStr = expressName.getText().toString();
        } else if (expressType == 2) {
            expressNameStr = expressName2.getText().toString();
        } else {
            expressNameStr = "";
        }
        if (TextUtils.isEmpty(expressNameStr)) {
            ToastUtils.showToast(this, "请正确填写快递名称");
            return;
        }
        // A number such as 1234567 (7 characters) can enable the button but is rejected here.
        if (TextUtils.isEmpty(expressNum.getText().toString()) || expressNum.getText().toString().length() < 8) {
            ToastUtils.showToast(this, "请正确填写快递单号");
            return;
        }
        if (!agree.isChecked()) {
            ToastUtils.showToast(this, "请勾选协议");
            return;
        }
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("orderNo", orderId);
        params.put("expressName", expressNameStr);
        params.put("expressNo", expressNum.getText().toString());
        OkHttpUtils.get().url(AppConstants.gatewayUrl)
                .addParams("channelCode", "ltzs")
                .addParams("method", "cn.aisuixin.api.authorized.order.return.submit")
                .addParams("timestamp", AppConstants.launchTime)
                .addParams("sign", AppConstants.sign(JsonUtils.toJson(params)))
                .addParams("bizContent", JsonUtils.toJson(params))
                .addParams("token", TokenManager.getInstance(FmsInfo.this).getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                loadingDialog.dismiss();
                // A null parse result is ignored once the dialog has closed.
                OriBean oribean = JsonUtils.fromJson(response, OriBean.class);
                if (oribean == null) {
                    return;
                }
                // Code 10000 with bizContent 1 opens ReturnDetail and finishes; code 10000 with
                // bizContent 0, or any other code, toasts the server message; code 10000 with any
                // other bizContent returns silently.
                if (oribean.getCode().equals("10000")) {//成功
                    if (oribean.getBizContent().equals("1")) {//申请归还成功
                        Intent intent = new Intent(FmsInfo.this, ReturnDetail.class);
                        intent.putExtra(ExtraKeys.ORDER_ID, orderId);
                        startActivity(intent);
                        // Finishing takes this form off the back stack, so going back from
                        // ReturnDetail does not reopen it.
                        FmsInfo.this.finish();
                        return;
                    }
                    if (!oribean.getBizContent().equals("0")) {
                        return;
                    }
                }
                ToastUtils.showToast(FmsInfo.this, oribean.getMsg());
            }
        });
    }

    /**
     * List adapter for the popup.
     */
    private class ExpressAdapter extends BaseAdapter {
        /**
         * Used only to inflate rows; the constructor receives the enclosing activity.
         */
        private Context context;
        /**
         * Set by setItems; getCount reports 0 while it is null, so the list shows no rows until
         * then.
         */
        private String[] expressList;

        public ExpressAdapter(FmsInfo context) {
            this.context = context;
        }

        public void setItems(String[] expressList) {
            this.expressList = expressList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (expressList != null)
                return expressList.length;
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return expressList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView and caches its TextView in the tag, so findViewById runs only when a
         * row is first inflated. The modulo leaves in-range positions unchanged, e.g. position 3
         * of 5 stays 3.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.pop_item, null);
                TextView holder = convertView.findViewById(R.id.tv);
                convertView.setTag(holder);
            }
            ((TextView) convertView.getTag()).setText(expressList[position % expressList.length]);
            return convertView;
        }
    }
}
