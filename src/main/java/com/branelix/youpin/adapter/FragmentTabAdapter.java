/*
 * Switches the fragments shown in one container as the RadioGroup's checked button changes; child
 * i of the group maps to fragments.get(i). The constructor adds the first fragment and starts
 * listening. Each change hides every fragment but the target, adding the target first if needed,
 * and updates currentTab. Depending on whether a user id is stored, some tabs go to
 * OnRgsExtraCheckedChangedListener instead. The previous tab's onStop and the target's onStart are
 * called directly, after YesOrNoLoadingOnstart's static index and flag are set.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.utils.YesOrNoLoadingOnstart;

import java.util.List;

public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments; // 一个tab页面对应一个Fragment
    private RadioGroup rgs; // 用于切换tab
    private FragmentManager fragmentManager; // 管理Fragment的FragmentManager
    private int fragmentContentId; // Activity中所要被替换的区域的id
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;
    private int currentTab; // 当前Tab页面索引

    /**
     * fragments must hold at least one entry in the same order as the group's children; currentTab
     * starts at 0, matching the fragment added here.
     */
    public FragmentTabAdapter(FragmentManager fragmentManager, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentManager = fragmentManager;
        this.fragmentContentId = fragmentContentId;

        // 默认显示第一页
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(fragmentContentId, fragments.get(0));
        ft.disallowAddToBackStack();
        ft.commit();

        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                // With no stored user id, children 2, 3 and 4 are diverted; with one, only child 2
                // is. A diverted check returns without switching, so currentTab keeps the previous
                // tab.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    // Reads group children by fixed index, so on this path the group needs at
                    // least five children.
                    if (rgs.getChildAt(i).getId() == rgs.getChildAt(2).getId() ||
                            rgs.getChildAt(i).getId() == rgs.getChildAt(3).getId() ||
                            rgs.getChildAt(i).getId() == rgs.getChildAt(4).getId()) {
                        if (onRgsExtraCheckedChangedListener != null)
                            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, i);
                        return;
                    }
                } else {
                    if (rgs.getChildAt(i).getId() == rgs.getChildAt(2).getId()) {
                        if (onRgsExtraCheckedChangedListener != null)
                            onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, i);
                        return;
                    }

                }
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = obtainFragmentTransaction(i);

                // currentTab still names the previous tab here, because showTab below is what
                // updates it.
                getCurrentFragment().onStop();
                YesOrNoLoadingOnstart.INDEX_ID = i;
                // Set just before it is tested, so an already added fragment always gets onStart
                // here.
                YesOrNoLoadingOnstart.INDEX = true;

                // An already added fragment is only restarted; a new one is added in ft, which is
                // committed after showTab's own transactions.
                if (fragment.isAdded()) {
                    if (YesOrNoLoadingOnstart.INDEX)
                        fragment.onStart(); // 启动目标tab的onStart()
                } else {
                    ft.disallowAddToBackStack();
                    ft.add(fragmentContentId, fragment);
                }
                showTab(i); // 显示目标tab
                ft.commit();
            }

        }
    }


    /**
     * @param idx 显示第idx个tab页面
     */
    public void showTab(int idx) {
        // Each fragment gets its own transaction, committed inside the loop: the target is shown
        // and every other fragment is hidden.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = obtainFragmentTransaction(idx);

            if (idx == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        currentTab = idx; // 更新目标tab为当前tab
    }

    /**
     * 获取一个新的FragmentTransaction
     */
    private FragmentTransaction obtainFragmentTransaction(int index) {
        // The index argument plays no part; each call starts a new transaction.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        return ft;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        // Relies on currentTab, which only showTab changes.
        return fragments.get(currentTab);
    }

    public OnRgsExtraCheckedChangedListener getOnRgsExtraCheckedChangedListener() {
        return onRgsExtraCheckedChangedListener;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener) {
        this.onRgsExtraCheckedChangedListener = onRgsExtraCheckedChangedListener;
    }


    // 切换tab额外功能功能接口
    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
