package com.garrino.game;

import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.robolectric.annotation.internal.DoNotInstrument;

import java.security.Permission;

/**
 * What the tests share: what Unity was sent, catching System.exit, and the stand-ins' defaults.
 */
public final class TestSupport {
    private static volatile Integer exitStatus;

    private TestSupport() {}

    /** Puts the stand-ins back to their defaults: sign-in succeeds, billing answers unpaid. */
    public static void reset() {
        UnityPlayer.sent.clear();
        MiCommplatform.loginCode = 0;
        MiCommplatform.paid = false;
    }

    /** The last message that Unity's obj.method got, or null. */
    public static String sentToUnity(String obj, String method) {
        synchronized (UnityPlayer.sent) {
            for (int i = UnityPlayer.sent.size() - 1; i >= 0; i--) {
                String[] m = UnityPlayer.sent.get(i);
                if (m[0].equals(obj) && m[1].equals(method)) {
                    return m[2];
                }
            }
        }
        return null;
    }

    /** Runs r with System.exit caught (on any thread); the status it was called with, or null. */
    public static Integer catchExit(Runnable r) {
        exitStatus = null;
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            r.run();
        } catch (RuntimeException e) { // the exit's SecurityException, maybe wrapped (android:onClick)
            if (exitStatus == null) throw e;
        } finally {
            System.setSecurityManager(old);
        }
        return exitStatus;
    }

    /** Lets everything but System.exit; not instrumented, or its own checks would recurse. */
    @DoNotInstrument
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {}

        @Override
        public void checkPermission(Permission perm, Object context) {}

        @Override
        public void checkExit(int status) {
            exitStatus = status;
            throw new SecurityException("System.exit(" + status + ")");
        }
    }

    /** Whether System.exit has been called inside the running catchExit. */
    public static boolean exited() {
        return exitStatus != null;
    }
}
