/*
 * Empty final subclass exposing the ad SDK's ADActivity here.
 */
package com.garrino.game.mob;

import com.qq.e.ads.ADActivity;

public final class MagicActivity extends ADActivity {

}
