/*
 * Writes the given image bytes to the file path the activity supplies, records that path as the
 * current cover image and returns it.
 */
package com.lanrotro.ledlamppro.ui

import com.drake.engine.utils.FileIOUtils
import com.lanrotro.ledlamppro.util.getFilePath
import com.lanrotro.ledlamppro.util.updateCurrentCoverImage

class SaveImagePath(
    private val activity: LampWithDetailActivity,
    private val bytes: ByteArray
) {
    /**
     * The returned path is the same one that was written to and recorded, so callers can use it to
     * show the new cover.
     */
    suspend operator fun invoke(): String {
        val targetPath = activity.getFilePath()
        FileIOUtils.writeFileFromBytesByStream(targetPath, bytes)
        updateCurrentCoverImage(targetPath)
        return targetPath
    }
}
