/*
 * Login model whose four public fields Gson fills from JSON in InApps.login and that toJson
 * serialises back.
 */
package com.garrino.game.libbase.model;

import com.google.gson.Gson;

public class TencentLogin {

    public int ret;   // 0 成功， 1 失败
    public int type;  // 0 QQ登录，1 微信登录， 2 游客登录
    public String loginObj;
    public String loginFun;

    public String toJson(){
        return new Gson().toJson(this);
    }

}
