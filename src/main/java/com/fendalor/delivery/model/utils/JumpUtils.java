/*
 * Wraps Android Intent plumbing so screens can open one another with extras, read those extras
 * back, return results, and open the dialer, system settings, other apps or a web page. Senders
 * put a single object under the shared SerializableKey and plain strings under their own keys; the
 * getters read them back from the receiving Activity's intent, so sender and receiver must agree
 * on key and type. Many methods cast the Context to Activity and throw ClassCastException when
 * given any other Context. The result helpers pair with jumpActivityForResult: they set the result
 * and then finish, so the caller gets its requestcode back with the returned extras.
 */
package com.fendalor.delivery.model.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述： 跳转工具类
 */
public class JumpUtils {
    /**
     * 发送序列化数据key
     */
    public static final String SerializableKey = "data";

    /**
     * Opens the dialer with the number filled in as a tel: URI; ACTION_DIAL leaves the user to
     * press call, so nothing is dialed by this method itself.
     */
    public static void Call_DIAL(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                .parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 跳转到指定Activity附带参数
     *
     * @param context
     * @param cls     跳转的activity
     * @param values  跳转的打包的数据
     */
    public static void jumpto(Context context, Class<?> cls, HashMap<String, String> values) {
        Intent intent = new Intent(context, cls);
        System.out.println("通过Map.entrySet遍历key和value");
        // Each pair becomes a String extra under its own key; a null map starts the target with no
        // extras at all.
        if (values != null) {
            // 通过Map.entrySet遍历key和value
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key= " + key + " and value= " + value);
            }
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到指定Activity附带Bundle参数
     *
     * @param context
     * @param cls
     * @param values
     */
    public static void jumptoB(Context context, Class<?> cls, Bundle values) {
        Intent intent = new Intent(context, cls);
        // putExtras copies every entry of the Bundle, so any extra type a Bundle can hold reaches
        // the target, not only strings.
        intent.putExtras(values);
        context.startActivity(intent);
    }

    /**
     * 跳转到指定Activity附带参数 设置Flags
     *
     * @param context
     * @param cls
     * @param values
     * @param flag
     */
    public static void jumpto(Context context, Class<?> cls, HashMap<String, String> values, int flag) {
        Intent intent = new Intent(context, cls);
        // setFlags replaces the intent's flags with flag instead of adding to them, so only the
        // bits passed in are set.
        intent.setFlags(flag);
        System.out.println("通过Map.entrySet遍历key和value");
        if (values != null) {
            // 通过Map.entrySet遍历key和value
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key= " + key + " and value= " + value);
            }
        }
        context.startActivity(intent);

    }

    /**
     * 跳转到指定Activity附带参数
     *
     * @param context
     * @param cls     跳转的activity
     * @param values  跳转的打包的数据
     */
    public static void jumpto(Context context, Class<?> cls, String values[], String key) {
        Intent intent = new Intent(context, cls);
        System.out.println("通过Map.entrySet遍历key和value");
        // The whole array goes under the caller's key; the target reads it back with
        // getStringArray and the same key.
        intent.putExtra(key, values);
        context.startActivity(intent);
    }

    /**
     * 跳转到指定Activity附带参数
     *
     * @param context
     * @param cls     跳转的activity
     * @param o       跳转的打包的对象
     */
    public static void jumpto(Context context, Class<?> cls, Serializable o, HashMap<String, String> values) {
        Intent intent = new Intent(context, cls);
        // The object goes in first and the map entries after it, so a map entry whose key is
        // "data" replaces the object with a string.
        intent.putExtra(SerializableKey, o);
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key= " + key + " and value= " + value);
            }
        }
        context.startActivity(intent);
    }

    /**
     * 跳转到指定Activity附带参数
     *
     * @param context
     * @param cls     跳转的activity
     * @param o       跳转的打包的对象
     */
    public static void jumpto(Context context, Class<?> cls, Serializable o) {
        Intent intent = new Intent(context, cls);
        // Read back on the other side with getSerializable(context), which looks under the same
        // SerializableKey.
        intent.putExtra(SerializableKey, o);
        context.startActivity(intent);
    }

    /**
     * 跳转到指定Activity附带Parcelable对象
     *
     * @param context
     * @param cls
     * @param o
     */
    public static void jumptoP(Context context, Class<?> cls, Parcelable o) {
        Intent intent = new Intent(context, cls);
        // The Parcelable shares the key "data" with the Serializable overloads, but the receiver
        // has to read it back as a Parcelable rather than through getSerializable.
        intent.putExtra(SerializableKey, o);
        context.startActivity(intent);
    }

    /**
     * 跳转到指定Activity附带参数
     *
     * @param context
     * @param cls
     * @param o
     * @param b       是否结束当前页面
     */
    public static void jumpto(Context context, Class<?> cls, Serializable o, boolean b) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(SerializableKey, o);
        context.startActivity(intent);
        // The current screen is finished only after the new one has been started, and the Activity
        // cast happens only when b is true, so a non-Activity context works with b false.
        if (b) {
            ((Activity) context).finish();
        }
    }

    /**
     * 获取传递的对象
     *
     * @param context
     * @return
     */
    public static Serializable getSerializable(Context context) {
        // Returns null when the launching intent carries nothing under SerializableKey; the caller
        // casts the result to its own type.
        return ((Activity) context).getIntent().getSerializableExtra(SerializableKey);

    }

    /**
     * 获取传递的对象
     *
     * @param context
     * @return
     */
    public static Serializable getSerializable(Context context, String key) {
        return ((Activity) context).getIntent().getSerializableExtra(key);

    }


    /**
     * 获取传递的String
     *
     * @param context
     * @return
     */
    public static String getString(Context context, String key) {
        return ((Activity) context).getIntent().getStringExtra(key);

    }

    /**
     * 获取传递的
     *
     * @param context
     * @return
     */
    public static int getInteger(Context context, String key, int DEF) {
        // DEF comes back when the key is absent, e.g. getInteger(ctx, "page", 1) yields 1 if no
        // "page" extra was sent.
        return ((Activity) context).getIntent().getIntExtra(key, DEF);

    }

    /**
     * 获取传递的
     *
     * @param context
     * @return
     */
    public static Double getDouble(Context context, String key, int DEF) {
        // The int DEF widens to double and the primitive result is boxed into a Double, so a
        // missing key with DEF 0 gives 0.0.
        return ((Activity) context).getIntent().getDoubleExtra(key, DEF);

    }

    /**
     * 获取传递的
     *
     * @param context
     * @return
     */
    public static String[] getStringArray(Context context, String key) {
        // Null when the key is missing; pairs with the String[] overload of jumpto.
        return ((Activity) context).getIntent().getStringArrayExtra(
                key);

    }

    /**
     * 获取传递的
     *
     * @param context
     * @return
     */
    public static boolean getBoolean(Context context, String key, boolean DEF) {
        return ((Activity) context).getIntent().getBooleanExtra(key, DEF);

    }

    /**
     * 结束当前Activity
     *
     * @param context
     */
    public static void jumpfinish(Context context) {
        ((Activity) context).finish();
    }

    /**
     * 跳转到指定Activity附带参数 返回参数
     *
     * @param context
     * @param cls         跳转的activity
     * @param values      传递参数
     * @param requestcode 识别码
     */
    public static void jumpActivityForResult(Context context, Class<?> cls, HashMap<String, String> values, int requestcode) {
        Intent intent = new Intent(context, cls);
        // Carries the same string extras as jumpto, but starts the target for a result, so the
        // caller's onActivityResult later receives requestcode together with whatever the target
        // returns through jumpResultfinish.
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key= " + key + " and value= " + value);
            }
        }
        ((Activity) context).startActivityForResult(intent, requestcode);
    }

    /**
     * 跳转到指定Activity附带参数 返回参数
     *
     * @param context
     * @param cls         跳转的activity
     * @param values      传递参数
     * @param requestcode 识别码
     */
    public static void jumpActivityForResult(Context context, Class<?> cls, HashMap<String, String> values, int requestcode, boolean b) {
        // Behaves like the four-argument overload above.
        Intent intent = new Intent(context, cls);
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key= " + key + " and value= " + value);
            }
        }
        ((Activity) context).startActivityForResult(intent, requestcode);
    }

    /**
     * 跳转到指定Activity附带参数 附带返回值
     *
     * @param context     当前activity
     * @param cls         跳转的activity
     * @param o           跳转的打包的对象
     * @param requestcode 识别码
     */
    public static void jumpActivityForResult(Context context, Class<?> cls, Serializable o, int requestcode, boolean b) {
        Intent intent = new Intent(context, cls);
        // The object travels under SerializableKey, where the target reads it with
        // getSerializable.
        intent.putExtra(SerializableKey, o);
        ((Activity) context).startActivityForResult(intent, requestcode);
    }

    /**
     * 跳转到指定Activity附带参数 附带返回值
     *
     * @param context     当前activity
     * @param cls         跳转的activity
     * @param values      跳转的打包的数据
     * @param requestcode 识别码
     */
    public static void jumpActivityForResult(Context context, Class<?> cls, Serializable o, HashMap<String, String> values, int requestcode, boolean b) {
        Intent intent = new Intent(context, cls);
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key= " + key + " and value= " + value);
            }
        }
        // Put after the map entries, so o wins over any map entry keyed "data".
        intent.putExtra(SerializableKey, o);
        ((Activity) context).startActivityForResult(intent, requestcode);
    }

    /**
     * 退回到指定页面 附带值
     *
     * @param context    当前activity
     * @param resultcode 识别码
     * @param values     跳转的打包的数据
     */
    public static void jumpResultfinish(Context context, int resultcode, HashMap<String, String> values) {
        // An intent with no target serves only as the result data; setResult runs before finish so
        // that data is attached when the screen closes.
        Intent intent = new Intent();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key= " + key + " and value= " + value);
            }
        }
        ((Activity) context).setResult(resultcode, intent);
        ((Activity) context).finish();
    }

    /**
     * 退回到指定页面 附带值
     *
     * @param context    当前activity
     * @param resultcode 识别码
     * @param values     跳转的打包的数据
     */
    public static void jumpResultfinish(Context context, int resultcode, Serializable o, HashMap<String, String> values) {
        Intent intent = new Intent();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key= " + key + " and value= " + value);
            }
        }
        // Put last, so it replaces any map entry with the key "data" in the returned intent.
        intent.putExtra(SerializableKey, o);
        ((Activity) context).setResult(resultcode, intent);
        ((Activity) context).finish();
    }

    /**
     * 退回到指定页面 附带值
     *
     * @param context    当前activity
     * @param resultcode 识别码
     * @param o          跳转的打包的数据
     */
    public static void jumpResultfinish(Context context, int resultcode, Serializable o) {
        // Pairs with the Serializable overloads of jumpActivityForResult; the caller reads the
        // object from the returned intent under "data".
        Intent intent = new Intent();
        intent.putExtra(SerializableKey, o);
        ((Activity) context).setResult(resultcode, intent);
        ((Activity) context).finish();
    }

    /**
     * 退回到指定页面 附带值
     *
     * @param context    当前activity
     * @param resultcode 识别码
     * @param values     跳转的打包的数据
     */
    public static void jumpResultfinish(Context context, int resultcode, HashMap<String, String> values, boolean flag) {
        Intent intent = new Intent();
        if (values != null) {
            for (Map.Entry<String, String> entry : values.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                intent.putExtra(key, value);
                System.out.println("key= " + key + " and value= " + value);
            }
        }
        ((Activity) context).setResult(resultcode, intent);
        ((Activity) context).finish();
    }

    /**
     * 跳转到指定Activity附带参数
     *
     * @param context
     * @param cls
     * @param values
     */
    public static void jumpto(Context context, Class<?> cls, ArrayList<String> values, String key) {
        Intent intent = new Intent(context, cls);
        // The list is stored as a string-list extra under key; the receiver reads it with
        // getStringArrayListExtra and the same key.
        intent.putStringArrayListExtra(key, values);
        ((Activity) context).startActivity(intent);
    }

    /**
     * 跳到网络设置页面
     *
     * @param mContext
     */
    public static void jumptoNetSetting(Context mContext) {
        Intent mIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        ((Activity) mContext).startActivity(mIntent);
    }

    /**
     * 跳到系统设置页面
     *
     * @param mContext
     */
    public static void jumptoSetting(Context mContext) {
        Intent mIntent = new Intent(Settings.ACTION_SETTINGS);
        ((Activity) mContext).startActivity(mIntent);
    }

    public static void jumptoWeChat(final Context context) {
        /**判断页面是否有微信，如果有微信，跳转到微信*/
        try {
            // Targets one launcher activity by explicit component, so a missing package shows up
            // as ActivityNotFoundException, which the catch turns into a long toast.
            Intent mIntent = new Intent(
                    "android.intent.action.MAIN");
            ComponentName componentName = new ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets the launch work from a non-Activity context and starts the other app
            // in its own task.
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.setComponent(componentName);
            context.startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * 私聊
     *
     * @param QQ
     */
    public static void jumptoQQ_person(Context mContext, String QQ) {
        // The number is appended to the mqqwpa scheme URL unchanged; if no installed app handles
        // the scheme, startActivity throws ActivityNotFoundException, which is not caught here.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ + "&version=1";
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 根据群号，跳到群聊天界面
     *
     * @param key 群号码
     */
    public static void jumptoQQ_Group(Context mContext, final String key) {
        // Same launch as jumptoQQ_person, with chat_type=group and the group number as uin.
        String url = "mqqwpa://im/chat?chat_type=group&uin=+" + key + "&version=1";

        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

    /**
     * 判断页面是否有QQ，如果有QQ，跳转到QQ
     */
    public static void jumptoQQ(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launchable activity;
            // the broad catch turns any failure to start into a short toast.
            Intent intent = pm
                    .getLaunchIntentForPackage("com.tencent.mobileqq");
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请检查是否已安装QQ！", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 调转到指定链接
     *
     * @param url 网址
     */
    public static void jumptoUrl(Context context, String url) {
        // A null or empty url returns without opening anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String mUrl = !url.startsWith("http") ? "http://" + url : url;
        Uri uri = Uri.parse(mUrl);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(i);
    }

}
