/*
 * Writes the image bytes to the activity's filePath and records that path as the current cover
 * image. It then returns the path it wrote.
 */
package com.lanrotro.ledlamppro.ui

import com.drake.engine.utils.FileIOUtils
import com.lanrotro.ledlamppro.util.filePath
import com.lanrotro.ledlamppro.util.updateCurrentCoverImage

internal fun saveImgPath(activity: FishTankLampDetailActivity,imgArray: ByteArray): String {
    val lightImgPath: String = activity.filePath
    FileIOUtils.writeFileFromBytesByStream(lightImgPath, imgArray)
    updateCurrentCoverImage(lightImgPath)
    return lightImgPath
}
