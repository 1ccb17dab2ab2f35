/*
 * Runs one download per screen: onCreate binds the views, creates the loading dialog and sets the
 * title before calling loadPdf, because loadPdf shows that dialog at once. The dialog is dismissed
 * in both the success and the error callback, so it never stays up after the request ends. The
 * title bar's right icon opens the help centre and the left one closes the screen.
 */
package come.isuixin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import come.isuixin.ExtraKeys;
import come.isuixin.R;
import come.isuixin.ui.myview.GifLoadingDialog;
import come.isuixin.ui.myview.LoadingDialogFactory;
import come.isuixin.util.Logger;
import come.isuixin.util.ToastUtils;

import java.io.File;

import okhttp3.Call;

/**
 * Shows the order's contract PDF. The file at the "url" extra is downloaded into the cache dir,
 * named after the order number (ExtraKeys.ORDER_ID), and then shown in pdfView.
 */
public class PdfActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.pdfView)
    PDFView pdfView;

    private GifLoadingDialog loadingDialog;

    private void initTitle() {
        tvContent.setText("服务协议");
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchActivity(PdfActivity.this, HelpCenterActivity.class);
            }
        });
    }

    /**
     * 下载PDF到缓存目录后展示
     */
    private void loadPdf(String url, String orderNo) {
        loadingDialog.show();
        // The file lands in the cache dir named as the order number plus ".pdf", so order A123
        // gives A123.pdf, and opening the same order again reuses that name.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(getCacheDir().getAbsolutePath(), orderNo + ".pdf") {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.dismiss();
                Logger.log("PdfActivity", e.toString());
                ToastUtils.showToast(PdfActivity.this, "网络异常，稍后再试");
            }

            @Override
            public void onResponse(File response, int id) {
                loadingDialog.dismiss();
                // The downloaded File is shown only after the dialog is gone; the error branch
                // leaves pdfView empty and only toasts.
                pdfView.fromFile(response).load();
            }
        });
    }

    /**
     * Returns the title text once the views are bound; before ButterKnife.bind tvContent is null
     * and the name is "".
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
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
        loadingDialog = LoadingDialogFactory.create(this);
        initTitle();
        loadPdf(getIntent().getStringExtra("url"), getIntent().getStringExtra(ExtraKeys.ORDER_ID));
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
