/*
 * Forwards any object to the default EventBus instance for its subscribers.
 */
package com.allatro.huimaimai.utilcode;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void post(Object obj) {
        EventBus.getDefault().post(obj);
    }

}
