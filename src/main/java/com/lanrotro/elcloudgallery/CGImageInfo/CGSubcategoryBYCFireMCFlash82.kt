/*
 * Parcelable singleton with value 82. A round trip through a Parcel writes one int, reads it back
 * and yields this object again.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash82 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 82

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash82> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash82> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash82 {
            // Consumes the single int written by writeToParcel so the Parcel's read position stays
            // aligned for whatever follows. The int's content is ignored.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash82
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash82?> = arrayOfNulls(size)
    }
}
