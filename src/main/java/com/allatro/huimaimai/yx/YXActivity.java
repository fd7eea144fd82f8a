/*
 * Shows goods grouped by category. On creation it binds its views, then posts the area code, token
 * and version string to a category endpoint and hands the reply to separate listener objects.
 * setupTabs turns a category list into one goods fragment per entry inside a ViewPager tied to the
 * TabLayout, and initPopup builds a full-screen grid menu of the same categories. One click
 * handler routes back, arrow, retry and close taps by view id. initViews must run before
 * loadCategories, setupTabs or initPopup, since they all use the bound views.
 */
package com.allatro.huimaimai.yx;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.AppConfig;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.PriceUtils;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.view.DataStatusView;
import com.allatro.huimaimai.yx.adapter.YXCategoryAdapter;
import com.allatro.huimaimai.yx.adapter.YXPagerAdapter;
import com.allatro.huimaimai.yx.fragment.YXGoodsFragment;
import com.allatro.huimaimai.yx.model.YXTitleBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YXActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout backLayout;
	private TextView titleView;
	private TabLayout tabLayout;
	/**
	 * Nothing in this class changes this from 0, so every fragment gets 0 and the pager opens on
	 * the first page.
	 */
	private int selectedPosition = 0;// 最终选中的位置
	ViewPager viewPager;
	YXPagerAdapter pagerAdapter;
	ImageView arrowDownView, arrowUpView;
	YXCategoryAdapter categoryAdapter;
	private PopupWindow popupWindow;
	private GridView gridView;
	private View		popupCloseView;
	DataStatusView	statusView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yx_main);
		initViews();
		// initViews must come first because loadCategories may call checkNetworkState, which
		// writes to statusView; that field is still null until the views are bound.
		initData();
	}

	private void initData() {
		loadCategories();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * 设置tablayout数据
	 */
	final void setupTabs(List<YXTitleBean> list) {
		// Each category gets its own YXGoodsFragment, told its index, the shared selected position
		// and that category's id.
		List<Fragment> tableDataList = new ArrayList<>();
		YXGoodsFragment tableDataFragment;
		for (int i = 0; i < list.size(); i++) {
			tableDataFragment = new YXGoodsFragment();
			tableDataFragment.setSelectedPosition(selectedPosition);
			tableDataFragment.setPosition(i);
			tableDataFragment.setCategoryId(list.get(i).getId());
			tableDataList.add(tableDataFragment);
		}
		pagerAdapter = new YXPagerAdapter(getSupportFragmentManager(), tableDataList, list);
		viewPager.setAdapter(pagerAdapter);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setSmoothScrollingEnabled(true);
		// setTabTextColors takes (normal, selected), so unselected tabs are drawn gray and the
		// chosen tab red, despite the variable names.
		int titleColorNormal = getResources().getColor(R.color.text_red);
		int titleColorSelect = getResources().getColor(R.color.text_gray);
		tabLayout.setTabTextColors(titleColorSelect, titleColorNormal);// 设置tab标签normal和选中颜色
		tabLayout.setSelectedTabIndicatorColor(titleColorNormal);
		viewPager.setCurrentItem(selectedPosition, false);
		// 设置第一个默认选中状态
		list.get(0).setSelected(true);
		viewPager.addOnPageChangeListener(new YXPageChangeListener(this, list));
		// The tab count picks the layout: 2 tabs get 60dp side margins, 3 get 30dp and 4 get 15dp,
		// all fixed. More than 4 scroll. A single tab matches no branch and keeps the default
		// mode.
		if (tableDataList.size() == 2) {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
			setTabIndicatorPadding(tabLayout, 60, 60);// 设置pager indicator长度和margin值
		}
		if (tableDataList.size() == 3) {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
			setTabIndicatorPadding(tabLayout, 30, 30);// 设置pager indicator长度和margin值
		}
		if (tableDataList.size() == 4) {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
			setTabIndicatorPadding(tabLayout, 15, 15);// 设置padding
		}
		if (tableDataList.size() > 4) {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
			PriceUtils.setTabMargins(tabLayout, 15, 15, 20);
		}
	}

	private void checkNetworkState() {
		// The request is still sent after this; only the toast and the error state mark the
		// missing network.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			ToastUtils.show(getResources().getString(R.string.text_network_exp));
			statusView.setStatus(DataStatusView.Status.ERROR);
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		statusView = (DataStatusView) findViewById( R.id.data_status_view );

		backLayout = ( LinearLayout ) findViewById( R.id.ll_back );
		titleView = ( TextView ) findViewById( R.id.tv_title );
		tabLayout = ( TabLayout ) findViewById( R.id.layout_tab );
		viewPager = ( ViewPager ) findViewById( R.id.layout_viewpager );
		arrowDownView = ( ImageView ) findViewById( R.id.iv_arrow_down );
		arrowUpView = ( ImageView ) findViewById( R.id.iv_arrow_up );

		arrowDownView.setVisibility( View.VISIBLE );

		// The tab bar height is 34/640 of the screen height, so a 1280 px tall screen gives 68 px.
		// The rule places the bar below the title layout.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppConfig.screenWidth,AppConfig.screenHeight * 34 / 640);
		layoutParams.addRule(RelativeLayout.BELOW, R.id.title_layout);
		tabLayout.setLayoutParams(layoutParams);

		titleView.setText( getResources().getString( R.string.text_selection_goods ) );

		backLayout.setOnClickListener( this );
		arrowDownView.setOnClickListener( this );
		statusView.setOnClickListener( this );
		arrowUpView.setOnClickListener( this );
	}

	/**
	 * 加载产品分类
	 */
	private void loadCategories() {
		checkNetworkState();

		// If a put throws, the exception is only printed, and the request still goes out with
		// whatever fields were added.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put( "AreaCode", PrefUtils.getAreaCode( this ) );
			jsonObject.put( "token", PrefUtils.getToken( this ) );
			jsonObject.put( "Version", "and" + MApplication.versionName );
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
		HttpClient.post( "https://api.shop.example/api/B2bShop/GetYanCategoryList", new YXCategoryResponseListener( this ),
				new YXCategoryErrorListener( this ), jsonObject );
	}

	/**
	 * 初始化弹出菜单
	 */
	final void initPopup(List<YXTitleBean> list) {
		// A fresh menu view is inflated on every call, while the PopupWindow and the adapter are
		// created once and reused; later calls only push new data through setData.
		View menuView = LayoutInflater.from( this ).inflate(R.layout.yx_popup_category_menu, null );

		if ( popupWindow == null ) {
			popupWindow = new PopupWindow( this );
		}

		gridView = ( GridView ) menuView.findViewById( R.id.grid_category );
		popupCloseView = menuView.findViewById( R.id.iv_close );

		popupCloseView.setOnClickListener( this );

		if ( categoryAdapter == null ) {
			categoryAdapter = new YXCategoryAdapter( YXActivity.this, list );
		} else {
			categoryAdapter.setData(list);
		}
		gridView.setAdapter( categoryAdapter );

		popupWindow.setContentView( menuView );
		popupWindow.setFocusable( true );
		popupWindow.setBackgroundDrawable( new ColorDrawable() );
		popupWindow.setWidth( ViewGroup.LayoutParams.MATCH_PARENT );
		popupWindow.setHeight( ViewGroup.LayoutParams.MATCH_PARENT );
		popupWindow.setOnDismissListener( new YXPopupDismissListener(YXActivity.this) );

		// The click listener is rebound on each call so it holds the newest list.
		bindPopupItemClick(list);

	}

	/**
	 * 给每个分类添加点击事件
	 */
	private void bindPopupItemClick(final List<YXTitleBean> list) {
		gridView.setOnItemClickListener( new YXCategoryItemClickListener(YXActivity.this,list) );
	}

	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
			case R.id.ll_back:
				finish();
				break;
			case R.id.iv_arrow_down:
				// Before initPopup has run, the popup is null and a tap on the arrow does nothing.
				if ( popupWindow != null ) {
					popupWindow.showAsDropDown( tabLayout );
					// The arrows swap only if the popup actually appeared.
					if ( popupWindow.isShowing() ) {
						arrowDownView.setVisibility( View.GONE );
						arrowUpView.setVisibility( View.VISIBLE );
					}
				}
				break;
			case R.id.data_status_view:
				// Retry works only from the error state. The view switches to loading before the
				// request is sent again.
				if ( statusView.getCurrentStatus() == DataStatusView.Status.ERROR ) {
					statusView.setStatus( DataStatusView.Status.LOADING );
					loadCategories();
				}
				break;
			case R.id.iv_close:
				if ( popupWindow != null ) {
					popupWindow.dismiss();
				}
				break;
		}
	}

	/**
	 * 修改下划线长度和Margin
	 * 
	 * @param tabLayout TabLayout
	 * @param leftDip 下划线距左边距
	 * @param rightDip 下划线距右边距
	 */
	public static void setTabIndicatorPadding(TabLayout tabLayout, int leftDip, int rightDip) {
		// getDeclaredField searches only the exact runtime class, not its superclasses. If the
		// field is missing, the strip falls back to the layout's first child.
		Class<?> tabLayoutClass = tabLayout.getClass();
		Field tabStrip = null;
		try {
			tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		if (tabStrip != null) tabStrip.setAccessible(true);
		LinearLayout ll_tab = (LinearLayout) tabLayout.getChildAt(0);
		try {
			if (tabStrip != null) ll_tab = (LinearLayout) tabStrip.get(tabLayout);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		// Dip becomes pixels through the system display metrics, and the cast truncates. For
		// example, 15 dip at density 2.0 gives 30 px.
		int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem()
				.getDisplayMetrics()));
		int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem()
				.getDisplayMetrics()));

		for (int i = 0; i < ll_tab.getChildCount(); i++) {
			View child = ll_tab.getChildAt(i);
			// Existing padding is cleared so only the margins set below set the gap around each
			// tab.
			child.setPadding(0, 0, 0, 0);
			// Zero width with weight 1 makes every tab take an equal share of the strip. The left
			// and right margins then narrow each tab and its indicator.
			LinearLayout.LayoutParams params =
					new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
			params.leftMargin = left;
			params.rightMargin = right;
			child.setLayoutParams(params);
			child.invalidate();
		}
	}
}
