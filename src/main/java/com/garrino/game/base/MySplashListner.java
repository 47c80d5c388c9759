/*
 * Callbacks a splash screen uses to move on or to show the protocol dialog.
 */
package com.garrino.game.base;

public interface MySplashListner {
    void onJump();
    void onShowProtocolDialog();
}
