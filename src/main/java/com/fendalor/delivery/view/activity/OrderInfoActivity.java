/*
 * Shows one delivery order on a map and lets the courier act on it. initView reads an action label
 * ("type") and a serialized DSDOrder from the launching intent. It computes distances in km from
 * the courier position stored in MyApplication, sets texts and visibility by action label, and
 * places up to three markers for the courier, the pickup point and the customer. The action button
 * sends one of six requests, chosen by label and by order kind (doType 1 or 2) and tagged 1, 2 or
 * 3; getOnSuccess turns that tag into a message and an EventBus event, then closes the screen. The
 * navigation dialog calls back moveSAddress or moveUAddress, which open navigation.
 */
package com.fendalor.delivery.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.DSDOrder;
import com.fendalor.delivery.model.state.MyState;
import com.fendalor.delivery.model.utils.CurrencyEvent;
import com.fendalor.delivery.model.utils.MyTimeUtils;
import com.fendalor.delivery.model.utils.Tools;
import com.fendalor.delivery.presenter.HttpCent;
import com.fendalor.delivery.view.adapter.OrderInfoAdapter;
import com.fendalor.delivery.view.defindview.ShowAllListView;
import com.fendalor.delivery.view.dialog.NavigationDialog;
import com.fendalor.delivery.view.service.MapService;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderInfoActivity extends BaseActivity implements NavigationDialog.DialogClickListener {
    @BindView(R.id.getMoney)
    TextView getMoney;
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.listView)
    ShowAllListView listView;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.s_km)
    TextView sKm;
    @BindView(R.id.u_km)
    TextView uKm;
    @BindView(R.id.lin1_time)
    TextView lin1Time;
    @BindView(R.id.lin1_time_type)
    TextView lin1TimeType;
    @BindView(R.id.lin_1)
    LinearLayout lin1;
    @BindView(R.id.lin2_time)
    TextView lin2Time;
    @BindView(R.id.lin_2)
    LinearLayout lin2;
    @BindView(R.id.s_call)
    ImageView sCall;
    @BindView(R.id.u_call)
    ImageView uCall;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.s_address)
    TextView sAddress;
    @BindView(R.id.e_address)
    TextView eAddress;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;

    /**
     * Map taken from mapView in initView; it receives the markers, the location data and the
     * camera moves.
     */
    private BaiduMap mBaiduMap;
    /**
     * Marker icons loaded in initView: bitmap for the courier, bitmap1 for the pickup point,
     * bitmap2 for the customer.
     */
    private BitmapDescriptor bitmap;
    private BitmapDescriptor bitmap1;
    private BitmapDescriptor bitmap2;
    private MapService mapService;

    private LatLng startPt;          //起点坐标
    private LatLng endPt;          //终点坐标
    /**
     * Customer delivery point for both order kinds; endPt is the pickup point, which is the shop
     * for kind 2.
     */
    private LatLng userPt;          //终点坐标

    private MarkerOptions option;
    private MarkerOptions option2;
    private MarkerOptions option3;

    /**
     * Action label from the intent; it is shown on the action button, picks the layout branch in
     * initView and picks the request in onViewClicked.
     */
    private String type;
    /**
     * Markers gathered in initView and added to the map in a single addOverlays call.
     */
    private List<OverlayOptions> markerOptions = new ArrayList<>();
    private DSDOrder dsdOrder;
    private List<DSDOrder.GoodsListBean> goodsListBeanList = new ArrayList<>();
    private OrderInfoAdapter orderInfoAdapter;
    /**
     * Formats distances with two decimals, for example 2.3456 km gives "2.35" and 0.3 gives
     * "0.30".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    /**
     * Dialog that reports the chosen destination back through moveSAddress or moveUAddress.
     */
    private NavigationDialog navigationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_order_info;
    }

    @Override
    public void initView() {
        hideTitleBar();
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // screen's life.
        EventBus.getDefault().register(this);
        mapService = new MapService(this);
        mapService.initLocation();
        Intent intent = getIntent();
        // The launching intent must supply "type"; the equals calls below assume it is not null.
        type = intent.getStringExtra("type");
        upload.setText(type);
        dsdOrder = (DSDOrder) intent.getSerializableExtra("order");
        // Both distances stay 0 unless a branch sets them, so a kind-2 order with no shop shows
        // "0.00Km" for the shop.
        double sjKm = 0;
        double sendKm = 0;
        navigationDialog = new NavigationDialog(this);
        navigationDialog.setDialogClickListener(this);

        mBaiduMap = mapView.getMap();
        DSDOrder.AddressBean addressBean = dsdOrder.getAddress();
        DSDOrder.ShopBean shopBean = dsdOrder.getShop();
        if (dsdOrder != null) {
            if (dsdOrder.getDoType() == 1) {
                llDetail.setVisibility(View.GONE);
                // DistanceUtil returns metres and the division turns them into km, so 2350 m
                // becomes 2.35. Kind 1 shows the order price, while kind 2 shows the distribution
                // fee.
                sjKm = DistanceUtil.getDistance(new LatLng(MyApplication.Latitude, MyApplication.Longitude),
                        new LatLng(dsdOrder.getStartLatitude(), dsdOrder.getStartLongitude())) / 1000;
                sendKm = DistanceUtil.getDistance(new LatLng(MyApplication.Latitude, MyApplication.Longitude),
                        new LatLng(dsdOrder.getEndLatitude(), dsdOrder.getEndLongitude())) / 1000;
                getMoney.setText("￥" + dsdOrder.getOrderPrice());
            } else if (dsdOrder.getDoType() == 2) {

                if (addressBean != null) {
                    // For kind 2, sjKm measures to the shop and sendKm to the customer address.
                    sendKm = DistanceUtil.getDistance(new LatLng(MyApplication.Latitude, MyApplication.Longitude),
                            new LatLng(addressBean.getLatitude(), addressBean.getLongitude())) / 1000;
                }
                if (shopBean != null) {
                    sjKm = DistanceUtil.getDistance(new LatLng(MyApplication.Latitude, MyApplication.Longitude),
                            new LatLng(shopBean.getLatitude(), shopBean.getLongitude())) / 1000;
                }
                getMoney.setText("￥" + dsdOrder.getDistributionFee());
            }

            String sendTime = dsdOrder.getSendTime();
            // Three labels drive the layout. Grab order ("立即抢单") shows distances and hides the
            // call buttons. Confirm pickup ("确认取货") and confirm delivery ("确认送达") hide distances,
            // show the call buttons and count down the minutes left. Any other label leaves the
            // layout defaults.
            if (type.equals("立即抢单")) {
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.INVISIBLE);
                lin1TimeType.setText("配送时间:");
                if (!TextUtils.isEmpty(sendTime))
                    lin1Time.setText(MyTimeUtils.getDate(sendTime) + " 送达");
                sKm.setVisibility(View.VISIBLE);
                uKm.setVisibility(View.VISIBLE);
                sCall.setVisibility(View.GONE);
                uCall.setVisibility(View.GONE);
                sKm.setText(df.format(sjKm) + "Km");
                uKm.setText(df.format(sendKm) + "Km");
            } else if (type.equals("确认取货")) {
                lin1.setVisibility(View.VISIBLE);
                lin2.setVisibility(View.VISIBLE);
                lin1TimeType.setText("剩余时间:");
                sKm.setVisibility(View.GONE);
                uKm.setVisibility(View.GONE);
                sCall.setVisibility(View.VISIBLE);
                uCall.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(sendTime)) {
                    lin2Time.setText(MyTimeUtils.getDate(sendTime) + " 前送达");
                    // millisLeft / 1000 / 60 truncates, so 90 s left shows "1 分钟", while 59 s left
                    // or any overdue time falls to the timeout text.
                    long millisLeft = MyTimeUtils.getYYMMDDHHMMSSLByString(sendTime) - MyTimeUtils.getNowTimeMillis();
                    tvType.setVisibility(View.VISIBLE);
                    if ((millisLeft / 1000 / 60) > 0) {
                        lin1Time.setText((millisLeft / 1000 / 60) + " 分钟");
                        tvType.setText("请尽快赶往目的地");
                    } else {
                        lin1Time.setText("0 分钟");
                        tvType.setText("已超时，请尽快赶往目的地");
                    }
                }
            } else if (type.equals("确认送达")) {
                sKm.setVisibility(View.GONE);
                uKm.setVisibility(View.GONE);
                sCall.setVisibility(View.VISIBLE);
                uCall.setVisibility(View.VISIBLE);
                // Unlike the pickup branch, this one leaves lin1 and lin2 at their layout
                // visibility and repeats the minutes in tvType, so 25 minutes left gives
                // "请在25分钟送达".
                tvType.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(sendTime)) {
                    lin2Time.setText(MyTimeUtils.getDate(sendTime) + " 前送达");
                    tvType.setVisibility(View.VISIBLE);
                    // Same truncation as in the pickup branch.
                    long millisLeft = MyTimeUtils.getYYMMDDHHMMSSLByString(sendTime) - MyTimeUtils.getNowTimeMillis();
                    if ((millisLeft / 1000 / 60) > 0) {
                        lin1Time.setText((millisLeft / 1000 / 60) + " 分钟");
                        tvType.setText("请在" + (millisLeft / 1000 / 60) + "分钟送达");
                    } else {
                        lin1Time.setText("0 分钟");
                        tvType.setText("已超时，请尽快赶往目的地");
                    }
                }
            }
        }
        // Sets the addresses and map points. Kind 1 takes pickup and delivery from the order's own
        // start and end fields. Kind 2 takes them from the shop and address beans, each only when
        // the bean is present, so a missing bean leaves its point null and its marker off the map.
        if (dsdOrder != null) {
            if (dsdOrder.getDoType() == 1) {
                sAddress.setText(dsdOrder.getStartAddress());//始发地地址
                endPt = new LatLng(dsdOrder.getStartLatitude(), dsdOrder.getStartLongitude());//取货地点
                eAddress.setText(dsdOrder.getEndAddress());//订单地址
                userPt = new LatLng(dsdOrder.getEndLatitude(), dsdOrder.getEndLongitude());//送货的地点
                // Kind 1 shows payNum as the order number, while kind 2 shows orderNum.
                orderNum.setText("订单编号：" + dsdOrder.getPayNum());
            } else if (dsdOrder.getDoType() == 2) {
                if (shopBean != null) {
                    sAddress.setText("家厨：" + shopBean.getShopName());
                    shopAddress.setText(shopBean.getAddress());
                    endPt = new LatLng(shopBean.getLatitude(), shopBean.getLongitude());
                }
                if (addressBean != null) {
                    eAddress.setText(addressBean.getAddress());//订单地址
                    userPt = new LatLng(addressBean.getLatitude(), addressBean.getLongitude());
                }
                orderNum.setText("订单编号：" + dsdOrder.getOrderNum());

            }

            if (dsdOrder.getGoodsList() != null)
                goodsListBeanList.addAll(dsdOrder.getGoodsList());
            // Always built from the stored courier coordinates, so the null check on startPt below
            // always passes.
            startPt = new LatLng(MyApplication.Latitude, MyApplication.Longitude);

            mapView.showZoomControls(false);
            bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.mark_r);
            bitmap1 = BitmapDescriptorFactory.fromResource(R.mipmap.mark_s);
            bitmap2 = BitmapDescriptorFactory.fromResource(R.mipmap.mark_u);

            // A marker is added only for each point that is set.
            if (startPt != null) {
                option = new MarkerOptions().position(startPt).icon(bitmap);
                markerOptions.add(option);
            }
            if (endPt != null) {
                option2 = new MarkerOptions().position(endPt).icon(bitmap1);
                markerOptions.add(option2);
            }
            if (userPt != null) {
                option3 = new MarkerOptions().position(userPt).icon(bitmap2);
                markerOptions.add(option3);
            }
            mBaiduMap.addOverlays(markerOptions);
            // 定位数据
            MyLocationData locData = new MyLocationData.Builder()
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .accuracy(0)
                    .direction(0)
                    .latitude(MyApplication.Latitude)
                    .longitude(MyApplication.Longitude)
                    .build();
            // Location data and the camera use the same stored coordinates, with accuracy and
            // direction fixed at 0, so the view opens centred on the courier.
            mBaiduMap.setMyLocationData(locData);
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newLatLng(startPt);
            mBaiduMap.animateMapStatus(mMapStatusUpdate);
        }
        // The adapter gets whatever goods were copied above; with no order or no goods it shows an
        // empty list.
        orderInfoAdapter = new OrderInfoAdapter(this, goodsListBeanList);
        listView.setAdapter(orderInfoAdapter);

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.back, R.id.dinwei, R.id.upload, R.id.s_call, R.id.u_call, R.id.daohang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.dinwei:
                // Recentres on the courier position at zoom level 12.
                MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(startPt)
                        .zoom(12).build());                                 //地图缩放
                mBaiduMap.animateMapStatus(msu);
                break;
            case R.id.s_call:
                // Kind 1 dials getStartPhone from this one and getEndPhone from the other. Kind 2
                // dials the shop from this one and the customer address from the other, and skips
                // the call when the bean is null.
                if (dsdOrder.getDoType() == 1) {
                    Tools.startCall(getActivity(), dsdOrder.getStartPhone());
                } else if (dsdOrder.getDoType() == 2) {
                    if (dsdOrder.getShop() != null)
                        Tools.startCall(getActivity(), dsdOrder.getShop().getPhone());
                }
                break;
            case R.id.u_call:
                if (dsdOrder.getDoType() == 1) {
                    Tools.startCall(getActivity(), dsdOrder.getEndPhone());
                } else if (dsdOrder.getDoType() == 2) {
                    if (dsdOrder.getAddress() != null)
                        Tools.startCall(getActivity(), dsdOrder.getAddress().getPhone());
                }
                break;
            case R.id.upload:
                // The last argument to post is the code that getOnSuccess receives: 1 grab, 2
                // pickup, 3 delivery. Kind 1 uses the ForTrade endpoints and kind 2 the plain
                // ones. For example, confirm pickup on a kind-2 order calls pickUp with code 2,
                // and success then posts EVENtBUS_WHAT_20009.
                if (type.equals("立即抢单")) {
                    if (dsdOrder.getDoType() == 1) {
                        post(HttpCent.takingByDistributionForTrade(getActivity(), dsdOrder.getId()), true, 1);
                    } else if (dsdOrder.getDoType() == 2) {
                        post(HttpCent.takingByDistribution(getActivity(), dsdOrder.getId()), true, 1);
                    }
                } else if (type.equals("确认取货")) {
                    if (dsdOrder.getDoType() == 1) {
                        post(HttpCent.pickUpForTrade(getActivity(), dsdOrder.getId()), true, 2);
                    } else if (dsdOrder.getDoType() == 2) {
                        post(HttpCent.pickUp(getActivity(), dsdOrder.getId()), true, 2);
                    }
                } else if (type.equals("确认送达")) {
                    if (dsdOrder.getDoType() == 1) {
                        post(HttpCent.serviceForTrade(getActivity(), dsdOrder.getId()), true, 3);
                    } else if (dsdOrder.getDoType() == 2) {
                        post(HttpCent.service(getActivity(), dsdOrder.getId()), true, 3);
                    }
                }
                break;
            case R.id.daohang:
                // The choice arrives later in moveSAddress or moveUAddress.
                navigationDialog.showPopupWindow();

                break;
        }
    }

    @Override
    public void getOnSuccess(String response, int code) {
        // Each known code shows a message, posts an event with an empty payload and a
        // step-specific what value, then finishes the screen.
        switch (code) {
            case 1:
                showInfo("抢单成功");
                EventBus.getDefault().post(new CurrencyEvent<String>("", MyState.EVENtBUS_WHAT_20008));
                finish();
                break;
            case 2:
                showInfo("取货成功");
                EventBus.getDefault().post(new CurrencyEvent<String>("", MyState.EVENtBUS_WHAT_20009));
                finish();
                break;
            case 3:
                showInfo("已确认送达");
                EventBus.getDefault().post(new CurrencyEvent<String>("", MyState.EVENtBUS_WHAT_20010));
                finish();
                break;
        }
        // Runs for every code, including any without a case above, after finish has been
        // requested.
        super.getOnSuccess(response, code);
    }

    @Subscribe
    public void Event(CurrencyEvent<String> event) {
        event.getWhat();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the map is destroyed, which balances the register call in initView.
        EventBus.getDefault().unregister(this);//解除监听
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void moveUAddress() {
        if (dsdOrder != null) {
            // Navigates from the courier to the customer (userPt); moveSAddress goes to the pickup
            // point (endPt). If either point is null, nav dereferences it.
            nav(this, startPt, userPt);
        }
    }

    @Override
    public void moveSAddress() {
        if (dsdOrder != null) {
            // Navigates from the courier to the pickup point, which is the shop for kind 2.
            nav(this, startPt, endPt);
        }

    }

    /**
     * 跳转到百度地图，或者启动百度的导航
     */
    public void nav(Activity context, LatLng startPt, LatLng endPt) {
        //如果起始点和目的地都为0的话，就不执行操作
        if (startPt.latitude == 0 && startPt.longitude == 0 && endPt.latitude == 0 && endPt.longitude == 0)
            return;
        // When the map app is installed, builds an intent URI for its navigation screen that
        // carries only the destination, for example location=31.2,121.4. Otherwise it hands both
        // points to the SDK's openBaiduMapNavi. Intent.getIntent parses the URI and can throw
        // URISyntaxException, which is only printed.
        try {
            //如果手机安装了百度地图
            if (isAppInstalled(context, "com.baidu.BaiduMap")) {
                StringBuffer stringBuffer = new StringBuffer();
                //目的地为中心点
                stringBuffer.append("intent://map/navi?location=" + endPt.latitude + "," + endPt.longitude + "&type=BLK&src=终点位置e#Intent;");
                stringBuffer.append("scheme=bdapp;package=com.baidu.BaiduMap;end");
                Intent intent = Intent.getIntent(stringBuffer.toString());
                context.startActivity(intent);
            } else {
                BaiduMapNavigation.openBaiduMapNavi(new NaviParaOption().startPoint(startPt).endPoint(endPt), this);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断应用是否已安装
     *
     * @param context
     * @param packagename
     * @return true 表示已经安装
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        // Collects the names of all installed packages and checks the given name against them; a
        // null package list yields false.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                //得到已经安装的App包名
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // An exact string match is needed, so a prefix or different letter case does not count.
        return pName.contains(packagename);
    }
}
