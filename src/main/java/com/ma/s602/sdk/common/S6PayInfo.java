/*
 * Carries one payment through the SDK as a mutable bean. The page's request fields are set first,
 * and the order fields such as the cut and the SDK order id are set after. The same instance is
 * then passed to the pay centre, the pay-page request, the order query and the pay statistic.
 * Nothing is checked on set, so every field stays null or 0 until something writes it.
 */
package com.ma.s602.sdk.common;

import com.ma.s602.sdk.connector.IPayCallback;

/**
 * One payment: what the game page asked for, then the order that createOrder made for it.
 */
public class S6PayInfo {
    private String coinName;
    private String coinRate;
    private String extParams;
    private String payNotifyUrl;
    private int productCount;
    private String productDesc;
    private String productId;
    private String productName;
    /**
     * Price and count are plain ints. S6Statistic reports their product as the amount, so price
     * 600 at count 2 gives 1200.
     */
    private int productPrice;
    private String s6OrderId;
    private String serverId;
    private String serverName;
    /**
     * Held per payment, so each order's outcome goes to the callback set on that order.
     */
    private IPayCallback payCallback;
    /**
     * Kept as a String. The pay centre serves orders whose cut is not the text "0", so "00" or a
     * null cut does not count as "0".
     */
    private String cut;
    private String sdkOrderId;
    private String extInfo;

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setCoinRate(String coinRate) {
        this.coinRate = coinRate;
    }

    public String getExtParams() {
        return extParams;
    }

    public void setExtParams(String extParams) {
        this.extParams = extParams;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public String getS6OrderId() {
        return s6OrderId;
    }

    public void setS6OrderId(String s6OrderId) {
        this.s6OrderId = s6OrderId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public IPayCallback getPayCallback() {
        return payCallback;
    }

    public void setPayCallback(IPayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public String getCut() {
        return cut;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public void setSDKOrderId(String sdkOrderId) {
        this.sdkOrderId = sdkOrderId;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }
}
