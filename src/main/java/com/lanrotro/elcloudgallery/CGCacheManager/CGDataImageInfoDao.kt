/*
 * Room data access for CGDataImageInfo rows, matched on theme, category, subcategory and serial
 * number. Every method is suspend, so callers must run it from a coroutine.
 */
package com.lanrotro.elcloudgallery.CGCacheManager

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface CGDataImageInfoDao {
    /**
     * Returns every serial number stored in one subcategory, or an empty list when there is none.
     */
    @Query("SELECT * FROM CGDataImageInfo WHERE theme == :theme AND category == :category AND subcategory == :subcategory")
    suspend fun imageInfoList(theme: Int, category: Int, subcategory: Int): List<CGDataImageInfo>

    /**
     * Returns null when no row has all four ID values.
     */
    @Query("SELECT * FROM CGDataImageInfo WHERE theme == :theme AND category == :category AND subcategory == :subcategory AND serialNo == :serialNo")
    suspend fun imageInfo(theme: Int, category: Int, subcategory: Int, serialNo: Int): CGDataImageInfo?

    @Insert
    suspend fun insert(vararg imageInfo: CGDataImageInfo)

    @Delete
    suspend fun delete(imageInfo: CGDataImageInfo)

    /**
     * Uses REPLACE when an update hits a conflict.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg imageInfo: CGDataImageInfo)
}
