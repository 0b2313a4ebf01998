/*
 * Builds xUtils RequestParams for each server call by joining a path to the base address through
 * getUrl and adding form parameters; none of these methods sends anything. Calls that need a
 * signed-in user first run getStringToken, which reloads the saved user record from preferences
 * into the shared static userInfo and returns its token for the header. Several builders then read
 * userInfo.getAccess_id(), so they rely on getStringToken having run earlier in the same method
 * and on a user record having been saved. The login, code, password-reset and registration
 * builders carry no token.
 */
package com.fendalor.delivery.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.fendalor.delivery.model.entity.UploadBean;
import com.fendalor.delivery.model.entity.UserInfo;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.model.utils.PreferencesUtils;

import org.xutils.http.RequestParams;

public class HttpCent extends BaseApi {

    /**
     * Replaced on every getStringToken call with the preferences helper for the context passed in.
     */
    public static PreferencesUtils preferencesUtils;
    /**
     * Last user record parsed by getStringToken, or null when getBeanByJson returned null; every
     * builder that sends userId reads it.
     */
    private static UserInfo userInfo;

    /**
     * Reads and parses the saved record on every call, so each request gets the token as currently
     * stored. Returns an empty string when no user record exists.
     */
    public static String getStringToken(Context context){
        preferencesUtils = PreferencesUtils.get(context);
        // The parse result replaces the shared userInfo even when it is null, and the later
        // getAccess_id reads see that value.
        userInfo = MyGsonUtils.getBeanByJson(preferencesUtils.getString("userInfo"),UserInfo.class);
        String access_token = "";
        if (userInfo != null){
            // An empty token keeps the empty default, but a null token is copied through, so the
            // method can return null; the log line below handles both cases.
            if (!"".equals(userInfo.getAccess_token())){
                access_token = userInfo.getAccess_token();
            }
        }
        // The token itself is not written to the log
        Log.e("请求access_token", "access_token:" + (access_token == null || access_token.isEmpty() ? "" : "***"));

        return access_token;
    }


    //登录
    public static RequestParams login(String phone,String password){
        // Sent without a token header, like the code, password-reset and registration builders
        // that follow.
        RequestParams params = new RequestParams(getUrl("/distributionUser/login"));
        params.addParameter("phone",phone);
        params.addParameter("password",password);

        return params;
    }

    /**
     * Same shape as getFindCode; only the path differs, and type is forwarded as given.
     */
    public static RequestParams getRCode(String phone,int type){
        RequestParams params = new RequestParams(getUrl("/sms/sendByRegister"));
        params.addParameter("phone",phone);
        params.addParameter("type", type);
        return params;
    }

    public static RequestParams getFindCode(String phone,int type){
        RequestParams params = new RequestParams(getUrl("/sms/sendByFind"));
        params.addParameter("phone",phone);
        params.addParameter("type", type);
        return params;
    }

    /**
     * Resets the password using phone plus a code and no token; compare editPasswordByOld, which
     * needs the token and the old password.
     */
    public static RequestParams editPassword(String phone,String code ,String password){
        RequestParams params = new RequestParams(getUrl("/distributionUser/editPassword"));
        params.addParameter("phone",phone);
        params.addParameter("code",code);
        params.addParameter("password", password);
        return params;
    }

    //注册
    public static RequestParams register(
             String phone,
             String code,
             String password,
             String name,
             String idCardNo,
             String cardBack,
             String cardFront
                                         ){
        // Every field, including cardBack and cardFront, is added as a string form parameter; no
        // file part is attached here.
        RequestParams params = new RequestParams(getUrl("/distributionUser/register"));
        params.addParameter("phone",phone);
        params.addParameter("code",code);
        params.addParameter("password", password);
        params.addParameter("name",name);
        params.addParameter("idCardNo",idCardNo);
        params.addParameter("cardBack",cardBack);
        params.addParameter("cardFront",cardFront);
        return params;
    }

