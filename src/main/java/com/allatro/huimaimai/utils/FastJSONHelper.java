/*
 * Parses a JSON string into an object of the given class with fastjson.
 */
package com.allatro.huimaimai.utils;

import com.alibaba.fastjson.JSON;

/**
 * @描述 FastJSON 解析
 */
public class FastJSONHelper {

    public static <T> T deserialize(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
