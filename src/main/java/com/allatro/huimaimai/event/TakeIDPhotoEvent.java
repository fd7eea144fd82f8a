/*
 * Plain event holder with public callback and filepath string fields.
 */
package com.allatro.huimaimai.event;

public class TakeIDPhotoEvent {

    public String callback;
    public String filepath;
}
