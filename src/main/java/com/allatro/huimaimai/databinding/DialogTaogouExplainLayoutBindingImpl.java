/*
 * Maps the explain dialog views into the fields of DialogTaogouExplainLayoutBinding. The layout
 * has no expressions, so the refresh cycle only tracks and clears one dirty bit. Callers use the
 * fields to set text or click listeners directly.
 */
package com.allatro.huimaimai.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allatro.huimaimai.R;

public class DialogTaogouExplainLayoutBindingImpl extends DialogTaogouExplainLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The close image, explain text and close button are located by id in slots 1 to 3; slot 0
        // is the root.
        sViewsWithIds.put(R.id.image_dialog_close, 1);
        sViewsWithIds.put(R.id.taogou_explain_text, 2);
        sViewsWithIds.put(R.id.action_dialog_close, 3);
    }

    public DialogTaogouExplainLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array length, slots 0 through 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogTaogouExplainLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (mehdi.sakout.fancybuttons.FancyButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.allatro.huimaimai.taogou.view.MaxLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag mapBindings used to find the root MaxLinearLayout.
        this.maxlinearlayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and queues a pass, which here only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass just resets the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
