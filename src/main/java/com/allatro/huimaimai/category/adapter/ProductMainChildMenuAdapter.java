/*
 * Fills a grid of child categories, each cell showing a name and an image loaded with Glide.
 * Whether images load is read from LoadImageManager once in the constructor and again in
 * updateView, so a change of that setting appears only after updateView, which also rebinds all
 * cells. Taps forward the clicked view and its Child to a listener owned by the parent menu
 * adapter, which creates one instance of this adapter per category group.
 */
package com.allatro.huimaimai.category.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.category.model.Child;
import com.allatro.huimaimai.utils.LoadImageManager;

import java.util.ArrayList;

public class ProductMainChildMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Taken from the parent in onCreateViewHolder, which runs before any holder is bound, so Glide
     * has a context at bind time.
     */
    private Context mContext;
    /**
     * Held by reference; null yields zero cells.
     */
    private ArrayList<Child> priceMainChildMenuItems;
    private boolean isLoadImage;
    private ProductMainMenuAdapter.OnItemMainMenuClickListener onItemClickListener;

    public ProductMainChildMenuAdapter(ArrayList<Child> priceMainChildMenuItems,
                                       ProductMainMenuAdapter.OnItemMainMenuClickListener onItemMainMenuClickListener) {
        this.priceMainChildMenuItems = priceMainChildMenuItems;
        isLoadImage = LoadImageManager.getInstance().canLoadImage();
        this.onItemClickListener = onItemMainMenuClickListener;
    }

    public void updateView() {
        isLoadImage = LoadImageManager.getInstance().canLoadImage();
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_main_menu_child_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        Child child = priceMainChildMenuItems.get(position);
        if (child == null) {
            return;
        }
        itemViewHolder.productName.setText(child.getName());
        // With loading off, the placeholder is set explicitly so a recycled holder does not keep
        // the previous cell's picture.
        if (isLoadImage) {
            try {
                // Requests the image resized to 180 by 120 with no animation; if loading fails
                // Glide shows no_png, and if building the request throws, the catch sets the same
                // placeholder.
                Glide.with(mContext).load(child.getImage()).apply(new RequestOptions().
                        error(R.drawable.no_png).override(180,120).dontAnimate()).into(itemViewHolder.productIcon);
            } catch (Exception e) {
                e.printStackTrace();
                itemViewHolder.productIcon.setImageResource(R.drawable.no_png);
            }
        } else {
            itemViewHolder.productIcon.setImageResource(R.drawable.no_png);
        }

    }

    @Override
    public int getItemCount() {
        if (priceMainChildMenuItems == null) return 0;
        return priceMainChildMenuItems.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView productIcon;
        TextView productName;

        public ItemViewHolder(final View itemView) {
            super(itemView);

            productIcon = (ImageView) itemView.findViewById(R.id.product_icon);
            productName = (TextView) itemView.findViewById(R.id.product_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the layout position against the current list size before reading the
                    // child.
                    if (onItemClickListener != null && priceMainChildMenuItems.size() > getLayoutPosition()) {
                        onItemClickListener.onItemClick(v, priceMainChildMenuItems.get(getLayoutPosition()));
                    }
                }
            });

        }

    }
}
