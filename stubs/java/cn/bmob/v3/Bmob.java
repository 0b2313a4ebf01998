// Stand-in for the Bmob cloud backend SDK (cn.bmob.v3), which no registry serves; the app makes no other Bmob call.
package cn.bmob.v3;

import android.content.Context;

public class Bmob {
    public static void initialize(Context context, String appId) {
    }
}
