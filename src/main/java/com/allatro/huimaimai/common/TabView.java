package com.allatro.huimaimai.common;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utilcode.AppUtils;

/**
 * The home page's bottom bar (placed in activity_main as the fragment fgTab): home, category,
 * the centre button (set up by MainActivity from server data), cart with its count, and me.
 * Tapping a tab marks it and shows its page through MainActivity's TabManager.
 */
public class TabView extends Fragment implements View.OnClickListener {

    //与MainActivity.setSelect的位置对应，2为中间按钮，没有页面
    private static final String[] TAB_KEYS = {"MAIN_KEY", "CATEGORY_KEY", null, "CART_KEY", "PERSONAL_KEY"};
    private static final int[] LAYOUT_IDS = {R.id.layoutTab01, R.id.layoutTab02, R.id.layoutCenter, R.id.layoutTab04, R.id.layoutTab05};
    private static final int[] IMG_IDS = {R.id.imgTab01, R.id.imgTab02, 0, R.id.imgTab04, R.id.imgTab05};
    private static final int[] TXT_IDS = {R.id.txtTab01, R.id.txtTab02, 0, R.id.txtTab04, R.id.txtTab05};
    private static final int[] ICONS_ON = {R.drawable.home_select_icon, R.drawable.category_select_icon, 0,
            R.drawable.order_select_icon, R.drawable.personal_select_icon};
    private static final int[] ICONS_OFF = {R.drawable.home_normal_icon, R.drawable.category_normal_icon, 0,
            R.drawable.order_normal_icon, R.drawable.personal_normal_icon};

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_tab_view, container, false);
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            // The centre button's click is set by MainActivity.
            if (TAB_KEYS[i] != null) {
                rootView.findViewById(LAYOUT_IDS[i]).setOnClickListener(this);
            }
        }
        AppUtils.initCartNumTxt(getContext(), rootView.findViewById(R.id.txtCartCount));
        setTabBarsSelect(0);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            if (v.getId() == LAYOUT_IDS[i]) {
                // As AppUtils.goToCart: a public member gets the upgrade dialog instead of the cart.
                if ("CART_KEY".equals(TAB_KEYS[i]) && AppUtils.getMemberType(getContext()) == 1) {
                    new AppUtils().showDialogMemberUpdate(getContext());
                    return;
                }
                setTabBarsSelect(i);
                if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).tabManager != null) {
                    ((MainActivity) getActivity()).tabManager.changeTab(TAB_KEYS[i]);
                }
                break;
            }
        }
    }

    /**
     * Marks the tab at index (0 home, 1 category, 2 centre, 3 cart, 4 me) and unmarks the others.
     */
    public void setTabBarsSelect(int index) {
        for (int i = 0; i < IMG_IDS.length; i++) {
            if (IMG_IDS[i] == 0) {
                continue;
            }
            ((ImageView) rootView.findViewById(IMG_IDS[i])).setImageResource(i == index ? ICONS_ON[i] : ICONS_OFF[i]);
            ((TextView) rootView.findViewById(TXT_IDS[i])).setTextColor(Color.parseColor(i == index ? "#EC2F2F" : "#777777"));
        }
    }

    public View getCenterLayout() {
        return rootView.findViewById(R.id.layoutCenter);
    }

    public ImageView getCenterImg() {
        return rootView.findViewById(R.id.imgCenter);
    }

    public TextView getCenterTxt() {
        return rootView.findViewById(R.id.txtCenter);
    }
}
