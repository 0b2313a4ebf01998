/*
 * Holds the server base address and image address; getUrl appends a request path to the base.
 */
package com.fendalor.delivery.presenter;

public class BaseApi {
    public static String OUTER_BASE_URL ="https://203.0.113.10:8884/";

    public static final String IMAGE_URL = "http://cdn.example/image/";


    public static String getUrl(String path) {
        return OUTER_BASE_URL + path;
    }
}
