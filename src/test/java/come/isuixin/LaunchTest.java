package come.isuixin;

import android.app.Application;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import come.isuixin.model.bean.AdvertiseBean;
import come.isuixin.ui.activity.GuidActivity;
import come.isuixin.ui.activity.MainActivity;
import come.isuixin.ui.activity.SplashActivity;
import come.isuixin.util.PrefsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Launch: the first run opens the guide; a later run loads the startup ad, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void gateway() {
        TestSupport.startGateway();
    }

    @Test
    public void firstRunOpensGuideThenLaterRunOpensMainWithAd() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(GuidActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, PrefsUtils.get("isFirstOpen", true));

        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.settle();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        AdvertiseBean ad = (AdvertiseBean) main.getSerializableExtra("advertisment_bean");
        assertNotNull(ad.getStartup().getLogoAddress());
    }
}
