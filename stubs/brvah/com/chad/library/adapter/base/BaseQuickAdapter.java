// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.IExpandable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a list: inflates one layout per row, hands each row to convert(),
 * fires item and item-child click listeners, and can show a footer view and a load-more row
 * that asks for the next page when it comes into view. Rows that are IExpandable can be
 * expanded (their sub items are inserted below them) and collapsed again.
 *
 * Row order: data rows, then the footer, then the load-more row.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected static final int FOOTER_VIEW = 0x7ff10333;
    protected static final int LOADING_VIEW = 0x7ff10222;

    private static final int LOAD_MORE_DEFAULT = 1;
    private static final int LOAD_MORE_LOADING = 2;
    private static final int LOAD_MORE_FAIL = 3;
    private static final int LOAD_MORE_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private SpanSizeLookup mSpanSizeLookup;

    private LinearLayout mFooterLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mLoading = false;
    private int mLoadMoreStatus = LOAD_MORE_DEFAULT;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) {
            this.mLayoutResId = layoutResId;
        }
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        this(0, data);
    }

    /**
     * Binds one data row.
     */
    protected abstract void convert(K helper, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * The data item at this position, or null when the position is outside the data (e.g. the
     * footer or the load-more row).
     */
    @Nullable
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * Replaces the list (the given list is kept, not copied) and opens load-more again.
     */
    public void setNewData(@Nullable List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = LOAD_MORE_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        int loadMoreBefore = getLoadMoreViewCount();
        mData.add(data);
        if (loadMoreBefore != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void addData(int position, @NonNull T data) {
        int loadMoreBefore = getLoadMoreViewCount();
        mData.add(position, data);
        if (loadMoreBefore != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(position);
        }
    }

    public void addData(int position, @NonNull Collection<? extends T> newData) {
        int loadMoreBefore = getLoadMoreViewCount();
        mData.addAll(position, newData);
        if (loadMoreBefore != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position, newData.size());
        }
    }

    public void addData(@NonNull Collection<? extends T> newData) {
        int loadMoreBefore = getLoadMoreViewCount();
        mData.addAll(newData);
        if (loadMoreBefore != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(mData.size() - newData.size(), newData.size());
        }
    }

    /**
     * Replaces the item at index and redraws that row.
     */
    public void setData(int index, @NonNull T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        int loadMoreBefore = getLoadMoreViewCount();
        mData.remove(position);
        if (loadMoreBefore != getLoadMoreViewCount()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    // ---- expand / collapse ----

    /**
     * Inserts the sub items of the expandable row at position right below it (and, in turn,
     * those of sub items that are themselves expanded). Returns the number of rows inserted.
     */
    public int expand(int position) {
        return expand(position, true);
    }

    private int expand(int position, boolean notify) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        if (expandable.isExpanded()) {
            return 0;
        }
        expandable.setExpanded(true);
        int inserted = insertSubItems(position, expandable);
        if (notify) {
            notifyItemChanged(position);
            if (inserted > 0) {
                notifyItemRangeInserted(position + 1, inserted);
            }
        }
        return inserted;
    }

    @SuppressWarnings("unchecked")
    private int insertSubItems(int parentPosition, IExpandable parent) {
        List subItems = parent.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        int count = 0;
        int insertAt = parentPosition + 1;
        for (Object sub : subItems) {
            mData.add(insertAt, (T) sub);
            count++;
            int nested = 0;
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                nested = insertSubItems(insertAt, (IExpandable) sub);
            }
            count += nested;
            insertAt += 1 + nested;
        }
        return count;
    }

    /**
     * Removes the shown sub rows of the expanded row at position. Returns the number removed.
     */
    public int collapse(int position) {
        T item = getItem(position);
        if (!(item instanceof IExpandable)) {
            return 0;
        }
        IExpandable expandable = (IExpandable) item;
        if (!expandable.isExpanded()) {
            return 0;
        }
        int removed = removeShownSubItems(position, expandable);
        expandable.setExpanded(false);
        notifyItemChanged(position);
        if (removed > 0) {
            notifyItemRangeRemoved(position + 1, removed);
        }
        return removed;
    }

    /**
     * Expands every expandable row (from the last to the first, so the positions still to visit
     * do not move).
     */
    public void expandAll() {
        // Expands only top-level rows and sub rows already marked expanded, because sub items
        // inserted here sit after i and are never visited. Nested collapsed items therefore stay
        // collapsed, unlike the library's expandAll, which expands every level.
        for (int i = mData.size() - 1; i >= 0; i--) {
            expand(i, false);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes the rows of the parent's sub items (and their own shown sub rows) out of the data.
     */
    int removeShownSubItems(int parentPosition, IExpandable parent) {
        List subItems = parent.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return 0;
        }
        int removed = 0;
        for (int i = subItems.size() - 1; i >= 0; i--) {
            Object sub = subItems.get(i);
            int position = indexOfFrom(sub, parentPosition + 1);
            if (position < 0) {
                continue;
            }
            if (sub instanceof IExpandable && ((IExpandable) sub).isExpanded()) {
                removed += removeShownSubItems(position, (IExpandable) sub);
            }
            mData.remove(position);
            removed++;
        }
        return removed;
    }

    /**
     * Position of this very object in the data at or after start, or -1.
     */
    int indexOfFrom(Object item, int start) {
        for (int i = Math.max(start, 0); i < mData.size(); i++) {
            if (mData.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    // ---- footer ----

    /**
     * Shows view as the footer row after the data (replacing any earlier footer view).
     */
    public int setFooterView(View view) {
        boolean added = false;
        if (mFooterLayout == null) {
            mFooterLayout = new LinearLayout(view.getContext());
            mFooterLayout.setOrientation(LinearLayout.VERTICAL);
            mFooterLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            added = true;
        }
        // Drops every child of the footer layout, whereas the library replaces only the child at
        // index 0 and keeps others added with addFooterView.
        mFooterLayout.removeAllViews();
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        mFooterLayout.addView(view);
        if (added) {
            notifyItemInserted(mData.size());
        } else {
            notifyItemChanged(mData.size());
        }
        return 0;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---- load more ----

    /**
     * Shows a load-more row after the data; when it comes into view the listener is asked for
     * the next page (posted on recyclerView).
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        this.mLoadMoreEnable = true;
        this.mLoading = false;
        this.mLoadMoreStatus = LOAD_MORE_DEFAULT;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    /**
     * The page asked for has arrived: the load-more row may ask again.
     */
    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = LOAD_MORE_DEFAULT;
        notifyItemChanged(getLoadMorePosition());
    }

    /**
     * The page asked for could not be had: the load-more row says so and asks again when tapped.
     */
    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = LOAD_MORE_FAIL;
        notifyItemChanged(getLoadMorePosition());
    }

    /**
     * There is nothing more to load: the load-more row says so and stops asking.
     */
    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = LOAD_MORE_END;
        notifyItemChanged(getLoadMorePosition());
    }

    /**
     * The library can also hide this row after loadMoreEnd(true); this stub has only
     * loadMoreEnd(), which keeps the row with its end text.
     */
    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable) {
            return 0;
        }
        if (mData.isEmpty()) {
            return 0;
        }
        return 1;
    }

    private int getLoadMorePosition() {
        return mData.size() + getFooterLayoutCount();
    }

    private void autoLoadMore(int position) {
        if (getLoadMoreViewCount() == 0 || position < getItemCount() - 1) {
            return;
        }
        if (mLoadMoreStatus != LOAD_MORE_DEFAULT) {
            return;
        }
        mLoadMoreStatus = LOAD_MORE_LOADING;
        if (!mLoading) {
            mLoading = true;
            Runnable request = () -> {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            };
            // With no RecyclerView the library calls onLoadMoreRequested at once, but this stub
            // posts it to the main looper, so the request runs after the current bind has
            // finished.
            if (mRecyclerView != null) {
                mRecyclerView.post(request);
            } else {
                new Handler(Looper.getMainLooper()).post(request);
            }
        }
    }

    /**
     * The library takes its load-more row from a LoadMoreView that setLoadMoreView can replace;
     * this stub builds a fixed row in code, and bindLoadMoreView expects the progress bar at child
     * 0 and the text at child 1.
     */
    private View createLoadMoreView(ViewGroup parent) {
        Context context = parent.getContext();
        int padding = dp(context, 12);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        layout.addView(progress, new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setPadding(padding / 2, 0, 0, 0);
        layout.addView(text);
        layout.setOnClickListener(v -> {
            if (mLoadMoreStatus == LOAD_MORE_FAIL) {
                mLoadMoreStatus = LOAD_MORE_DEFAULT;
                notifyItemChanged(getLoadMorePosition());
            }
        });
        return layout;
    }

    private void bindLoadMoreView(View view) {
        LinearLayout layout = (LinearLayout) view;
        View progress = layout.getChildAt(0);
        TextView text = (TextView) layout.getChildAt(1);
        if (mLoadMoreStatus == LOAD_MORE_END) {
            progress.setVisibility(View.GONE);
            text.setText("没有更多数据了");
        } else if (mLoadMoreStatus == LOAD_MORE_FAIL) {
            progress.setVisibility(View.GONE);
            text.setText("加载失败，请点我重试");
        } else {
            progress.setVisibility(View.VISIBLE);
            text.setText("正在加载中...");
        }
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---- recycler view ----

    /**
     * Sets this adapter on recyclerView and keeps it for getRecyclerView().
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // A repeated call is a no-op here when view and adapter are unchanged, and otherwise
        // rebinds to the new view; the library throws a RuntimeException once a RecyclerView is
        // already set.
        if (mRecyclerView == recyclerView && recyclerView.getAdapter() == this) {
            return;
        }
        mRecyclerView = recyclerView;
        mRecyclerView.setAdapter(this);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.mSpanSizeLookup = spanSizeLookup;
    }

    /**
     * Footer, load-more (and section header) rows take a whole grid row.
     */
    protected boolean isFixedViewType(int type) {
        // The library also gives a whole row to its header and empty-view types; this stub has
        // neither kind of row.
        return type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (isFixedViewType(type)) {
                        return gridManager.getSpanCount();
                    }
                    if (mSpanSizeLookup != null) {
                        return mSpanSizeLookup.getSpanSize(gridManager, position);
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }

    // ---- adapter ----

    @Override
    public int getItemCount() {
        // With no header rows here, adapter positions equal data indexes, whereas the library
        // offsets them by its header count.
        return mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int dataCount = mData.size();
        if (position < dataCount) {
            return getDefItemViewType(position);
        }
        int adjust = position - dataCount;
        if (adjust < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == LOADING_VIEW) {
            holder = (K) new BaseViewHolder(createLoadMoreView(parent));
        } else if (viewType == FOOTER_VIEW) {
            ViewParent footerParent = mFooterLayout.getParent();
            if (footerParent instanceof ViewGroup) {
                ((ViewGroup) footerParent).removeView(mFooterLayout);
            }
            holder = (K) new BaseViewHolder(mFooterLayout);
        } else {
            holder = onCreateDefViewHolder(parent, viewType);
            bindViewClickListener(holder);
        }
        holder.setAdapter(this);
        return holder;
    }

    private void bindViewClickListener(final K holder) {
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(v -> {
            // This uses getAdapterPosition and ignores NO_POSITION, where the library reports
            // getLayoutPosition without that check.
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                return;
            }
            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
        });
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return createBaseViewHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    /**
     * Builds the holder type this adapter was declared with (the K of a subclass such as
     * BaseQuickAdapter&lt;Item, MyHolder&gt;) through its (View) constructor.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> holderClass = findHolderClass(getClass());
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        // A holder class without a (View) constructor, such as a non-static inner class, makes
        // this throw; the library handles inner classes and falls back to a plain BaseViewHolder
        // when creation fails.
        try {
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + holderClass.getName() + "(View)", e);
        }
    }

    private static Class<?> findHolderClass(Class<?> type) {
        while (type != null && type != BaseQuickAdapter.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    Class<?> raw = null;
                    if (argument instanceof Class) {
                        raw = (Class<?>) argument;
                    } else if (argument instanceof ParameterizedType) {
                        Type rawType = ((ParameterizedType) argument).getRawType();
                        if (rawType instanceof Class) {
                            raw = (Class<?>) rawType;
                        }
                    }
                    if (raw != null && BaseViewHolder.class.isAssignableFrom(raw)) {
                        return raw;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            bindLoadMoreView(holder.itemView);
            autoLoadMore(position);
        } else if (viewType != FOOTER_VIEW) {
            convert(holder, getItem(position));
        }
    }

    // ---- listeners ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
