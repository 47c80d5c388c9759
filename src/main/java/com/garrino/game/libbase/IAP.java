/*
 * A mutable holder filled one field at a time through setters; only productId, the callback pair
 * and result can be read back. lib.MyPay copies the product id, order id, name, price and callback
 * pair from MyPayInfo, then sets result on success. The remaining fields mirror MyPayInfo's other
 * keys.
 */
package com.garrino.game.libbase;

/**
 * One purchase: what Unity asked for, where its answer goes, and the result.
 */
public class IAP {
    private String productId;
    private String orderId;
    private String productName;
    private String productDesc;
    /**
     * Kept as the string Unity sent; it is not parsed to a number.
     */
    private String productPrice;
    private String gameName;
    /**
     * The Unity object that receives this purchase's answer; callbackFun names the method called
     * on it.
     */
    private String callbackObj;
    private String callbackFun;
    private String appId;
    private String appKey;
    private String payKey;
    private String productCode;
    private String productCodeMobile;
    private String productCodeTelecom;
    private String productCodeUnicom;
    /**
     * Null until set. lib.MyPay sets it to the inherited OK only when Xiaomi reports code 0, so a
     * failed purchase leaves it null.
     */
    private String result;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getCallbackObj() {
        return callbackObj;
    }

    public void setCallbackObj(String callbackObj) {
        this.callbackObj = callbackObj;
    }

    public String getCallbackFun() {
        return callbackFun;
    }

    public void setCallbackFun(String callbackFun) {
        this.callbackFun = callbackFun;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setProductCodeMobile(String productCodeMobile) {
        this.productCodeMobile = productCodeMobile;
    }

    public void setProductCodeTelecom(String productCodeTelecom) {
        this.productCodeTelecom = productCodeTelecom;
    }

    public void setProductCodeUnicom(String productCodeUnicom) {
        this.productCodeUnicom = productCodeUnicom;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
