/*
 * A Glide bitmap transformation that paints the source through a clamped shader into an ARGB_8888
 * bitmap of the same size, drawn as a rounded rectangle. The radius is converted from dp to pixels
 * once, at construction. On each call it is then rescaled from view pixels to bitmap pixels.
 */
package com.pridelio.mall.storePlugin.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.pridelio.utils.DensityUtils

/**
 * Rounds a bitmap's corners by radius dp as they will look in the target view, whose width the
 * bitmap is scaled to.
 */
class GlideRoundTransform(context: Context, private val radius: Int, private val target: ImageView) : BitmapTransformation(context) {
    private val radiusPx = DensityUtils.dip2px(context, radius.toFloat()).toFloat()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // E.g. 8 dp at density 2 is 16 px; a 1080 px wide bitmap in a 540 px view gives 32, so the
        // corners look 16 px on screen. Before layout the width is 0 and the unscaled radius is
        // used.
        val scaled = if (target.width > 0) radiusPx * toTransform.width / target.width else radiusPx
        // Reuses a pooled bitmap of this size when one is free, otherwise allocates a new one.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        Canvas(result).drawRoundRect(RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()), scaled, scaled, paint)
        return result
    }

    /**
     * Glide's cache key for this transformation; it varies with the dp radius alone.
     */
    override fun getId() = "GlideRoundTransform$radius"
}
