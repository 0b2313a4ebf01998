/*
 * Base for the app's fragments: it inflates and binds the layout once, then runs the subclass
 * hooks getLayout, initView, initData and initListener in that order. Network calls go through get
 * and post, which can show a loading dialog, parse the JSON reply and route it by the caller's
 * order number to getOnSuccess, getOnError and getOnFinish, which subclasses override. A reply
 * whose code is 2000 or more is an error, and one exact message text also logs the user out. Many
 * listener interfaces get empty bodies here, so subclasses override only the ones they need.
 */
package com.fendalor.delivery.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.fendalor.delivery.model.utils.ActivityGroupUtils;
import com.fendalor.delivery.model.utils.Debug;
import com.fendalor.delivery.model.utils.DialogUtils;
import com.fendalor.delivery.model.utils.PreferencesUtils;
import com.fendalor.delivery.model.utils.Tools;
import com.fendalor.delivery.presenter.HttpResponseHandler;
import com.fendalor.delivery.presenter.NetMessage;
import com.fendalor.delivery.presenter.myinterface.DataCallBack;
import com.fendalor.delivery.view.activity.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, TextWatcher, DataCallBack, AdapterView.OnItemSelectedListener {
    protected ImmersionBar mImmersionBar;
    /**
     * Set from getActivity() in onCreateView and used for dialogs, toasts and preferences, so
     * those helpers need onCreateView to have run first.
     */
    private Context context;
    public PreferencesUtils preferencesUtils;
    private LayoutInflater mInflater;
    /**
     * Cached root view; while it is non-null, onCreateView hands it back as it is.
     */
    private View view;
    private Unbinder unbinder;
    /**
     * Holds the last parsed reply; get and post both write it, so each callback reads it right
     * after its own parse.
     */
    private JSONObject jsonObject = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds and binds the view; later calls return the same view without
        // calling initView, initData or initListener again.
        if (view == null) {
            //+---------------------------------------------
            //|这里写初始化布局相关信息（必须写，要不然view取不到值）
            //+---------------------------------------------
            context = getActivity();
            mInflater = LayoutInflater.from(context);
            view = inflater.inflate(getLayout(), null);
            preferencesUtils = PreferencesUtils.get(context);
            // xUtils injection and ButterKnife binding both run on the same view before initView,
            // so fields annotated for either library are filled when the hooks use them.
            x.view().inject(this,view);
            unbinder = ButterKnife.bind(this, view);
            // A subclass that returns false from isImmersionBarEnabled leaves mImmersionBar null,
            // which onDestroy and onHiddenChanged check for.
            if (isImmersionBarEnabled())
                initImmersionBar();
            //+---------------------------------------------
            //|这里写初始化控件
            //+---------------------------------------------
            initView(view);
            //+---------------------------------------------
            //|这里写初始化数据
            //+---------------------------------------------
            initData();
            //+---------------------------------------------
            //|这里写初始化监听
            //+---------------------------------------------
            initListener();
        }
        return view;
    }

    /**
     * 获取控件布局
     */
    protected abstract int getLayout();

    /**
     * 初始化控件 设置处理点击事件
     */
    protected abstract void initView(View view);
    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化监听
     */
    protected void initListener(){};

    /**
     * 处理自己的点击事件
     * @param view
     */
    protected abstract void onMyOnclick(View view);
    /**
     * 入口
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Every click whose listener is this fragment goes to the subclass's onMyOnclick.
        onMyOnclick(view);
    }
    protected void showInfo(String msg) {
        Tools.ShowInfo(context, msg);
    }
    public void startNewActivity(Class<?> clss) {
        startActivity(new Intent(getActivity(), clss));
    }
    public void startNewActivity(Class<?> clss, String data) {
        // The string travels under the extra key data.
        startActivity(new Intent(getActivity(), clss).putExtra("data", data));
    }
    /**
     * 获取方式GET
     */
    public void get(RequestParams params, boolean isShow, int order) {
        // isShow only controls whether the loading dialog shows. onFinish dismisses the dialog either
        // way.
        if (isShow) {
            DialogUtils.showWithStatus(context, "加载中，请稍后");
        }
        x.http().get(params, new HttpResponseHandler() {
            @Override
            public void onSuccess(NetMessage netMessage) {
                Log.e("发送请求", "请求参数：" + params.toString());
                Debug.logE("发送请求", "请求结果order：" + order + netMessage.getJson());
                try {
                    jsonObject = new JSONObject(netMessage.getJson());
                    // Codes below 2000 count as success: for {"code":1000,"data":[...]} the data
                    // value goes to getOnSuccess as a string, and if the data key is absent the
                    // JSONException path calls getOnSuccess with an empty string instead.
                    if (jsonObject.getInt("code") < 2000) {
                        try {
                            // A JSONException thrown inside a subclass's getOnSuccess also lands
                            // in this inner catch, so getOnSuccess then runs a second time with an
                            // empty string; any other exception it throws falls to the outer catch
                            // and reaches getOnError.
                            getOnSuccess(jsonObject.getString("data"), order);
                        } catch (JSONException e) {
                            getOnSuccess("", order);
                            e.printStackTrace();
                        }
                    }else {
                        showInfo(jsonObject.getString("msg"));
                        // An exact match on this message text logs out after 1000 ms: it clears
                        // the stored aliasId and userInfo, closes every activity and opens the
                        // login screen.
                        if(jsonObject.getString("msg").equals("登陆过期")){
                            new Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            preferencesUtils.put("aliasId", "");
                                            preferencesUtils.putObject("userInfo", null);
                                            ActivityGroupUtils.finishAllActivity();
                                            startNewActivity(LoginActivity.class);
                                            JPushInterface.stopPush(getActivity()); //停止推送服务
                                        }
                                    },1000);
                        }
                        // The error hook receives the whole raw reply text, with code and msg
                        // still inside.
                        getOnError(netMessage.getJson(), order);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getOnError(netMessage.getJson(), order);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Transport failures give getOnError an empty string, while server errors give it
                // the reply text.
                getOnError("", order);
                Debug.logE("发送请求", "失败：" + throwable.toString());
                // The toast picks between no network and a generic failure by checking
                // connectivity after the request has failed.
                if (!Tools.isNetworkAvailable(context)) {
                    Tools.ShowInfo(context, "当前网络不可用");
                }else {
                    Tools.ShowInfo(context, "获取失败请稍后再试");
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.disMissDialog();
                // Subclasses end their refresh animations in getOnFinish, which runs after the
                // dialog is dismissed.
                getOnFinish();
            }
        });
    }

    /**
     * 获取方式POST
     */
    public void post(RequestParams params, boolean isShow, int order) {
        if (isShow)
            DialogUtils.showWithStatus(context, "加载中，请稍后");
        // Reply handling matches get, except that the logout path here does not stop the push
        // service.
        x.http().post(params, new HttpResponseHandler() {
            @Override
            public void onSuccess(NetMessage netMessage) {
                Log.e("发送请求", "请求参数:" + params);
                Debug.logE("发送请求", "请求结果order：" + order + netMessage.getJson());
                try {
                    jsonObject = new JSONObject(netMessage.getJson());
                    if (jsonObject.getInt("code") < 2000) {
                        try {
                            getOnSuccess(jsonObject.getString("data"), order);
                        } catch (JSONException e) {
                            getOnSuccess("", order);
                            e.printStackTrace();
                        }
                    } else {
                        showInfo(jsonObject.getString("msg"));
                        if(jsonObject.getString("msg").equals("登陆过期")){
                            new Handler().postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            preferencesUtils.put("aliasId", "");
                                            preferencesUtils.putObject("userInfo", null);
                                            ActivityGroupUtils.finishAllActivity();
                                            startNewActivity(LoginActivity.class);
                                        }
                                    },1000);
                        }
                        getOnError(netMessage.getJson(), order);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getOnError(netMessage.getJson(), order);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                getOnError("", order);
                Debug.logE("发送请求", "失败：" + throwable.toString());
                if (!Tools.isNetworkAvailable(context)) {
                    Tools.ShowInfo(context, "当前网络不可用");
                }else {
                    Tools.ShowInfo(context, "获取失败请稍后再试");
                }
            }

            @Override
            public void onFinish() {
                DialogUtils.disMissDialog();
                getOnFinish();
            }
        });
    }
    /**
     * These default hooks do nothing; subclasses override them and switch on order to tell their
     * requests apart.
     */
    public void getOnSuccess(String data, int order) {

    }

    public void getOnError(String data, int order) {

    }

    public void getOnFinish() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreateView, so this needs the view to have been created.
        unbinder.unbind();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies this fragment's bar settings each time it is shown again after being hidden.
        if (!hidden&&mImmersionBar != null)
            mImmersionBar.init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }
    protected void initImmersionBar() {
        //在BaseFragment里初始化
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }
    /**
     * The DataCallBack, item-selection and TextWatcher callbacks default to no-ops, so subclasses
     * override only the ones they register for.
     */
    @Override
    public void dataBack(Object object, int n) {

    }

    @Override
    public void solve(String string) {

    }

    @Override
    public void errorBack(String string) {

    }

    @Override
    public void finishBack() {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
