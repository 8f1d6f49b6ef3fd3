/*
 * Holds the string constants for the app's web endpoints and outside links. Most endpoints are
 * built from ESL plus a controller/action path such as Qiandao/index. Several near the top spell
 * out ESL's prefix as a literal instead of referencing it, and a few point elsewhere entirely.
 * There is no state or behaviour: callers read these fields directly and pass them to whatever
 * code issues the request.
 */
package com.example.ersanli.utils;

/**
 * Every field is static final and set from a constant expression, including the ESL
 * concatenations, so Java treats them as compile-time constants and copies their values into the
 * classes that use them; after editing a value, recompile those classes as well.
 */
public class Url {
    /**
     * Base prefix for the derived endpoints; it ends with a slash because the appended paths, such
     * as Register/sendVerification, begin without one. BANNER through REGISTER_FINDPWD repeat this
     * same prefix as literals, so changing ESL does not move them.
     */
    public static final String ESL = "https://api.shop.example/Api/";
    /**
     * TUIGUANG_SUNNING and the three constants after it are complete tracking links that are not
     * built from ESL. They differ only in aid, euid and t, where t is a percent-encoded
     * destination and euid is left as raw Chinese text.
     */
    public static final String TUIGUANG_SUNNING = "http://c.duomai.com/track.php?site_id=YOUR_SITE_ID&aid=501&euid=首页推广苏宁&t=http%3A%2F%2Fm.suning.com%2F";
    public static final String TUIGUANG_JINGDONG = "http://c.duomai.com/track.php?site_id=YOUR_SITE_ID&aid=61&euid=首页推广京东&t=http%3A%2F%2Fwww.jd.com%2F";
    public static final String TUIGUANG_GUOMEI = "http://c.duomai.com/track.php?site_id=YOUR_SITE_ID&aid=3972&euid=首页推广国美&t=http%3A%2F%2Fm.gome.com.cn";
    public static final String TUIGUANG_WEIPINGHUI = "http://c.duomai.com/track.php?site_id=YOUR_SITE_ID&aid=390&euid=首页推广唯品会&t=http%3A%2F%2Fm.vip.com%2F";
    /**
     * Unlike the four tracking links above, this one goes to its own host with its own query
     * parameters and is not built from ESL.
     */
    public static final String TUIGUANG_DIDI="https://common.diditaxi.com.cn/general/webEntry?wx=true&bizid=257&channel=YOUR_CHANNEL_ID";
    //banner跳转的URL
    public static final String BANNER="https://api.shop.example/Api/index/indexBanner";
    //首页图标下的URL
    public static final String DAYNEWS="https://api.shop.example/Api/index/dayExpress";
    //新品推荐的URL
    public static final String index_INDEXNEWTJ="https://api.shop.example/Api/index/indexNewtj";
    //积分商城 Banner的URL
    public static final String POINTSMALL_BANNER="https://api.shop.example/Api/Pointsmall/indexBanner";
    //积分商城 新品推荐的URL
    public static final String POINTSMALL_INDEXNEWTJ="https://api.shop.example/Api/Pointsmall/indexNewtj";
    //注册的URL
    public static final String REGISTER_REGISTER="https://api.shop.example/Api/Register/register";
    //登录的URL
    public static final String REGISTER_LOGIN="https://api.shop.example/Api/Register/login";
    //忘记密码的URL
    public static final String REGISTER_FINDPWD="https://api.shop.example/Api/Register/findPwd";
    //发送验证码
    public static final String REGISTER_SENDVERIFICATION=ESL +"Register/sendVerification";
    //发送验证码
    public static final String GETMESSAGE=ESL +"Login/sendVerification";

