/*
 * Declares an empty public class with no fields or methods.
 */
package com.allatro.huimaimai;

public class DataBindingInfo {
}
