package com.garrino.game.space.yyh;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
