/*
 * Adapts a list of goods to rows showing name, count and price. Rows are recycled with a
 * ViewHolder kept in the view's tag, so view lookups happen only when a row is first inflated.
 */
package com.fendalor.delivery.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.DSDOrder;

import java.util.List;

/**
 * The goods of one order on the order detail screen: name, count and price.
 */
public class OrderInfoAdapter extends MyBaseAdapter<DSDOrder.GoodsListBean> {

    public OrderInfoAdapter(Context context, List<DSDOrder.GoodsListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the parent's layout params are not applied to the row
            // root.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_order_info, null);
            holder = new ViewHolder(convertView);
            // The tag carries the holder, so a recycled convertView skips the id lookups in the
            // else branch.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DSDOrder.GoodsListBean goods = dataList.get(position);
        holder.goods_name.setText(goods.getGoodsName());
        // The count gets an "x" prefix, so a count of 3 shows as x3.
        holder.goods_num.setText("x" + goods.getNum());
        // Shown with a yuan sign before the value, exactly as getPrice returns it, with no
        // rounding or formatting.
        holder.goods_price.setText("￥" + goods.getPrice());
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind and stay tied to the one row view they were bound
     * from.
     */
    class ViewHolder {
        @BindView(R.id.goods_name)
        TextView goods_name;
        @BindView(R.id.goods_num)
        TextView goods_num;
        @BindView(R.id.goods_price)
        TextView goods_price;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
