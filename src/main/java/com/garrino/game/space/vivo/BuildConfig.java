package com.garrino.game.space.vivo;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
