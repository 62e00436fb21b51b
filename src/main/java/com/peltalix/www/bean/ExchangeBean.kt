/*
 * Parcelable bean for an exchange or one of its products. writeToParcel and CREATOR move its five
 * nullable strings in one fixed order, so it can travel through intent extras.
 */
package com.peltalix.www.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * A product of an exchange and its main contract; an exchange list item carries only exchangeId.
 */
class ExchangeBean(
    var exchangeId: String? = null,
    var productCode: String? = null,
    var productName: String? = null,
    var contractCode: String? = null,
    var contractShortCode: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(exchangeId)
        dest.writeString(productCode)
        dest.writeString(productName)
        dest.writeString(contractCode)
        dest.writeString(contractShortCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExchangeBean> {
            // Reads in the order writeToParcel writes, which matches the constructor's parameter
            // order. Adding a field means changing the constructor, writeToParcel and this line
            // together.
            override fun createFromParcel(p: Parcel) =
                ExchangeBean(p.readString(), p.readString(), p.readString(), p.readString(), p.readString())

            override fun newArray(size: Int) = arrayOfNulls<ExchangeBean>(size)
        }
    }
}
