/*
 * Adapts TJEntity records to rows of order number, creation time and amount. It recycles rows with
 * a ViewHolder kept in the view tag, the same way OrderInfoAdapter does.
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
import com.fendalor.delivery.model.entity.TJEntity;

import java.util.List;

/**
 * The income records of one day on the statistics screen.
 */
public class TJAdapter extends MyBaseAdapter<TJEntity> {

    public TJAdapter(Context context, List<TJEntity> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the parent's layout params are not applied to the row
            // root.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_t_j, null);
            holder = new ViewHolder(convertView);
            // The tag carries the holder, so recycled rows skip the id lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TJEntity entity = dataList.get(position);
        // The order number follows a fixed label in the same TextView.
        holder.order_num.setText("订单编号：" + entity.getOrderNum());
        // The time is shown as the string getCreateTime returns, without parsing or formatting.
        holder.time.setText(entity.getCreateTime());
        // Always prefixed with "+", so an amount of 12.5 shows as +12.5. A negative value would
        // show as +-12.5.
        holder.money.setText("+" + entity.getMoney());
        return convertView;
    }

    /**
     * Its fields are filled by ButterKnife.bind from one row view.
     */
    class ViewHolder {
        @BindView(R.id.tj_order_num)
        TextView order_num;
        @BindView(R.id.tj_time)
        TextView time;
        @BindView(R.id.tj_money)
        TextView money;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
