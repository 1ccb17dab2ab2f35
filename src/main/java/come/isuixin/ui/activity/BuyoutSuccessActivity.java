/*
 * Confirmation screen shown after a successful buyout payment; it sets the title and hides both
 * header icons. One button opens MainActivity, tagged with this screen as its origin. The other
 * opens OrderDetailActivity for the orderId this screen received from BuyOutDetail, then finishes.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import come.isuixin.R;

public class BuyoutSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.see_other_phone)
    TextView seeOtherPhone;
    @BindView(R.id.see_order)
    TextView seeOrder;

    /**
     * Returns the title, or an empty string when the views are not bound.
     */
    @Override
    public String getPageName() {
        if (tvContent != null) {
            return tvContent.getText().toString();
        }
        return "";
    }

    /**
     * Sets the title and hides both header icons, so the page has no back arrow.
     */
    private void initTitle() {
        ivLeft.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        tvContent.setText("支付成功");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyout_success);
        ButterKnife.bind(this);
        initTitle();
    }


    @OnClick({R.id.see_other_phone, R.id.see_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.see_other_phone:
                // The "from" extra names this screen as the origin. This screen is not finished on
                // this path, so it stays on the stack.
                Intent intent = new Intent(BuyoutSuccessActivity.this, MainActivity.class);
                intent.putExtra("from", "BuyoutSuccessActivity");
                startActivity(intent);
                break;
            case R.id.see_order:

                Intent orderIntent = new Intent(this, OrderDetailActivity.class);
                // The bought-out order's id is passed on, and this screen finishes.
                orderIntent.putExtra("orderId", getIntent().getStringExtra("orderId"));
                startActivity(orderIntent);
                finish();

                break;
        }
    }
}
