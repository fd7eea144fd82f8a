/*
 * Shows one member benefit's name in a given colour with its lock or unlock image, with no
 * selection styling. init must be called after construction, and data stays null until then.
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

public class MemberRightsIconView extends LinearLayout implements View.OnClickListener {

    Context context;

    /**
     * Written by init but not read anywhere in this class.
     */
    MemberLevelData.BenefitsDTO.MemberBenefitsDTO data ;

    public MemberRightsIconView(Context context) {
        super(context);
        setLayout(context);
    }
    public MemberRightsIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context){
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_member_rights_icon, this);

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * When isIsBenefit is true, the getUnLockStatus image is shown. When it is false, the
     * getLockStatus image is shown and the view drops to 0.5 alpha. This class only lowers alpha
     * and never raises it.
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


}
