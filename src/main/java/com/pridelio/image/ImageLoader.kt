package com.pridelio.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.pridelio.base.ImageApi

/**
 * Loads images from the image server into views, through Glide.
 */
object ImageLoader {

    @JvmStatic
    fun image(): ImageLoader = this

    fun setImage(imageView: ImageView, url: String?) {
        Glide.with(imageView.context).load(ImageApi.getUrl(url)).into(imageView)
    }
}
