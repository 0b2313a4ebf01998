/*
 * Receives the position of a group the ExpandableListAdapter has just expanded.
 */
package com.fendalor.delivery.view.adapter;

/**
 * 分组展开的监听
 */
public class OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition) {
    };
}
