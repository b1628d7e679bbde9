/*
 * A singleton category with code 8 that holds one subcategory, Basic. Basic reports ten images for
 * the dark theme and none for light. Both singletons are Parcelable: writeToParcel writes a single
 * int, and each CREATOR reads that int back and returns the same object, so an unparceled value is
 * the identical instance and identity or equality checks still hold.
 */
package com.lanrotro.elcloudgallery.CGImageInfo

import android.os.Parcel
import android.os.Parcelable

object CGCategoryTwoWireEightFunctionMode : CGCategory() {
	/**
	 * This is a getter, so each read builds a new one-element list.
	 */
	override val subcategoryList: List<CGSubcategory> get() = listOf(
		CGSubcategoryBasic
	)
	override val value: Int = 8
	override fun describeContents(): Int = 0
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(1)
	}

	object CGSubcategoryBasic : CGSubcategoryNormal() {
		override val value: Int = 0
		override fun imageCount(theme: CGTheme): Int = when(theme){
			CGTheme.dark -> 10
			CGTheme.light -> 0
		} 

		override fun describeContents(): Int = 0
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeInt(1)
		}

		@JvmField
		val CREATOR: Parcelable.Creator<CGSubcategoryBasic> = object : Parcelable.Creator<CGSubcategoryBasic> {
			override fun createFromParcel(parcel: Parcel): CGSubcategoryBasic {
				parcel.readInt()
				return CGSubcategoryBasic
			}
			override fun newArray(size: Int): Array<CGSubcategoryBasic?> = arrayOfNulls(size)
		}
	}



	@JvmField 
	val CREATOR: Parcelable.Creator<CGCategoryTwoWireEightFunctionMode> = object : Parcelable.Creator<CGCategoryTwoWireEightFunctionMode> {
		override fun createFromParcel(parcel: Parcel): CGCategoryTwoWireEightFunctionMode {
			parcel.readInt()
			return CGCategoryTwoWireEightFunctionMode
		}
		override fun newArray(size: Int): Array<CGCategoryTwoWireEightFunctionMode?> = arrayOfNulls(size)
	}

}
