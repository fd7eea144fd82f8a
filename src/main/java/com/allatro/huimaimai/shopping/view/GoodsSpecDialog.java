/*
 * A bottom-sheet dialog where a shopper picks one value per spec group, sets a quantity, and then
 * adds to cart or buys now. The caller fills it through setDetail, setSpecList and setProType.
 * GoodsSpecAdapter renders the groups and reports picks back through selectedAttribute and
 * uncheckAttribute, which share the attr array with the buttons. Once every group has a value,
 * chooseGoodsSpec maps the combined spec ids to a product id, the dialog copies that product's
 * limits, image and price, and the refresh listener is told. Quantity changes and purchases go out
 * through the nested OnClickListener, and updatePrice lets the caller push a price and tier table
 * back in.
 */
package com.allatro.huimaimai.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.shopping.adapter.GoodsSpecAdapter;
import com.allatro.huimaimai.shopping.api.SKUInterface;
import com.allatro.huimaimai.shopping.model.GoodsDetailSpecBean;
import com.allatro.huimaimai.shopping.model.GoodsPriceBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click handler for the five controls and as the SKUInterface callback target that
 * the spec adapter is given in setSpecList.
 */
public class GoodsSpecDialog extends Dialog implements View.OnClickListener, SKUInterface {
    private static final String TAG = "GoodsSpecDialog";
    private Button mBtnAddCard;
    private Button mBtnBuyNow;
    private ImageView mIvGoodsPic;
    private ImageView mIvClose;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsSpec;
    private TextView mTvGoodsName;
    private View mView;
    private EditText mEdGoodsNum;
    private TextView mTvGoodsMinus;
    private TextView mTvGoodsPlus;
    private RecyclerView mLvProperty;
    private LinearLayout mLlPriceBg;
    private TextView mTvPrice1;
    private TextView mTvPrice2;
    private TextView mTvPrice3;
    private TextView mTvCount1;
    private TextView mTvCount2;
    private TextView mTvCount3;
    /**
     * Receives quantity changes and cart or purchase requests; every call site checks it for null,
     * so leaving it unset only drops those events.
     */
    private OnClickListener mListener;
    /**
     * Quantity shown in the read-only field; it starts at 0 here and is reset to the minimum
     * purchase by setDetail and by each completed spec choice.
     */
    private int currentNum;
    private int minBuy;
    /**
     * Step size added or subtracted by the plus and minus buttons.
     */
    private int mPieceOfNum;
    /**
     * Upper quantity cap for the plus button; 0 means no cap.
     */
    private int mOneDayMaxBuyNum;
    private List<GoodsDetailSpecBean.ProListBean> mProList;
    /**
     * Selected spec id for each group, indexed like mSpecInfo; null until setSpecList sizes it,
     * and an empty entry means that group is still unchosen.
     */
    private String[] attr;
    /**
     * Spec groups shown by the adapter; for package products each group holds only the main
     * product's single value.
     */
    private List<GoodsDetailSpecBean.SpecInfoBeanX> mSpecInfo;
    private GoodsDetailSpecBean mSpecList;
    private GoodsSpecAdapter mGoodsSpecAdapter;
    private Context mContext;
    private String mProId;
    private int mProType;
    /**
     * Maps each product id to its spec ids joined with trailing commas, as built in setSpecList
     * and matched by chooseGoodsSpec.
     */
    private HashMap<String, String> mProIdMap;
    private int mTaocanId;
    private OnRefreshListener mRefreshListener;
    /**
     * Counts how often minus hit the minimum; the warning toast is skipped only on the first such
     * press, and nothing here resets it.
     */
    private int leastCount;
    private int mHspId;

    public GoodsSpecDialog(Context context) {
        this(context, 0);
    }

