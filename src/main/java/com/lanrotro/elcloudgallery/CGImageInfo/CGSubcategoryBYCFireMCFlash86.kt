/*
 * Singleton subcategory with value 86 that crosses a Parcel as one int. The creator restores it by
 * returning this same object, not a new instance.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGSubcategoryBYCFireMCFlash86 : CGSubcategoryBYCFireMCFlash() {
    override val value: Int = 86

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<CGSubcategoryBYCFireMCFlash86> = object : Parcelable.Creator<CGSubcategoryBYCFireMCFlash86> {
        override fun createFromParcel(parcel: Parcel): CGSubcategoryBYCFireMCFlash86 {
            // Reads the one int from writeToParcel so that later reads start in the right place.
            // Its value is not checked.
            parcel.readInt()
            return CGSubcategoryBYCFireMCFlash86
        }

        override fun newArray(size: Int): Array<CGSubcategoryBYCFireMCFlash86?> = arrayOfNulls(size)
    }
}