    /**
     * Paged with current and size, plus the device position as longitude and latitude.
     */
    public static RequestParams grabASingle(Context context,int current ,int size , double longitude ,double latitude){
        RequestParams params = new RequestParams(getUrl("/order/grabASingle"));
        // getStringToken runs here, before any parameter is added, and refreshes the shared
        // userInfo as a side effect.
        params.addHeader("access_token",getStringToken(context));
        params.addParameter("current",current);
        params.addParameter("size",size);
        params.addParameter("longitude",longitude);
        params.addParameter("latitude",latitude);
        return params;
    }
    /**
     * Same paging pair as grabASingle without the position; readyToTake and distributionComplete
     * below differ only in their path.
     */
    public static RequestParams pendingService(Context context,int current ,int size ){
        RequestParams params = new RequestParams(getUrl("/order/pendingService"));
        params.addHeader("access_token",getStringToken(context));
        params.addParameter("current",current);
        params.addParameter("size",size);
        return params;
    }

    public static RequestParams readyToTake(Context context,int current ,int size ){
        RequestParams params = new RequestParams(getUrl("/order/readyToTake"));
        params.addHeader("access_token",getStringToken(context));
        params.addParameter("current",current);
        params.addParameter("size",size);
        return params;
    }

    public static RequestParams distributionComplete(Context context,int current ,int size ){
        RequestParams params = new RequestParams(getUrl("/order/distributionComplete"));
        params.addHeader("access_token",getStringToken(context));
        params.addParameter("current",current);
        params.addParameter("size",size);
        return params;
    }
    //本月配送单
    public static RequestParams getSBdistributionNumber(Context context,int current ,int size){
        RequestParams params = new RequestParams(getUrl("/order/distributionComplete/month"));
        params.addHeader("access_token",getStringToken(context));
        return params;
    }
    public static RequestParams getInfo(Context context){
        RequestParams params = new RequestParams(getUrl("/distributionUser/getInfo"));
        params.addHeader("access_token",getStringToken(context));
        // userId comes from the userInfo that getStringToken just reloaded in the line above.
        // Requires a saved user record: without one userInfo is null and getAccess_id throws
        // NullPointerException.
        params.addParameter("userId", userInfo.getAccess_id());
        return params;
    }
    public static RequestParams location(Context context,double
            longitude,double latitude){
        // Reports a position for the user id from userInfo, with the same saved-record
        // precondition as getInfo.
        RequestParams params = new RequestParams(getUrl("/distributionUser/location"));
        params.addHeader("access_token",getStringToken(context));
        params.addParameter("userId",userInfo.getAccess_id());
        params.addParameter("longitude",longitude);
        params.addParameter("latitude",latitude);
        return params;
    }
    public static RequestParams editPersonal(Context context,
                                             String name,
                                             String gender,
                                             String age){
        // gender and age are passed as strings; both editPersonal overloads use the same edit path
        // and differ only in the fields they send.
        RequestParams params = new RequestParams(getUrl("/distributionUser/edit"));
        params.addHeader("access_token",getStringToken(context));
        params.addParameter("name",name);
        params.addParameter("gender",gender);
        params.addParameter("age",age);
        return params;
    }
    public static RequestParams editPersonal(Context context,
                                             String headImg){
        // Sends only the head image value, leaving the other profile fields out of the request.
        RequestParams params = new RequestParams(getUrl("/distributionUser/edit"));
        params.addHeader("access_token",getStringToken(context));
        params.addParameter("headImg",headImg);
        return params;
    }
    public static RequestParams editPasswordByOld(Context context, String phone,
                                                  String password, String
                                             newPassword){
        // Needs the token plus the old and new password; contrast editPassword, which uses a code
        // instead of the old password.
        RequestParams params = new RequestParams(getUrl("/distributionUser/editPasswordByOld"));
        params.addHeader("access_token",getStringToken(context));
        params.addParameter("phone",phone);
        params.addParameter("password",password);
        params.addParameter("newPassword",newPassword);
        return params;
    }
    public static RequestParams dictionary(Context context){
        RequestParams params = new RequestParams(getUrl("/dictionary/getByCode"));
        // From here down every builder names the header ACCESS_TOKEN; the lookup code is fixed to
        // service_phone.
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("code", "service_phone");
        return params;
    }
    public static RequestParams distributionDetail(Context context, int page, int
            size,String date){
        // Paged with page rather than current; this overload adds a date parameter and the next
        // one leaves it out.
        RequestParams params = new RequestParams(getUrl("/distributionDetail/list"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("page", page);
        params.addParameter("size", size);
        params.addParameter("date",date);
        return params;
    }
    public static RequestParams distributionDetail(Context context, int page, int
            size){
        RequestParams params = new RequestParams(getUrl("/distributionDetail/list"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("page", page);
        params.addParameter("size", size);
        return params;
    }
    public static RequestParams getBank(Context context, int current, int size){
        // type is the string "3", the same value getAddBank sends; userId has the same
        // saved-record precondition as getInfo.
        RequestParams params = new RequestParams(getUrl("/bank/list"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("userId", userInfo.getAccess_id());
        params.addParameter("current", current);
        params.addParameter("size", size);
        params.addParameter("type","3");
        return params;
    }

    public static RequestParams getAddBank(Context context, String accountNumber,
                                           String bankName, String name,
                                           Integer id){
        // No userId is added here, unlike getBank; id is passed through as the boxed Integer
        // given.
        RequestParams params = new RequestParams(getUrl("/bank/add"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("type", "3");
        params.addParameter("accountNumber", accountNumber);
        params.addParameter("bankName", bankName);
        params.addParameter("name", name);
        params.addParameter("id", id);
        return params;
    }

    public static RequestParams distributionApply(Context context, int bankId, double money){
        // money is added as a double form value; userId needs a saved user record as in getInfo.
        RequestParams params = new RequestParams(getUrl("/distributionApply/add"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("userId", userInfo.getAccess_id());
        params.addParameter("bankId", bankId);
        params.addParameter("money", money);
        return params;
    }
    public static RequestParams takingByDistribution(Context context,int orderId){
        // Same userId and orderId pair as the ForTrade variant below, which differs only in its
        // distributionOrder path.
        RequestParams params = new RequestParams(getUrl("/order/takingByDistribution"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("userId", userInfo.getAccess_id());
        params.addParameter("orderId", orderId);
        return params;
    }
    public static RequestParams takingByDistributionForTrade(Context context,int orderId){
        RequestParams params = new RequestParams(getUrl("/distributionOrder/takingByDistributionForTrade"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("userId", userInfo.getAccess_id());
        params.addParameter("orderId", orderId);
        return params;
    }
    public static RequestParams pickUp(Context context,int orderId){
        // pickUp, service and their ForTrade variants send only orderId with the token; the
        // ForTrade ones use distributionOrder paths.
        RequestParams params = new RequestParams(getUrl("/order/pickUp"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("orderId", orderId);
        return params;
    }
    public static RequestParams pickUpForTrade(Context context,int orderId){
        RequestParams params = new RequestParams(getUrl("/distributionOrder/pickUpForTrade"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("orderId", orderId);
        return params;
    }
    public static RequestParams service(Context context,int orderId){
        RequestParams params = new RequestParams(getUrl("/order/service"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("orderId", orderId);
        return params;
    }
    public static RequestParams serviceForTrade(Context context,int orderId){
        RequestParams params = new RequestParams(getUrl("/distributionOrder/serviceForTrade"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("orderId", orderId);
        return params;
    }
    public static RequestParams count(Context context){
        // Token header only, with no parameters.
        RequestParams params = new RequestParams(getUrl("/order/distributionComplete/count"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        return params;
    }
    public static RequestParams show(Context context){
        // osType and appType are the fixed integers 0 and 2 on every call.
        RequestParams params = new RequestParams(getUrl("/version/show"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        params.addParameter("osType", 0);
        params.addParameter("appType", 2);
        return params;
    }

    public static RequestParams addUpload(Context context, UploadBean bean){
        RequestParams params = new RequestParams(getUrl("/distributionUser/addDReimbursement"));
        params.addHeader("ACCESS_TOKEN", getStringToken(context));
        // Gson serialises the whole bean as the request body instead of form parameters, so
        // UploadBean's fields go out in the JSON form Gson produces.
        params.setBodyContent(new Gson().toJson(bean));
        return params;
    }
}