    public GoodsSpecDialog(Context context, int themeResId) {
        super(context, R.style.myDialogTheme);
        // minBuy still holds its default 0 here, so currentNum stays 0 until setDetail runs.
        currentNum = minBuy;
        mProId = "";
        mSpecInfo = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mView = inflater.inflate(R.layout.goods_spec_dialog_view, null);
        // init must run before initListener because the listener setup dereferences the views that
        // init looks up.
        init(context);
        initListener();
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), so the sheet is anchored to the bottom
        // at full width each time it opens.
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        // Height is 413/640 of Constants.screenHeight, multiplied before the integer division; for
        // a 1280-pixel screen that gives 1280*413/640 = 826.
        lp.height = Constants.screenHeight * 413 / 640; // 高度
        dialogWindow.setWindowAnimations(R.style.MyArea_Address_anim_Style);
        dialogWindow.setAttributes(lp);
    }

    private void initListener() {
        // Removing the key listener stops keyboard edits, so the quantity changes only through the
        // plus and minus buttons, setDetail or a completed spec choice.
        mEdGoodsNum.setKeyListener(null);
        mTvGoodsMinus.setOnClickListener(this);
        mTvGoodsPlus.setOnClickListener(this);
        mBtnAddCard.setOnClickListener(this);
        mBtnBuyNow.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        if (mGoodsSpecAdapter == null) {
            mGoodsSpecAdapter = new GoodsSpecAdapter(mContext);
        }
        // The extra layout space of 1000 pixels makes the manager lay out rows beyond the visible
        // area in advance.
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 1000;
            }
        };
        mLvProperty.setLayoutManager(manager);
        mLvProperty.setHasFixedSize(true);
        mLvProperty.setNestedScrollingEnabled(false);
        mLvProperty.setAdapter(mGoodsSpecAdapter);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg) {

            }
        });
        // Touches on the root view above the top of rl_parent close the dialog when the finger
        // lifts; returning true consumes every touch reaching this view, including ones that do
        // not close it.
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of rl_parent is in mView's coordinates, the same frame as event.getY()
                // for this listener.
                int height = mView.findViewById(R.id.rl_parent).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        closeView();
                    }
                }
                return true;
            }
        });
    }

    private void init(Context context) {
        mContext = context;
        mBtnAddCard = mView.findViewById(R.id.btn_add_card);
        mBtnBuyNow = mView.findViewById(R.id.btn_buy_now);
        mIvGoodsPic = mView.findViewById(R.id.iv_goods_pic);
        mIvClose = mView.findViewById(R.id.iv_close);
        mTvGoodsPrice = mView.findViewById(R.id.tv_goods_price);
        mTvGoodsSpec = mView.findViewById(R.id.tv_goods_spec);
        mTvGoodsName = mView.findViewById(R.id.tv_goods_name);
        mEdGoodsNum = mView.findViewById(R.id.ed_goods_num);
        mTvGoodsMinus = mView.findViewById(R.id.tv_goods_minus);
        mTvGoodsPlus = mView.findViewById(R.id.tv_goods_plus);
        mLvProperty = mView.findViewById(R.id.lv_property);
        mLlPriceBg = mView.findViewById(R.id.ll_price_bg);
        mTvPrice1 = mView.findViewById(R.id.tv_price_1);
        mTvPrice2 = mView.findViewById(R.id.tv_price_2);
        mTvPrice3 = mView.findViewById(R.id.tv_price_3);
        mTvCount1 = mView.findViewById(R.id.tv_count_1);
        mTvCount2 = mView.findViewById(R.id.tv_count_2);
        mTvCount3 = mView.findViewById(R.id.tv_count_3);
        // The content view is set after all lookups, which run against the inflated mView rather
        // than the dialog.
        setContentView(mView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //加入购物车
            case R.id.btn_add_card:
                // Every spec group must have a value; a null or empty entry shows a hint and stops
                // before any listener call. Because attr is iterated, setSpecList or the adapter
                // must have run first.
                for (String s : attr) {
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showToast(mContext.getString(R.string.shop_goods_un_ready_choose));
                        return;
                    }
                }
                // A member type of 1 gets the upgrade dialog instead of the cart call.
                if (AppUtils.getMemberType(mContext) == 1) {
                    new AppUtils().showDialogMemberUpdate(mContext);
                } else {
                    // chooseGoodsSpec refreshes mProId from the current attr, so the listener
                    // receives the product matching the chosen specs.
                    chooseGoodsSpec();
                    if (mListener != null) {
                        mListener.addToCart(mProId, currentNum, mProType, mTaocanId);
                    }
                }
                break;
            //立即购买
            case R.id.btn_buy_now:
                // Same checks as add to cart, ending in buyNow instead.
                for (String s : attr) {
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showToast(mContext.getString(R.string.shop_goods_un_ready_choose));
                        return;
                    }
                }
                if (AppUtils.getMemberType(mContext) == 1) {
                    new AppUtils().showDialogMemberUpdate(mContext);
                } else {
                    chooseGoodsSpec();
                    if (mListener != null) {
                        mListener.buyNow(mProId, currentNum, mProType, mTaocanId);
                    }
                }
                break;
            //-
            case R.id.tv_goods_minus:
                // Steps down by mPieceOfNum and clamps at minBuy. With minBuy 10, step 5 and 15
                // shown, one press gives 10 and sets leastCount to 1 without a toast; the next
                // press computes 5, clamps to 10 again and now warns.
                currentNum -= mPieceOfNum;
                if (currentNum <= minBuy) {
                    currentNum = minBuy;
                    if (leastCount > 0){
                        ToastUtil.showToast("数量不能低于起批量");
                    }
                    leastCount++;
                }
                mEdGoodsNum.setText(String.valueOf(currentNum));
                if (mListener != null) {
                    // The listener is called even when the value was clamped and did not change.
                    mListener.minusGoods(mProId, currentNum, mProType, mTaocanId, mHspId);
                }
                break;
            //+
            case R.id.tv_goods_plus:
                // Steps up by mPieceOfNum. With a cap of 20, step 5 and 15 shown, the result 20
                // reaches the cap, so it stays 20 and the max-buy toast shows the limit.
                currentNum += mPieceOfNum;
                // A zero daily maximum means no cap, so the incremented value is kept as it is.
                if (mOneDayMaxBuyNum == 0) {
                } else {
                    if (currentNum >= mOneDayMaxBuyNum) {
                        currentNum = mOneDayMaxBuyNum;
                        ToastUtil.showToast(mContext.getString(R.string.shop_goods_max_buy, currentNum + ""));
                    }
                }
                mEdGoodsNum.setText(String.valueOf(currentNum));
                if (mListener != null) {
                    mListener.plusGoods(mProId, currentNum, mProType, mTaocanId, mHspId);
                }
                break;
            //关闭对话框
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    //判断选中商品的编号
    private void chooseGoodsSpec() {
        // Each selected spec id plus a comma is joined in group order and compared with the
        // mProIdMap values, which are built the same way. The first matching entry in HashMap
        // order wins. If nothing matches, mProId keeps its previous value, which is "" before any
        // match.
        String s = "";
        for (int i = 0; i < attr.length; i++) {
            s += attr[i] + ",";
        }
        LogUtils.show(attr);
        LogUtils.show(s);
        LogUtils.show(mProIdMap);
        for (Map.Entry<String, String> stringStringEntry : mProIdMap.entrySet()) {
            String key = stringStringEntry.getKey();
            if (s.equals(stringStringEntry.getValue())) {
                mProId = key;
                break;
            }
        }
    }


    /**
     * 显示规格
     */
    public void setSpecList(GoodsDetailSpecBean specList) {
        this.mSpecList = specList;
        // The adapter, the package branch and the lookup in selectedAttribute all read mProList,
        // so it is replaced together with the spec data.
        this.mProList = specList.getProList();
        // mSpecInfo is a reused list, so it is cleared before refilling to keep out the groups
        // from earlier calls.
        this.mSpecInfo.clear();
        boolean isTaoCan;
        // Product types 4 and 5 are treated as packages.
        if (mSpecList.getProType() == 4 || mSpecList.getProType() == 5) {
            isTaoCan = true;
        } else {
            isTaoCan = false;
        }
        if (isTaoCan) {
            //套餐商品只显示主商品的规格
            int proId = mSpecList.getProId();
            // Only a product whose proId string equals the spec list's proId contributes groups;
            // each of its specs becomes a group with exactly one item.
            for (GoodsDetailSpecBean.ProListBean bean : mProList) {
                if (TextUtils.equals(bean.getProId(), String.valueOf(proId))) {
                    for (GoodsDetailSpecBean.ProListBean.SpecInfoBean specInfoBean : bean.getSpecInfo()) {
                        GoodsDetailSpecBean.SpecInfoBeanX specInfo = new GoodsDetailSpecBean.SpecInfoBeanX();
                        specInfo.setSpecTitle(specInfoBean.getSpecTitle());
                        GoodsDetailSpecBean.SpecInfoBeanX.ItemsBean item = new GoodsDetailSpecBean.SpecInfoBeanX.ItemsBean(specInfoBean.getSpecId(), specInfoBean.getSpecName());
                        specInfo.setItems(Collections.singletonList(item));
                        mSpecInfo.add(specInfo);
                    }
                }
            }
        } else {
            // Other types show every spec group from the spec list as given.
            mSpecInfo.addAll(mSpecList.getSpecInfo());
        }
        // attr gets one slot per group, all null, so the buttons report an incomplete choice until
        // the adapter fills each slot.
        this.attr = new String[mSpecInfo.size()];
        if (mGoodsSpecAdapter != null) {
            // Package products disable clicks, leaving the main product's fixed values on display.
            mGoodsSpecAdapter.setAllowClick(!isTaoCan);
            mGoodsSpecAdapter.setList(mProList, mSpecInfo);
            mGoodsSpecAdapter.setSKUInterface(this);
        }
        //商品id与其规格id组合的对应关系
        mProIdMap = new HashMap<>();
        // For each product, its spec ids plus commas are joined in list order, keyed by proId.
        // chooseGoodsSpec only finds a product when the adapter fills attr in this same group
        // order.
        for (int i = 0; i < mSpecList.getProList().size(); i++) {
            List<GoodsDetailSpecBean.ProListBean.SpecInfoBean> specIdList = mSpecList.getProList().get(i).getSpecInfo();
            String sb = "";
            for (int j = 0; j < specIdList.size(); j++) {
                sb += specIdList.get(j).getSpecId() + ",";
            }
            // Products sharing a proId overwrite one another, and the last one's spec string is
            // kept. For spec ids 12 and 34 the stored value is "12,34,".
            mProIdMap.put(mSpecList.getProList().get(i).getProId(), sb);
        }
    }

    public void setProType(int proType) {
        mProType = proType;
        // Only types 4 and 5 hide add to cart; nothing here makes it visible again for other
        // types.
        if (mProType == 4 || mProType == 5){
            mBtnAddCard.setVisibility(View.GONE);
        }
    }

    public void setDetail(GoodsDetailSpecBean detail) {
        // These limits apply until a full spec selection replaces them with the chosen product's
        // values.
        this.minBuy = detail.getMinimumBuy();
        this.mPieceOfNum = detail.getPieceOfNum();
        this.mOneDayMaxBuyNum = detail.getOneDayMaxBuyNum();
        mProType = detail.getProType();
        mTaocanId = detail.getTaocanId();
        mHspId = detail.getHspId();

        // The quantity restarts at the minimum, which discards any earlier plus or minus steps.
        currentNum = minBuy;
        mEdGoodsNum.setText(minBuy + "");
        String proImage = detail.getProImage();
        // A failure while starting the image load is printed and otherwise ignored, so the text
        // fields below are still filled.
        try {
            if (mContext != null) {
                Glide.with(mContext).load(proImage)
                        .apply(new RequestOptions().placeholder(R.drawable.replace_order).error(R.drawable.replace_order))
                        .into(mIvGoodsPic);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String proPrice = mContext.getString(R.string.payment_notification_rmb_symbol)
                + detail.getProPrice();
        // CommonUtils.changeSize turns the symbol-prefixed price into styled text for the price
        // view.
        Spannable priceStr = CommonUtils.changeSize(proPrice, mContext);
        mTvGoodsPrice.setText(priceStr);
        mTvGoodsName.setText(detail.getProName());
        // The spec line goes back to the choose prompt, since no selection is known yet.
        mTvGoodsSpec.setText(mContext.getString(R.string.personal_edit_choose));
    }

    @Override
    public void selectedAttribute(String[] attr) {
        //已选中的规格id
        this.attr = attr;
        // The summary lists each group's chosen name in order, each followed by a space; groups
        // other than the last also add a full-width semicolon. With names Red and XL, the text
        // after the prefix is "Red； XL ".
        String selected = "";
        String name = "";

        for (int i = 0; i < attr.length; i++) {
            if (i == attr.length - 1) {
                if (!TextUtils.isEmpty(attr[i])) {
                    // The group's items are scanned in full for the id, so if several items match,
                    // the last one gives the name.
                    List<GoodsDetailSpecBean.SpecInfoBeanX.ItemsBean> items = mSpecInfo.get(i).getItems();
                    for (int j = 0; j < items.size(); j++) {
                        if (attr[i].equals(items.get(j).getSpecId() + "")) {
                            name = items.get(j).getSpecName();
                        }
                    }
                } else {
                    // An unchosen group contributes only the separating space.
                    name = "";
                }
            } else {
                if (!TextUtils.isEmpty(attr[i])) {
                    List<GoodsDetailSpecBean.SpecInfoBeanX.ItemsBean> items = mSpecInfo.get(i).getItems();
                    for (int j = 0; j < items.size(); j++) {
                        if (attr[i].equals(items.get(j).getSpecId() + "")) {
                            name = items.get(j).getSpecName() + "；";
                        }
                    }
                } else {
                    name = "";
                }
            }
            selected += name + " ";
        }
        selected = mContext.getString(R.string.shop_goods_ready_choose)
                + selected;
        mTvGoodsSpec.setText(selected);
        //全部已经选中
        for (String s : attr) {
            // Nothing below runs until every slot has a non-blank id, so partial choices only
            // update the summary text.
            if (TextUtils.isEmpty(s.trim())) {
                return;
            }
        }
        // With all groups chosen, mProId becomes the matching product's id; if none matches, it
        // keeps its previous value.
        chooseGoodsSpec();
        //判断获取商品的信息
        for (int i = 0; i < mProList.size(); i++) {
            GoodsDetailSpecBean.ProListBean priceBean = mProList.get(i);
            // The matched product's step, minimum, cap, package id and hsp id replace the values
            // from setDetail, and the quantity restarts at that product's minimum.
            if (priceBean.getProId().equals(mProId)) {
                this.mPieceOfNum = priceBean.getPieceOfNum();
                currentNum = priceBean.getMinimumBuy();
                this.mOneDayMaxBuyNum = priceBean.getOneDayMaxBuyNum();
                mTaocanId = priceBean.getTaocanId();
                minBuy = priceBean.getMinimumBuy();
                mHspId = priceBean.getHspId();
                mEdGoodsNum.setText(currentNum + "");
                //更新图片
                Glide.with(mContext).load(priceBean.getProImage())
                        .apply(new RequestOptions().placeholder(R.drawable.replace_order)).into(mIvGoodsPic);
                //更新价格
                String proPrice = mContext.getString(R.string.payment_notification_rmb_symbol) + priceBean.getProPrice();
                Spannable priceStr = CommonUtils.changeSize(proPrice, mContext);
                mTvGoodsPrice.setText(priceStr);
                mTvGoodsName.setText(priceBean.getProName());
                break;
            }
        }
        //刷新详情页数据
        if (mRefreshListener != null) {
            // Called whenever every group is chosen, even if no product in mProList matched
            // mProId.
            mRefreshListener.refreshPage(mProId);
        }
    }

    @Override
    public void uncheckAttribute(String[] attr) {
        // Builds the same summary as selectedAttribute from the array passed in, but does not
        // store that array, leaves mProId and the quantity unchanged, and calls no listener.
        String selected = "";
        String name = "";
        for (int i = 0; i < attr.length; i++) {
            if (i == attr.length - 1) {
                if (!TextUtils.isEmpty(attr[i])) {
                    List<GoodsDetailSpecBean.SpecInfoBeanX.ItemsBean> items = mSpecInfo.get(i).getItems();
                    for (int j = 0; j < items.size(); j++) {
                        if (attr[i].equals(items.get(j).getSpecId() + "")) {
                            name = items.get(j).getSpecName();
                        }
                    }
                } else {
                    name = "";
                }
            } else {
                if (!TextUtils.isEmpty(attr[i])) {
                    List<GoodsDetailSpecBean.SpecInfoBeanX.ItemsBean> items = mSpecInfo.get(i).getItems();
                    for (int j = 0; j < items.size(); j++) {
                        if (attr[i].equals(items.get(j).getSpecId() + "")) {
                            name = items.get(j).getSpecName() + "；";
                        }
                    }
                } else {
                    name = "";
                }
            }
            selected += name + " ";
        }
        mTvGoodsSpec.setText(mContext.getString(R.string.shop_goods_ready_choose) + selected);
        // When every group is empty the summary is only spaces, so the choose prompt replaces it.
        if (TextUtils.isEmpty(selected.trim())) {
            mTvGoodsSpec.setText(mContext.getString(R.string.personal_edit_choose));
        }
    }

    //关闭dialog
    public void closeView() {
        // Also called by the outside-touch handler set up in initListener.
        dismiss();
    }

    /**
     * 更新价格
     */
    public void updatePrice(String price, int nums, List<GoodsPriceBean.MatrixPriceListBean> matrixPriceList, int mOrderQuantity) {
        // The tier table is redrawn before the early return, so an empty price still updates the
        // tiers and keeps the old headline price.
        showLadderPrice(matrixPriceList, mOrderQuantity);
        if (TextUtils.isEmpty(price)) {
            return;
        }
        String proPrice = mContext.getResources().getString(R.string.payment_notification_rmb_symbol)
                + price;
        Spannable priceStr = CommonUtils.changeSize(proPrice, mContext);
        mTvGoodsPrice.setText(priceStr);
    }

    private void showLadderPrice(List<GoodsPriceBean.MatrixPriceListBean> matrixPriceList, int mOrderQuantity) {
        // An empty list hides the tier panel.
        if (matrixPriceList.size() == 0) {
            mLlPriceBg.setVisibility(View.GONE);
        } else {
            mLlPriceBg.setVisibility(View.VISIBLE);
            // All three rows are cleared first, so rows from an earlier, longer list do not
            // remain.
            mTvCount1.setText("");
            mTvPrice1.setText("");
            mTvCount2.setText("");
            mTvPrice2.setText("");
            mTvCount3.setText("");
            mTvPrice3.setText("");
            // Only three rows exist. The first entry fills row 1, an entry with a non-zero count
            // fills row 2, and a zero count fills row 3, so later entries of the same kind
            // overwrite earlier ones. For counts 100, 200 and 0 with order quantity 10, the rows
            // read 10 units minimum, 101 - 200 and ≥ 201.
            for (int i = 0; i < matrixPriceList.size(); i++) {
                int proCount = matrixPriceList.get(i).getProCount();
                String proPrice = matrixPriceList.get(i).getProPrice();
                // Float.parseFloat throws NumberFormatException for a price that is not a number;
                // the parsed value is then formatted by CommonUtils.getStringOutFlout.
                float aFloat = Float.parseFloat(proPrice);
                String s = CommonUtils.getStringOutFlout(aFloat);
                if (i == 0) {
                    // Row 1 shows the order quantity passed in, not this entry's own count.
                    mTvCount1.setText(mOrderQuantity + "台起订");
                    mTvPrice1.setText(CommonUtils.changeSize(mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + s
                            , mContext));
                } else if (proCount != 0) {
                    // Each tier range starts one above the previous entry's count; i is at least 1
                    // here, so i - 1 is a valid index.
                    mTvCount2.setText(matrixPriceList.get(i - 1).getProCount() + 1 + " - " + proCount + "台");
                    mTvPrice2.setText(CommonUtils.changeSize(mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + s
                            , mContext));
                } else {
                    mTvCount3.setText("≥ " + (matrixPriceList.get(i - 1).getProCount() + 1) + "台");
                    mTvPrice3.setText(CommonUtils.changeSize(mContext.getResources().getString(R.string.payment_notification_rmb_symbol) + s
                            , mContext));
                }
            }
        }
    }

    /**
     * A new listener replaces the old one, and null turns the callbacks off.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.mRefreshListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Each callback carries the current product id, quantity, product type and package id; the
     * plus and minus callbacks also carry the hsp id.
     */
    public interface OnClickListener {
        void plusGoods(String proId, int quantity, int promotionType, int taocanId, int hspId);

        void minusGoods(String proId, int quantity, int promotionType, int taocanId, int hspId);

        void buyNow(String proId, int quantity, int promotionType, int taocanId);

        void addToCart(String proId, int quantity, int promotionType, int taocanId);
    }

    public interface OnRefreshListener {
        /**
         * Receives the product id resolved after a complete spec selection.
         */
        void refreshPage(String id);
    }

}
