/*
 * Feeds an ExpandableListView from a list of CostomerService entries: one group per entry showing
 * its title, and exactly one child showing its content. Each time a group row is drawn, its
 * indicator ImageView is remembered in mIndicators under the group position. setIndicatorState
 * then picks the expanded or collapsed icon for that view. It can also be called from outside, but
 * only for positions whose group view has already been drawn. Expansions are forwarded to an
 * optional OnGroupExpandedListener, while collapses are ignored.
 */
package com.fendalor.delivery.view.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendalor.delivery.R;
import com.fendalor.delivery.model.entity.CostomerService;

import java.util.List;

/**
 * 可展开的适配器
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private static final String TAG = "IndicatorExpandableList";

    private List<CostomerService> groupData;
    //点击展开的监听接口
    private OnGroupExpandedListener mOnGroupExpandedListener;
    //为每个分组指示器对应添加一个ImageView
    private SparseArray<ImageView> mIndicators;

    public ExpandableListAdapter(List<CostomerService> groupData) {
        this.groupData = groupData;
        mIndicators = new SparseArray<ImageView>();
    }

    public void setOnGroupExpandedListener(OnGroupExpandedListener onGroupExpandedListener) {
        mOnGroupExpandedListener = onGroupExpandedListener;
    }

    /**
     * Looks up the ImageView stored by getGroupView; for a position not drawn yet the SparseArray
     * returns null, so that view has to exist first.
     */
    public void setIndicatorState(int groupPosition, boolean isExpanded) {
        //根据分组的状态来更改分组指示器的图标
        if (isExpanded) {
            //展开
            mIndicators.get(groupPosition).setImageResource(R.mipmap.xiala);
        } else {
            //收起
            mIndicators.get(groupPosition).setImageResource(R.mipmap.more);
        }
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public Object getGroup(int i) {
        return groupData.get(i);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expand_group , parent , false);
            holder = new GroupViewHolder();
            holder.tvTitle = (TextView)convertView.findViewById(R.id.label_group_indicator);
            holder.ivIndicator = (ImageView)convertView.findViewById(R.id.iv_indicator);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder)convertView.getTag();
        }

        holder.tvTitle.setText(groupData.get(groupPosition).getTitle());
        // A recycled row moves its ImageView to the new position's entry, but the old position's
        // entry still points to the same view until that group is drawn again.
        mIndicators.put(groupPosition,holder.ivIndicator);
        //调用一次分组指示器图标的更改方法来绑定分组指示器的图标
        setIndicatorState(groupPosition,isExpanded);

        return convertView;
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group has exactly one child, its content text, so the child position passed to the
        // child callbacks is always 0.
        return 1;
    }

    @Override
    public Object getChild(int i, int i1) {
        return  groupData.get(i).getContent();
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public View getChildView(int groupPosition, int i, boolean b, View convertView, ViewGroup viewGroup) {
        ExpandableListAdapter.ChildViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_expand_child , viewGroup , false);
            holder = new ExpandableListAdapter.ChildViewHolder();
            holder.tvTitle = (TextView)convertView.findViewById(R.id.label_expand_child);
            convertView.setTag(holder);
        }else {
            holder = (ExpandableListAdapter.ChildViewHolder)convertView.getTag();
        }
        // Only the group position matters here, because the single child is the group's content.
        holder.tvTitle.setText(groupData.get(groupPosition).getContent());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    //分组展开的监听方法
    @Override
    public void onGroupExpanded(int groupPosition) {
        // When no listener is registered, the expansion is simply ignored.
        if (mOnGroupExpandedListener != null) {
            mOnGroupExpandedListener.onGroupExpanded(groupPosition);
        }
    }

    //分组收起的监听方法
    @Override
    public void onGroupCollapsed(int groupPosition) {

    }

    private static class ChildViewHolder {
        TextView tvTitle;
    }

    private static class GroupViewHolder {
        TextView tvTitle;
        ImageView ivIndicator;
    }
}
