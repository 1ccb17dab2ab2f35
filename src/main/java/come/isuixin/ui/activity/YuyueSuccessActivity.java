/*
 * Result page after a booking that shows success or failure according to the boolean
 * "dongjieresult" extra, which is false when absent. onCreate binds views and calls showResult
 * once, and the header title set there also becomes the page name. The see-order button opens
 * OrderActivity and closes this page.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import come.isuixin.R;

public class YuyueSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.see_order)
    TextView seeOrder;
    @BindView(R.id.result_des)
    TextView resultDes;
    @BindView(R.id.ll_kefu)
    LinearLayout llKefu;

    /**
     * Defaults to false, so a launch without the extra shows the failure layout.
     */
    private boolean success;

    /**
     * Both branches hide the header icons and use the same button text. Success highlights the
     * waiting period in red through HTML and hides the customer service row; failure shows that
     * row along with red result text.
     */
    private void showResult() {
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        if (success) {
            seeOrder.setText("查看订单");
            tvContent.setText("预约成功");
            tvDes.setText(Html.fromHtml("请耐心等待<font color='#FF0000'>1-2</font>个工作日，审核结果将以短信告知，请保持电话畅通。"));
            img.setBackgroundResource(R.drawable.loading_enter13);
            resultDes.setText("预约成功");
            resultDes.setTextColor(getResources().getColor(R.color.blue));
            llKefu.setVisibility(View.GONE);
        } else {
            seeOrder.setText("查看订单");
            tvContent.setText("预约失败");
            tvDes.setText("很遗憾，您的订单预约失败！请您重试或者拨打客服电话。");
            img.setBackgroundResource(R.drawable.loading_wrong15);
            resultDes.setText("预约失败");
            resultDes.setTextColor(getResources().getColor(R.color.red_syx));
            llKefu.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.see_order)
    public void onViewClicked(View view) {
        // Only see_order is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.see_order:
                startActivity(new Intent(this, OrderActivity.class));
                finish();
                break;
        }
    }

    @Override
    public String getPageName() {
        // tvContent is null before ButterKnife.bind runs, and in that case an empty name is
        // returned.
        if (tvContent != null) {
            return tvContent.getText().toString();
        }
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuyue_success_layout);
        ButterKnife.bind(this);
        success = getIntent().getBooleanExtra("dongjieresult", false);
        showResult();
    }
}
