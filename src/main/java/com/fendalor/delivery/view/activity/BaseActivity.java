/*
 * A shared base for the app's screens, which sets up the layout and the request calls each one
 * uses. onCreate loads a frame layout with a title bar and content area, inflates the subclass's
 * getLayout() into that area, binds its views, then calls initView, initData and initListener in
 * that order. Subclasses change the title bar through the show and hide helpers and start other
 * screens through startNewActivity overloads. Network calls (get, post) and the OSS image upload
 * (loadImage) report back through getOnSuccess, getOnError and getOnFinish, with the order number
 * telling the subclass which request answered. A login-expired reply clears stored user data,
 * closes every registered activity and opens LoginActivity.
 */
package com.fendalor.delivery.view.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.barlibrary.ImmersionBar;
import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.utils.ActivityGroupUtils;
import com.fendalor.delivery.model.utils.Debug;
import com.fendalor.delivery.model.utils.DialogUtils;
import com.fendalor.delivery.model.utils.PreferencesUtils;
import com.fendalor.delivery.model.utils.SizeUtils;
import com.fendalor.delivery.model.utils.Tools;
import com.fendalor.delivery.presenter.HttpResponseHandler;
import com.fendalor.delivery.presenter.NetMessage;
import com.fendalor.delivery.presenter.myinterface.DataCallBack;
import com.fendalor.delivery.view.dialog.CommonDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements many listener interfaces with empty or default bodies, so a subclass overrides only
 * the callbacks it needs and can pass itself as the listener.
 */
