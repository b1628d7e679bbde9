package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant

/**
 * 灯原协议实现接口
 */
interface ITLPAchieve {
    /**
     * @param cmd 接口所使用的命令
     * @param parameters 可变个数(>=0)的参数
     * @param order 数据顺序
     */
    fun achieve(
        cmd: AppConstant.ElkTlpCMD,
        parameters: ByteArray,
        order: Int? = null
    ): ByteArray

}
