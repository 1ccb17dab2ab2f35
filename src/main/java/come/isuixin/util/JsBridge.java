/*
 * The handler map, the waiting callbacks and the queued scripts are all touched only on the main
 * thread: the two @JavascriptInterface methods run on the Js thread and only post work to
 * mainHandler. init must run before the page loads for the page to see JsBridge, and
 * onPageFinished fires only when this object is the WebView's client.
 */
package come.isuixin.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *Pkg：come.isuixin.util
 *Desction：WebView 与页面 Js 的桥
 * The page calls JsBridge.callHandler(name, jsonData, callbackId); the handler registered under
 * name (the default handler when name is empty) runs on the main thread with the data parsed
 * (a JSONObject for an object). Its callback answers with window.JsBridge._onCallback(callbackId,
 * json). Java calls the page with window.JsBridge._handle(name, json, callbackId), and the page
 * answers through JsBridge.onCallback(callbackId, jsonData). Java's calls made before the page
 * has finished loading are held until onPageFinished.
 */

public class JsBridge extends WebViewClient {

    public interface BridgeHandler {
        void handle(Object data, BridgeCallback callback);
    }

    public interface BridgeCallback {
        void onCallback(Object data);
    }

    private WebView webView;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler;
    /**
     * Named handlers for the page's calls; an empty name goes to defaultHandler instead.
     */
    private Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Java's waiting callbacks by id; each entry is removed when the page answers it.
     */
    private Map<String, BridgeCallback> callbacks = new HashMap<>();
    /**
     * Scripts built before onPageFinished, run in order once it fires.
     */
    private List<String> pendingScripts = new ArrayList<>();
    private boolean pageLoaded;
    /**
     * Only grows, so ids such as "java_1" and "java_2" never repeat within one bridge.
     */
    private int callbackCount;

    public JsBridge(WebView webView, BridgeHandler defaultHandler) {
        this.webView = webView;
        this.defaultHandler = defaultHandler;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "JsBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * 发给页面的默认处理者
     */
    public void send(Object data, BridgeCallback callback) {
        dispatch("", data, callback);
    }

    public void callHandler(String handlerName, JSONObject data, BridgeCallback callback) {
        dispatch(handlerName, data, callback);
    }

    /**
     * With a callback the id is java_ plus the next count, e.g. java_3, and the page must answer
     * through onCallback with it; without one the id is "" and no answer is awaited. Name and id
     * are escaped as JSON strings before they go into the script.
     */
    private void dispatch(String handlerName, Object data, BridgeCallback callback) {
        String callbackId = "";
        if (callback != null) {
            callbackId = "java_" + (++callbackCount);
            callbacks.put(callbackId, callback);
        }
        runScript("window.JsBridge._handle(" + JSONObject.quote(handlerName) + "," + toJson(data) + ","
                + JSONObject.quote(callbackId) + ")");
    }

    /**
     * 页面调用 Java 的处理者，在 Js 线程被调用
     */
    @JavascriptInterface
    public void callHandler(final String handlerName, final String jsonData, final String callbackId) {
        // Posting moves the handler onto the main thread; an unknown name is dropped and the
        // page's callback never runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = TextUtils.isEmpty(handlerName) ? defaultHandler : handlers.get(handlerName);
                if (handler == null) {
                    return;
                }
                handler.handle(parse(jsonData), new BridgeCallback() {
                    @Override
                    public void onCallback(Object data) {
                        if (!TextUtils.isEmpty(callbackId)) {
                            // The reply goes straight to evaluateJavascript, not through the
                            // pending queue, so it runs even before onPageFinished.
                            webView.evaluateJavascript("window.JsBridge._onCallback(" + JSONObject.quote(callbackId) + "," + toJson(data) + ")", null);
                        }
                    }
                });
            }
        });
    }

    /**
     * 页面对 Java 调用的回复，在 Js 线程被调用
     */
    @JavascriptInterface
    public void onCallback(final String callbackId, final String jsonData) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // remove makes each callback one-shot; an unknown or repeated id is ignored.
                BridgeCallback callback = callbacks.remove(callbackId);
                if (callback != null) {
                    callback.onCallback(parse(jsonData));
                }
            }
        });
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Set before the flush so later scripts run directly; the flush keeps the order they were
        // sent in.
        pageLoaded = true;
        for (String script : pendingScripts) {
            view.evaluateJavascript(script, null);
        }
        pendingScripts.clear();
    }

    private void runScript(String script) {
        if (pageLoaded) {
            webView.evaluateJavascript(script, null);
        } else {
            pendingScripts.add(script);
        }
    }

    /**
     * Empty text gives null; otherwise the first JSON value, so {"goodsId":"1001"} becomes a
     * JSONObject, and text that fails to parse is passed on raw.
     */
    private static Object parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONTokener(json).nextValue();
        } catch (Exception e) {
            return json;
        }
    }

    /**
     * null becomes the literal null, JSON objects and arrays go as they are, and anything else
     * becomes a quoted JSON string, so the number 5 arrives as "5".
     */
    private static String toJson(Object data) {
        if (data == null) {
            return "null";
        }
        if (data instanceof JSONObject || data instanceof JSONArray) {
            return data.toString();
        }
        return JSONObject.quote(String.valueOf(data));
    }
}
