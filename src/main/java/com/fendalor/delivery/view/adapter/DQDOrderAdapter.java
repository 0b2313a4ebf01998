/*
 * Builds each list row for a DSDOrder: distances from the device position to the order's two ends,
 * the addresses, the price, the send time and a grab button. getView reuses a row's ViewHolder
 * from its tag, blanks every text field, fills them by doType, hides both call icons and rebinds
 * the button's click listener. A click is passed on as the row position through
 * AdapterClickListener, which the owner sets via setAdapterClickListener.
 */
package com.fendalor.delivery.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.fendalor.delivery.MyApplication;
import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.DSDOrder;
import com.fendalor.delivery.model.utils.MyTimeUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Adapter over DSDOrder rows using the item_dqd_order layout. doType 1 fills the views from the
 * order's own start and end fields. doType 2 fills them from the nested address and shop. Any
 * other doType leaves those views empty.
 */
public class DQDOrderAdapter extends MyBaseAdapter<DSDOrder> {


    /**
     * Read only when the button is clicked, so it must be set before any click, though it may be
     * set after rows are bound.
     */
    private AdapterClickListener adapterClickListener;

    public DQDOrderAdapter(Context context, List<DSDOrder> datas) {
        super(context, datas);
    }

    /**
     * Two decimals and at least one integer digit: 250 m gives 0.25 and 1500 m gives 1.50, to
     * which getView appends Km.
     */
    DecimalFormat df = new DecimalFormat("######0.00");


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its ViewHolder kept as the tag. A recycled row gets its holder
        // back from the tag, so the view lookups run once per row view, not once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_dqd_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DSDOrder order = dataList.get(position);
        int doType = order.getDoType();
        // Cleared first, since a recycled row still shows the order it showed before.
        holder.price.setText("");
        holder.s_km.setText("");
        holder.s_address.setText("");
        holder.shop_address.setText("");
        holder.u_km.setText("");
        holder.e_address.setText("");
        holder.s_time.setText("");
        if (doType == 1) {
            // getDistance's metre result is divided by 1000.0 to give kilometres. The distance is
            // measured from the position held in MyApplication.Latitude and Longitude at bind
            // time.
            double distance1 = DistanceUtil.getDistance(new LatLng(MyApplication.Latitude, MyApplication.Longitude), new LatLng(order.getStartLatitude(), order.getStartLongitude())) / 1000.0;
            holder.s_km.setText(df.format(distance1) + "Km");
            holder.s_address.setText(order.getStartAddress());
            double distance = DistanceUtil.getDistance(new LatLng(MyApplication.Latitude, MyApplication.Longitude), new LatLng(order.getEndLatitude(), order.getEndLongitude())) / 1000.0;
            holder.u_km.setText(df.format(distance) + "Km");
            holder.e_address.setText(order.getEndAddress());
            holder.price.setText("￥" + order.getOrderPrice());
        } else if (doType == 2) {
            // Here the price is the distribution fee, not the order price that doType 1 shows.
            holder.price.setText("￥" + order.getDistributionFee());

            DSDOrder.AddressBean address = order.getAddress();
            // Address and shop may each be null; their views then stay empty for this bind.
            if (address != null) {
                double distance = DistanceUtil.getDistance(new LatLng(MyApplication.Latitude, MyApplication.Longitude), new LatLng(address.getLatitude(), address.getLongitude())) / 1000.0;
                holder.u_km.setText(df.format(distance) + "Km");
                holder.e_address.setText(address.getAddress());
            }

            DSDOrder.ShopBean shop = order.getShop();
            if (shop != null) {
                // The shop is the start side: its distance and name fill the s_ views, while the
                // address above fills the u_ and e_ views.
                double distance = DistanceUtil.getDistance(new LatLng(MyApplication.Latitude, MyApplication.Longitude), new LatLng(shop.getLatitude(), shop.getLongitude())) / 1000.0;
                holder.s_km.setText(df.format(distance) + "Km");
                holder.s_address.setText("家厨：" + shop.getShopName());
                holder.shop_address.setText(shop.getAddress());
            }
        }
        // Both call icons are hidden on every row, whatever the doType.
        holder.s_call.setVisibility(View.GONE);
        holder.u_call.setVisibility(View.GONE);
        String sendTime = order.getSendTime();
        // A null or empty send time leaves s_time empty.
        if (!TextUtils.isEmpty(sendTime)) {
            holder.s_time.setText(MyTimeUtils.getDate(sendTime) + " 送达");
        }
        holder.ljqd.setText("立即抢单");
        // A fresh listener replaces the old one on each bind, so a recycled row reports the
        // position it now shows, captured in the final parameter.
        holder.ljqd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.deliver(position);
            }
        });
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.s_address)
        TextView s_address;
        @BindView(R.id.e_address)
        TextView e_address;
        @BindView(R.id.ljqd)
        TextView ljqd;
        @BindView(R.id.shop_address)
        TextView shop_address;
        @BindView(R.id.s_km)
        TextView s_km;
        @BindView(R.id.u_km)
        TextView u_km;
        @BindView(R.id.s_time)
        TextView s_time;
        @BindView(R.id.s_call)
        ImageView s_call;
        @BindView(R.id.u_call)
        ImageView u_call;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    public interface AdapterClickListener {
        void deliver(int position);
    }
}
