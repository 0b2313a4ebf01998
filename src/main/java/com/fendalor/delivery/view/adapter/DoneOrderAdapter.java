/*
 * Fills rows of a list of finished deliveries, one DoneOrder per row, taken from the list held by
 * MyBaseAdapter. getView reuses a row when the list passes one in and keeps its ViewHolder in the
 * view's tag. It then rewrites every text field and both call buttons for the current position.
 * Taps on those buttons are passed, with the row position, to the AdapterClickListener registered
 * through setAdapterClickListener.
 */
package com.fendalor.delivery.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.DoneOrder;

import java.util.List;

/**
 * 已经处理的订单
 */
public class DoneOrderAdapter extends MyBaseAdapter<DoneOrder>{

    /**
     * Must be set before any call button is tapped, since the click handlers call it without a
     * null check.
     */
    private DoneOrderAdapter.AdapterClickListener adapterClickListener;

    public DoneOrderAdapter(Context context, List<DoneOrder> dataBackList) {
        super(context, dataBackList);

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_done_order,null);
            // A new row gets a new holder, stored in its tag, so that when the list hands this row
            // back as convertView its views need not be looked up again.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.price.setText("￥"+dataList.get(position).getDistributionFee());
        // Shop and delivery address are optional on an order, so their text views are cleared and
        // written only when the object is present.
        holder.shop_name.setText("");
        holder.shop_address.setText("");
        holder.e_address.setText("");
        if (dataList.get(position).getShop()!=null){
            holder.shop_name.setText("家厨："+dataList.get(position).getShop().getShopName());
            holder.shop_address.setText(dataList.get(position).getShop().getAddress());
        }
        if (dataList.get(position).getAddress()!=null) {
            holder.e_address.setText(dataList.get(position).getAddress().getAddress());
        }
        holder.tv_time.setText("已于 "+dataList.get(position).getCompleteTime()+" 送达");

        // New listeners are set on every call and replace those of the row's previous position, so
        // a recycled row reports the position it now shows.
        holder.call_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.callShop(position);
            }
        });
        holder.call_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.callUser(position);
            }
        });
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.shop_name)
        TextView shop_name;
        @BindView(R.id.shop_address)
        TextView shop_address;
        @BindView(R.id.e_address)
        TextView e_address;
        @BindView(R.id.call_shop)
        ImageView call_shop;
        @BindView(R.id.call_user)
        ImageView call_user;
        /**
         * ButterKnife.bind fills the annotated fields through the generated
         * ViewHolder_ViewBinding, which throws if any of these ids is missing from the row.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
    public interface AdapterClickListener{
        void callShop(int p);
        void callUser(int p);
    }

    public void setAdapterClickListener(DoneOrderAdapter.AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }
}
