/*
 * Holds one permission name string as a nested constant.
 */
package com.garrino.game.space.qihoo;

public final class Manifest {
  public static final class permission {
    public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
  }
}
