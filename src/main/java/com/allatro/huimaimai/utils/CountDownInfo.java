package com.allatro.huimaimai.utils;

import java.io.Serializable;

/**
 * State of one countdown row: the time left in ms (on the elapsedRealtime clock) and the tick
 * interval in ms.
 */
public class CountDownInfo implements Serializable {

    public long millis;
    public long countDownInterval;
}
