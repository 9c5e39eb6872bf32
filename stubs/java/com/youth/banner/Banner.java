// Stand-in for the 1.x Banner library's Banner, which is not served: its images side by side, each
// shown through the ImageLoader.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends LinearLayout {

    private List<?> images;
    private ImageLoader imageLoader;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner start() {
        removeAllViews();
        for (Object image : images) {
            ImageView imageView = new ImageView(getContext());
            imageLoader.displayImage(getContext(), image, imageView);
            addView(imageView, new LayoutParams(0, -1, 1));
        }
        return this;
    }
}
