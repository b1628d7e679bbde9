package com.lanrotro.ledlamppro.database

import org.litepal.crud.LitePalSupport

/**
 * 发动机组合识别数据实体类
 */
class ELKEngineGroupRecognition(
    var id: Long=0,
    var name: String = "",
    var mac: String = "",
    var group: Int = 0,
    var device: ELKDevice? = null,
    var deviceGroup: ELKDeviceGroup? = null
) : LitePalSupport()
