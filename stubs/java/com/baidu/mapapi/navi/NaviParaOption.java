// Stand-in for the Baidu navigation SDK's NaviParaOption (com.baidu.mapapi.navi), which no registry serves.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviParaOption {
    LatLng start, end;

    public NaviParaOption startPoint(LatLng point) {
        start = point;
        return this;
    }

    public NaviParaOption endPoint(LatLng point) {
        end = point;
        return this;
    }
}
