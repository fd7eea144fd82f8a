package com.allatro.huimaimai;

/**
 * The same base as utilcode.BaseActivity under the name the root-package screens use.
 */
public class BaseActivity extends com.allatro.huimaimai.utilcode.BaseActivity {
}
