/*
 * Gathers the app's shared constants: int request and event codes, the 20000-series codes carried
 * as the what field of CurrencyEvent, string keys for stored values, payment channel names and
 * login type tags. The push receiver posts EVENtBUS_WHAT_20014, and other code reads these fields
 * by name.
 */
package com.fendalor.delivery.model.state;

public class MyState {

    // 第三方登陆参数
    public static final String wxAppId = "YOUR_WX_APP_ID";
    public static final String secret = "YOUR_WX_APP_SECRET";
    public static final String mAppId = "YOUR_APP_ID";

    /**
     * These codes run from 10000 to 10006. EVENT_10003 and REFRESH below both hold 10003, so a
     * switch on the int cannot tell those two apart.
     */
    public static final int LOCATION = 10000;
    public static final int LOGIN_OTHER = 10001;
    public static final int GET_CASH_GO = 10002;
    public static final int EVENT_10003 = 10003;
    /**
     * The 20000 to 20014 values are the what codes posted in a CurrencyEvent. The push receiver
     * posts 20014 with an empty string as data when a pushed extra asks for the notify.mp3 sound.
     */
    public static final int EVENtBUS_WHAT_20000 = 20000;
    public static final int EVENtBUS_WHAT_20001 = 20001;
    public static final int EVENtBUS_WHAT_20002 = 20002;
    public static final int EVENtBUS_WHAT_20003 = 20003;
    public static final int EVENtBUS_WHAT_20004 = 20004;
    public static final int EVENtBUS_WHAT_20005 = 20005;
    public static final int EVENtBUS_WHAT_20006 = 20006;
    public static final int EVENtBUS_WHAT_20007 = 20007;
    public static final int EVENtBUS_WHAT_20008 = 20008;
    public static final int EVENtBUS_WHAT_20009 = 20009;
    public static final int EVENtBUS_WHAT_20010 = 20010;
    public static final int EVENtBUS_WHAT_20011 = 20011;
    public static final int EVENtBUS_WHAT_20012 = 20012;
    public static final int EVENtBUS_WHAT_20013 = 20013;
    public static final int EVENtBUS_WHAT_20014 = 20014;
    public static final int CHANGE_CITY = 10005;
    public static final int FRIEND_REMIND = 10006;
    public static final int REFRESH = 10003;
    public static final int REFRESH_USERINFO = 10004;

    // 选图
    public static final int PHOTO_PICKER_CODE_ONE = 10001;
    public static final int PHOTO_PICKER_CODE_TWO = 10002;
    public static final int PHOTO_PICKER_CODE_THREE = 10003;

    public static final String ORDER_PAY_WX = "wx";
    public static final String ORDER_PAY_ALIPAY = "alipay";

    /**
     * Each name maps to its own int, from 0 through 10.
     */
    public static final int requestZero = 0;
    public static final int requestOne = 1;
    public static final int requestTwo = 2;
    public static final int requestThree = 3;
    public static final int requestFour = 4;
    public static final int requestFive = 5;
    public static final int requestSix = 6;
    public static final int requestSeven = 7;
    public static final int requestEight = 8;
    public static final int requestNine = 9;
    public static final int requestTen = 10;

    /**
     * These keys are static but not final, so any code can reassign them at run time, and every
     * later reader then sees the new key.
     */
    public static String UserInfo_Key = "userInfo";
    public static String Account_Key = "account";
    public static String CURRENT_CITY = "city";
    public static String BDLOCATION = "bdLocation";
    public static String MYBDLOCATION = "mybdLocation";
    // 第三方登陆标识
    public static final String Login_Third = "thrid";
    // QQ登陆
    public static final String login_qq = "qq";
    // 微信登陆
    public static final String login_wx = "wx";
    // 新浪登陆
    public static final String login_xl = "xl";

    // 搜索历史
    public static String goods_Search = "goods_SearchHistory";
    public static final String PHONE = "phone";
    public static final String PASSWORD = "password";

    /**
     * Each type tag gets a distinct int: login is 1, identity is 2, register is 3.
     */
    public static final int register_type = 3;
    public static final int identity_type = 2;
    public static final int login_type = 1;//登录

}
