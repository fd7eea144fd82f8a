package com.allatro.huimaimai.utils;

import com.allatro.huimaimai.utilcode.MethodUtils;

/**
 * @描述 MD5
 */
public class Md5Maker {

    /**
     * The MD5 of str as 32 lower-case hex digits (MethodUtils.getMD5).
     */
    public static String md5(String str) {
        return MethodUtils.getMD5(str);
    }
}
