/*
 * Builds a lookup table that lets EventBus find each listed class's subscriber methods by class
 * instead of scanning them with reflection. A static initializer fills one shared map once when
 * the class loads, calling putIndex for each subscriber class; afterwards getSubscriberInfo only
 * reads it. Each entry names a method, its single event parameter type and ThreadMode.MAIN, so
 * every listed handler runs on the main thread.
 */
package com.allatro.huimaimai.event;

import com.allatro.huimaimai.model.EventDialogSbzg;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class HMMEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object; lookups here do not walk superclasses, which is left to the
     * true flag in each entry.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument tells EventBus to also consult the superclass's entry, so a subclass
        // of an indexed base class gets the base handlers too. Method names and parameter types
        // must match the subscriber's declared methods or registration fails.
        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.activity.MemberActivateActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPaymentResponseEvent", String.class, ThreadMode.MAIN),
        }));

        // With EventBus's default event inheritance, an Object-typed handler is offered every
        // posted event, while closeActivity only receives String posts.
        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.utilcode.BaseFragmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Object.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("closeActivity", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("showGuidance", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.payment.PayChoosePayWayLockGoodsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPaymentResponseEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.cart.ConfirmOrderActivityV2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Object.class, ThreadMode.MAIN),
        }));

        // This BaseActivity and the one in com.allatro.huimaimai are distinct classes, so each needs
        // its own entry.
        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.utilcode.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Object.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("closeActivity", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.MyWebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Object.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPaymentResponseEvent", String.class, ThreadMode.MAIN),
        }));

        // The sole handler keyed to a specific model type, so it fires only for EventDialogSbzg
        // posts.
        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.shopping.view.HxdSbzgDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDialogEvent", EventDialogSbzg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.payment.PayChoosePayWayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPaymentResponseEvent", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("closeActivity", String.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.utilcode.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Object.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.allatro.huimaimai.personal.PersonalAddressEditActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onMessageEvent", Object.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // A second call for the same class replaces the earlier entry, since HashMap keeps one
        // value per key.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not registered above, so EventBus gets no indexed methods for
        // it.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
