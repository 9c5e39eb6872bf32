/*
 * Loads banner images with Glide; every banner item must be a ConfigResult BannerBean, because the
 * path is cast to one and its image url is loaded.
 */
package com.eltaria.youxin.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eltaria.youxin.bean.ConfigResult;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(((ConfigResult.DataBean.BannerBean) path).image).into(imageView);
    }
}
