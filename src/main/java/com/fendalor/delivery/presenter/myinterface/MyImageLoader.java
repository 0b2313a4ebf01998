/*
 * Displays an image in an ImageView, taking an int resource to show on error. The source can be a
 * url, a local file path or a complete url. Each source has a plain, a circle and a rounded
 * variant, so callers choose both where the image comes from and its shape. Implementations decide
 * how url differs from completeUrl.
 */
package com.fendalor.delivery.presenter.myinterface;

import android.widget.ImageView;

public interface MyImageLoader {
    public void displayImage(String url, ImageView imageView,int erroImage);

    public void displayFileImage(String filePath, ImageView imageView,int erroImage);

    public void displayCompleteUrl(String completeUrl, ImageView imageView,int erroImage);

    public void displayCircleCompleteUrl(String completeUrl, ImageView imageView,int erroImage);

    public void displayRoundedCompleteUrl(String completeUrl, ImageView imageView,int erroImage);

    public void displayCircleFileImage(String filePath, ImageView imageView,int erroImage);

    public void displayRoundedFileImage(String filePath, ImageView imageView,int erroImage);

    public void displayCircleImage(String url, ImageView imageView,int erroImage);

    public void displayRoundedImage(String url, ImageView imageView,int erroImage);
}
