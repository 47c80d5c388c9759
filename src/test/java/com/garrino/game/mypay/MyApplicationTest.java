package com.garrino.game.mypay;

import static org.junit.Assert.*;

import com.garrino.game.TestSupport;
import com.garrino.game.libextensions.Prefs;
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
        new Prefs(app).setHasAgreePrivacy(true);
        app.onCreate();
        assertTrue(app.getHasInit());
    }

    @Test public void withoutConsentOnlyConfigIsSet() {
        app.onCreate();
        assertEquals("YOUR_SPACERUN_APP_ID", MyConfig.getAppId());
        assertFalse(app.getHasInit());
    }
}
