/*
 * Event object carrying one int state supplied at construction.
 */
package com.allatro.huimaimai.event;

public class WXMiniProgramPayEvent {

    public int state;

    public WXMiniProgramPayEvent(int state){
        this.state=state;
    }
}
