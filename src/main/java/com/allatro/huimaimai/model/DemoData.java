/*
 * Serializable holder for one private name, with no accessors or constructor declared.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/***
 * 演示实体类
 */
public class DemoData implements Serializable {

    private String name;
}
