/*
 * Rebuilds ParcelableFlag objects from a parcel and makes null-filled arrays of them for Android
 * parceling.
 */
package com.braviria.internal

import android.os.Parcel
import android.os.Parcelable

internal class ParcelableCreator : Parcelable.Creator<ParcelableFlag> {
    override fun createFromParcel(parcel: Parcel): ParcelableFlag = ParcelableFlag(parcel)
    override fun newArray(size: Int): Array<ParcelableFlag?> = arrayOfNulls(size)
}
