/*
 * Translates between binding layouts and their generated-style binding classes for the data
 * binding library. getLayoutId turns the tag on a root view into a layout resource id through
 * LAYOUT_IDS, and getDataBinder turns that id plus the inflated root view into the matching Impl
 * instance. The map and the if/else chain must list the same layouts: a layout present in only one
 * of them yields 0 or null. Unknown tags and ids return 0 and null rather than throwing.
 */
package androidx.databinding;

import android.view.View;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.databinding.ActivityComboPrimaryGoodsBindingImpl;
import com.allatro.huimaimai.databinding.ActivityComboSaleGoodsBindingImpl;
import com.allatro.huimaimai.databinding.ActivityComboTabBindingImpl;
import com.allatro.huimaimai.databinding.ActivitySinglePrimaryGoodsBindingImpl;
import com.allatro.huimaimai.databinding.ActivitySingleSaleGoodsBindingImpl;
import com.allatro.huimaimai.databinding.ActivityTaogouChooseManagerLayoutBindingImpl;
import com.allatro.huimaimai.databinding.ActivityTaogouChooseTabBindingImpl;
import com.allatro.huimaimai.databinding.DialogCartPrimaryGoodsBindingImpl;
import com.allatro.huimaimai.databinding.DialogCartSaleGoodsBindingImpl;
import com.allatro.huimaimai.databinding.DialogTaogouExplainLayoutBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Hand-written equivalent of the mapper the data binding compiler generates; DataBindingUtil
 * creates it by this name. It maps each binding layout to its *BindingImpl class. A binding
 * layout's root view carries the tag "layout/&lt;name&gt;_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are root-view tags and values are layout resource ids. The map is filled once in the
     * static block and afterwards only read, by getLayoutId.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // Each key is "layout/" plus the layout resource name plus "_0". For example, a root
        // tagged "layout/activity_combo_tab_0" resolves to R.layout.activity_combo_tab. Keep these
        // entries in step with the branches of getDataBinder.
        LAYOUT_IDS.put("layout/activity_combo_primary_goods_0", R.layout.activity_combo_primary_goods);
        LAYOUT_IDS.put("layout/activity_combo_sale_goods_0", R.layout.activity_combo_sale_goods);
        LAYOUT_IDS.put("layout/activity_combo_tab_0", R.layout.activity_combo_tab);
        LAYOUT_IDS.put("layout/activity_single_primary_goods_0", R.layout.activity_single_primary_goods);
        LAYOUT_IDS.put("layout/activity_single_sale_goods_0", R.layout.activity_single_sale_goods);
        LAYOUT_IDS.put("layout/activity_taogou_choose_manager_layout_0", R.layout.activity_taogou_choose_manager_layout);
        LAYOUT_IDS.put("layout/activity_taogou_choose_tab_0", R.layout.activity_taogou_choose_tab);
        LAYOUT_IDS.put("layout/dialog_cart_primary_goods_0", R.layout.dialog_cart_primary_goods);
        LAYOUT_IDS.put("layout/dialog_cart_sale_goods_0", R.layout.dialog_cart_sale_goods);
        LAYOUT_IDS.put("layout/dialog_taogou_explain_layout_0", R.layout.dialog_taogou_explain_layout);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch pairs one layout id with its Impl class and passes on the component and the
        // inflated root view. An id that no branch matches falls through to null.
        if (layoutId == R.layout.activity_combo_primary_goods) {
            return new ActivityComboPrimaryGoodsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_combo_sale_goods) {
            return new ActivityComboSaleGoodsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_combo_tab) {
            return new ActivityComboTabBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_single_primary_goods) {
            return new ActivitySinglePrimaryGoodsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_single_sale_goods) {
            return new ActivitySingleSaleGoodsBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_taogou_choose_manager_layout) {
            return new ActivityTaogouChooseManagerLayoutBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_taogou_choose_tab) {
            return new ActivityTaogouChooseTabBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_cart_primary_goods) {
            return new DialogCartPrimaryGoodsBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_cart_sale_goods) {
            return new DialogCartSaleGoodsBindingImpl(component, view);
        } else if (layoutId == R.layout.dialog_taogou_explain_layout) {
            return new DialogTaogouExplainLayoutBindingImpl(component, view);
        }
        // An unknown id ends here, and so does the 0 that getLayoutId returns for an unknown tag.
        return null;
    }

    /**
     * The multi-root overload reduces to the single-view one.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout has a <merge> root, so there are no multi-root bindings.
        if (views == null || views.length == 0) {
            return null;
        }
        // For a single-root layout the array has one element, so views[0] is that root. A null or
        // empty array gives null before any lookup.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered like an unknown one, with 0.
        if (tag == null) {
            return 0;
        }
        // get returns null for a missing key. Unboxing that null directly would throw a
        // NullPointerException, so it is checked first. For example, an unlisted "layout/foo_0"
        // gives 0.
        Integer id = LAYOUT_IDS.get(tag);
        return id == null ? 0 : id;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // There is no BR class: the Impl classes use literal variable ids, and the same id stands
        // for different names in different layouts (1 is "primary" or "cm").
        return null;
    }
}
