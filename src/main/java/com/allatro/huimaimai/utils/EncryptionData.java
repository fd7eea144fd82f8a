package com.allatro.huimaimai.utils;

/**
 * @描述 本地存储的加密 / 解密
 */
public class EncryptionData {
    /**
     * Key of the byte cipher in MyUtils.encrypt / MyUtils.decrypt.
     */
    public static String key = "LocalStoreKey";

    public static String encrypt(String str) {
        return MyUtils.encrypt(str);
    }

    /**
     * An empty or null value decrypts to "".
     */
    public static String decrypt(String str) {
        return MyUtils.decrypt(str);
    }
}
