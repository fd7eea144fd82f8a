/*
 * Hosts a single CategoryMainFragmentV2 in the fl_content container of the category screen.
 */
package com.allatro.huimaimai.category;

import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.category.view.CategoryMainFragmentV2;

/**
 * 分类
 */
public class CategoryActivity extends BaseActivity {

    private CategoryMainFragmentV2 categoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_homepage);

        // Looking the fragment up by tag first reuses the one the fragment manager restores after
        // recreation, so a second copy is not added on top of it.
        categoryFragment = (CategoryMainFragmentV2) getSupportFragmentManager().findFragmentByTag("mCategoryMainFragment");
        if (categoryFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            categoryFragment = new CategoryMainFragmentV2();
            transaction.add(R.id.fl_content, categoryFragment, "mCategoryMainFragment");
            transaction.commit();
        }
    }
}