    //签到 --> 首页
    public static final String QIANDAO_INDEX=ESL+"Qiandao/index";
    //签到
    public static final String QIANDAO_ADDQIANDAO=ESL+"Qiandao/addQiandao";
    //签到记录
    public static final String QIANDAO_LISTS=ESL+"Qiandao/lists";
    //商品列表
    public static final String GOODS_SEARCHGOODSLISTS=ESL+"Goods/searchGoodsLists";
    //商品详情
    public static final String GOODS_GOODSINFO=ESL+"Goods/goodsInfo";
    //商品评价详情
    public static final String GOODS_PINGJIALIST=ESL+"Goods/pingjialist";
    //购物车列表
    public static final String GOODSCART_INDEX=ESL+"GoodsCart/index";
    //添加到购物车
    public static final String GOODSCART_ADDTOCART=ESL+"GoodsCart/addToCart";
    //购物车删除
    public static final String GOODSCART_DELCART=ESL+"GoodsCart/delCart";
    //购物车数量改变
    public static final String GOODSCART_CHANGENUMCART=ESL+"GoodsCart/changeNumCart";
    //购物车/地址 -->提交订单 -->立即购买返回的数据
    public static final String ORDER_MAKEORDER=ESL+"Order/makeOrder";
    //获取运费的url
    public static final String ORDER_ORDEREXPFEE=ESL+"Order/orderExpfee";
    //地址
    public static final String ADDRESS_INDEX=ESL+"Address/index";
    //购物车/地址 --》提交订单 --》提交订单返回的数据
    public static final String ORDER_GETORDER=ESL+"Order/getOrder";
    //支付宝支付
    public static final String ALIPAY_ALIPAY=ESL+"Alipay/alipay";
    //收藏列表
    public static final String COLLECTION_INDEX=ESL+"Collection/index";
    //添加取消收藏
    public static final String COLLECTION_ADDCANCELCOLLECTION=ESL+"Collection/addCancelCollection";
    //地址信息
    public static final String ADDRESS_ADDANDEDIT=ESL+"Address/addAndEdit";
    //地址设置为默认
    public static final String ADDRESS_ISDEFAULTSET=ESL+"Address/isDefaultSet";
    //地址删除
    public static final String ADDRESS_DEL=ESL+"Address/del";
    //商品详情 推荐相似商品的列表
    public static final String GOODS_SIMILARGOODSLIST=ESL+"Goods/similarGoodsList";
    //余额支付的URL
    public static final String BALANCEPAY_ORDERPAY=ESL+"BalancePay/orderPay";
    //上传图片
    public static final String UPLOAD_UPIMGESFIE=ESL+"Upload/upImgesFie";
    //资金记录
    public static final String MEMBER_MONEYRECORD=ESL+"Member/moneyRecord";
    /**
     * Resolves to ESL followed by Member/authenticate, so like the other ESL-based fields it
     * follows any change to ESL.
     */
    public static final String MEMBER_AUTHENTICATE=ESL+"Member/authenticate";
    //设置交易码
    public static final String MYORDER_SETTRANSPWD=ESL+"Member/setTransPwd";
    //三方登录的接口
    public static final String THREE_LOGIN=ESL+"Login/tripartiteLogin";
    //第三方登录没有账号 就绑定账号
    public static final String THREE_REGIER=ESL+"Login/tripartiteRegistr";

    //获取个人信息 我的
    public static final String MEMBER_INFOMENBER=ESL+"Member/infoMenber";
    //修改用户基本信息
    public static final String MEMBER_EDITMEMBER=ESL+"Member/editMember";
    //修改密码
    public static final String MEMBER_CHANGEPASS=ESL+"Member/changePass";
    //获取邀请码
    public static final String MEMBER_INVITATIONCODE=ESL+"Member/invitationCode";
    //个人相关操作，获取我的直推好友列表
    public static final String MEMBER_MYFRIENDS=ESL+"Member/myFriends";
    //直推 间推 积分商城优惠
    public static final String INDEX_RECHARGESET=ESL+"Index/rechargeSet";
    //我的订单--未完成  已完成
    public static final String MYORDER_INDEX=ESL+"MyOrder/index";
    //确认收货
    public static final String MYORDER_CONFIRM=ESL+"MyOrder/confirm";
    //订单详情
    public static final String MYORDER_ORDERDETAIL=ESL+"MyOrder/orderDetail";
    //申请退款
    public static final String MYORDER_APPLYREFUNDS=ESL+"MyOrder/applyRefunds";
    //撤销退货
    public static final String MYORDER_CHEXIAOTUIHUO=ESL+"MyOrder/chexiaotuihuo";
    //退货
    public static final String MYORDER_TUIHUO=ESL+"MyOrder/tuihuo";
    //订单物流
    public static final String MYORDER_WULIU=ESL+"MyOrder/wuliu";
    //订单撤销
    public static final String MYORDER_CANCLEORDER=ESL+"MyOrder/cancleOrder";
    //订单评价
    public static final String MYORDER_PINGJIA=ESL+"MyOrder/pingjia";
    /**
     * Despite the MYORDER_ prefix, this path sits under member/fillMoney rather than under MyOrder
     * like its neighbours.
     */
    public static final String MYORDER_FILLMONEY=ESL+"member/fillMoney";
    //我的退货详情
    public static final String MYORDER_REFUNDDETAIL=ESL+"MyOrder/refunddetail";
    //退货原因列表
    public static final String MYORDER_GET_REASON=ESL+"MyOrder/get_reason";
    //关于我们和常见问题
    public static final String ABOUT_US="http://www.company.example/about.aspx";
}
