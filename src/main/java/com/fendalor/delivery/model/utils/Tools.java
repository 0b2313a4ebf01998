package com.fendalor.delivery.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import photopicker.PhotoPickerActivity;

/**
 * Small helpers shared by the screens: toasts, keyboard, network state, phone calls and the photo
 * picker.
 */
public class Tools {

    public static void ShowInfo(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hides the soft keyboard of the focused view, or of the window when nothing has focus.
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Places the call at once (CALL_PHONE permission). A non-Activity context starts it in a new
     * task.
     */
    public static void startCall(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the picker for up to count photos. The paths come back to onActivityResult under
     * requestCode, in the "SELECTED_PHOTOS" string list extra.
     */
    public static void startPhotoPicker(Activity activity, int count, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class)
                .putExtra("MAX_COUNT", count), requestCode);
    }
}
