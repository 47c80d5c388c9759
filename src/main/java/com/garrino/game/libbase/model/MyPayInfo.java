/*
 * Public fields named after Unity's JSON keys; lib.MyPay copies the product id, order id, name,
 * price and callback pair into an IAP.
 */
package com.garrino.game.libbase.model;

/**
 * The payment JSON from Unity, field for key.
 */
public class MyPayInfo {
    public String productid;
    public String orderid;
    public String productname;
    public String productdesc;
    public String productprice;
    public String gamename;
    public String callbackObj;
    public String callbackFun;
    public String appid;
    public String appkey;
    public String paykey;
    public String productcode;
    public String productcodemobile;
    public String productcodetelecom;
    public String productcodeunicom;
}
