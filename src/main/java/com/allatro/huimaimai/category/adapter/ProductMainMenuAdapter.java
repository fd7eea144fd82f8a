/*
 * Lists second-level category groups, each row holding a title and a nested three-column grid of
 * that group's children built by ProductMainChildMenuAdapter. A group whose name contains a marker
 * string gets its own view type, but both types inflate the same layout and their holders add
 * nothing to ItemView, so they look alike and differ only in the recycling pool they use. The
 * click listener set here is handed to each nested adapter at bind time, so it must be set before
 * rows bind for their children to report taps.
 */
package com.allatro.huimaimai.category.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.category.model.Child;
import com.allatro.huimaimai.category.model.Level2;
import com.allatro.huimaimai.view.DividerLine;
import com.allatro.huimaimai.view.FullyGridLayoutManager;

import java.util.ArrayList;

public class ProductMainMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int PRODUCT_DEFAULT = 0;
    private static final int PRODUCT_HOT_BOARD = 1;

    private Context mContext;
    private ArrayList<Level2> mainMenuItems;
    private OnItemMainMenuClickListener onItemClickListener;
    private String topId;

    public ProductMainMenuAdapter(String topId) {
        this.topId = topId;
    }

    /**
     * Swaps the list but redraws only the row at selectPosition; the other rows keep their old
     * bindings until a full refresh, so this suits cases where only that group changed.
     */
    public void setData(ArrayList<Level2> mainMenuItems, int selectPosition) {
        this.mainMenuItems = mainMenuItems;
        notifyItemChanged(selectPosition);
    }

    public void setData(ArrayList<Level2> mainMenuItems) {
        this.mainMenuItems = mainMenuItems;
        updateView();
    }

    public void setOnItemClickListener(OnItemMainMenuClickListener onMainMenuItemClickListener) {
        onItemClickListener = onMainMenuItemClickListener;
    }

    public void updateView() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // Requires mainMenuItems to be non-null, which holds because RecyclerView only asks for
        // positions below getItemCount, and that is 0 while the list is null.
        Level2 level2 = mainMenuItems.get(position);

        if (level2 != null && !TextUtils.isEmpty(level2.getName()) && level2.getName().contains("品牌")) {
            return PRODUCT_HOT_BOARD;
        }

        return PRODUCT_DEFAULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        ItemView holder = null;

        // The default branch would return null, but getItemViewType only yields the two handled
        // codes.
        switch (viewType) {

            case PRODUCT_DEFAULT:
                View rootView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_main_menu_item, parent, false);
                holder = new SubViewDefaultHolder(rootView1);
                break;

            case PRODUCT_HOT_BOARD:
                View rootView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_main_menu_item, parent, false);
                holder = new HotBoardHolder(rootView2);
                break;

            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Level2 level2 = mainMenuItems.get(position);
        if (level2 == null) {
            return;
        }

        ItemView itemHolder = (ItemView) holder;

        // title
        itemHolder.subTitle.setText(level2.getName());

        // Only groups with at least one child get a grid. Each such bind creates a new layout
        // manager and child adapter; the decoration is added once per row.
        if (level2 != null && level2.getChild() != null && level2.getChild().size() > 0) {

            // Binding repeats on recycled rows, so the divider is added only when none exists;
            // without the check each rebind would stack one more decoration on the nested grid.
            if (itemHolder.recyclerView.getItemDecorationCount() == 0) {
                DividerLine dividerLine = new DividerLine(0);
                dividerLine.setColor(Color.parseColor("#FFFFFF"));
                dividerLine.setSize(7);
                itemHolder.recyclerView.addItemDecoration(dividerLine);
            }

            // A new three-column manager is created on every bind and replaces whatever manager a
            // recycled row held.
            FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mContext,3);

            itemHolder.recyclerView.setLayoutManager(gridLayoutManager);

            // The nested adapter shares the group's child list by reference and receives the
            // listener as it is at this moment, so a listener set later reaches only rows bound
            // after that.
            ProductMainChildMenuAdapter productMainChildMenuAdapter = new ProductMainChildMenuAdapter(level2.getChild(), onItemClickListener);
            itemHolder.recyclerView.setAdapter(productMainChildMenuAdapter);

        } else {
            // Clears the nested grid so a recycled row does not show the previous group's
            // children.
            itemHolder.recyclerView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        if (mainMenuItems == null) return 0;
        return mainMenuItems.size();
    }


    class ItemView extends RecyclerView.ViewHolder {

        TextView subTitle;
        RecyclerView recyclerView;

        public ItemView(View itemView) {

            super(itemView);
            subTitle = (TextView) itemView.findViewById(R.id.sub_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycley_sub_view);
        }
    }

    class SubViewDefaultHolder extends ItemView {

        public SubViewDefaultHolder(View itemView) {
            super(itemView);
        }
    }

    class HotBoardHolder extends ItemView {

        public HotBoardHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Nested grids call onItemClick with the tapped view and its Child.
     */
    public interface OnItemMainMenuClickListener {
        void onItemClick(View childView, Child child);

        void OnItemPosition(int idx, int size);
    }
}
