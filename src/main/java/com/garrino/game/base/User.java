/*
 * A signed-in player's id and name; both flags start false until set.
 */
package com.garrino.game.base;

public class User {
    public String userId;
    public String userName;
    public boolean isRealName = false;
    public boolean isAdult = false;
}
