/*
 * Shows a notice strip on the home page. It is styled from a ComponentDTO, then fetches articles
 * for the user's area and hands them, with the same component, to IndexNewsView. init must store
 * the component before loading, because the network callback reads that field. An error code or an
 * empty list hides the strip.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.IndexNewsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.IndexNewsView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class IndexComponent07View extends LinearLayout {
    Context context;
    IndexComponentData.ComponentDTO component;
    public IndexComponent07View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent07View(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_07, this);
    }

    /**
     * The component is assigned first because the callback in loadNewsData passes this field to
     * the news view.
     */
    public View init(IndexComponentData.ComponentDTO component) {
        this.component = component;
        switch (component.getColumnColorType()) {
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout), component.getColumnColor2(), component.getColumnColor3());
                break;
        }
        // Type 1 paints colour1 on imgBg01, while type 2 loads the colour2 field as an image into
        // it; other values change nothing.
        switch (component.getFilletBackgroundType()) {
            case 1:
                findViewById(R.id.imgBg01).setBackgroundColor(MethodUtils.getColor(component.getFilletBackgroundColor1()));
                break;
            case 2:
                ImageUtils.show(context, component.getFilletBackgroundColor2(), (ImageView) findViewById(R.id.imgBg01));
                break;
        }
        // Only type 2 uses the uploaded image value. Every other type, including unset ones, loads
        // a fixed image under Constants.SOCKET_PIC.
        switch (component.getNoticeNameType()) {
            case 2://上传图片
                ImageUtils.show(context, component.getNoticeNameValue(), (ImageView) findViewById(R.id.imgName01));
                break;
            default://默认图片
                ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/20220914/notice.png", (ImageView) findViewById(R.id.imgName01));
                break;
        }
        loadNewsData();
        return this;
    }

    /**
     * Posts the user's area code to the articles endpoint and reads the article list from the
     * "data" field. If code is not "1" or the list is null or empty, the strip is hidden.
     */
    void loadNewsData() {
        HashMap<String, Object> vals = new HashMap<>();
        vals.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetArticles, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject result = new JSONObject(json);
                    if (!result.optString("code","").equals("1")) {
                        setVisibility(GONE);
                        return;
                    }
                    ArrayList<IndexNewsData> contents = new Gson().fromJson(result.getString("data")
                            , new TypeToken<ArrayList<IndexNewsData>>() {}.getType());
                    if (contents == null || contents.size() == 0) {
                        setVisibility(GONE);
                        return;
                    }
                    IndexNewsView newsView = findViewById(R.id.indexNewsView);
                    newsView.setData(contents, component);
                } catch (Exception ex) {
                    // Unlike the hide paths above, a parse failure is only logged and the strip
                    // stays visible.
                    LogUtils.show(ex.toString());
                }
            }
            @Override
            public void getError() {
            }
        }).enqueueJson(vals, 2);
    }
}
