package come.isuixin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import come.isuixin.ui.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does, against the stand-in gateway: launches the LAUNCHER activity,
 * follows the activities it starts and prints each screen's visible texts. The first launch shows
 * the guide; the second, a later launch, shows the startup ad and the home page.
 * Run: mvn -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StartApp {

    @BeforeClass
    public static void gateway() {
        TestSupport.startGateway();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int launch = 1; launch <= 2; launch++) {
            System.out.println("=== launch " + launch);
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, SplashActivity.class.getName());
            for (int step = 0; intent != null && step < 5; step++) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
                TestSupport.settle();
                // lets timers such as the ad countdown run out
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                TestSupport.settle();
                System.out.println(screen.getSimpleName() + ":" + texts(activity.getWindow().getDecorView()));
                intent = shadowOf(app).getNextStartedActivity();
                while (intent != null && intent.getComponent() == null) {
                    System.out.println("(not an app screen: " + intent.getAction() + ")");
                    intent = shadowOf(app).getNextStartedActivity();
                }
            }
        }
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewPager && view.isShown() && ((ViewPager) view).getAdapter() != null) {
            out.append(" | [picture pager]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
