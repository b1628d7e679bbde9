/*
 * Room database file "CloudGallery", schema version 1, with a single entity, shared as one
 * instance per process.
 */
package com.lanrotro.elcloudgallery.CGCacheManager

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [CGDataImageInfo::class], version = 1)
abstract class CGImageDatabase : RoomDatabase() {
    abstract fun imageInfoDao(): CGDataImageInfoDao

    companion object {
        /**
         * Volatile so that one thread's write is seen by the unlocked first read in getDatabase.
         */
        @Volatile
        private var _instrance: CGImageDatabase? = null

        /**
         * Double-checked locking: the first check skips the lock once the instance exists, and the
         * second check stops two threads from both building it.
         */
        fun getDatabase(context: Context): CGImageDatabase {
            _instrance?.let { return it }
            synchronized(this) {
                _instrance?.let { return it }
                val instrance = Room.databaseBuilder(
                    context, CGImageDatabase::class.java, "CloudGallery"
                ).enableMultiInstanceInvalidation().build()
                _instrance = instrance
                return instrance
            }
        }
    }
}
