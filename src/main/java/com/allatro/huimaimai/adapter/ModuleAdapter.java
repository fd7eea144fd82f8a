/*
 * Binds the goods of a special-activity module into one of three row layouts, picked once for the
 * whole adapter by listType. Button style and name, and the top label style, come from the
 * module's ResSpecialActivityDecorationSeller settings. isMainGoods decides whether the
 * main-product or the item-product values apply. onBindViewHolder fills the chosen layout with
 * image, tagged title, standard code, price, price tips and tag chips, while setTitleTag, getPrice
 * and setTopTips do the shared work. A tap on a row opens the good's link through LinkUtils.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.ModuleListActivity;
import com.allatro.huimaimai.model.ModuleGoodsData;
import com.allatro.huimaimai.model.ModuleIndexInfoData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.ListTagChipGroupUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;

import java.util.ArrayList;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.MyViewHolder> {
    private int page = 1;
    /**
     * Fixed at construction. It serves both as the view type of every row and as the switch in
     * onBindViewHolder, so the inflated layout and the views being filled match.
     */
    private int listType = 1;
    /**
     * True when the adapter shows the module's main products. It selects the main-product button
     * settings and hides the top label on every row.
     */
    private boolean isMainGoods = false;
    private Context context;
    private ArrayList<ModuleGoodsData> datas;
    /**
     * Must be non-null with non-null decoration settings, because every bind and every visible top
     * label reads from it.
     */
    private ModuleIndexInfoData moduleIndexInfoData;

    public ModuleAdapter(Context context, ArrayList<ModuleGoodsData> datas, int listType, ModuleIndexInfoData moduleIndexInfoData, boolean isMainGoods) {
        this.context = context;
        this.datas = datas;
        this.listType = listType;
        this.moduleIndexInfoData = moduleIndexInfoData;
        this.isMainGoods = isMainGoods;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<ModuleGoodsData> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ModuleGoodsData> datas) {
        this.datas = datas;
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position, so rows of one adapter never mix layouts.
        return listType;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 3 inflates the three-column grid row and type 2 the two-column one. Any other value
        // falls back to the line row, though onBindViewHolder fills views only for 1, 2 and 3.
        int rid = R.layout.item_module_line_list;
        if (viewType == 3) {
            rid = R.layout.item_module_grid3_list;
        } else if (viewType == 2) {
            rid = R.layout.item_module_grid2_list;
        }
        View root = LayoutInflater.from(context).inflate(rid, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ModuleGoodsData data = datas.get(position);
        int btnType;
        String btnText;
        // Button settings are read from the adapter-wide module settings, not from the row's data.
        // So every row bound from the same settings gets the same btnType and btnText.
        if (isMainGoods) {
            btnType = moduleIndexInfoData.getResSpecialActivityDecorationSeller().getMainProductButtonStyle();
            btnText = moduleIndexInfoData.getResSpecialActivityDecorationSeller().getMainProductButtonName();
        } else {
            btnType = moduleIndexInfoData.getResSpecialActivityDecorationSeller().getItemProductButtonStyle();
            btnText = moduleIndexInfoData.getResSpecialActivityDecorationSeller().getItemProductButtonName();
        }
        switch (listType) {
            case 1:
                ImageUtils.show(context, data.getImages(), holder.imgLine);
                setTitleTag(holder.txt01Line, data);
                holder.txt02Line.setText(data.getStandardCode());
                AppUtils.setPriceTxt(holder.txt03Line, getPrice(data), 12, 18);
                // Both line price views get the same price and the same tips, whichever button
                // variant is shown.
                AppUtils.setPriceTxt(holder.txt04Line, getPrice(data), 12, 18);
                AppUtils.setPriceLabelTips(holder.txt03LinePriceTips, data.isHsp(), data.isImpower(), data.isAllowancePrice());
                AppUtils.setPriceLabelTips(holder.txt04LinePriceTips, data.isHsp(), data.isImpower(), data.isAllowancePrice());
                setTopTips(position, holder.imgTipsLine);
                // Style 1 shows the first button block with chipGroup03Line and passes 3 to
                // loadChipsToGroup. Any other style shows the second block with chipGroup04Line
                // and passes 2. Each branch sets the visibility of both pairs, so a recycled row
                // does not keep the other variant.
                if (btnType == 1) {
                    holder.layoutBtn01Line.setVisibility(View.VISIBLE);
                    holder.layoutBtn02Line.setVisibility(View.GONE);
                    holder.btn03Line.setText(btnText);

                    holder.chipGroup03Line.setVisibility(View.VISIBLE);
                    holder.chipGroup04Line.setVisibility(View.GONE);
                    ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup03Line, data.getTags(), 3);
                } else {
                    holder.layoutBtn01Line.setVisibility(View.GONE);
                    holder.layoutBtn02Line.setVisibility(View.VISIBLE);
                    holder.btn04Line.setText(btnText);

                    holder.chipGroup03Line.setVisibility(View.GONE);
                    holder.chipGroup04Line.setVisibility(View.VISIBLE);
                    ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroup04Line, data.getTags(), 2);
                }
                break;
            case 2:

                ImageUtils.show(context, data.getImages(), holder.imgGrid2);
                setTitleTag(holder.txt01Grid2, data);
                holder.txtStandardCodeGrid2.setText(data.getStandardCode());
                AppUtils.setPriceTxt(holder.txt02Grid2, getPrice(data), 12, 18);

                AppUtils.setPriceLabelTips(holder.txtPriceTips, data.isHsp(), data.isImpower(), data.isAllowancePrice());
                setTopTips(position, holder.imgTipsGrid2);
                ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroupGrid2, data.getTags(), 2);
                if (btnType == 1) {
                    // Breaks the button text after its second character; "ABCD" becomes "AB", a
                    // newline, then "CD". Text of two characters or fewer is left whole.
                    StringBuffer txt = new StringBuffer(btnText);
                    if (txt.length() > 2) {
                        txt.insert(2, "\n");
                    }
                    holder.txt03Grid2.setText(txt);
                } else {
                    holder.txt03Grid2.setVisibility(View.GONE);
                }
                break;
            case 3:

                ImageUtils.show(context, data.getImages(), holder.imgGrid3);
                setTitleTag(holder.txt01Grid3, data);
                holder.txtStandardCodeGrid3.setText(data.getStandardCode());
                AppUtils.setPriceTxt(holder.txt02Grid3, getPrice(data), 12, 18);
                // The three-column layout reuses the txtPriceTips field name from the two-column
                // layout, and it gets no top label and no button text.
                AppUtils.setPriceLabelTips(holder.txtPriceTips, data.isHsp(), data.isImpower(), data.isAllowancePrice());
                ListTagChipGroupUtils.loadChipsToGroup(holder.chipGroupGrid3, data.getTags(), 2);
                break;
        }
        holder.layoutRoot.setOnClickListener(view -> {
            // Passes the hosting ModuleListActivity's getSource value as the source, or the fixed
            // label 专题活动 (special activity) when the context is any other kind.
            LinkUtils.getLinkTool(context, data.getLinkToolUrl(), context instanceof ModuleListActivity ? ((ModuleListActivity) context).getSource() : "专题活动");
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Only proSaleType 2 (抢购, flash sale), 4 (预售, presale) and 1 (现货, in stock) add a tag. Each
     * value matches at most one branch, so the list holds at most one tag; type 3, for example,
     * passes an empty list.
     */
    void setTitleTag(TextView txt, ModuleGoodsData model) {
        ArrayList<String> tagLists = new ArrayList<>();
        if (model.getProSaleType() == 2) {
            tagLists.add("抢购");
        }
        if (model.getProSaleType() == 4) {
            tagLists.add("预售");
        }
        if (model.getProSaleType() == 1) {
            tagLists.add("现货");
        }
        UiUtils.setTxtMoreTagWithOpenGithub(txt, model.getProName(), tagLists);
    }

    String getPrice(ModuleGoodsData model) {
        // Passes the tag price through AppUtils.checkBlackPrice with the context and model, then
        // formats the result with MethodUtils.formatNumber. All three layouts use this for their
        // price text.
        return MethodUtils.formatNumber(AppUtils.checkBlackPrice(context, model, model.getTagPrice()));
    }

    void setTopTips(int position, ImageView img) {
        // Only positions 0 to 5 of a non-main adapter show the label, so just the first six rows.
        // From position 6 on, and for every main-goods row, it is hidden.
        if (isMainGoods || position > 5) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            int prolabelStyle = moduleIndexInfoData.getResSpecialActivityDecorationSeller().getItemProductLabelStyle();
            // Styles 1 and 2 use built-in drawables and style 3 loads the configured label image.
            // Any other style leaves the view visible with whatever image it already held.
            switch (prolabelStyle) {
                case 1:
                    img.setImageResource(R.drawable.icon_ml_t_rx);
                    break;
                case 2:
                    img.setImageResource(R.drawable.icon_ml_t_bq);
                    break;
                case 3:
                    ImageUtils.show(context, moduleIndexInfoData.getResSpecialActivityDecorationSeller().getItemProductLabelImage(), img);
                    break;
            }
        }
    }

    /**
     * Looks up the views of all three layouts at once. findViewById returns null for ids missing
     * from the inflated layout, so only the fields for the current listType can be relied on.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        ImageView imgLine;
        TextView txt01Line;
        TextView txt02Line;
        TextView txt03Line;
        TextView txt04Line;
        ImageView imgTipsLine;
        TextView btn03Line;
        TextView btn04Line;
        View layoutBtn01Line;
        View layoutBtn02Line;
        TextView txt03LinePriceTips;
        TextView txt04LinePriceTips;
        ChipGroup chipGroup03Line;
        ChipGroup chipGroup04Line;
        ImageView imgGrid2;
        TextView txt01Grid2;
        TextView txt02Grid2;
        TextView txt03Grid2;
        ImageView imgTipsGrid2;
        TextView txtStandardCodeGrid2;
        TextView txtPriceTips;
        ChipGroup chipGroupGrid2;
        ImageView imgGrid3;
        TextView txt01Grid3;
        TextView txt02Grid3;
        TextView txtStandardCodeGrid3;
        ChipGroup chipGroupGrid3;

        public MyViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layoutRoot);
            imgLine = itemView.findViewById(R.id.imgLine);
            txt01Line = itemView.findViewById(R.id.txt01Line);
            txt02Line = itemView.findViewById(R.id.txt02Line);
            txt03Line = itemView.findViewById(R.id.txt03Line);
            txt04Line = itemView.findViewById(R.id.txt04Line);
            imgTipsLine = itemView.findViewById(R.id.imgTipsLine);
            btn03Line = itemView.findViewById(R.id.btn03Line);
            btn04Line = itemView.findViewById(R.id.btn04Line);
            layoutBtn01Line = itemView.findViewById(R.id.layoutBtn01Line);
            layoutBtn02Line = itemView.findViewById(R.id.layoutBtn02Line);
            txt03LinePriceTips = itemView.findViewById(R.id.txt03LinePriceTips);
            txt04LinePriceTips = itemView.findViewById(R.id.txt04LinePriceTips);
            chipGroup03Line = itemView.findViewById(R.id.chipGroup03Line);
            chipGroup04Line = itemView.findViewById(R.id.chipGroup04Line);
            imgGrid2 = itemView.findViewById(R.id.imgGrid2);
            txt01Grid2 = itemView.findViewById(R.id.txt01Grid2);
            txt02Grid2 = itemView.findViewById(R.id.txt02Grid2);
            txt03Grid2 = itemView.findViewById(R.id.txt03Grid2);
            imgTipsGrid2 = itemView.findViewById(R.id.imgTipsGrid2);
            txtStandardCodeGrid2 = itemView.findViewById(R.id.txtStandardCodeGrid2);
            txtPriceTips = itemView.findViewById(R.id.txtPriceTips);
            chipGroupGrid2 = itemView.findViewById(R.id.chipGroupGrid2);
            imgGrid3 = itemView.findViewById(R.id.imgGrid3);
            txt01Grid3 = itemView.findViewById(R.id.txt01Grid3);
            txt02Grid3 = itemView.findViewById(R.id.txt02Grid3);
            txtStandardCodeGrid3 = itemView.findViewById(R.id.txtStandardCodeGrid3);
            chipGroupGrid3 = itemView.findViewById(R.id.chipGroupGrid3);
        }
    }
}
