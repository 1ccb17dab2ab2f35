/*
 * Shows a web page in a WebView, copies the page title into the header and uses a JsBridge client
 * that lets page scripts open native screens. onCreate binds views, configures the WebView and its
 * bridge, then loads the URL from the "from" extra. The bridge registers handlers named goodsId,
 * card and classly, which start the goods detail screen, the money card screen or login when no
 * token is stored, and MainActivity. Exceptions during setup or inside a handler are logged, not
 * thrown.
 */
package come.isuixin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import come.isuixin.R;
import come.isuixin.util.JsBridge;
import come.isuixin.util.Logger;
import come.isuixin.util.TokenManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_right)
    ImageView ivRight;

    private String url;
    /**
     * Public, and null until initWebView assigns it.
     */
    public WebView webView;
    private JsBridge bridge;

    /**
     * Enables JavaScript and DOM storage, turns caching off so every load goes to the network, and
     * fits wide pages to the screen; the chrome client copies each received page title into
     * tvContent.
     */
    private void initWebView() {
        webView = findViewById(R.id.webivew);
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // A wide viewport with overview mode shrinks a page laid out for a wider viewport to the
        // WebView's width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvContent.setText(title);
            }
        });
        // The bridge serves as both message dispatcher and WebViewClient, so page navigation
        // passes through it.
        bridge = new JsBridgeWebViewClient(webView);
        bridge.init();
        webView.setWebViewClient(bridge);
    }

    private void hideRightIcon() {
        ivRight.setVisibility(View.GONE);
    }


    /**
     * Its constructor registers every script-callable handler, and also queues a message and a
     * handler call before any page has loaded.
     */
    class JsBridgeWebViewClient extends JsBridge {

        public JsBridgeWebViewClient(final WebView webView) {
            // Handler given to the JsBridge constructor: it shows the received data in a toast and
            // answers through the callback.
            super(webView, new BridgeHandler() {
                @Override
                    public void handle(Object data, BridgeCallback callback) {
                        Toast.makeText(WebViewActivity.this, "ObjC Received message from JS:" + data, Toast.LENGTH_LONG).show();
                        callback.onCallback("send的回调");
                    }

            });
            init();

            registerHandler("goodsId", new BridgeHandler() {
                @Override
                public void handle(Object data, BridgeCallback callback) {
                    try {
                        // The reply is sent before parsing, so the script gets an answer even when
                        // data is not a JSONObject or lacks goodsId; those cases throw and are
                        // only logged.
                        callback.onCallback("回传给js的数据");
                            JSONObject jsonObject = (JSONObject) data;
                            Intent intent = new Intent(WebViewActivity.this, BusinessDetailsActivity.class);
                            intent.putExtra("GoodsId", jsonObject.getString("goodsId"));
                            startActivity(intent);
                        } catch (Exception e) {
                        Logger.log("Js异常", e.toString());
                        }

                }

            });


            registerHandler("card", new BridgeHandler() {
                @Override
                public void handle(Object data, BridgeCallback callback) {
                    try {

                        // An empty stored token opens login with from set to "Web"; otherwise the
                        // money card screen opens. No reply is sent to the script.
                        if (TextUtils.isEmpty(TokenManager.getInstance(WebViewActivity.this).getToken())) {
                            Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                            intent.putExtra("from", "Web");
                            startActivity(intent);
                        } else {
                            launchActivity(WebViewActivity.this, MonyCardActivity.class);
                        }
                    } catch (Exception e) {
                        Logger.log("Js异常", e.toString());
                    }
                }
            });

            registerHandler("classly", new BridgeHandler() {
                @Override
                public void handle(Object data, BridgeCallback callback) {
                    try {
                            // Opens MainActivity with from set to "WebViewActivity"; the script's
                            // data is ignored and no reply is sent.
                            Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                            intent.putExtra("from", "WebViewActivity");
                            startActivity(intent);
                        } catch (Exception e) {
                        Logger.log("Js异常", e.toString());
                        }
                    }
            });
            send("A string sent from ObjC before Webview has loaded.", new BridgeCallback() {
                @Override
                public void onCallback(Object data) {
                    Toast.makeText(WebViewActivity.this, "ObjC got response! :" + data, Toast.LENGTH_LONG).show();
                }
            });

            try {
                    // The JSON literal is fixed text, so the JSONException branch only guards the
                    // parse of that constant.
                    callHandler("testJavascriptHandler", new JSONObject("{\"foo\":\"before ready\" }"), new BridgeCallback() {
                        @Override
                        public void onCallback(Object data) {
                        Toast.makeText(WebViewActivity.this, "ObjC call testJavascriptHandler got response! :" + data, Toast.LENGTH_LONG).show();
                        }
                });
            } catch (JSONException e) {
                    e.printStackTrace();
                }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Any exception during setup is logged and the screen stays open.
        try {
            initWebView();
            // The URL arrives under the "from" key.
            url = getIntent().getStringExtra("from");
            hideRightIcon();
            // A missing or empty extra leaves the WebView with nothing loaded.
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        } catch (Exception e) {
            Logger.log("WebViewActivity异常", e.toString());
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
