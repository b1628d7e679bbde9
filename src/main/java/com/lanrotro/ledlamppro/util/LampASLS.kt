package com.lanrotro.ledlamppro.util

import com.lanrotro.ledlamppro.constant.DeviceName

/** The current lamp or group is a LampAS curtain lamp (name "<start>-LAMPAS..."). */
fun currentIsLampAS(): Boolean = currentOriginalName().startsWith("${DeviceName.ELK_LAMPA_1}S")

/** The current lamp or group is a LampLS curtain lamp (name "<start>-LAMPLS..."). */
fun currentIsLampLS(): Boolean = currentOriginalName().startsWith("${DeviceName.ELK_LAMPL_1}S")
