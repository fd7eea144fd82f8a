package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Event from an H5 page that asks a screen to reload; type 1 is the goods detail.
 */
public class EventUpdatePage implements Serializable {

    private int type;

    public int getType() {
        return type;
    }
}
