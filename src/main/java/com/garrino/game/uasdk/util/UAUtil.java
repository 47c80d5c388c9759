/*
 * Forwards a string to a named method on a named Unity object.
 */
package com.garrino.game.uasdk.util;

import com.unity3d.player.UnityPlayer;

public class UAUtil {

    public static void sendMessageToUnity(String obj, String method, String msg) {
        UnityPlayer.UnitySendMessage(obj, method, msg);
    }
}
