/*
 * Builds a home-page panel that shows up to three goods with their prices from a remote list, and
 * opens the member goods list when tapped. After inflation a caller passes the component settings
 * to init, which styles the backgrounds, name image and price colors from them, then calls
 * loadData. The response callback alone fills the three slots and decides whether the panel stays
 * visible. The stored component field is read again later by the tap handler when it reports the
 * click.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.MemberGoodsListActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.MemberGoodsData;
import com.allatro.huimaimai.model.Put01Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IndexComponent0902View extends LinearLayout{
    /**
     * Set by setLayout from either constructor; used for image loading, the request and starting
     * the activity.
     */
    Context context;
    /**
     * Kept by init so the click listener, which runs later, can read the element sort.
     */
    IndexComponentData.ComponentDTO component;
    public IndexComponent0902View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent0902View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    /**
     * Inflates into this view itself, so the findViewById calls in init find the layout's
     * children.
     */
    void setLayout(Context context){
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_09_02,this);
    }

    /**
     * Returns this so a caller can add the styled panel straight into its container.
     */
    public View init(IndexComponentData.ComponentDTO component){
        this.component=component;

        // Type 1 paints one solid color and type 2 a gradient from colors 2 and 3; any other value
        // keeps the layout's own background.
        switch (component.getColumnColorType()){
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout),component.getColumnColor2(),component.getColumnColor3());
                break;
        }
        // Type 1 fills the corner background with a color; type 2 loads an image from the second
        // value into the same view.
        switch (component.getFilletBackgroundType()){
            case 1:
                findViewById(R.id.imgBg01).setBackgroundColor(MethodUtils.getColor(component.getFilletBackgroundColor1()));
                break;
            case 2:
                ImageUtils.show(context,component.getFilletBackgroundColor2(),(ImageView) findViewById(R.id.imgBg01));
                break;
        }

        // Only name type 2 uses the configured image; every other value shows a fixed image under
        // Constants.SOCKET_PIC.
        if (component.getChannelNameType()==2){
            ImageUtils.show(context,component.getChannelNameValue(),(ImageView) findViewById(R.id.imgName01));
        }else{
            ImageUtils.show(context, Constants.SOCKET_PIC+"/hmmMp/images/20220914/certified.png",(ImageView) findViewById(R.id.imgName01));
        }

        ((TextView)findViewById(R.id.txtPrice01)).setTextColor(MethodUtils.getColor(component.getPriceColor()));
        ((TextView)findViewById(R.id.txtPrice02)).setTextColor(MethodUtils.getColor(component.getPriceColor()));
        ((TextView)findViewById(R.id.txtPrice03)).setTextColor(MethodUtils.getColor(component.getPriceColor()));

        // Visibility is only set in the response callback, so until it returns the view stays as
        // inflated. A code other than "1" hides the view, and so does a parse exception.
        loadData();

        // Opens the list screen first, then reports the tap with the component's element sort and
        // a fixed element-type label.
        findViewById(R.id.cardView01).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                context.startActivity(new Intent(context, MemberGoodsListActivity.class));

                CountType7Data data = new CountType7Data(9);
                data.setElementSort(component.getElementSort());
                data.setElementType("认证专区");
                new AppUtils().countAction(context,7,data);
            }
        });

        return this;
    }

    /**
     * Asks for page "1" with page size "3", sent as strings, for the user's area code, which
     * matches the three slots filled in the callback.
     */
    void loadData(){
        Map<String, Object> map=new HashMap<>();
        map.put("pageIndex","1");
        map.put("pageSize","3");
        map.put("action","1");
        Put01Data put01Data=new Put01Data(1,new int[]{5,7},UserUtil.getUserAreaCode(context));
        map.put("data",put01Data);

        // If the request fails, getError does nothing, so the panel keeps whatever visibility it
        // had when inflated.
        HttpUtils httpUtils=new HttpUtils(context, PersonalAccessor.GetSpecialAreaAuditListSuccess, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String str) {
                try {
                    JSONObject jo=new JSONObject(str);
                    if (jo.optString("code","").equals("1")) {
                        String tempStr=jo.getJSONObject("pagedData").getString("data");
                        ArrayList<MemberGoodsData> datas=new Gson().fromJson(tempStr,new TypeToken<ArrayList<MemberGoodsData>>(){}.getType());
                        if (datas!=null && datas.size()>0){
                            setVisibility(VISIBLE);

                            // Each slot is filled only when the list is long enough: with two
                            // items, img01 and img02 get images and prices, and slot three keeps
                            // its inflated content.
                            if (datas.size()>0){
                                ImageUtils.show(context,datas.get(0).getMainImage(),(ImageView) findViewById(R.id.img01));
                                setPrice(datas.get(0),(TextView) findViewById(R.id.txtPrice01));
                            }

                            if (datas.size()>1){
                                ImageUtils.show(context,datas.get(1).getMainImage(),(ImageView) findViewById(R.id.img02));
                                setPrice(datas.get(1),(TextView) findViewById(R.id.txtPrice02));
                            }

                            if (datas.size()>2){
                                ImageUtils.show(context,datas.get(2).getMainImage(),(ImageView) findViewById(R.id.img03));
                                setPrice(datas.get(2),(TextView) findViewById(R.id.txtPrice03));
                            }
                        }else{
                            setVisibility(GONE);
                        }
                    }else {
                        setVisibility(GONE);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    setVisibility(GONE);
                }
            }

            @Override
            public void getError() {
            }
        });
        httpUtils.enqueueJson(map,2);
    }

    /**
     * Formats the authentication price with MethodUtils.formatNumber, then passes it with the
     * sizes 12 and 18 to AppUtils.setPriceTxtSmallMoney to style the text.
     */
    void setPrice(MemberGoodsData data,TextView txtPrice){
        AppUtils.setPriceTxtSmallMoney(txtPrice, MethodUtils.formatNumber(data.getAuthenticationPrice()),12,18);
    }
}
