/*
 * Holds one public constant string, readable without creating an instance.
 */
package com.garrino.game.uasdk.util;

/**
 *
 * 百度 移动统计
 */

public class Config {
    /**
     * Compile-time constant: classes that read it inline the value.
     */
    public final static String baidu_mtj_key="YOUR_BAIDU_MTJ_KEY";
}
