/*
 * Shows a flow image under a titled header. onCreate binds views; initTitle then shows the header
 * and sets its text, and loadFlowImage adds a screen-wide ImageView to the container. Glide loads
 * the image, with a bundled drawable as placeholder.
 */
package come.isuixin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import come.isuixin.R;
import come.isuixin.util.DensityUtil;

public class ZujiExplain extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    View titleView;

    private void loadFlowImage() {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is set to the screen width in pixels, replacing MATCH_PARENT, while the height
        // follows the image.
        params.width = DensityUtil.getScreenWidth(this);
        //设置图片宽度
        imageView.setLayoutParams(params);
        // Glide ties the request to this activity's lifecycle and shows zuji_liucheng as the
        // placeholder.
        Glide.with(this).load("").placeholder(R.drawable.zuji_liucheng).into(imageView);
        llContainer.addView(imageView);
    }

    @Override
    public String getPageName() {
        // Once bound, tvContent holds the title set in initTitle; before binding, the name is
        // empty.
        if (tvContent != null) {
            return tvContent.getText().toString();
        }
        return "";
    }

    private void initTitle() {
        // mytitle is looked up directly rather than through ButterKnife, and made visible before
        // its text is set.
        titleView = findViewById(R.id.mytitle);
        titleView.setVisibility(View.VISIBLE);
        tvContent.setText("租机流程");
        ivRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_zujiexplain);
        ButterKnife.bind(this);
        initTitle();
        loadFlowImage();
    }
}
