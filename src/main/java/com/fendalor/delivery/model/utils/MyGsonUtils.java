/*
 * Converts between JSON text and objects with one lazily created Gson instance shared by every
 * call.
 */
package com.fendalor.delivery.model.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendalor.delivery.model.entity.UserInfo;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class MyGsonUtils {

    private static  Gson gson;

    public static UserInfo getBeanByJson(Object o){
        return null;
    }

    public static  <T> T getBeanByJson(String data, Class<T> tClass) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(data, tClass);
    }

    /**
     * Taking a Type lets callers pass a generic type, such as one from a TypeToken, which a plain
     * Class cannot express.
     */
    public static <T> T getJsonData(String value, Type type){
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(value, type);
    }

    public static <T> List<T> getBeanListData(String value, TypeToken<List<T>> list) {
        try {
            if (gson == null) {
                gson = new Gson();
            }
            // Unlike the other readers, a parse failure here is caught and printed, and the method
            // returns null.
            return gson.fromJson(value, list.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Map<String, String> map) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(map);
    }

    public static String toJson(Object object) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.toJson(object);
    }

}
