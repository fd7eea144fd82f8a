package com.allatro.huimaimai.category;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.category.fragment.CategoryMainFragment;

/**
 * 分类
 */
public class CategoryActivity extends BaseActivity {

    private CategoryMainFragment categoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_homepage);

        FragmentTransaction transaction = getSupportFragmentManager().a();
        // Placed in fl_content under the tag mCategoryMainFragment, by which the fragment manager
        // can find it again.
        categoryFragment = new CategoryMainFragment();
        transaction.a(R.id.fl_content, categoryFragment, "mCategoryMainFragment");
        transaction.a();
    }
}
