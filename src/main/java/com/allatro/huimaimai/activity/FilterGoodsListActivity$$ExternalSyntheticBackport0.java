/*
 * Declares an empty final class in the activity package, with no members.
 */
package com.allatro.huimaimai.activity;

public final class FilterGoodsListActivity$$ExternalSyntheticBackport0 {}
