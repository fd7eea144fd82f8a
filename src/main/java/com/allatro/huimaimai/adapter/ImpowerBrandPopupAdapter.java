/*
 * Lists brand names as chips in a popup, with exactly one position highlighted. A tap stores the
 * new position and rebinds every row so only that chip gets the highlight colour and background.
 * It then reports the index to an optional listener.
 */
package com.allatro.huimaimai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ImpowerBrandData;

import java.util.ArrayList;

public class ImpowerBrandPopupAdapter extends RecyclerView.Adapter<ImpowerBrandPopupAdapter.MyViewHolder> {
	private Context context;
	private ArrayList<ImpowerBrandData> datas;
	/**
	 * Only stored for the caller; nothing in this adapter reads it.
	 */
	private int page = 1;
	/**
	 * Index of the highlighted chip, seeded from the constructor; a value outside the list
	 * highlights nothing.
	 */
	int selectedPosition = 0;
	SelectItemListener selectItemListener;

	public ImpowerBrandPopupAdapter(Context context, ArrayList<ImpowerBrandData> datas, int selectedPosition, SelectItemListener selectItemListener) {
		this.context = context;
		this.datas = datas;
		this.selectedPosition = selectedPosition;
		this.selectItemListener = selectItemListener;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public ArrayList<ImpowerBrandData> getDatas() {
		return datas;
	}

	public void setDatas(ArrayList<ImpowerBrandData> datas) {
		this.datas = datas;
	}

	@NonNull
	@Override
	public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		int layoutId = R.layout.item_impower_brand_popup;
		View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
		return new MyViewHolder(view);
	}


	@Override
	public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		ImpowerBrandData data = datas.get(position);

		holder.txt.setText(data.getBrandName());
		holder.txt.setTextColor(Color.parseColor(selectedPosition == position ? "#773CF3" : "#999999"));
		holder.txt.setBackgroundResource(selectedPosition == position ? R.drawable.bg_djiahdii : R.drawable.bg_djiahdii22);
		holder.txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the holder's live position rather than the bound one, since the listener
				// was created at bind time and items may have moved. It yields -1 if the holder is
				// no longer attached.
				selectedPosition = holder.getAbsoluteAdapterPosition();
				// A full refresh is needed so the previously highlighted chip is redrawn grey;
				// refreshing only the tapped row would leave two highlighted.
				notifyDataSetChanged();
				// The listener may be null; the highlight still moves in that case.
				if (null != selectItemListener){
					selectItemListener.selectItem(selectedPosition);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return datas.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		View root;
		TextView txt;

		public MyViewHolder(View root) {
			super(root);
			this.root = root;

			txt = root.findViewById(R.id.txt);
		}

	}

	public interface SelectItemListener {
		void selectItem(int index);
	}

}
