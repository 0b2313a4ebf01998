package com.fendalor.delivery.model.utils;

import android.app.Activity;

/**
 * Screen size helper that BaseActivity builds for each screen. No screen reads a size from it yet,
 * so it holds nothing.
 */
public class SizeUtils {

    public SizeUtils(Activity activity) {
    }
}
