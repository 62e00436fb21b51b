/*
 * Parcelable album image. The id, uri and path come through the constructor, while the selection
 * number and checked flag are set later and still travel through the parcel.
 */
package com.peltalix.www.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A device image in the album: its id, content uri and path, and its selection number.
 */
class LocalMedia(var id: Long, var uri: Uri?, var path: String?) : Parcelable {
    var num: Int = 0
    var isChecked: Boolean = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeParcelable(uri, flags)
        dest.writeString(path)
        dest.writeInt(num)
        // The boolean is written as an int, 1 or 0, and createFromParcel compares it with 1.
        dest.writeInt(if (isChecked) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalMedia> {
            // Reads back in write order: id, then the uri using Uri's class loader, then path, num
            // and the flag.
            override fun createFromParcel(p: Parcel) =
                LocalMedia(p.readLong(), p.readParcelable(Uri::class.java.classLoader), p.readString()).apply {
                    num = p.readInt()
                    isChecked = p.readInt() == 1
                }

            override fun newArray(size: Int) = arrayOfNulls<LocalMedia>(size)
        }
    }
}
