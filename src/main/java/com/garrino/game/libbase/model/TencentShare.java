package com.garrino.game.libbase.model;

/**
 * What Unity sends to share(); the Xiaomi channel shares nothing, so no field is read.
 */
public class TencentShare {
}
