package com.allatro.huimaimai.utilcode;

/**
 * The base of the screens that host fragments (the home page and its tabs, lists with pages).
 * It is the same as BaseActivity, which already is a FragmentActivity.
 */
public class BaseFragmentActivity extends BaseActivity {
}
