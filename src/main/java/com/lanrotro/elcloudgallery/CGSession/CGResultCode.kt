/*
 * Maps numeric server result codes to names; isSuccess treats only success as success.
 */
package com.lanrotro.elcloudgallery.CGSession

enum class CGResultCode(val value: Int) {
    success(200),                  // 200
    authenticationFailure(401),    // 未认证
    unknownError(500),             // 未知错误

    requestParameterError(1001),      // 请求参数错误
    wrongAccountOrPassword(1002)      // 账号或密码错误
}
