/*
 * A Glide transformation that scales the bitmap to exactly the requested width and height.
 */
package com.peltalix.www.view

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Stretches the image to fill the whole target, aspect ratio ignored (the captcha's FILL_SPACE). */
class FillSpaceTransform : BitmapTransformation() {

    /**
     * A bitmap already at the target size is returned unchanged; any other is scaled with
     * filtering.
     */
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        if (toTransform.width == outWidth && toTransform.height == outHeight) toTransform
        else Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true)

    /**
     * The cache key, equals and hashCode all come from ID alone, so every instance maps to the
     * same cache entry.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
    }

    override fun equals(other: Any?) = other is FillSpaceTransform

    override fun hashCode() = ID.hashCode()

    private companion object {
        const val ID = "com.peltalix.www.view.FillSpaceTransform"
    }
}
