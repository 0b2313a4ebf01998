/*
 * Lets the banner widget load images through ImageUtils. Each path must be a String, since any
 * other type fails the cast.
 */
package com.fendalor.delivery.model.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.displayImage((String)path,imageView);
    }
}
