package com.lanrotro.ledlamppro.ble.achieve

import com.lanrotro.ledlamppro.AppConstant

/**
 * 灯原协议实现接口
 */
interface IAchieve {
    /**
     * @param cmd 接口所使用的命令
     * @param parameters 可变个数(>=0)的参数
     * @param lenReplacedParameter 长度是否需要替换？如果为null，表示不为替换
     */
    fun achieve(
        cmd: AppConstant.ElkCMD,
        parameters: ByteArray,
        lenReplacedParameter: Byte? = null
    ): ByteArray

}
