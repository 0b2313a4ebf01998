/*
 * Holds the request code and extra keys used to return a map search result (address, latitude,
 * longitude), plus the exception class name for a connection timeout.
 */
package com.fendalor.delivery.model.utils;

public class AppStaticVariable {

    public static final int MAP_SEARCH_CODE = 505;//地图搜索code
    public static final String MAP_SEARCH_ADDRESS = "MAP_SEARCH_ADDRESS";//地图搜索地址
    public static final String MAP_SEARCH_LATITUDE = "MAP_SEARCH_LATITUDE";//地图搜索纬度
    public static final String MAP_SEARCH_LONGITUDE = "MAP_SEARCH_LONGITUDE";//地图搜索经度
    public static final String TOAST_ERROR_TIMEOUT = "java.net.SocketTimeoutException";//连接超时

}
