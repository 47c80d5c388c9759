package com.garrino.game.space.qihoo;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
