// Stand-in for the Baidu navigation SDK (com.baidu.mapapi.navi), which no registry serves: hands the destination to
// whatever app on the device opens geo: addresses, if there is one.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviParaOption option, Context context) {
        if (option == null || option.end == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + option.end.latitude + "," + option.end.longitude));
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
    }
}
