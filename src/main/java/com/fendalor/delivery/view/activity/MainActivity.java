/*
 * Runs the courier's main screen: three order lists shown as tabs, a slide-out menu, and counters
 * in the tab labels. Order counts arrive either as network replies with codes 4 to 6 or as
 * EventBus events, and getData only asks for them once MapService has set a location that is not
 * zero. Otherwise it shows a dialog whose confirm button starts location again. An avatar change
 * runs through several steps: pick a photo, compress it on a worker thread, post the result to
 * handler, upload it with code 2, then save it with editPersonal under code 3. A JPush alias is
 * set once through mHandler and kept in preferences, with a retry after a timeout.
 */
package com.fendalor.delivery.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.qiantao.coordinatormenu.CoordinatorMenu;
import com.qiantao.coordinatormenu.MainView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.DSDOrder;
import com.fendalor.delivery.model.entity.PersonalInfo;
import com.fendalor.delivery.model.entity.UserInfo;
import com.fendalor.delivery.model.event.OnRefresh;
import com.fendalor.delivery.model.event.OrderEvaluteRefresh;
import com.fendalor.delivery.model.event.OrderTakeRefresh;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.CurrencyEvent;
import com.fendalor.delivery.model.utils.DialogUtils;
import com.fendalor.delivery.model.utils.MyGsonUtils;
import com.fendalor.delivery.model.utils.Tools;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.print.controller.BluetoothController;
import com.fendalor.delivery.view.dialog.CommonDialog;
import com.fendalor.delivery.view.fragment.DQDFragment;
import com.fendalor.delivery.view.fragment.DQHFragment;
import com.fendalor.delivery.view.fragment.DSDFragment;
import com.fendalor.delivery.view.service.MapService;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MainActivity extends BluetoothActivity implements CommonDialog.DialogClickListener {
    public static final String MESSAGE_RECEIVED_ACTION = "com.fendalor.cloud.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE               = "title";
    public static final String KEY_MESSAGE             = "message";
    public static final String KEY_EXTRAS              = "extras";
    public static boolean isForeground                 = false;
    /**
     * The message code that mHandler answers by calling JPushInterface.setAliasAndTags.
     */
    private static final int MSG_SET_ALIAS             = 1001;
    /**
     * Created and started in initView; dialogSure uses it to retry location after the failure
     * dialog.
     */
    private static MapService mapService;
    /**
     * Shown by getData when no position is known; its confirm click calls dialogSure on this
     * activity.
     */
    public static CommonDialog commonDialog;
    /**
     * The fragment that is currently visible; switchContent compares against it, so selecting the
     * tab that is already shown starts no transaction.
     */
    Fragment   fragmentShow                = null;
    FragmentManager       manager;
    private DQDFragment   dqdFragment      = new DQDFragment();
    private DQHFragment   dqhFragment      = new DQHFragment();
    private DSDFragment   dsdFragment      = new DSDFragment();
    /**
     * Index order 0, 1 and 2 (DQD, DQH and DSD) matches the tab children, which
     * TabHostClickListener and both onEvent methods rely on.
     */
    public ArrayList<Fragment> fragmentList;
    String                TAG              = "MainActivity";
    //--------------------------------view------------------------------------------------------------
    @BindView(R.id.image) ImageView image;
    @BindView(R.id.user_name) TextView userName;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.menu) LinearLayout menu;
    @BindView(R.id.money1) TextView money1;
    @BindView(R.id.money2) TextView money2;
    @BindView(R.id.money4) TextView money4;
    @BindView(R.id.money_tab_host) LinearLayout tabHost;
    @BindView(R.id.img_refresh) ImageView img_refresh;
    @BindView(R.id.img_menu) ImageView img_menu;
    @BindView(R.id.sw_order) SwitchCompat swOrder;
    @BindView(R.id.main) MainView main;
    @BindView(R.id.main_menu) CoordinatorMenu main_menu;

    /**
     * Created in initData and receives the result of compressImage from the worker thread.
     */
    private Handler       handler;
    private PersonalInfo  personalInfo;
    private UserInfo      userInfo;
    /**
     * The reply to request code 2, which is passed straight on to editPersonal.
     */
    private String        headIma;

    @Override
    public void initView() {
        requestPermissions();
        hideTitleBar();
        // Registration lasts until onDestroy, so Event and onEvent receive posts during the whole
        // life of the activity.
        EventBus.getDefault().register(this);
        mapService = new MapService(this);
        mapService.initLocation();
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        // Each tab child gets a listener that holds its own index, which selects the fragment at
        // that position.
        for (int i = 0; i < tabHost.getChildCount(); i++) {
            tabHost.getChildAt(i).setOnClickListener(new TabHostClickListener(i));
        }
        fragmentList = new ArrayList<>();
        fragmentList.add(dqdFragment);
        fragmentList.add(dqhFragment);
        fragmentList.add(dsdFragment);
        manager = getSupportFragmentManager();
        //提交事物
        manager.beginTransaction().add(R.id.money_frame, fragmentList.get(0)).commit();
        fragmentShow = fragmentList.get(0);
        tabHost.getChildAt(0).setSelected(true);
        // Must run before setPush, which reads the access id from this object.
        userInfo = MyGsonUtils.getBeanByJson(preferencesUtils.getString("userInfo"), UserInfo.class);
        setPush();
        commonDialog = new CommonDialog(this);
        commonDialog.setAlert("定位失败，是否重新定位?");
        commonDialog.setDialogClickListener(this);
        JPushInterface.resumePush(getApplicationContext());
        swOrder.setTrackResource(R.drawable.switch_shape);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void initData() {
        getInfo();
        // Every message dismisses the progress dialog, including what 0 from a failed compression;
        // only what 1, the value that onActivityResult passes, goes on to loadImage with request
        // code 2.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                DialogUtils.disMissDialog();
                if (msg.what == 1) {
                     loadImage(MainActivity.this, (String) msg.obj, 2);
                }
            }
        };
    }

    public void getInfo() {
           get(HttpCent.getInfo(this), false, 1);
    }

    private void getData() {
        // Both coordinates must be non-zero; for example, a latitude of 0 with a real longitude
        // still shows the retry dialog and sends no request.
        if (MyApplication.Latitude != 0 && MyApplication.Longitude != 0) {
            // Code 7 reports the location. Codes 4, 5 and 6 fetch the to-grab, to-pick-up and
            // to-deliver lists for the tab counts, each with the arguments 1 and 15.
            post(HttpCent.location(this, MyApplication.Longitude, MyApplication.Latitude), false, 7);
            get(HttpCent.grabASingle(getActivity(), 1, 15, MyApplication.Longitude, MyApplication.Latitude), false, 4);
            get(HttpCent.readyToTake(getActivity(), 1, 15), false, 5);
            get(HttpCent.pendingService(getActivity(), 1, 15), false, 6);
        } else {
            commonDialog.show();
        }


    }

    @Override
    public void getOnSuccess(String result, int requestWhat) {
        switch (requestWhat){
            case  1: //查询骑手信息
                // The rider's name and phone fill the menu header.
                personalInfo = MyGsonUtils.getBeanByJson(result, PersonalInfo.class);
                userName.setText(personalInfo.getName());
                tvPhone.setText(personalInfo.getPhone());
                break;
            case 2 :
                // The reply to the avatar upload becomes the head image value, which is saved
                // through editPersonal under code 3.
                headIma = result;
                post(HttpCent.editPersonal(this, headIma), true, 3);
                break;
            case 4 : // 待抢单
                // Each counter shows the size of its list; for example, a reply with 3 orders
                // shows a label with the count 3.
                List<DSDOrder> dqd = MyGsonUtils.getBeanListData(result, new TypeToken<List<DSDOrder>>() {});
                money1.setText("待抢单("+dqd.size()+")");
                break;
            case 5 : // 待取货
                List<DSDOrder> dqh = MyGsonUtils.getBeanListData(result, new TypeToken<List<DSDOrder>>() {});
                money2.setText("待取货("+dqh.size()+")");
                break;
            case 6 : // 待送达
                List<DSDOrder> dsd = MyGsonUtils.getBeanListData(result, new TypeToken<List<DSDOrder>>() {});
                money4.setText("待送达("+dsd.size()+")");
                break;
        }
        super.getOnSuccess(result, requestWhat);
    }

    @OnClick({2131230881, 2131230870, 2131231164, 2131230871, 2131231163, 2131230912, 2131231169, 2131231044,
            2131230888, 2131230889, 2131231090, 2131230942, 2131230946, 2131230939})
    public void onViewClicked(View view) {
        // A view listed in the annotation that matches no case below does nothing.
        switch (view.getId()) {
            case R.id.image:
                // The request code is checked again in onActivityResult, which only handles this
                // picker's result.
                Tools.startPhotoPicker(getActivity(), 1, MyState.PHOTO_PICKER_CODE_ONE);
                break;
            case R.id.img_refresh:
                EventBus.getDefault().post(new OnRefresh());
                break;
            case R.id.img_menu:
                // The menu items below close the menu after opening their screen, but the
                // Bluetooth and upload items leave it open.
                main_menu.openMenu();
                break;
            case R.id.zhaq:
                startNewActivity(ZhangHuActivity.class);
                main_menu.closeMenu();
                break;
            case R.id.wcdd:
                startNewActivity(DoneOrderActivity.class);
                main_menu.closeMenu();
                break;
            case R.id.wdsr:
                startNewActivity(MyMoneyActivity.class);
                main_menu.closeMenu();
                break;
            case R.id.grzx:
                startNewActivity(PersonalInfoActivity.class);
                main_menu.closeMenu();
                break;
            case R.id.setting:
                startNewActivity(SettingActivity.class);
                main_menu.closeMenu();
                break;
            case R.id.gztj:
                startNewActivity(TJActivity.class);
                main_menu.closeMenu();
                break;
            case R.id.kfzx:
                startNewActivity(CustomerServiceActivity.class);
                main_menu.closeMenu();
                break;
            case R.id.ll_share:
                startNewActivity(ShareActivity.class);
                main_menu.closeMenu();
                break;
            case R.id.ll_blue:
                startNewActivity(SearchBluetoothActivity.class);
                break;
            case R.id.ll_upload:
                startNewActivity(UploadActivity.class);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tools.hideSoftInput(getActivity()); // 关掉软键盘
        // Both the OK result and the matching request code are required before the returned photo
        // list is read.
        if (resultCode == RESULT_OK && requestCode == MyState.PHOTO_PICKER_CODE_ONE) {
            List<String> photos = new ArrayList<>();
            photos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
            if (photos.size() > 0) {
                // Only the first chosen photo is compressed, and it is sent with what 1 so that
                // handler loads it.
                compressImage(photos.get(0), 1);
            }
        }
    }

    /**
     * Shows a progress dialog, compresses the image with Luban, then sends the new file path to
     * the handler with the given what, or what 0 when compression fails.
     */
    public void compressImage(final String path, final int what) {
        DialogUtils.showWithStatus(this,"图片压缩中");
        // Luban runs on a new thread, and its callbacks send Messages to handler, so the dialog
        // and the upload run on the thread that created handler.
        new Thread(new Runnable() {
            String newPath;
            @Override
            public void run() {
                // Files of 100 KB or less are left uncompressed.
                Luban.with(MainActivity.this)
                        .load(path)//被压缩的图片路径
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // 压缩开始前调用
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                //照片的本地地址
                                newPath = file.getAbsolutePath();
                                Message message = new Message();
                                message.what = what;
                                message.obj = newPath;
                                handler.sendMessage(message);
                            }
                            @Override
                            public void onError(Throwable e) {
                                // 压缩过程出现问题时调用
                                handler.sendEmptyMessage(0);
                            }
                        }).launch();    //启动压缩
            }
        }).start();
    }

    /**
     * The from fragment is hidden and the to fragment is added on its first use or shown again
     * later, so all three fragments keep their state. Nothing happens when to is already showing.
     */
    public void switchContent(Fragment from, Fragment to) {
        // 当前fragment 不等于 准备要去的fragment
        if (fragmentShow != to) {
            // 把要去的fragment 设置为当前正在显示的fragment
            fragmentShow = to;
            FragmentTransaction transaction = manager.beginTransaction();
            // 需要去的fragment 没有add过
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.money_frame, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    @Override
    public void dialogSure() {
        // Restarts location before the base class handles the confirm click.
        mapService.startLocal();
        super.dialogSure();
    }

    @Subscribe
    public void Event(CurrencyEvent<String> event) {
        // Three of the cases write the event's data into a tab label. One case reloads all counts
        // through getData, and one fetches the rider profile again.
        switch (event.getWhat()){
            case MyState.EVENtBUS_WHAT_20012 :
                money2.setText("待取货("+event.getData()+")");
                break;
            case MyState.EVENtBUS_WHAT_20011 :
                money1.setText("待抢单("+event.getData()+")");
                break;
            case MyState.EVENtBUS_WHAT_20013 : //待送达
                money4.setText("待送达("+event.getData()+")");
                break;
            case  MyState.EVENtBUS_WHAT_20005 :
                 getData();
                 break;
            case  MyState.EVENtBUS_WHAT_20006 :
                 getInfo();
                 break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setPush() {
        // The alias is set only while none is stored; gotResult saves it on success, so later
        // starts skip this step.
        if (preferencesUtils.getString("aliasId") == null || "".equals(preferencesUtils.getString("aliasId"))) {
            // The account's access id, as text, is used as the push alias.
            String aliasId = String.valueOf(userInfo.getAccess_id());
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, aliasId));
        }

    }

    class TabHostClickListener implements View.OnClickListener {
        int index;
        TabHostClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View view) {
        // Selects exactly the clicked tab among the first three children and clears the other two.
        tabHost.getChildAt(0).setSelected(index == 0);
        tabHost.getChildAt(1).setSelected(index == 1);
        tabHost.getChildAt(2).setSelected(index == 2);
        //----------用切换显示的思路----------
        switchContent(fragmentShow, fragmentList.get(index));
        }
    }

    /**
     * 切换到待取货
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderTakeRefresh refresh) {
        // Always hides the first fragment and shows the second, then marks tab 1 as the only
        // selected tab.
        switchContent(fragmentList.get(0), fragmentList.get(1));
         for (int i = 0; i < tabHost.getChildCount(); i++) {
                if (i == 1){
                    tabHost.getChildAt(i).setSelected(true);
                }else {
                    tabHost.getChildAt(i).setSelected(false);
                }
         }
    }

    /**
     * 切换到待送达
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvaluteRefresh refresh) {
        // Always hides the second fragment and shows the third, then marks tab 2 as the only
        // selected tab.
        switchContent(fragmentList.get(1), fragmentList.get(2));
        for (int i = 0; i < tabHost.getChildCount(); i++) {
            if (i == 2){
                tabHost.getChildAt(i).setSelected(true);
            }else {
                tabHost.getChildAt(i).setSelected(false);
            }
        }
    }

    @Override
    protected int layout() {
        return R.layout.activity_main;
    }

      //-----------------------------------------极光推送-----------------------------------
    /**
     * 设置标记别名
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Code 0 saves the alias so setPush will not run again, and code 6002 queues the same
        // alias again after 60 seconds. Any other code is only logged.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs ;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.e(TAG, logs);
                    preferencesUtils.put("aliasId",alias);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 1000 * 60 = 60,000 ms, so the retry runs one minute later through the same
                    // MSG_SET_ALIAS path.
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);

                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);

            }

        }

    };

    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // Passing null for the tags sets only the alias.
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start and again on each Bluetooth status change, so the printer controller
        // follows the current adapter state.
        BluetoothController.init(this);
    }

    @Override
    public void btStatusChanged(Intent intent) {
        super.btStatusChanged(intent);
        BluetoothController.init(this);
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one result per listed permission, so the lambda runs once for each
        // entry, including the repeated storage permission.
        Disposable subscribe = rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET,
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_SMS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_NOTIFICATION_POLICY,
                Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        boolean b = permission.shouldShowRequestPermissionRationale;
                    }
                });

    }
}
