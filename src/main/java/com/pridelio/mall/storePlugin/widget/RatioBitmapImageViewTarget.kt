package com.pridelio.mall.storePlugin.widget

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

/**
 * Shows a bitmap at the view's width, the view's height following the bitmap's aspect ratio.
 */
class RatioBitmapImageViewTarget(view: ImageView) : BitmapImageViewTarget(view) {

    override fun setResource(resource: Bitmap?) {
        if (resource != null && resource.width > 0 && view.width > 0) {
            view.layoutParams.height = view.width * resource.height / resource.width
            view.requestLayout()
        }
        super.setResource(resource)
    }
}
