/*
 * Binds a user's shipping addresses into a RecyclerView and turns row taps into server calls:
 * choosing the address in use, making one the default, editing, or deleting. Each call goes
 * through HttpUtils and acts only when the reply's code is "1". Choosing and deleting rely on the
 * screen reloading its first page through an EventBus message. Setting the default instead
 * rewrites the flags in the local list directly. With isConfirmOrder set, choosing an address
 * returns it as the activity result and closes the screen.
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

import androidx.recyclerview.widget.RecyclerView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.PersonalAddressEditActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.custom.CancelOrOkDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyViewHolder> {

    private Context context;
    /**
     * Shared with the caller by reference. getDatas returns this same list, and setDatas swaps it
     * without any notify call, so the caller must refresh the adapter afterwards.
     */
    private ArrayList<AddressListBean> datas;
    /**
     * Starts at 1 and is only stored here. The adapter never reads it and just holds paging state
     * for its owner.
     */
    private int page = 1;

    /**
     * True when the hosting Activity is picking an address for an order. It changes what choosing
     * and editing do.
     */
    private boolean isConfirmOrder;

    public AddressListAdapter(Context context, ArrayList<AddressListBean> datas, boolean isConfirmOrder) {
        this.context = context;
        this.datas = datas;
        this.isConfirmOrder = isConfirmOrder;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public ArrayList<AddressListBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<AddressListBean> datas) {
        this.datas = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_address_list_layout, parent, false);
        MyViewHolder holder = new MyViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // data is final so each click listener set below captures this row's bean. The listeners
        // are set again on every bind.
        final AddressListBean data = datas.get(position);
        holder.txt01.setText(data.getSSQ());
        holder.txt02.setText(data.getStreetAndDetails());
        holder.txt03.setText(data.getName());
        holder.txt04.setText(data.getPhone());

        if (data.getIsDefault() == 1) { //是否默认 1默认
            holder.imgSwitch.setImageResource(R.drawable.icon_address_list_switch_on);
        } else {
            holder.imgSwitch.setImageResource(R.drawable.icon_address_list_switch_off);
        }

        // The check mark is separate from the default flag. The row's id is turned into a string
        // and matched against the id from UserUtil.getUserAddressDefId, so id 42 matches "42".
        if (String.valueOf(data.getId()).equals(UserUtil.getUserAddressDefId(context))) {
            holder.imgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.imgSelect.setVisibility(View.GONE);
        }

        //点击布局根据这条地址id切换当前地址
        holder.layoutRoot.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loadChoose(data);
            }
        });

        //设置默认地址
        holder.imgSwitch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                loadDefault(data);
            }
        });

        //修改收货地址信息
        holder.txtEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The bean itself goes into the intent as AddressInfo, and confirm_order is added
                // only in order mode.
                Intent intent = new Intent(context, PersonalAddressEditActivity.class);
                intent.putExtra("AddressInfo", data);
                if (isConfirmOrder) {
                    intent.putExtra("confirm_order", true);
                }
                context.startActivity(intent);
            }
        });

        //删除收货地址信息
        holder.txtDel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Deletion is refused for the default address and for the address whose id matches
                // the stored one, so only other rows reach the confirm dialog.
                if (data.getIsDefault() == 1) {
                    ToastUtil.showToast(context.getString(R.string.personal_address_not_delete_def));
                } else if (String.valueOf(data.getId()).equals(UserUtil.getUserAddressDefId(context))) {
                    UiUtils.toast(context, "使用中的地址不能删除");
                } else {
                    new CancelOrOkDialog(context, "是否删除该收货地址") {
                        @Override
                        public void ok() {
                            // The dialog is dismissed right after the request is queued, not after
                            // the server replies.
                            loadDelete(data);
                            dismiss();
                        }
                    }.show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * 选择(当前选中的)收货地址信息
     *
     * @param data 收货地址信息
     */
    private void loadChoose(AddressListBean data) {
        // Tells the server which address to use, by id. On success the bean is stored through
        // AppUtils.saveAndUseAddress and is then either returned to the caller or followed by a
        // list reload.
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", data.getId());
        new HttpUtils(context, PersonalAccessor.ChooseAddress, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        AppUtils.saveAndUseAddress(context, data);

                        if (isConfirmOrder) {//确认订单传递收货地址信息
                            Intent intent = new Intent();
                            // The context must be an Activity, because it is cast to set the
                            // result and finish. The chosen bean travels back as AddressInfo.
                            intent.putExtra("AddressInfo", data);
                            ((Activity) context).setResult(Activity.RESULT_OK, intent);
                            ((Activity) context).finish();
                        } else {
                            // Outside order mode, the refreshed list, and with it the moved check
                            // mark, comes from the screen reloading on this event.
                            EventBusUtils.post("PersonalAddressListActivity_loadFirstPage");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 设置默认收货地址
     *
     * @param data 收货地址信息
     */
    private void loadDefault(AddressListBean data) {
        // Asks the server to make this address the default. On success the list is updated locally
        // rather than reloaded.
        Map<String, Object> params = new HashMap<>();
        params.put("id", data.getId());
        new HttpUtils(context, PersonalAccessor.SetDefaultUserAddressList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Mirrors the server change locally: the tapped id gets 1 and every other
                        // bean gets 0, so at most one row shows the on switch. For example,
                        // tapping id 5 in ids 3, 5, 8 gives flags 0, 1, 0.
                        for (AddressListBean bean : datas) {
                            if (bean.getId() == data.getId()) {
                                bean.setIsDefault(1);
                            } else {
                                bean.setIsDefault(0);
                            }
                        }
                        // Every row is redrawn because the previous default row changed as well.
                        notifyDataSetChanged();
                        UiUtils.toast(context, "更新成功");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 删除收货地址信息
     *
     * @param data 收货地址信息
     */
    private void loadDelete(AddressListBean data) {
        Map<String, Object> params = new HashMap<>();
        // Nothing is removed from datas here. The row disappears only when the first-page reload
        // triggered by the event replaces the list.
        params.put("id", data.getId());
        new HttpUtils(context, PersonalAccessor.DeleteUserAddressList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        UiUtils.toast(context, "删除成功");
                        EventBusUtils.post("PersonalAddressListActivity_loadFirstPage");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Caches each row's views once per inflated item, so binding does no repeated lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View root;
        View layoutRoot;
        TextView txt01;
        TextView txt02;
        TextView txt03;
        TextView txt04;
        TextView txtEdit;
        TextView txtDel;
        //选中当前收货地址
        ImageView imgSelect;
        //设置默认的图标(是否默认)
        ImageView imgSwitch;

        public MyViewHolder(View root) {
            super(root);
            this.root = root;
            layoutRoot = root.findViewById(R.id.layoutRoot);
            txt01 = root.findViewById(R.id.txt01);
            txt02 = root.findViewById(R.id.txt02);
            txt03 = root.findViewById(R.id.txt03);
            txt04 = root.findViewById(R.id.txt04);
            txtEdit = root.findViewById(R.id.txtEdit);
            txtDel = root.findViewById(R.id.txtDel);
            // itemView is the same view passed to super as root, so these lookups match the ones
            // above.
            imgSelect = itemView.findViewById(R.id.imgSelect);
            imgSwitch = itemView.findViewById(R.id.imgSwitch);
        }
    }
}
