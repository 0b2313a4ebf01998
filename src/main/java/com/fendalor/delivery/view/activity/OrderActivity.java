/*
 * Shows an order screen with three tabs, each backed by one fragment. initView gives each child of
 * the tab container a listener that carries its index, builds the fragment list in tab order, adds
 * the first fragment to the frame and marks the first tab selected. A tab click updates the
 * selected state of the first three children and calls switchContent, which hides the shown
 * fragment and either adds or shows the chosen one, keeping fragmentShow current. initView must
 * run before any click, because it sets manager, fragmentList and fragmentShow.
 */
package com.fendalor.delivery.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.fendalor.delivery.R;
import com.fendalor.delivery.view.fragment.DQDFragment;
import com.fendalor.delivery.view.fragment.DQHFragment;
import com.fendalor.delivery.view.fragment.DSDFragment;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.money_tab_host)
    LinearLayout tabHost;
    FragmentManager manager;
    /**
     * Fragment now on screen; switchContent compares the target with it to skip a redundant
     * transaction.
     */
    Fragment fragmentShow = null;
    private DQDFragment dqdFragment = new DQDFragment();
    private DQHFragment dqhFragment = new DQHFragment();
    private DSDFragment dsdFragment = new DSDFragment();
    public ArrayList<Fragment> fragmentList;

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        setTitle("全部订单");
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        for (int i = 0; i < tabHost.getChildCount(); i++) {
            // Index i selects fragmentList entry i when the tab is clicked.
            tabHost.getChildAt(i).setOnClickListener(new TabHostClickListener(i));
        }
        fragmentList = new ArrayList<>();
        fragmentList.add(dqdFragment);
        fragmentList.add(dqhFragment);
        fragmentList.add(dsdFragment);
        manager = this.getSupportFragmentManager();
        // Adds only the first fragment up front; switchContent adds each of the others the first
        // time its tab is chosen.
        manager.beginTransaction().add(R.id.money_frame, fragmentList.get(0)).commit();
        fragmentShow = fragmentList.get(0);
        tabHost.getChildAt(0).setSelected(true);
    }

    @Override
    public void initData() {

    }

    public void switchContent(Fragment from, Fragment to) {
        // Choosing the tab already shown does nothing. For example, a first click on tab 1 hides
        // the first fragment and adds the second; a later click on tab 0 hides the second and
        // shows the first again.
        if (fragmentShow != to) {
            fragmentShow = to;
            FragmentTransaction transaction = manager.beginTransaction();
            // Fragments are hidden instead of replaced, so each keeps its view and state once it
            // has been added.
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.money_frame, to).commit();
            } else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    class TabHostClickListener implements View.OnClickListener {
        int index;

        TabHostClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Leaves exactly one of the first three tabs selected.
            tabHost.getChildAt(0).setSelected(index == 0);
            tabHost.getChildAt(1).setSelected(index == 1);
            tabHost.getChildAt(2).setSelected(index == 2);
            switchContent(fragmentShow, fragmentList.get(index));
        }
    }
}
