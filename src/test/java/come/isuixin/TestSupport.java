package come.isuixin;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import come.isuixin.util.PrefsUtils;
import come.isuixin.util.TokenManager;
import gateway.GatewayServer;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test support: the stand-in gateway (stubs/gateway) and waiting for its answers, which arrive on
 * OkHttp threads and are posted to the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the stand-in gateway on a free port (once) and points the app at it. Call it before
     * AppConstants loads, e.g. in @BeforeClass.
     */
    public static void startGateway() {
        String base = GatewayServer.start(0);
        System.setProperty("isuixin.gateway", base + "/api/gateway");
        System.setProperty("isuixin.website", base + "/site/");
    }

    /**
     * ButterKnife takes no click until the main looper has run what the click before posted; a
     * test that ends right after a click leaves that post unrun, so each test lets clicks in again.
     */
    public static void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Idles the main looper until cond holds; fails after about 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        for (int i = 0; i < 2000; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not met within 10 s");
    }

    /** Waits until no request is queued or running and the main looper has run their answers. */
    public static void settle() {
        waitFor(() -> {
            if (busy()) return false;
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return !busy();
        });
    }

    private static boolean busy() {
        Dispatcher dispatcher = OkHttpUtils.getOkHttpClient().dispatcher();
        return dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0;
    }

    /**
     * Logs the mobile in through the gateway (SMS code, then login) and stores the token and the
     * number as VerificationActivity does. Returns the token.
     */
    public static String logIn(String mobile) {
        ask("cn.aisuixin.api.verification.code", null, "{\"mobile\":\"" + mobile + "\"}");
        JsonObject reply = ask("cn.aisuixin.api.smscode.login", null,
                "{\"mobile\":\"" + mobile + "\",\"smsCode\":\"" + GatewayServer.lastCode(mobile) + "\"}");
        String token = JsonParser.parseString(reply.get("bizContent").getAsString()).getAsJsonObject().get("token").getAsString();
        TokenManager.getInstance(RuntimeEnvironment.getApplication()).setToken(token);
        PrefsUtils.put("login_number", mobile);
        return token;
    }

    /** Calls the stand-in gateway directly (token may be null) and returns its whole reply. */
    public static JsonObject ask(String method, String token, String bizContent) {
        HttpUrl.Builder url = HttpUrl.get(System.getProperty("isuixin.gateway")).newBuilder()
                .addQueryParameter("channelCode", "ltzs")
                .addQueryParameter("method", method)
                .addQueryParameter("bizContent", bizContent);
        if (token != null) url.addQueryParameter("token", token);
        try (Response response = OkHttpUtils.getOkHttpClient().newCall(new Request.Builder().url(url.build()).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