public abstract class BaseActivity extends FragmentActivity implements
    View.OnClickListener, TextWatcher, DataCallBack, AdapterView.OnItemSelectedListener,
    CommonDialog.DialogClickListener, TextView.OnEditorActionListener {


    /**
     * Set to this in init, so it is null before onCreate runs; getContext returns it.
     */
    private Context context;
    private Activity activity;
    private LinearLayout contentLayout;
    private RelativeLayout rlTopBar;
    private ImageView imgBack;
    private ImageView imgTitle;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView imgLeft;
    private ImageView imRight;
    private TextView tvRead;
    private TextView tvTitle;
    private LinearLayout.LayoutParams layoutParams;
    private LayoutInflater layoutInflater;
    public BluetoothAdapter mAdapter;
    /**
     * 各种尺寸自适应
     */
    public SizeUtils sizeUtils;

    /**
     * 本地存储
     */
    public PreferencesUtils preferencesUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before init, because init looks up content_layout and the
        // title bar views in it.
        setContentView(R.layout.activity_base);
        init();
    }

    /**
     * One parsed reply shared by every get and post on this screen; each successful response
     * overwrites it before its code is read.
     */
    private JSONObject jsonObject = null;

    // 初始化
    private void init() {
        context = this;
        activity = this;
        sizeUtils =new SizeUtils(activity);
        // Registers the screen so ActivityGroupUtils.finishAllActivity can close it when the login
        // expires.
        ActivityGroupUtils.addActivity(this);
        preferencesUtils = PreferencesUtils.get(this);
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        layoutInflater = LayoutInflater.from(this);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Runs before the subclass layout is added, so the title bar lookups find the base
        // layout's views and not any with the same ids in the subclass layout.
        initTitleBar();
        // Inflated with no parent, so its root's own layout params are dropped; the MATCH_PARENT
        // params built above make it fill the content area.
        contentLayout.addView(layoutInflater.inflate(getLayout(), null), layoutParams);
        // Binding must follow the inflation above, or the subclass's bound view ids would not be
        // found yet.
        ButterKnife.bind(this);
        // By the time these three run, the title bar fields, sizeUtils and preferencesUtils are
        // all ready to use.
        initView();
        initData();
        initListener();
    }

    public void initTitleBar() {
        // Looked up inside content_layout while it still holds only the base layout's views.
        rlTopBar = (RelativeLayout) contentLayout.findViewById(R.id.top_bar);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imgTitle = (ImageView) findViewById(R.id.img_title);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        imgLeft = (ImageView) findViewById(R.id.img_left);
        imRight = (ImageView) findViewById(R.id.img_right);
        tvRead = (TextView) findViewById(R.id.tv_unread_massage);
        // Only the back image is wired here; other title bar views get listeners from the show
        // methods below.
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only img_back is handled, so a tap on tv_left wired by showLeftText(String) does nothing
        // unless a subclass overrides onClick.
        if (v.getId() == R.id.img_back) {
            // The keyboard is hidden before finishing, so it does not stay open over the previous
            // screen.
            Tools.hideSoftInput(getActivity());
            finish();
        }
    }

    @Override
    public void setTitle(int resId) {
        tvTitle.setText(getString(resId));
    }

    public void setTitle(String title) {
        // Resets the bar to a plain text title: back arrow shown, right text and right image
        // hidden, and the image title removed.
        showTitleBar();
        hideImageRight();
        tvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText(title);
        imgTitle.setVisibility(View.GONE);
        imgBack.setVisibility(View.VISIBLE);
    }


    public void setTitleWithOutLeft(String title) {
        showTitleBar();
        hideImageRight();
        tvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText(title);
        imgTitle.setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, keeps the back arrow's space in the layout while hiding it.
        imgBack.setVisibility(View.INVISIBLE);
    }

    public void setTitleWithHeight(String title) {
        showTitleBar();
        hideImageRight();
        tvRight.setVisibility(View.INVISIBLE);
        tvTitle.setText(title);
        imgTitle.setVisibility(View.GONE);
        imgBack.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams =  rlTopBar.getLayoutParams();
        // Converts 40 dp to pixels for the current screen; at a density of 3 this gives 120 px.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40f, getResources().getDisplayMetrics());
        rlTopBar.setLayoutParams(layoutParams);
    }

    public void hideRead() {
        tvRead.setVisibility(View.GONE);
    }

    public void showRead() {
        tvRead.setVisibility(View.VISIBLE);
    }

    public void setTopBgWhite() {
        rlTopBar.setBackgroundColor(getResources().getColor(R.color.white));
        tvTitle.setTextColor(getResources().getColor(R.color.text_color_deep_black));
        tvRight.setTextColor(getResources().getColor(R.color.text_color_deep_black));
    }

    /**
     * 显示标题
     */
    public void showTitleBar() {
        // Visibility is changed only when it differs from the target, so repeated calls do
        // nothing.
        if (rlTopBar.getVisibility() != View.VISIBLE) {
            rlTopBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏标题
     */
    public void hideTitleBar() {
        if (rlTopBar.getVisibility() != View.GONE) {
            rlTopBar.setVisibility(View.GONE);
        }
    }

    public void showImageTitle() {
        showTitleBar();
        hideImageRight();
        tvRight.setVisibility(View.INVISIBLE);
        // Swaps the text title for imgTitle; the reverse needs setTitle(String), which hides
        // imgTitle again.
        tvTitle.setVisibility(View.GONE);
        imgTitle.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.VISIBLE);
    }

    public void showLeftText(String lefttext) {
        imgBack.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(lefttext);
        // Passes this activity as the listener, so the click reaches onClick, which handles only
        // img_back.
        tvLeft.setOnClickListener(this);
    }

    public void showLeftText(String lefttext, View.OnClickListener onClickListener) {
        imgBack.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvLeft.setText(lefttext);
        // The caller's listener replaces any earlier one, so the tap goes straight to it and not
        // through onClick.
        tvLeft.setOnClickListener(onClickListener);
    }

    public void showImageLeft(int resId, View.OnClickListener onClickListener) {
        tvLeft.setVisibility(View.GONE);
        imgBack.setVisibility(View.GONE);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(resId);
        // Both other left views are hidden first, so only this image shows on the left side.
        imgLeft.setOnClickListener(onClickListener);
    }

    public void hideTitleBackBt() {
        imgBack.setVisibility(View.INVISIBLE);
    }

    public void hideTitleRight() {
        tvRight.setVisibility(View.INVISIBLE);
    }

    public void hideImageRight() {
        imRight.setVisibility(View.GONE);
    }

    /**
     * Sets only the text and visibility; any listener set earlier on tvRight stays, and imRight is
     * left as it is.
     */
    public void showTitleRightBt(int resId) {
        tvRight.setText(getString(resId));
        tvRight.setVisibility(View.VISIBLE);
    }

    public void showTitleRightBt(String text, View.OnClickListener onClickListener) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
        imRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(onClickListener);
    }

    public void showImageRight(int ResId, View.OnClickListener onClickListener) {
        tvRight.setVisibility(View.GONE);
        imRight.setImageResource(ResId);
        imRight.setVisibility(View.VISIBLE);
        imRight.setOnClickListener(onClickListener);
    }

    public void showImageRight(int ResId) {
        tvRight.setVisibility(View.GONE);
        imRight.setImageResource(ResId);
        imRight.setVisibility(View.VISIBLE);
    }

    public void showInfo(String str) {
        // Shows a short message to the user through Tools with this screen's context.
        Tools.ShowInfo(getContext(), str);
    }

    public void startNewActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    public void startNewActivity(Class<?> clazz, String data) {
        Intent intent = new Intent(this, clazz);
        // The target screen reads this value under the key "data"; the overloads below add "type",
        // "status", "value" or "title" extras.
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void startNewActivity(Class<?> clazz, String data, String type) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void startNewActivity(Class<?> clazz, String data,String status, String type) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        intent.putExtra("status", status);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    public void startNewActivityWithData(Class<?> clazz, String data) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /**
     * Stored as an int extra, so the target must read "data" with getIntExtra and not
     * getStringExtra.
     */
    public void startNewActivityWithData(Class<?> clazz, int data) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    public void startNewActivityWithDataAndTitle(Class<?> clazz, String data,String title) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        intent.putExtra("title",title);
        startActivity(intent);
    }

    public void startNewActivityWithData(Class<?> clazz, String data, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        // The result comes back to onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    public void startNewActivityWithData(Class<?> clazz, int data, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        startActivityForResult(intent, requestCode);
    }

    public void startNewActivityWithData(Class<?> clazz, String data, String value, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        intent.putExtra("value", value);
        startActivityForResult(intent, requestCode);
    }

    public void startNewActivityForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    public void startNewActivityForResult(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        // Always uses request code 100, so onActivityResult should check for 100.
        startActivityForResult(intent, 100);
    }

    public void startNewActivityForResultWithData(Class<?> clazz, String data, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("data", data);
        startActivityForResult(intent, requestCode);
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity;
    }


    /**
     * Returns the layout resource that init inflates into content_layout.
     */
    protected abstract int getLayout();
    public abstract void initView();
    public abstract void initData();
    /**
     * Empty by default; runs last in init, after initView and initData.
     */
    public void initListener(){}

    /**
     * Receives the reply's "data" value as a string (or "" when it has none), or the uploaded
     * file's key from loadImage; order matches the value passed to the request.
     */
    public void getOnSuccess(String result, int order) {

    }

    /**
     * Gets the full response JSON for a server error code ("{}" for a reply that is no JSON
     * object), or "" when the request itself failed.
     */
    public void getOnError(String result, int order) {

    }

    /**
     * Runs after every get or post reply, success or failure, once the loading dialog is
     * dismissed.
     */
    public void getOnFinish() {
    }

    /**
     * 上传图片至oss
     *
     * @param activity 上下文
     * @param path 文件路径
     * @param order 回调标识
     *
     * 阿里oss
     */
    public void loadImage(final Activity activity,String path, final int order) {
        // The dialog shows before the upload starts and is dismissed in both callbacks.
        DialogUtils.showWithStatus(activity,"正在上传图片");
        // The file name is the current milliseconds followed by a random whole number from 0 to
        // 999999; with 1000 ms and a random value of 0.5 this gives "1000500000.jpg".
        final String key = String.valueOf(System.currentTimeMillis()) + (int) (Math.random() * 1000000) + ".jpg";
        // 上传文件
        String objectKey = "image/" + key;
        Debug.logI("oss", "key" + key);
        // The request carries the bucket name, the object key and the local file path to read
        // from.
        PutObjectRequest put = new PutObjectRequest("youmehe",
                objectKey, path);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Debug.logI("ossA", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // Runs in the background; both callbacks arrive off the UI thread, which is why each one
        // posts its UI work with runOnUiThread.
        MyApplication.getOss().asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Debug.logI("oss", "上传成功" + key);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the bare key, not objectKey, with the caller's order.
                        getOnSuccess(key, order);
                        DialogUtils.disMissDialog();
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                Debug.logI("oss", "上传失败");
                // A failed upload only dismisses the dialog and shows a message; getOnError is not
                // called.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.disMissDialog();
                        Tools.ShowInfo(activity,"上传失败");
                    }
                });
                // Either exception may be null: clientException covers local failures such as the
                // network, serviceException covers errors returned by the OSS service.
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }
    /**
     * Sends a GET with xUtils; the server reply is split into success or error by its JSON "code"
     * field, and onFinish always dismisses the dialog and calls getOnFinish.
     */
    public void get(final RequestParams params, boolean isShow, final int order) {
        if (isShow) {
            // When isShow is false no dialog appears, but onFinish still calls dismiss.
            DialogUtils.showWithStatus(activity,"加载中，请稍后");
        }
        x.http().get(params, new HttpResponseHandler() {

            @Override
            public void onSuccess(NetMessage netMessage) {
                Log.e("发送请求", "请求参数：" + params.getUri());
                Debug.logE("发送请求", "请求结果order：" + order + netMessage.getJson());
                try {
                    // The reply is parsed into the shared jsonObject field.
                    jsonObject = new JSONObject(netMessage.getJson());
                    int code = jsonObject.getInt("code");
                    // Any code of 2000 or more counts as a failure: a reply with code 2001 shows
                    // its "msg" and goes to getOnError, while code 200 goes to getOnSuccess with
                    // its "data".
                    if (code >= 2000) {
                        showInfo(jsonObject.getString("msg"));
                        // Only this exact msg text, a login-expired notice, starts the logout
                        // steps below.
                        if (jsonObject.getString("msg").equals("登陆过期")) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The logout runs about one second later, while the msg toast
                                    // from showInfo stays on screen.
                                    preferencesUtils.put("aliasId", "");
                                    preferencesUtils.putObject("userInfo", null);
                                    // Every registered screen closes, this one included, before
                                    // LoginActivity starts.
                                    ActivityGroupUtils.finishAllActivity();
                                    JPushInterface.stopPush(BaseActivity.this);
                                    startNewActivity(LoginActivity.class);
                                }
                            }, 1000);
                        }

                        // The subclass gets the full reply JSON, not just the msg, so it can read
                        // the code itself.
                        getOnError(netMessage.getJson(), order);
                    } else {
                        try {
                            // getString turns a "data" array or object into its JSON text.
                            getOnSuccess(jsonObject.getString("data"), order);
                        } catch (JSONException e) {
                            // A success reply with no "data" key still counts as success, with an
                            // empty string.
                            getOnSuccess("", order);
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Unparseable JSON or a missing "code" ends here and goes to getOnError with
                    // the reply's JSON.
                    e.printStackTrace();
                    getOnError(netMessage.getJson(), order);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Request failures pass "" and never a JSON string, so a subclass can tell them
                // apart from server error codes.
                getOnError("", order);
                Debug.logE("发送请求", "失败：" + throwable.toString());
                // Picks the message by whether any network is up: no network gives one message,
                // anything else the generic retry message.
                if (!Tools.isNetworkAvailable(activity)) {
                    Tools.ShowInfo(activity, "当前网络不可用");
                } else {
                    Tools.ShowInfo(activity, "获取失败请稍后再试");
                }

            }

            @Override
            public void onFinish() {
                // Runs after every onSuccess or onError, so the dialog is always closed and
                // getOnFinish always runs.
                DialogUtils.disMissDialog();
                getOnFinish();
            }
        });
    }

    /**
     * Sends a POST and reads the reply by the same rules as get: code 2000 or more goes to
     * getOnError, else the "data" value goes to getOnSuccess.
     */
    public void post(final RequestParams params, boolean isShow, final int order) {

        if (isShow)
           DialogUtils.showWithStatus(activity,"加载中，请稍后");
        x.http().post(params, new HttpResponseHandler() {
            @Override
            public void onSuccess(NetMessage netMessage) {
                Log.e("发送请求", "请求参数:" + params.getUri());
                Debug.logE("发送请求", "请求结果order：" + order + netMessage.getJson());
                try {
                    // Overwrites the same shared jsonObject that get uses.
                    jsonObject = new JSONObject(netMessage.getJson());
                    int code = jsonObject.getInt("code");
                    // Same split as get: code 2000 or more shows msg and calls getOnError.
                    if (code >= 2000) {
                        showInfo(jsonObject.getString("msg"));
                        if (jsonObject.getString("msg").equals("登陆过期")) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Clears the stored alias and user info, closes all registered
                                    // screens and opens the login screen.
                                    preferencesUtils.put("aliasId", "");
                                    preferencesUtils.putObject("userInfo", null);
                                    ActivityGroupUtils.finishAllActivity();
                                    startNewActivity(LoginActivity.class);
                                }
                            }, 1000);
                        }
                        getOnError(netMessage.getJson(), order);
                    } else {
                        try {
                            getOnSuccess(jsonObject.getString("data"), order);
                        } catch (JSONException e) {
                            getOnSuccess("", order);
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    // Reached when the reply is not valid JSON or lacks an int "code"; the raw
                    // reply text goes to getOnError.
                    e.printStackTrace();
                    getOnError(netMessage.getJson(), order);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // An empty string marks a failed request, as in get.
                getOnError("", order);
                Debug.logE("发送请求", "失败：" + throwable.toString());
                if (!Tools.isNetworkAvailable(activity)) {
                    Tools.ShowInfo(activity, "当前网络不可用");
                } else {
                    Tools.ShowInfo(activity, "获取失败请稍后再试");
                }

            }

            @Override
            public void onFinish() {
                // Always dismisses the dialog, even when isShow was false.
                DialogUtils.disMissDialog();
                getOnFinish();
            }
        });
    }
    public boolean stringIsEmpty(String str) {
        // The null check comes second but is still reached: for null, "".equals(null) is false and
        // str == null then returns true; for "a" both are false.
        return "".equals(str) || str == null;
    }
    @Override
    protected void onResume() {
        // The JPush SDK is told about each resume of this screen.
        super.onResume();
        /**
         *  极光推送
         */
        JPushInterface.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any open keyboard as the screen is torn down.
        Tools.hideSoftInput(getActivity());
    }
    /**
     * Opens the system share chooser with the app name as subject and the app name plus share_text
     * as the body.
     */
    public void oneShare() {
        /**分享内容**/
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The plain text type lets any app that accepts shared text appear in the chooser.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "：" + getString(R.string.share_text));
        startActivity(Intent.createChooser(intent, "分享到"));
    }
    @Override
    public void dialogSure() {}

    @Override
    public void dialogCancel() {}

    /**
     * 输入框变化
     * @param s
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void solve(String str) {}

    /**
     * 请求回调
     * @param t
     */
    @Override
    public void dataBack(Object t, int order) {}
    @Override
    public void errorBack(String e) {}
    @Override
    public void finishBack() {}

    /**
     * 下拉框操作
     * @param parent The AdapterView where the
     * selection happened
     * @param view The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {}
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the editor action unhandled, so the default behavior of the text
        // field still runs.
        return false;
    }

}
