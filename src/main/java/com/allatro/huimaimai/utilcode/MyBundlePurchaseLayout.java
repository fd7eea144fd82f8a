/*
 * Shows one bundle-purchase group: its title, its goods in a three-column grid through
 * BundlePurchaseAdapter, and a tips line. init creates the adapter and decides whether the group
 * allows one pick or several. updateGroupDisabled does nothing before init, and isMainPush returns
 * false before init. updateTips works any time after construction, because it only sets a label
 * that setLayout inflated.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.BundlePurchaseAdapter;
import com.allatro.huimaimai.model.BundlePurchaseComData;

public class MyBundlePurchaseLayout extends LinearLayout implements View.OnClickListener {

    Context context;

    /**
     * Kept so isMainPush can answer after init. It is null before init.
     */
    BundlePurchaseComData.AllGroupByComIdDTO allGroupByComIdDTO;

    /**
     * Null until init. Each init call replaces it with a new adapter over data.getGoods().
     */
    BundlePurchaseAdapter bundlePurchaseAdapter;
    
    public MyBundlePurchaseLayout(Context context) {
        super(context);
        setLayout(context);
    }
    public MyBundlePurchaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context){
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_my_bundle_purchase, this);

    }

    @Override
    public void onClick(View v) {
    }

    public void init(BundlePurchaseComData.AllGroupByComIdDTO data, int goodsType, boolean canCombinePurchase){
        allGroupByComIdDTO = data;

        ((TextView)findViewById(R.id.txtTitle)).setText(data.getGroupName());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        bundlePurchaseAdapter = new BundlePurchaseAdapter(context, data.getGoods());
        // The mode is set before the adapter is attached, so the first bind already uses it.
        bundlePurchaseAdapter.setSingleSelectMode(resolveSingleSelectMode(data.isMainPush(), goodsType, canCombinePurchase));
        recyclerView.setAdapter(bundlePurchaseAdapter);
    }

    public void updateTips(String strTips){
        ((TextView)findViewById(R.id.txtBuyTips)).setText(strTips);
    }

    public void updateGroupDisabled(boolean isGroupDisabled){
        if(bundlePurchaseAdapter!=null){
            bundlePurchaseAdapter.setGroupDisabled(isGroupDisabled);
            // Rebinds every cell so each item shows the new disabled state.
            bundlePurchaseAdapter.notifyDataSetChanged();
        }
    }

    public boolean isMainPush() {
        return allGroupByComIdDTO != null && allGroupByComIdDTO.isMainPush();
    }

    /**
     * A main-push group or goodsType 2 always selects singly. Otherwise single-select is the
     * opposite of canCombinePurchase. For example, isMainPush false, goodsType 1 and
     * canCombinePurchase true gives false, which allows several picks.
     */
    private boolean resolveSingleSelectMode(boolean isMainPush, int goodsType, boolean canCombinePurchase) {
        if (isMainPush || goodsType == 2) {
            return true;
        }
        return !canCombinePurchase;
    }
}
