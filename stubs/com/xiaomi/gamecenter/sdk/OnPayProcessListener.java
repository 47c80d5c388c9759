// Stand-in for the Xiaomi game centre SDK's billing callback.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
