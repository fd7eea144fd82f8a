/*
 * Feeds a grid of picked local image paths followed by an "add" tile, showing at most three tiles
 * while fewer than three paths are held. Each path tile loads its image with Glide and has a close
 * button that reports the tile's position to the OnCloseListener. The add tile shows a fixed icon
 * and hides its close button. Removing paths and refreshing the grid are left to the caller that
 * owns mList.
 */
package com.allatro.huimaimai.personal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.allatro.huimaimai.R;

import java.util.List;

public class UpLoadImageAdapter extends BaseAdapter {
    private static final String TAG = "UpLoadImageAdapter";
    private Context mContext;
    private List<String> mList;
    private LayoutInflater inflater;
    private OnCloseListener mListener;

    public UpLoadImageAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // One extra tile is counted for "add", but once that total passes 3, the path count alone
        // is returned. For example, 0 paths give 1 tile, 2 paths give 3, and 3 paths give 3 with
        // no add tile.
        int count = mList != null ? mList.size() + 1 : 1;
        if (count > 3) {
            return mList.size();
        } else {
            return count;
        }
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

        // A new view is inflated on every call and convertView is ignored, so each cell's close
        // listener captures its own position.
        View view = inflater.inflate(R.layout.item_order_proof, parent, false);

        ImageView pic_iv = (ImageView) view.findViewById(R.id.pic_iv);
        ImageView close_iv = (ImageView) view.findViewById(R.id.iv_close);

        //通知Activity层图片的位置，以便删除
        close_iv.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.close(position);
                }
            }
        });

        // Positions at or past the end of the path list are the add tile.
        if (mList != null && position < mList.size()) {
            String path = mList.get(position);
            //加载本地图片
            Glide.with(mContext).load("file:///" + path).into(pic_iv);

            //设置Close是可见的
            close_iv.setVisibility(View.VISIBLE);
        } else {
            //位置超出路径集合时 表示要加载的是添加图片的图标
            pic_iv.setImageResource(R.drawable.order_proof_add);
            close_iv.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mListener = listener;
    }

    public interface OnCloseListener {
        void close(int position);
    }
}
