package com.allatro.huimaimai.utilcode;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * RecyclerView 回收池管理器 单例模式 通过字符串标识的方式管理多个不同的池子
 * 统一管理 RecyclerView 回收池，为 Component10、Component18 等组件提供池子的 key
 */
public class RecyclerViewPoolManager {

    /**
     * volatile is needed for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile RecyclerViewPoolManager instance;

    /**
     * Pools stay here until cleared, so views they hold live as long as the singleton.
     */
    private Map<String, RecyclerView.RecycledViewPool> viewPoolMap = new HashMap<>();

    // 默认最大回收数量
    private static final int DEFAULT_MAX_RECYCLED_VIEWS = 20;

    private RecyclerViewPoolManager() {
    }

    /**
     * 获取单例实例
     */
    public static RecyclerViewPoolManager getInstance() {
        if (instance == null) {
            synchronized (RecyclerViewPoolManager.class) {
                if (instance == null) {
                    instance = new RecyclerViewPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取指定 key 的 ViewPool（默认最大回收数量）
     *
     * @param viewPoolKey ViewPool 的唯一标识
     * @return RecycledViewPool 实例
     */
    public RecyclerView.RecycledViewPool getViewPool(String viewPoolKey) {
        return getViewPool(viewPoolKey, DEFAULT_MAX_RECYCLED_VIEWS);
    }

    /**
     * 获取指定 key 的 ViewPool（自定义最大回收数量）
     * <p>
     * 如果 ViewPool 不存在，则创建新的并设置最大回收数量
     * 如果已存在，则更新最大回收数量后返回现有的 ViewPool
     *
     * @param viewPoolKey   ViewPool 的唯一标识
     * @param maxRecycledViews 最大回收数量
     * @return RecycledViewPool 实例
     */
    public RecyclerView.RecycledViewPool getViewPool(String viewPoolKey, int maxRecycledViews) {
        if (viewPoolKey == null || viewPoolKey.isEmpty()) {
            // An empty or null key gets a new pool that is not stored, so nothing is shared
            // between lists.
            return new RecyclerView.RecycledViewPool();
        }

        try {
            RecyclerView.RecycledViewPool pool = viewPoolMap.get(viewPoolKey);
            if (pool == null) {
                // 创建新的 ViewPool
                pool = new RecyclerView.RecycledViewPool();
                // 为 viewType 0 和 1 设置相同的最大回收数量
                try {
                    // Only view types 0 and 1 get this limit; other types keep the
                    // RecycledViewPool default.
                    pool.setMaxRecycledViews(0, maxRecycledViews);
                    pool.setMaxRecycledViews(1, maxRecycledViews);
                } catch (Exception e) {
                    LogUtils.show("RecyclerViewPoolManager setMaxRecycledViews error: " + e.getMessage());
                    // 如果设置失败，继续使用新建的 ViewPool
                }
                viewPoolMap.put(viewPoolKey, pool);
            } else {
                // 更新最大回收数量
                try {
                    // Every lookup overwrites the limits for types 0 and 1 with the value passed,
                    // 20 for the one-argument overload.
                    pool.setMaxRecycledViews(0, maxRecycledViews);
                    pool.setMaxRecycledViews(1, maxRecycledViews);
                } catch (Exception e) {
                    LogUtils.show("RecyclerViewPoolManager setMaxRecycledViews error: " + e.getMessage());
                    // 如果设置失败，继续使用现有 ViewPool
                }
            }
            return pool;
        } catch (Exception e) {
            LogUtils.show("RecyclerViewPoolManager getViewPool error: " + e.getMessage());
            // 如果出错，返回一个默认的 ViewPool
            return new RecyclerView.RecycledViewPool();
        }
    }

    /**
     * 设置指定 viewType 的最大回收数量
     *
     * @param viewPoolKey ViewPool 的唯一标识
     * @param viewType        ViewHolder 的类型
     * @param maxRecycledViews  最大回收数量
     */
    public void setMaxRecycledViews(String viewPoolKey, int viewType, int maxRecycledViews) {
        // An existing pool is used as is, so the limits already set for types 0 and 1 are kept.
        RecyclerView.RecycledViewPool viewPool = viewPoolMap.get(viewPoolKey);
        if (viewPool == null) {
            viewPool = getViewPool(viewPoolKey);
        }
        viewPool.setMaxRecycledViews(viewType, maxRecycledViews);
    }

    /**
     * 清除指定 key 的 ViewPool
     *
     * @param viewPoolKey ViewPool 的唯一标识
     */
    public void clearViewPool(String viewPoolKey) {
        if (viewPoolKey == null || viewPoolKey.isEmpty()) {
            return;
        }
        try {
            // The pool is removed before it is cleared, so a failing clear still leaves the key
            // free to get a new pool.
            RecyclerView.RecycledViewPool pool = viewPoolMap.remove(viewPoolKey);
            if (pool != null) {
                try {
                    pool.clear();
                } catch (Exception e) {
                    LogUtils.show("RecyclerViewPoolManager clearViewPool error: " + e.getMessage());
                    // 即使清空失败，也已经从 map 中移除了
                }
            }
        } catch (Exception e) {
            LogUtils.show("RecyclerViewPoolManager clearViewPool error: " + e.getMessage());
        }
    }

    /**
     * 清除所有 ViewPool
     */
    public void clearAllViewPools() {
        if (viewPoolMap == null || viewPoolMap.isEmpty()) {
            return;
        }
        try {
            // 创建副本后再清空原 map
            Map<String, RecyclerView.RecycledViewPool> poolsCopy = new HashMap<>(viewPoolMap);
            // The map is emptied first so a failure in any single pool.clear cannot leave entries
            // behind.
            viewPoolMap.clear();
            for (Map.Entry<String, RecyclerView.RecycledViewPool> entry : poolsCopy.entrySet()) {
                try {
                    RecyclerView.RecycledViewPool pool = entry.getValue();
                    if (pool != null) {
                        pool.clear();
                    }
                } catch (Exception e) {
                    LogUtils.show("RecyclerViewPoolManager clearAllViewPools error for " + entry.getKey() + ": " + e.getMessage());
                    // 继续清空其他 Pool
                }
            }
        } catch (Exception e) {
            LogUtils.show("RecyclerViewPoolManager clearAllViewPools error: " + e.getMessage());
        }
    }

    /**
     * 检查 ViewPool 是否存在
     */
    public String getViewPoolStats(String viewPoolKey) {
        // Despite the name, only reports presence as a message; it never creates a pool.
        RecyclerView.RecycledViewPool pool = viewPoolMap.get(viewPoolKey);
        if (pool == null) {
            return "ViewPool not found: " + viewPoolKey;
        }
        return "ViewPool exists: " + viewPoolKey;
    }

    // ==================== 为具体组件提供便捷方法 ====================

    /**
     * 获取 Component10 的 ViewPool Key
     *
     * @param type Component10 的类型
     * @return ViewPool Key
     */
    public static String getComponent10PoolKey(int type) {
        // Example: type 3 gives "component10_type3"; equal types share one pool.
        return "component10_type" + type;
    }

    /**
     * 获取 Component18 的 ViewPool Key
     *
     * @param processStyle Component18 的样式
     * @return ViewPool Key
     */
    public static String getComponent18PoolKey(int processStyle) {
        return "component18_style" + processStyle;
    }
}
