package com.pridelio.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pridelio.mall.storePlugin.widget.GlideRoundTransform

/**
 * Loads images (URLs or local files) into views, through Glide.
 */
object ImageLoader {

    @JvmStatic
    fun image(): ImageLoader = this

    fun setImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(url).into(imageView)
    }

    /**
     * @param radius corner radius in dp
     */
    fun setRoundImage(imageView: ImageView, url: String?, radius: Int) {
        Glide.with(imageView.context).load(url).asBitmap()
                .transform(GlideRoundTransform(imageView.context, radius, imageView)).into(imageView)
    }
}
