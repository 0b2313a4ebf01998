package com.fendalor.delivery.model.utils;

import android.widget.ImageView;

import com.fendalor.delivery.presenter.BaseApi;

import org.xutils.x;

/**
 * Loads images into views through xUtils' image loader.
 */
public class ImageUtils {

    /**
     * key is an uploaded object key, shown from BaseApi.IMAGE_URL.
     */
    public static void displayImage(String key, ImageView imageView) {
        x.image().bind(imageView, BaseApi.IMAGE_URL + key);
    }

    /**
     * url is a full http address or a local file path.
     */
    public static void displayCompleteUrl(String url, ImageView imageView) {
        x.image().bind(imageView, url);
    }
}
