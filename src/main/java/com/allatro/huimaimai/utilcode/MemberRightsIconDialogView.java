/*
 * Shows one member benefit as an icon and name, and restyles itself when selected or deselected,
 * for use in a row of benefits. init must run before setSelected, since setSelected reads the
 * stored benefit and would throw a NullPointerException while data is still null. An unlocked
 * benefit shows its unlock image at full opacity. A locked one shows its lock image, with the
 * whole view at half opacity.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.MemberLevelData;

public class MemberRightsIconDialogView extends LinearLayout implements View.OnClickListener {

    Context context;

    /**
     * Set by init and read by getData and setSelected.
     */
    MemberLevelData.BenefitsDTO.MemberBenefitsDTO data ;

    public MemberLevelData.BenefitsDTO.MemberBenefitsDTO getData() {
        return data;
    }

    public MemberRightsIconDialogView(Context context) {
        super(context);
        setLayout(context);
    }
    public MemberRightsIconDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context){
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_member_rights_icon_dialog, this);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The name colour comes from MethodUtils.getColor applied to textColor. isIsBenefit chooses
     * between the unlock and lock images.
     */
    public void init(MemberLevelData.BenefitsDTO.MemberBenefitsDTO data, String textColor){
        this.data = data;
        ((TextView)findViewById(R.id.txt)).setText(data.getName());
        ((TextView)findViewById(R.id.txt)).setTextColor(MethodUtils.getColor(textColor));
        if(data.isIsBenefit()){
            ImageUtils.show(context, data.getUnLockStatus(), ((ImageView)findViewById(R.id.img)) );
        }else {
            ImageUtils.show(context, data.getLockStatus(), ((ImageView)findViewById(R.id.img)) );
            this.setAlpha(0.5f);
        }
    }

    /**
     * Applies only this view's styling and does not call super, so View's own selected state is
     * left as it was.
     */
    @Override
    public void setSelected(boolean selected) {
        if(selected){
            // Selected: the whole view at full opacity and the bottom indicator shown. A locked
            // icon is still dimmed to 0.5 so it reads as locked.
            this.setAlpha(1f);
            findViewById(R.id.viewBottom).setVisibility(View.VISIBLE);
            if(!data.isIsBenefit()){
                findViewById(R.id.img).setAlpha(0.5f);
            }else {
                findViewById(R.id.img).setAlpha(1f);
            }

            // No padding when selected. Deselected adds 4dp on each side, so the selected icon
            // area is wider.
            findViewById(R.id.layoutImgRoot).setPadding(0, 0, 0, 0);
        }else {
            // The icon's own alpha is not reset here. A locked icon that was selected keeps 0.5,
            // on top of the view's 0.5, which gives 0.25 in effect.
            this.setAlpha(0.5f);
            findViewById(R.id.viewBottom).setVisibility(View.INVISIBLE);

            findViewById(R.id.layoutImgRoot).setPadding(MethodUtils.dp2px(4), 0, MethodUtils.dp2px(4), 0);
        }
    }
}
