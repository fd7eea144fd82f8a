/*
 * Lists the goods that failed in the order preview, one row per item with its name, quantity,
 * cause and image. When an item's IsControlAreaFailure is 1, its cause text is fetched from the
 * server instead of read from the bean. Each such request tags the cause view with a fresh token,
 * and a reply is written only if the view still holds that token. This keeps a late reply from
 * landing on a row that was recycled for another item.
 */
package com.allatro.huimaimai.cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FailureAdapter extends BaseAdapter {

    private Context context;
    private List<PreviewData.FailureGoodsListBean> mList;

    public FailureAdapter(Context context, List<PreviewData.FailureGoodsListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.failure_info_item_view, parent, false);
            viewHolder.tvGoodName = convertView.findViewById(R.id.tv_good_name);
            viewHolder.tvNum = convertView.findViewById(R.id.tv_num);
            viewHolder.tvCause = convertView.findViewById(R.id.tv_cause);
            viewHolder.imgIcon = convertView.findViewById(R.id.img_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvGoodName.setText(mList.get(position).getProName());
        // Quantity is prefixed with "x", so a count of 3 shows as "x3".
        viewHolder.tvNum.setText("x" + mList.get(position).getProCount());
        if (mList.get(position).getIsControlAreaFailure() == 1) {
            //1为控区，0为非控区
            viewHolder.tvCause.setText("");
            loadControlAreaWithTitle(viewHolder.tvCause);
        } else {
            // Clearing the tag makes any reply still pending for this view fail the token check,
            // so a rebound row keeps its own cause.
            viewHolder.tvCause.setTag(null);
            viewHolder.tvCause.setText(mList.get(position).getFailureCause());
        }

        // The same placeholder shows while loading and when the image fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.pdplaceholder)
                .error(R.drawable.pdplaceholder);

        // dontAnimate turns off Glide's transition, so a recycled row swaps straight to its new
        // image.
        Glide.with(context).load(mList.get(position).getProImage()).apply(options
                .dontAnimate()).into(viewHolder.imgIcon);
        return convertView;
    }

    /**
     * Requests the value stored under "ControlAreaTitle" with siteType 2 and writes its tValue
     * into tvCause when the reply arrives, unless the view has since been rebound. One request is
     * sent on every bind of such a row.
     */
    private void loadControlAreaWithTitle(final TextView tvCause) {
        // A new object on every call, compared by reference, so only the latest request for this
        // view can write its text.
        final Object requestTag = new Object();
        tvCause.setTag(requestTag);
        HashMap<String, Object> control_map = new HashMap<>();
        control_map.put("siteType", 2);
        control_map.put("sName", "ControlAreaTitle");
        new HttpUtils(context, PersonalAccessor.GetValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                if (tvCause.getTag() != requestTag) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code "1" fills the text, and any other reply leaves it empty.
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String tValue = dataObject.optString("tValue", "");
                        tvCause.setText(tValue);
                    }
                } catch (Exception e) {
                    // A malformed reply or a missing data object is logged, and the cause stays
                    // blank.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(control_map, 2);
    }

    class ViewHolder {
        TextView tvGoodName;
        TextView tvNum;
        TextView tvCause;
        ImageView imgIcon;
    }
}
