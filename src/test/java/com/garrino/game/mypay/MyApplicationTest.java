/*
 * Checks that MyApplication.onCreate sets hasInit only when consent was already stored. Without
 * consent it only configures MyConfig.
 */
package com.garrino.game.mypay;

import static org.junit.Assert.*;

import com.garrino.game.TestSupport;
import com.garrino.game.space.LaunchActivity;
import com.garrino.game.space.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    MyApplication app;

    @Before public void setUp() {
        TestSupport.reset();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        MyConfig.init("x", false);
        MyApplication.hasInit = false;
    }

    @Test public void storedConsentInitsAtStart() {
        // Clicking agree stores the consent; hasInit is then cleared so that only onCreate can set
        // it again.
        Robolectric.buildActivity(LaunchActivity.class).setup().get().findViewById(R.id.btn_agree).performClick();
        MyApplication.hasInit = false;
        app.onCreate();
        assertTrue(app.getHasInit());
    }

    @Test public void withoutConsentOnlyConfigIsSet() {
        app.onCreate();
        // onCreate re-inits MyConfig for the app's own package, which replaces the "x" passed in
        // setUp.
        assertEquals("YOUR_SPACERUN_APP_ID", MyConfig.getAppId());
        assertFalse(app.getHasInit());
    }
}
