/*
 * Gathers shared constants: an intent extra key, three type codes, price and goods keys,
 * payment-method codes, common request parameters, and message codes for a page-loading indicator.
 * Each constant is public static final, so int and String values are inlined into the code that
 * uses them.
 */
package com.example.ersanli.constants;

public class EXTRA {
    public static final String CURRENT_INDEX = "index";

    //分类
    public static final int  TYPE_NORMAL=1;
    /**
     * TYPE_NORMAL, TYPE_FOOTER and TYPE_HEADER must stay distinct (1, 2, 3) so code that switches
     * on them can tell them apart.
     */
    public    static final int  TYPE_FOOTER=2;
    public   static final int TYPE_HEADER=3;

    public static final String PRICE="PRICE";
    public static final String PAY_GOODS="PAY_GOODS";
    /**
     * Payment-method codes: FREE is 0, ALIPAY is 1, WEIXIN is 2.
     */
    public static final int ALIPAY=1;
    public static final int WEIXIN=2;
    public static final int FREE=0;

    //公共参数
    //全站安全验证token
    public static final String VISITORTOKEN="YOUR_VISITOR_TOKEN";
    //访客标识
    public static final String VISITORID="1";
    //渠道标识符
    public static final String FACILITY="android";
    //签名加密密钥
    public static final String SIGNKEY ="YOUR_SIGN_KEY";

    //进入页面加载动画控制
    public static final int BASEINT = 123123;
    /**
     * Offsets from BASEINT keep these codes consecutive and distinct: 123123+1 = 123124,
     * HIDEPROGRESS 123125, ERROR 123126.
     */
    public static final int SHOWPROGRESS = BASEINT+1;
    public static final int HIDEPROGRESS = BASEINT+2;
    public static final int ERROR = BASEINT+3;
}
