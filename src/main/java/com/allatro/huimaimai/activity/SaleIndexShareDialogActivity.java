/*
 * Shows a product share card filled from a serialized product and a source string passed in the
 * intent: the user's head image, shop name, product image, name, price, struck-through market
 * price and commission. One option records the share and passes a goods-detail path built from the
 * club SN and product id to AppUtils.shareWxMiniPrograms. The other option asks the server for a
 * share-code image, loads it into the card, and only after that image has downloaded shares the
 * whole rendered card as an image. Tapping the backdrop or the close icon finishes the activity.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.SaleIndexFloorData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class SaleIndexShareDialogActivity extends BaseActivity implements View.OnClickListener{
    Context context = this;
    SaleIndexFloorData.RecommendProListBean data;
    String source;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_index_share_dialog);

        // The product must arrive as a Serializable extra under "data". source is passed through
        // unchanged to both share-tracking calls.
        data = (SaleIndexFloorData.RecommendProListBean)getIntent()
                .getSerializableExtra("data");
        source = getIntent().getStringExtra("source");

        // If fetching the head URL or loading the image throws, the exception is only logged and
        // the rest of the card is still filled.
        try {
            Glide.with(context).load(AppUtils.getHeadUrl(context))
                    .apply(new RequestOptions().dontAnimate().placeholder(R.drawable.icon_head_new)).into(
                    (ImageView) findViewById(R.id.img));
        }
        catch (Exception ex)
        {
            LogUtils.show(ex);
        }

        ((TextView)findViewById(R.id.txtPic01)).setText(AppUtils.getHxdShopName(context));

        // Prices get a currency-sign prefix. The commission uses the full-width ￥, while the price
        // lines use ¥.
        ImageUtils.show(context,data.getProImage(),(ImageView)findViewById(R.id.imgBig));
        ((TextView)findViewById(R.id.txtPic02)).setText(data.getProName());
        ((TextView)findViewById(R.id.txtPic03)).setText("¥"+data.getPriceSection());
        ((TextView)findViewById(R.id.txtPic04)).setText("¥"+data.getPriceMarket());
        ((TextView)findViewById(R.id.txtPic04)).getPaint().setFlags(
                ((TextView)findViewById(R.id.txtPic04)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 中划线

        ((TextView)findViewById(R.id.txt01)).setText("￥"+data.getCommission());
        ((TextView)findViewById(R.id.txt02)).setText(data.getProName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.layoutBg:
                finish();
                break;
            case R.id.imgClose:
                finish();
                break;
            case R.id.layoutWX:
                AppUtils.umengWxShareGoods(context,data.getProId(),data.getProName(),source);
                // The path gets the query "?ClubSN=<club SN>&ProId=<product id>&IsApp=1". The
                // share title is "￥", the price section, a space and the product name.
                AppUtils.shareWxMiniPrograms(context, PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL
                    +"?ClubSN="+UserUtil.getUserSN_R(context)+"&ProId="+data.getProId()+"&IsApp=1",
                        "￥"+data.getPriceSection()+" "+data.getProName(),
                        data.getProImage(),
                        false);
                break;
            case R.id.layoutWXPYQ:
                loadCodePicData();
                break;
        }
    }

    /**
     * Sends the goods-detail path, club SN, product id and isApp=1. When the response code is "1",
     * its data string is loaded as an image into imgCode.
     */
    private void loadCodePicData()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("path", PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL);
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("proId", data.getProId());
        params.put("isApp", "1");
        HttpUtils h = new HttpUtils(context,PersonalAccessor.GetShareCode,"正在加载",new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try{
                    JSONObject jsonObj = new JSONObject(json);
                    String code = jsonObj.optString("code","");
                    if(code.equals("1"))
                    {
                        ImageUtils.show(context,jsonObj.optString("data",""),((ImageView)findViewById(R.id.imgCode)),
                                new ImageUtils.DownLoadListener() {
                                    @Override
                                    public void callback(Drawable drawable )
                                    {
                                        // Tracking and sharing run inside the download callback,
                                        // so the card is captured only once the code image is in
                                        // place.
                                        AppUtils.umengWxShareGoods(context,data.getProId(),data.getProName(),source);

                                        // Shares the whole layoutBigPic view, so the shared
                                        // picture includes the product details and the code image.
                                        AppUtils.shareWxImage(context,findViewById(R.id.layoutBigPic),true);
                                    }
                                });
                    }
                }
                catch (Exception e)
                {
                    LogUtils.show(e.toString());
                }
            }

            // A request error does nothing: no toast, and no share takes place.
            @Override
            public void getError() {

            }
        });
        h.enqueueJson(params,2);
    }
}
