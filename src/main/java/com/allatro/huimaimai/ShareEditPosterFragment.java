/*
 * Builds a share-poster editor: a horizontal strip of poster thumbnails taken from the fragment
 * arguments, a six-column grid that tiles the chosen images above a footer of goods details, and a
 * row of colour circles that restyle the poster banner and background. onViewCreated wires both
 * adapters and waits until the grid has a real width before loading the thumbnails, and
 * onActivityCreated then fills user and goods text and requests the QR image. The same
 * PosterEntity objects sit in both adapters, so toggling isChecked in the strip and adding or
 * removing the entity in the grid keeps the two in step. getPosterScreenshot lets the host draw
 * the finished poster container into a bitmap.
 */
package com.allatro.huimaimai;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.ShareBgColorData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.view.CircleView;
import com.allatro.huimaimai.view.NiceImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShareEditPosterFragment extends Fragment {

    private ImageView mUserPortrait;
    private TextView mUsernameView;
    private TextView mUserphoneView;
    private TextView mGoodsNameView;
    private TextView mGoodsPriceView;
    private TextView mSelectedImagesView;
    private PosterThumbnailsAdapter thumbnailsAdapter;
    private PosterJointAdapter jointAdapter;
    private LinearLayout mPosterContainer;

    /**
     * Set in onAttach and used for toasts, image loading, the HTTP request and creating CircleView
     * instances.
     */
    private Context context;
    private TextView txtSpec, txtTag;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public ShareEditPosterFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_share_edit_poster_layout, container, false);
    }

    private View rootView;
    private  ImageView imgCode;
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView=view;
        // Looked up before initLayoutThemeColor runs at the end of this method, which returns
        // early if this view is missing.
        layoutThemeColor = view.findViewById(R.id.layoutThemeColor);
        mSelectedImagesView = view.findViewById(R.id.text_selected_images);
        mSelectedImagesView.setText(getResources().getString(R.string.label_choose_image, 0));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final int  space = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // The first item gets space on its left and every item gets space on its right, so the
        // strip has equal gaps between items and at both ends.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = space;
                }
                outRect.right = space;
            }
        });
        thumbnailsAdapter = new PosterThumbnailsAdapter();
        thumbnailsAdapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(thumbnailsAdapter);

        mPosterContainer = view.findViewById(R.id.goods_poster_container);
        RecyclerView posterImages = view.findViewById(R.id.goods_poster_images_container);
        // Six columns let the span lookup below give each image a half (3) or a third (2) of the
        // row.
        posterImages.setLayoutManager(new GridLayoutManager(context, 6));
        posterImages.setNestedScrollingEnabled(true);
        jointAdapter = new PosterJointAdapter();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // The grid is fixed at 80% of the screen width, and PosterJointAdapter reads that width
        // once as the full-row image size.
        int posterWidth = (int) (screenWidth * 0.8);
        ViewGroup.LayoutParams params = posterImages.getLayoutParams();
        params.width = posterWidth;
        // Inflated without attaching; setFooterView below adds it to the grid, so the goods name,
        // spec, price and tag views are looked up on the footer and not on the root view.
        View footerView = getLayoutInflater().inflate(R.layout.fragment_share_edit_poster_footer, posterImages, false);

        mUserPortrait = view.findViewById(R.id.image_user_portrait);
        mUsernameView = view.findViewById(R.id.text_user_name);
        imgCode = view.findViewById(R.id.imgCode);
        mUserphoneView = view.findViewById(R.id.text_user_phone);
        mGoodsNameView = footerView.findViewById(R.id.text_goods_name);
        txtSpec = footerView.findViewById(R.id.txtSpec);
        mGoodsPriceView = footerView.findViewById(R.id.text_goods_price);
        txtTag = footerView.findViewById(R.id.txtTag);
        jointAdapter.setFooterView(footerView);
        jointAdapter.setSpanSizeLookup(spanSizeLookup);
        jointAdapter.bindToRecyclerView(posterImages);

        // The thumbnails are loaded only once the grid has a nonzero width, because
        // PosterJointAdapter.convert caches getRecyclerView().getWidth() on first use and sizes
        // images from it. The listener removes itself so the load happens once.
        posterImages.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (posterImages.getWidth() > 0) {
                    posterImages.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    getPosterBackgroundImages();
                }
            }
        });

        initLayoutThemeColor();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {

            //将图像显示到控制上
            ImageUtils.showCircle(context,bundle.getString("userImage"),mUserPortrait);
            mUsernameView.setText(bundle.getCharSequence("contacts"));
            mUserphoneView.setText(bundle.getCharSequence("phone"));
            mGoodsNameView.setText(bundle.getCharSequence("name"));
            txtSpec.setText(bundle.getCharSequence("spec"));
            // The price goes through MethodUtils.formatNumberKeepZero before AppUtils.setPriceTxt,
            // which also receives the two sizes 16 and 26.
            AppUtils.setPriceTxt(mGoodsPriceView, MethodUtils.formatNumberKeepZero(bundle.getCharSequence("price")), 16,26);
            txtTag.setText(bundle.getCharSequence("tag"));
            loadCode();
        }
    }

    /**
     * Toggles a thumbnail and mirrors the change in the grid. Selecting is refused once five are
     * selected, and deselecting is refused if it would leave none. For example, with one image
     * selected, tapping it gives newSelectedCount 0, so a toast shows and nothing changes.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = (BaseQuickAdapter adapter, View view, int position) -> {
        PosterEntity entity = thumbnailsAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        boolean isSelected = entity.isChecked;
        int numSelected = thumbnailsAdapter.getSelectedCount();
        if (!isSelected && numSelected >= 5) {
            Toast.makeText(context, R.string.msg_choose_max_count, Toast.LENGTH_LONG).show();
            return;
        }
        int newSelectedCount = isSelected ? numSelected - 1 : numSelected + 1;
        if (newSelectedCount == 0) {
            Toast.makeText(context, R.string.msg_choose_min_count, Toast.LENGTH_LONG).show();
            return;
        }
        mSelectedImagesView.setText(getResources().getString(R.string.label_choose_image, newSelectedCount));

        // The entity is flipped before setData so the strip redraws the tick and background from
        // the new state.
        entity.isChecked = !isSelected;
        thumbnailsAdapter.setData(position, entity);
        if (isSelected) {
            jointAdapter.removeItem(entity.code);
        } else {
            // A new selection is appended directly to the backing list, so grid order follows the
            // order of selection; the notifyDataSetChanged after this branch makes the grid show
            // it.
            jointAdapter.getData().add(entity);
        }
        jointAdapter.notifyDataSetChanged();
    };

    /**
     * Gives the first image a full row and every other image the same span, chosen only from the
     * image count because position is overwritten below. With at most five selected, dataCount
     * here is 3, 4 or 5, so position becomes 2, 3 or 4. That gives 6/2=3, 6/3=2 and 6/2=3 columns,
     * matching the widths PosterJointAdapter.convert computes.
     */
    private BaseQuickAdapter.SpanSizeLookup spanSizeLookup = (gridLayoutManager, position) -> {
        int spanSize;

        int spanCount = gridLayoutManager.getSpanCount();

        if (position == 0) {
            return spanCount;
        }

        int dataCount = gridLayoutManager.getItemCount() - 1; // 减去底部信息的一项

        // One or two images each take the whole row.
        if (dataCount <= 2) {
            return spanCount;
        }

        position = dataCount - 1;
        if (position % 2 == 0) {
            spanSize = spanCount / 2;
        } else if (position % 3 == 0) {
            spanSize = spanCount / 3;
        } else {
            spanSize = 0;
        }

        return spanSize;
    };

    /**
     * Turns the "posters" argument into thumbnail entities whose code is the list index as a
     * string, which removeItem later matches on. Only the first image starts selected and is put
     * into the grid. With no arguments or no list, the strip is empty and the label shows 0.
     */
    private void getPosterBackgroundImages() {
        List<PosterEntity> postEntities = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<String> images = bundle.getStringArrayList("posters");

            if (images == null) {
                images = new ArrayList<>();
            }
            int size = images.size();
            for (int i = 0; i < size; ++i) {
                boolean selected = (i == 0);
                PosterEntity entity = new PosterEntity(String.valueOf(i), images.get(i), selected);
                postEntities.add(entity);
                if (selected) {
                    jointAdapter.addData(entity);
                }
            }
        }

        mSelectedImagesView.setText(getResources().getString(R.string.label_choose_image, postEntities.isEmpty() ? 0 : 1));
        thumbnailsAdapter.setNewData(postEntities);
    }

    /**
     * The container must already be laid out: Bitmap.createBitmap rejects a zero width or height.
     * RGB_565 stores no alpha channel, so the poster is captured as an opaque image.
     */
    Bitmap getPosterScreenshot() {
        Bitmap bitmap = Bitmap.createBitmap(mPosterContainer.getWidth(), mPosterContainer.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        mPosterContainer.draw(c);
        return bitmap;
    }
    LinearLayout layoutThemeColor;
    /**
     * Sends the "h5Url" argument as "content" to the QR-code endpoint. When the response code is
     * "1", the image at "data" is loaded into imgCode. Parse failures are only logged and getError
     * does nothing, so the QR view simply stays empty. It is called only from inside the bundle
     * null check in onActivityCreated, which is why getArguments() is read without a check here.
     */
    private  void loadCode(){
        HashMap map = new HashMap<>();
        map.put("content", getArguments().getString("h5Url"));
        new HttpUtils(context, PersonalAccessor.GenerateQCcode, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                JSONObject responseJson = null;
                try {
                    responseJson = new JSONObject(json);
                    String code = responseJson.optString("code", "");
                    if (code.equals("1")) {
                        //将图像显示到控制上
                        ImageUtils.show(context,responseJson.optString("data"),imgCode);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }
    List<ShareBgColorData> colorList;
    /**
     * Rebuilds the colour row from a fixed list, where each entry pairs two hex colours with a
     * banner image URL under Constants.SOCKET_PIC. It then clicks the first circle so the poster
     * starts with the first theme applied. The null check lets a call before onViewCreated do
     * nothing.
     */
    void initLayoutThemeColor(){
        if (rootView==null||layoutThemeColor==null){
            return;
        }
        colorList = Arrays.asList(
                new ShareBgColorData("#FDE056", "#FEB505",Constants.SOCKET_PIC + "/hmmMp/images/goodsCanvas/banner_蘑菇.png"),
                new ShareBgColorData("#FF9255", "#FF9255",Constants.SOCKET_PIC + "/hmmMp/images/goodsCanvas/banner_口碑好物囤货正当时.png"),
                new ShareBgColorData("#FD3E16", "#FD3E16",Constants.SOCKET_PIC + "/hmmMp/images/goodsCanvas/banner_智慧生活一触即达.png"),
                new ShareBgColorData("#FF476E", "#FF476E",Constants.SOCKET_PIC + "/hmmMp/images/goodsCanvas/banner_甄选全球好家电.png"),
                new ShareBgColorData("#51980F", "#51980F",Constants.SOCKET_PIC + "/hmmMp/images/goodsCanvas/banner_小孩.png"),
                new ShareBgColorData("#13D2C5", "#13D2C5",Constants.SOCKET_PIC + "/hmmMp/images/goodsCanvas/banner_好家电会说话.png"),
                new ShareBgColorData("#0A86FD", "#005CB6",Constants.SOCKET_PIC + "/hmmMp/images/goodsCanvas/banner_家电换新季.png"),
                new ShareBgColorData("#5D3EFF", "#5D3EFF",Constants.SOCKET_PIC + "/hmmMp/images/goodsCanvas/banner_升级生活正当时.png")
        );
        // Clearing first keeps a repeated call from doubling the circles.
        layoutThemeColor.removeAllViews();
        for (ShareBgColorData shareBgColorData:colorList){
            addNewCircle(shareBgColorData);
        }
        layoutThemeColor.getChildAt(0).performClick();
    }
    /**
     * Adds one 20dp gradient circle with 7dp side and 1dp vertical margins. Color.parseColor
     * throws on a malformed hex string, so every list entry must hold valid colours.
     */
    private  void addNewCircle(ShareBgColorData shareBgColorData){
        CircleView circleView = new  CircleView(context);
        int circleSize = MethodUtils.dp2px( 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(circleSize, circleSize);
        params.setMargins(MethodUtils.dp2px( 7),MethodUtils.dp2px( 1), MethodUtils.dp2px( 7), MethodUtils.dp2px( 1));
        circleView.setLayoutParams(params);
                 int startColor = Color.parseColor(shareBgColorData.getColor1());
                int endColor = Color.parseColor(shareBgColorData.getColor2());
        circleView.setGradientColors(startColor, endColor);
        circleView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clears the selected state on every circle, so after the next line only the
                // clicked one shows as selected.
                for (int i = 0; i <layoutThemeColor.getChildCount(); i++) {
                    View childAt = layoutThemeColor.getChildAt(i);
                    if (childAt instanceof CircleView){
                        ((CircleView) childAt).setSelected(false);
                    }
                }
                v.setSelected(true);

                //顶部图片
                ImageUtils.show(context, shareBgColorData.getImgSrc(), (ImageView) rootView.findViewById(R.id.imgPosterTop));
                //海报背景渐变色
                UiUtils.setViewBackgroundStyle(mPosterContainer, null, new String[]{shareBgColorData.getColor1(), shareBgColorData.getColor2()}, GradientDrawable.Orientation.TOP_BOTTOM, null, null);
            }
        });
        // Circles are added in list order, so child 0 is the first theme that initLayoutThemeColor
        // clicks.
        layoutThemeColor.addView(circleView);
    }

    /**
     * 缩略图适配器
     */
    private static class PosterThumbnailsAdapter extends BaseQuickAdapter<PosterEntity, BaseViewHolder> {

        private PosterThumbnailsAdapter() {
            this(new ArrayList<>());
        }

        PosterThumbnailsAdapter(List<PosterEntity> data) {
            super(R.layout.fragment_share_poster_thumbnail, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PosterEntity item) {
            // The tick and the background both follow isChecked, which the item click listener
            // flips before calling setData.
            helper.setVisible(R.id.image_poster_tick, item.isChecked);
            helper.getView(R.id.layoutThumbnail).setBackgroundResource(item.isChecked?R.drawable.bg_vip_recharge_psed2:R.drawable.bg_vip_recharge_nor2);//background color
            ImageUtils.show(mContext, item.url, helper.<ImageView>getView(R.id.image_poster_thumbnail));
        }

        /**
         * Counts checked entities by scanning all items; the click listener uses this count for
         * the five-image maximum and one-image minimum.
         */
        private int getSelectedCount() {
            int selectedCount = 0;
            int count = getItemCount();
            for (int i = 0; i < count; ++i) {
                PosterEntity entity = getItem(i);
                if (entity != null && entity.isChecked) {
                    ++selectedCount;
                }
            }
            return selectedCount;
        }
    }

    private static class PosterJointAdapter extends BaseQuickAdapter<PosterEntity, BaseViewHolder> {

        /**
         * Cached grid width on first bind, after the global layout listener has made sure it is
         * nonzero; used for the first image and for one or two images.
         */
        private int baseWidth;
        /**
         * Kept between binds: for 4 images it is a third of baseWidth, for 3 or 5 it is half, and
         * for one or two it is the full width. Any other count keeps the last value.
         */
        private int imageWidth;

        private PosterJointAdapter() {
            this(new ArrayList<>());
        }

        PosterJointAdapter(List<PosterEntity> data) {
            super(R.layout.fragment_share_poster_image, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PosterEntity item) {
            if (baseWidth == 0) {
                baseWidth = getRecyclerView().getWidth();
            }
            int count = getData().size();
            if (count <= 2) {
                imageWidth = baseWidth;
            }
            if (count==4){
                imageWidth = baseWidth / 3;
            }
            if (count == 3 || count==5) {
                imageWidth = baseWidth / 2;
            }
            // Position 0 always spans the full row, so it is loaded at baseWidth and not at
            // imageWidth.
            int position = helper.getAdapterPosition();
            NiceImageView imageView = helper.getView(R.id.image_poster_image);
            imageView.setCornerRadius(8);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pdplaceholder)
                    .error(R.drawable.pdplaceholder)
                    .centerCrop();

            // override with one size asks Glide for a square of that size, and centerCrop fills
            // it, so every tile is square at its column width.
            Glide.with(mContext)
                    .load(item.url)
                    .apply(options.override(position == 0 ? baseWidth : imageWidth))
                    .into(imageView);
        }

        /**
         * Removes the first entity whose code matches. An unknown code leaves the list unchanged
         * but still refreshes the grid.
         */
        private void removeItem(String code) {
            int index = -1;
            int count = getItemCount();
            for (int i = 0; i < count; ++i) {
                PosterEntity entity = getItem(i);
                if (entity == null) {
                    continue;
                }
                if (TextUtils.equals(entity.code, code)) {
                    index = i;
                    break;
                }
            }
            if (index > -1) {
                getData().remove(index);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * One instance is shared by the thumbnail strip and the grid, so isChecked changed through
     * either adapter is seen by both.
     */
    private static class PosterEntity {

        /**
         * The list index as a string, unique for each poster, used by removeItem to find the
         * entity in the grid.
         */
        String code;
        String url;
        boolean isChecked;

        PosterEntity(String code, String url, boolean isChecked) {
            this.code = code;
            this.url = url;
            this.isChecked = isChecked;
        }
    }
}
