/*
 * Maps numeric host codes to named server hosts; create returns null for any code not listed here.
 */
package com.lanrotro.elcloudgallery.CGSession

enum class CGServerHost(val value: Int) {
    formalForeignAliYun(0),
    formalDomesticAliYun((1)),
    testForeignAliYun((100)),
    testDomesticAliYun((101));

    companion object {
        fun create(value: Int): CGServerHost? = CGServerHost.values().find { it.value == value}
    }
}
