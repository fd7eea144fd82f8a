/*
 * Shows ImpowerGoodsData items as grid cells or list rows, chosen by listType. listType is
 * reported as the view type for every position, so the matching layout is inflated. Each item
 * shows a rounded image, a tagged title and the price, plus spec and minimum order in list mode.
 * Tapping an item opens GoodsDetailActivity with the product id and an impower flag. The cart icon
 * calls AppUtils.addCart, and when that reports back it plays a fly-to-cart animation toward the
 * hosting Activity's cart view.
 */
package com.allatro.huimaimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.GoodsDetailActivity;
import com.allatro.huimaimai.model.ImpowerGoodsData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.FlyAnimUtil;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;

import java.util.ArrayList;

public class ImpowerGoodsAdapter extends RecyclerView.Adapter<ImpowerGoodsAdapter.MyViewHolder> {
	private Context context;
	private ArrayList<ImpowerGoodsData> datas;
	/**
	 * 0 picks the grid layout and any other value picks the list layout. Only 1 shows spec and
	 * minimum-order text.
	 */
	private int listType = 0;
	private int page = 1;

	public ImpowerGoodsAdapter(Context context, ArrayList<ImpowerGoodsData> datas, int listType) {
		this.context = context;
		this.datas = datas;
		this.listType = listType;
	}

	public int getListType() {
		return listType;
	}

	/**
	 * Changes the view type of every row. Rows already on screen keep their old layout until the
	 * caller notifies the adapter.
	 */
	public void setListType(int listType) {
		this.listType = listType;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public ArrayList<ImpowerGoodsData> getDatas() {
		return datas;
	}

	public void setDatas(ArrayList<ImpowerGoodsData> datas) {
		this.datas = datas;
	}

	@Override
	public int getItemViewType(int position) {
		// Every position shares one type, e.g. listType 1 makes all rows type 1, which inflates
		// item_impower_goods_list.
		return listType;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		int layoutId = viewType == 0 ? R.layout.item_impower_goods_grid : R.layout.item_impower_goods_list;
		View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new MyViewHolder(view);
	}


	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		ImpowerGoodsData data = datas.get(position);
		ImageUtils.showRound(context, data.getImages(), holder.img, 4);
		setTitleTag(holder.txt01, data);
		holder.txt02.setText("￥" + data.getProPrice());
		// Grid mode hides both extra fields; both branches set visibility because recycled holders
		// keep their last state.
		if (listType == 1) {
			holder.txt03.setVisibility(View.VISIBLE);
			holder.txt04.setVisibility(View.VISIBLE);
			holder.txt03.setText(data.getSpecStr());
			// E.g. minimumBuy 5 is shown as "5台起订".
			holder.txt04.setText(data.getMinimumBuy() + "台起订");
		} else {
			holder.txt03.setVisibility(View.GONE);
			holder.txt04.setVisibility(View.GONE);
		}
		// The product id is sent as a string, with IsImpower set to "1" and 授权专区 as the source.
		holder.layoutRoot.setOnClickListener(v -> context.startActivity(new Intent(context, GoodsDetailActivity.class)
				.putExtra("ProId", String.valueOf(data.getProId())).putExtra("from.source", "授权专区").putExtra("IsImpower", "1")));
		holder.imgCart.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// Passes the product id and supplier SN; the animation runs only from the
				// callback, after addCart reports back.
				AppUtils.addCart(context, 5, 0, data.getProId(), 1, data.getSupplierSN(),
						2, new AppUtils.AddCartListener() {
					@Override
					public void callBack() {
						// Casts the context to Activity. The adapter must therefore be built with
						// an Activity context whose layout contains layoutBottomLeftCart.
						new FlyAnimUtil(context).setFromView(holder.imgCart).setToView(((Activity) context).findViewById(R.id.layoutBottomLeftCart)).setFlyImageRes(R.drawable.icon_cart_point_purple).playAnimation(null);
					}
				});

			}
		});
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	/**
	 * Tags are added in a fixed order: 自营 only when both self-support flags are 1, then at most
	 * one sale-type tag, then 组合购 when comType > 0. E.g. both flags 1, type 4 and comType 1 give
	 * [自营, 预售, 组合购].
	 */
	void setTitleTag(TextView txtSearchResultGoodsTitle, ImpowerGoodsData data) {
		ArrayList<String> arrTag = new ArrayList<>();
		if (data.getIsSelfSupport() == 1 && data.getIsShowSelfSeller() == 1) {
			arrTag.add("自营");
		}
		if (data.getProSaleType() == 2) {
			arrTag.add("抢购");
		}
		if (data.getProSaleType() == 4) {
			arrTag.add("预售");
		}
		if (data.getProSaleType() == 1) {
			arrTag.add("现货");
		}
		if (data.getComType() > 0) {
			arrTag.add("组合购");
		}
		UiUtils.setTxtMoreTagWithOpenGithub(txtSearchResultGoodsTitle, data.getProName(), arrTag);
	}

	/**
	 * Both the grid and list layouts must contain these ids, since binding calls setVisibility on
	 * txt03 and txt04 in either mode.
	 */
	public static class MyViewHolder extends RecyclerView.ViewHolder {
		View root, layoutRoot;
		ImageView img, imgCart;
		TextView txt01, txt02, txt03, txt04;

		public MyViewHolder(View root) {
			super(root);
			this.root = root;
			layoutRoot = root.findViewById(R.id.layoutRoot);
			img = root.findViewById(R.id.img);
			txt01 = root.findViewById(R.id.txt01);
			txt02 = root.findViewById(R.id.txt02);
			imgCart = root.findViewById(R.id.imgCart);
			txt03 = root.findViewById(R.id.txt03);
			txt04 = root.findViewById(R.id.txt04);
		}

	}

}
