/*
 * Builds each list row for an order being delivered, reusing the item_dqd_order layout. Distances
 * are hidden, s_time shows the deadline and tv_type a countdown to it, and the button confirms
 * delivery. getView takes the ViewHolder from the row tag, resets all text, fills addresses and
 * price by doType, then rebinds three click listeners. The button passes the row position to the
 * owner's AdapterClickListener, and the two call icons dial the start-side and end-side phones
 * through Tools.startCall.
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

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.DSDOrder;
import com.fendalor.delivery.model.utils.MyTimeUtils;
import com.fendalor.delivery.model.utils.Tools;

import java.util.List;

public class DSDOrderAdapter extends MyBaseAdapter<DSDOrder> {


    /**
     * Dereferenced without a check when the button is clicked, so the owner must set it before any
     * click.
     */
    private AdapterClickListener adapterClickListener;

    public DSDOrderAdapter(Context context, List<DSDOrder> datas) {
        super(context, datas);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.item_dqd_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // GONE also removes the distance views' space in the row. All text is blanked first
        // because a recycled row still holds the previous order's values.
        holder.s_km.setVisibility(View.GONE);
        holder.u_km.setVisibility(View.GONE);
        holder.tv_type.setVisibility(View.VISIBLE);
        holder.price.setText("");
        holder.s_address.setText("");
        holder.shop_address.setText("");
        holder.e_address.setText("");
        holder.s_time.setText("");
        holder.tv_type.setText("");
        final DSDOrder dsdOrder = dataList.get(position);
        final int doType = dsdOrder.getDoType();
        // Captured as finals so the call listeners, which run later, act on this bind's order
        // rather than whatever the row shows by then.
        final DSDOrder.ShopBean shop = dsdOrder.getShop();
        final DSDOrder.AddressBean address = dsdOrder.getAddress();
        // Only doType 1 and 2 fill the addresses and price; any other value leaves them blank and
        // makes both call icons inert.
        if (doType == 1) {
            holder.s_address.setText(dsdOrder.getStartAddress());
            holder.e_address.setText(dsdOrder.getEndAddress());
            holder.price.setText("￥" + dsdOrder.getOrderPrice());
        } else if (doType == 2) {
            // Shop and address may each be null; their views then stay empty for this bind.
            if (shop != null) {
                holder.s_address.setText("家厨：" + shop.getShopName());
                holder.shop_address.setText(shop.getAddress());
            }
            if (address != null) {
                holder.e_address.setText(address.getAddress());
            }
            holder.price.setText("￥" + dsdOrder.getDistributionFee());
        }

        String sendTime = dsdOrder.getSendTime();
        // A null or empty send time leaves s_time and tv_type text empty.
        if (!TextUtils.isEmpty(sendTime)) {
            holder.s_time.setText(MyTimeUtils.getDate(sendTime) + " 前送达");
            long time1 = MyTimeUtils.getYYMMDDHHMMSSLByString(sendTime);
            long time2 = MyTimeUtils.getNowTimeMillis();
            // Long division truncates toward zero to whole minutes. A deadline 150 s ahead gives
            // 150000 / 60000 = 2 and the within-2-minutes text. A deadline under 60 s ahead gives
            // 0 and shows the overdue text, as does any passed deadline.
            long minute = (time1 - time2) / (60 * 1000);
            if (minute > 0) {
                holder.tv_type.setText("请在" + minute + "分钟内送达");
            } else {
                holder.tv_type.setText("已超时，请尽快赶往目的地");
            }
        }
        holder.ljqd.setText("确认送达");
        // A new listener on each bind keeps a recycled row reporting the position it currently
        // shows.
        holder.ljqd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.deliver(position);
            }
        });

        holder.s_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // doType 1 dials the order's start phone. doType 2 dials the shop's phone, or
                // nothing when the order has no shop.
                if (doType == 1) {
                    Tools.startCall(getActivity(), dsdOrder.getStartPhone());
                } else if (doType == 2) {
                    if (shop != null) {
                        Tools.startCall(getActivity(), shop.getPhone());
                    }
                }
            }
        });

        holder.u_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // End-side counterpart of s_call: the order's end phone for doType 1, the nested
                // address's phone for doType 2 when an address exists.
                if (doType == 1) {
                    Tools.startCall(getActivity(), dsdOrder.getEndPhone());
                } else if (doType == 2) {
                    if (address != null) {
                        Tools.startCall(getActivity(), address.getPhone());
                    }
                }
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
        @BindView(R.id.tv_type)
        TextView tv_type;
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
