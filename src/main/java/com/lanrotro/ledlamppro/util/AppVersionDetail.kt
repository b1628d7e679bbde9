/*
 * Describes one app version entry; the @Transient flag is left out of serialization and defaults
 * to false.
 */
package com.lanrotro.ledlamppro.util

data class AppVersionDetail(
    val version: String,
    val des: String,
    val des_en: String,
    val url: String,
    val forcedUpdate: Boolean = false,//是否强制更新（如果为true，本地版本低于此版本需要强制更新
) {
    //是否含有forcedUpdate字段
    @Transient
    var hasForcedUpdateField: Boolean = false
}
