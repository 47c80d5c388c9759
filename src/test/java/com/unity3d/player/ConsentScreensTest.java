/*
 * Tests the consent dialogs of the LaunchActivity in com.unity3d.player, which this file resolves
 * by sharing that package, not the space app's class. A privacy dialog comes first and a
 * permission dialog second; each has agreement and privacy links that open PrivacyActivity, OK
 * stores a flag in Prefs, and once both flags are stored the screen starts SplashActivity.
 */
package com.unity3d.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import com.garrino.game.TestSupport;
import com.garrino.game.libextensions.Prefs;
import com.garrino.game.libextensions.R;
import com.garrino.game.space.SplashActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConsentScreensTest {
    Prefs prefs;

    @Before public void setUp() {
        TestSupport.reset();
        prefs = new Prefs(RuntimeEnvironment.getApplication());
    }

    static Activity launch() { return Robolectric.buildActivity(LaunchActivity.class).setup().get(); }

    /**
     * Takes the latest dialog and tells the two apart by their OK button id.
     */
    static Dialog shown(int okId) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertNotNull(d.findViewById(okId));
        return d;
    }

    static Intent started(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    /**
     * getIntExtra gives 0 when type is missing, so a link without the extra fails; 1 is the
     * privacy policy, 2 the user agreement.
     */
    static void opens(Activity a, Dialog d, int id, int type) {
        d.findViewById(id).performClick();
        Intent i = started(a);
        assertEquals(PrivacyActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(type, i.getIntExtra("type", 0));
    }

    @Test public void privacyThenPermissionDialogLeadToSplash() {
        Activity a = launch();
        Dialog d = shown(R.id.btn_ok);
        // An outside touch must not close the dialog.
        d.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertTrue(d.isShowing());
        opens(a, d, R.id.btn_agreement, 2);
        opens(a, d, R.id.btn_privacy, 1);
        d.findViewById(R.id.btn_ok).performClick();
        assertTrue(prefs.getHasAgreePrivacy());
        assertFalse(d.isShowing());
        Dialog p = shown(R.id.btn_permission_ok);
        opens(a, p, R.id.btn_permission_agreement, 2);
        opens(a, p, R.id.btn_permission_privacy, 1);
        p.findViewById(R.id.btn_permission_ok).performClick();
        assertTrue(prefs.getHasAgreePermission());
        assertEquals(SplashActivity.class.getName(), started(a).getComponent().getClassName());
    }

    /**
     * The first round cancels the privacy dialog; storing privacy then makes the second launch
     * show the permission dialog, whose cancel is tested. Both must exit with status 0.
     */
    @Test public void cancelFinishesAndExits() {
        for (int[] ids : new int[][] {{R.id.btn_ok, R.id.btn_cancel}, {R.id.btn_permission_ok, R.id.btn_permission_cancel}}) {
            Activity a = launch();
            Dialog d = shown(ids[0]);
            assertEquals(Integer.valueOf(0), TestSupport.catchExit(() -> d.findViewById(ids[1]).performClick()));
            assertTrue(a.isFinishing());
            prefs.setHasAgreePrivacy(true);
        }
    }

    /**
     * With privacy only, the permission dialog shows and nothing starts; with both flags, a fresh
     * launch jumps at once.
     */
    @Test public void storedConsentSkipsDialogs() {
        prefs.setHasAgreePrivacy(true);
        Activity a = launch();
        shown(R.id.btn_permission_ok);
        assertNull(started(a));
        prefs.setHasAgreePermission(true);
        assertEquals(SplashActivity.class.getName(), started(launch()).getComponent().getClassName());
    }

    /**
     * The WebView is the content's first child; type 1 loads the privacy policy URL, type 2 the
     * user agreement.
     */
    @Test public void privacyActivityShowsPolicyOrAgreement() {
        for (int type = 1; type <= 2; type++) {
            Activity a = Robolectric.buildActivity(PrivacyActivity.class, new Intent().putExtra("type", type)).setup().get();
            WebView w = (WebView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(a.getString(type == 1 ? R.string.privacy_policy_url : R.string.user_agreement_url),
                    shadowOf(w).getLastLoadedUrl());
        }
    }
}
