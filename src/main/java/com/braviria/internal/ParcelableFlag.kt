/*
 * Parcels a single boolean as one byte. writeToParcel writes 1 or 0, and the Parcel constructor
 * reads it back, treating any nonzero byte as true.
 */
package com.braviria.internal

import android.os.Parcel
import android.os.Parcelable

internal class ParcelableFlag constructor() : Parcelable {
    constructor(source: Parcel) : this() {
        val value = source.readByte()
        flag = (value != 0.toByte())
    }

    var flag = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val value = if (flag) 1 else 0
        parcel.writeByte(value.toByte())
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * unmarshalling looks for it.
         */
        @JvmField
        val CREATOR = ParcelableCreator()
    }
}
