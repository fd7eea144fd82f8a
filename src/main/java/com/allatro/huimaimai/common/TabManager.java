package com.allatro.huimaimai.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;

/**
 * Shows one fragment at a time in a container, one per tab. A tab's fragment is created the
 * first time the tab is shown and then only hidden and shown again, so it keeps its state.
 */
public class TabManager {

    private final FragmentActivity activity;
    private final int containerId;
    private final HashMap<String, TabInfo> tabs = new HashMap<>();
    private TabInfo lastTab;

    static final class TabInfo {
        private final Class<? extends Fragment> clss;
        private final String tag;
        private Fragment fragment;

        TabInfo(Class<? extends Fragment> clss, String tag) {
            this.clss = clss;
            this.tag = tag;
        }
    }

    public TabManager(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void addTab(String key, Class<? extends Fragment> clss, String tag) {
        TabInfo info = new TabInfo(clss, tag);
        // A fragment already added under this tag (activity recreated) is reused.
        info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        tabs.put(key, info);
    }

    public void changeTab(String key) {
        TabInfo newTab = tabs.get(key);
        if (newTab == null || newTab == lastTab) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            ft.hide(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = fm.getFragmentFactory().instantiate(activity.getClassLoader(), newTab.clss.getName());
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        lastTab = newTab;
        ft.commitAllowingStateLoss();
    }
}
