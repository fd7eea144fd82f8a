/*
 * Fills the taogou manager screen from two sources. The pack entity supplies the thumbnail, name,
 * time range and label, and the activity's summation and sale-count observables feed two text
 * views that have no public fields. Setters and observable callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose inputs changed. Views are resolved once in the constructor from a
 * 16-slot array built by mapBindings.
 */
package com.allatro.huimaimai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.R;

public class ActivityTaogouChooseManagerLayoutBindingImpl extends ActivityTaogouChooseManagerLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views looked up by id get entries here, at indexes 7 to 15; indexes 0 to 6 are left
        // for mapBindings to resolve from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.appbar_layout, 8);
        sViewsWithIds.put(R.id.text_name_label, 9);
        sViewsWithIds.put(R.id.text_activity_explain, 10);
        sViewsWithIds.put(R.id.taogouTabsContainer, 11);
        sViewsWithIds.put(R.id.taogouContentsContainer, 12);
        sViewsWithIds.put(R.id.taogouManagerBottomPanel, 13);
        sViewsWithIds.put(R.id.actionDialogSwitch, 14);
        sViewsWithIds.put(R.id.actionSettleAccounts, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityTaogouChooseManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the number of view slots, so bindings indexes run from 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTaogouChooseManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observable slots: slot 0 for cm.summation and slot 1 for
        // cm.saleGoodsCount, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[14]
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[15]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the views resolved without an id entry, now that each is held in a
        // field.
        this.imageGoodsThumbnail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textActivityName.setTag(null);
        this.textActivityTime.setTag(null);
        this.textTaogouLabel.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4, which every mask in executeBindings includes, so one
                // invalidateAll refreshes every bound view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match the ids passed to notifyPropertyChanged in setCm and setPack; any
        // other id returns false to show the variable does not belong to this layout.
        if (2 == variableId) {
            setPack((com.allatro.huimaimai.taogou.kt.entity.TaogouPackEntity) variable);
        }
        else if (1 == variableId) {
            setCm((com.allatro.huimaimai.taogou.kt.TaogouChooseManagerActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPack(@Nullable com.allatro.huimaimai.taogou.kt.entity.TaogouPackEntity Pack) {
        this.mPack = Pack;
        synchronized(this) {
            // Flag 2 (0x4) appears only in the 0x14 mask, so a pack change reloads the thumbnail,
            // name, time and label and leaves the cm-driven texts alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setCm(@Nullable com.allatro.huimaimai.taogou.kt.TaogouChooseManagerActivity Cm) {
        this.mCm = Cm;
        synchronized(this) {
            // Flag 3 (0x8) is in the 0x19 and 0x1a masks, so a new cm re-reads both observables
            // and moves both listener registrations to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot number that was given to updateRegistration.
                return onChangeCmSummation((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeCmSaleGoodsCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCmSummation(androidx.databinding.ObservableField<java.lang.CharSequence> CmSummation, int fieldId) {
        switch (fieldId) {
            // Only a fieldId of 0 marks the text dirty and returns true to request a rebind; any
            // other id is ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeCmSaleGoodsCount(androidx.databinding.ObservableField<java.lang.Integer> CmSaleGoodsCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps any bit set by a setter during this pass for
        // the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cmSaleGoodsCountGet = null;
        java.lang.String activityLabel = null;
        java.lang.String activityImages = null;
        java.lang.String packEndTimePackStartTime = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> cmSummation = null;
        java.lang.String stringValueOfActivityName = null;
        androidx.databinding.ObservableField<java.lang.Integer> cmSaleGoodsCount = null;
        com.allatro.huimaimai.taogou.kt.entity.TaogouPackEntity pack = mPack;
        java.lang.String packEndTime = null;
        java.lang.CharSequence cmSummationGet = null;
        com.allatro.huimaimai.taogou.kt.TaogouChooseManagerActivity cm = mCm;
        java.lang.Integer cmSaleGoodsCountGet1 = null;

        // 0x1b combines the summation, sale-count, cm and invalidate bits. For example, after
        // setPack alone the flags are 0x4, this test fails, and the cm reads are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (cm != null) {
                        // read cm.summation
                        cmSummation = cm.getSummation();
                    }
                    // This runs even when cmSummation is null, so the listener on a previous
                    // observable is dropped when cm or its summation goes away.
                    updateRegistration(0, cmSummation);
                if (cmSummation != null) {
                    // read cm.summation.get()
                    cmSummationGet = cmSummation.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (cm != null) {
                        // read cm.saleGoodsCount
                        cmSaleGoodsCount = cm.getSaleGoodsCount();
                    }
                    updateRegistration(1, cmSaleGoodsCount);


                if (cmSaleGoodsCount != null) {
                    // read cm.saleGoodsCount.get()
                    cmSaleGoodsCountGet1 = cmSaleGoodsCount.get();
                }


                // read @string/format_tg_buy_tips
                cmSaleGoodsCountGet = mboundView5.getResources().getString(R.string.format_tg_buy_tips, cmSaleGoodsCountGet1);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                if (pack != null) {
                    // read pack.activityLabel
                    activityLabel = pack.getActivityLabel();
                    // read pack.startTime
                    packEndTimePackStartTime = pack.getStartTime();
                    // read pack.endTime
                    packEndTime = pack.getEndTime();
                    // read pack.activityName
                    stringValueOfActivityName = pack.getActivityName();
                    // read pack.activityImages
                    activityImages = pack.getActivityImages();
                }


                // Each two-character backslash-n sequence becomes a real newline, so a label
                // stored with that escape shows on two lines.
                if (activityLabel != null) {
                    // read pack.activityLabel.replace("\\n", "\n")
                    activityLabel = activityLabel.replace("\\n", "\n");
                }


                // read String.format("时间：%s--%s", pack.startTime, pack.endTime)
                packEndTimePackStartTime = java.lang.String.format("时间：%s--%s", packEndTimePackStartTime, packEndTime);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The white_bg drawable is passed to loadImage together with the image address, which
            // is null when pack is null.
            com.allatro.huimaimai.taogou.kt.CommonBindingAdapterKt.loadImage(this.imageGoodsThumbnail, activityImages, AppCompatResources.getDrawable(this.imageGoodsThumbnail.getContext(), R.drawable.white_bg));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textActivityName, stringValueOfActivityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textActivityTime, packEndTimePackStartTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTaogouLabel, activityLabel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // mboundView5 and mboundView6 have no public fields; only these bindings write to
            // them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, cmSaleGoodsCountGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, cmSummationGet);
        }
    }
    /**
     * All bits are set at construction, then invalidateAll in the constructor replaces them with
     * 0x10; each executeBindings pass resets the value to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cm.summation
        flag 1 (0x2L): cm.saleGoodsCount
        flag 2 (0x4L): pack
        flag 3 (0x8L): cm
        flag 4 (0x10L): null
    */
}
