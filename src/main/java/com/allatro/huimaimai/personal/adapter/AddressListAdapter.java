/*
 * Binds a list of address records to RecyclerView rows and sends row actions to one
 * OnAddressSelectListener set by the hosting activity. Each AddressHolder keeps the position it
 * was last bound to, and its click handlers read datas at that index when the click happens.
 * Deleting asks for confirmation, calls the listener's itemDelete, then removes the entry from
 * datas and notifies the adapter itself. Editing, toggling the default switch and tapping a row
 * only report to the listener, which decides what changes.
 */
package com.allatro.huimaimai.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.custom.CancelOrOkDialog;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter {
    private List<AddressListBean> datas; //地址数据源
    private PersonalAddressListActivity context;
    private OnAddressSelectListener mListener; //地址点击事件源
    /**
     * Starts at 1 and is only read and written through getPage and setPage; no paging logic in the
     * adapter uses it.
     */
    private int page = 1; //分页值

    public AddressListAdapter(List<AddressListBean> datas, PersonalAddressListActivity context) {
        this.datas = datas;
        this.context = context;
    }

    public List<AddressListBean> getDatas() {
        return datas;
    }

    /**
     * Only replaces the reference and does not notify the adapter, so the caller must refresh the
     * list afterwards.
     */
    public void setDatas(List<AddressListBean> datas) {
        this.datas = datas;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_address_list_layout, parent, false);
        AddressHolder holder = new AddressHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AddressHolder addressHolder = (AddressHolder) holder;
        addressHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so setData never calls datas.get on a null list.
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    class AddressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTvAddressReceiver;
        private TextView mTvAddressPhone;
        private TextView mTvAddress;
        private TextView mTvAddressDelete;
        private TextView mTvAddressEdit;
        private TextView txtRegiont;
        private ImageView imgSelect;
        private ImageView imgSwitch;
        /**
         * Set on every bind and read by every click handler, so a handler acts on whatever entry
         * sits at this index in datas at click time.
         */
        private int mPosition;

        public AddressHolder(View view) {
            super(view);
            mTvAddressReceiver = (TextView) view.findViewById(R.id.tv_address_receiver);
            mTvAddressPhone = (TextView) view.findViewById(R.id.tv_address_phone);
            mTvAddress = (TextView) view.findViewById(R.id.tv_address);
            mTvAddressDelete = (TextView) view.findViewById(R.id.tv_address_delete);
            mTvAddressEdit = (TextView) view.findViewById(R.id.tv_address_edit);
            txtRegiont = (TextView) view.findViewById(R.id.txtRegion);
            imgSelect = (ImageView) view.findViewById(R.id.imgSelect);
            imgSwitch = (ImageView) view.findViewById(R.id.imgSwitch);

            mTvAddressDelete.setOnClickListener(this);
            mTvAddressEdit.setOnClickListener(this);
            imgSwitch.setOnClickListener(this);

            // A tap on the row itself passes the whole list and the bound position, leaving the
            // choice of entry to the listener.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.itemClick(datas, mPosition);
                    }
                }
            });
        }

        public void setData(int position) {
            this.mPosition = position;
            AddressListBean item = datas.get(position);
            mTvAddressReceiver.setText(item.getName());
            mTvAddressPhone.setText(item.getPhone());
            txtRegiont.setText(item.getSSQ());
            mTvAddress.setText(item.getStreetAndDetails());
            // An isDefault value of 1 marks the default address and shows the switch as on; any
            // other value shows it off.
            if (item.getIsDefault() == 1) {
                imgSwitch.setImageResource(R.drawable.icon_address_list_switch_on);
            } else {
                imgSwitch.setImageResource(R.drawable.icon_address_list_switch_off);
            }
            // The id is turned into a string before it is compared with the stored default id,
            // e.g. id 42 becomes "42"; only a matching row shows the select mark.
            if (String.valueOf(item.getId()).equals(UserUtil.getUserAddressDefId(context))) {
                imgSelect.setVisibility(View.VISIBLE);
            } else {
                imgSelect.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_address_delete:
                    // The default address cannot be deleted, so a toast is shown and the dialog is
                    // never opened.
                    if (datas.get(mPosition).getIsDefault() == 1) {
                        ToastUtil.showToast(context.getString(R.string.personal_address_not_delete_def));
                        return;
                    }
                    CancelOrOkDialog dialog = new CancelOrOkDialog(context, "是否删除该收货地址") {
                        @Override
                        public void ok() {
                            if (mListener != null) {
                                // The listener receives the id and position while the entry is
                                // still in datas.
                                mListener.itemDelete(datas.get(mPosition).getId(), mPosition);
                            }
                            // After removal the remaining rows are marked as changed so their
                            // holders rebind and pick up the shifted mPosition. For example, with
                            // 5 items, deleting position 1 leaves 4 and refreshes positions 1 to
                            // 3.
                            notifyItemRemoved(mPosition);
                            datas.remove(mPosition);
                            notifyItemRangeChanged(mPosition, datas.size() - mPosition);
                            dismiss();
                        }
                    };
                    dialog.show();

                    break;
                case R.id.tv_address_edit:
                    if (mListener != null) {
                        mListener.editAddress(mPosition);
                    }
                    break;
                case R.id.imgSwitch:
                    if (mListener != null) {
                        // Only reports the id and position; the switch icon changes when the list
                        // is rebound with new data.
                        mListener.selectAddress(datas.get(mPosition).getId(), mPosition);
                    }
                    break;
            }
        }
    }

    public void setOnAddressSelectListener(OnAddressSelectListener listener) {
        mListener = listener;
    }

    /**
     * 地址点击事件源
     */
    public interface OnAddressSelectListener {
        //点击编辑按钮
        void editAddress(int position);
        //点击删除按钮
        void itemDelete(int id,int position);
        //点击选中
        void selectAddress(int id, int position);
        //点击item
        void itemClick(List<AddressListBean> data, int position);
    }
}
