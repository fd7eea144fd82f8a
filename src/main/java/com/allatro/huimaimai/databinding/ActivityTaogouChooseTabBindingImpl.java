/*
 * Binds a TaogouCategory's name and checked flag to one AppCompatCheckedTextView that is also the
 * layout's root. setTab or setVariable(3, ...) stores the category and sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock and, when
 * either bit is set, copies the name into the text and the flag into the checked state.
 */
package com.allatro.huimaimai.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityTaogouChooseTabBindingImpl extends ActivityTaogouChooseTabBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ActivityTaogouChooseTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a single slot, index 0, with the root, which is the checked text view
        // itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityTaogouChooseTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[0]
            );
        this.textTaogouChooseTab.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first bind, which shows
        // a null name and an unchecked state until setTab is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Variable id 3 is the only id this binding accepts; other ids return false.
        if (3 == variableId) {
            setTab((com.allatro.huimaimai.taogou.kt.entity.TaogouCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTab(@Nullable com.allatro.huimaimai.taogou.kt.entity.TaogouCategory Tab) {
        this.mTab = Tab;
        synchronized(this) {
            // Bit 0x1 marks the tab as changed; listeners are then informed, and a rebind is
            // scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes to the category are not observed, so flipping its checked flag in place does not
        // update the view until setTab or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets a setTab made during this pass set a fresh bit
        // and cause a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allatro.huimaimai.taogou.kt.entity.TaogouCategory Tab = mTab;
        boolean TabChecked = false;
        java.lang.String TabName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null tab the name stays null and checked stays false, so the view is
                // cleared and unchecked.
                if (Tab != null) {
                    // read Tab.checked
                    TabChecked = Tab.isChecked();
                    // read Tab.name
                    TabName = Tab.getName();
                }
        }
        // Text and checked state are written together whenever the tab changed or the binding was
        // invalidated.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTaogouChooseTab, TabName);
            this.textTaogouChooseTab.setChecked(TabChecked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
