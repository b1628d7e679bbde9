package com.lanrotro.elcloudgallery.CGSession

object CGRequestPath {
    /**
     * The request paths are rebuilt from this value on every read.
     */
    var serverHost = CGServerHost.formalForeignAliYun
        set(value) {
            field = value
        }

    val hostAddress: String
        get() {
            // Re-evaluated on every read, so it follows later serverHost changes.
            // The system property "elcloudgallery.host" (e.g. a local gallery server) overrides every host.
            return System.getProperty("elcloudgallery.host") ?: when (serverHost) {
                CGServerHost.formalForeignAliYun -> "https://www.foreign-gallery.example"
                CGServerHost.formalDomesticAliYun -> "https://www.domestic-gallery.example"
                CGServerHost.testForeignAliYun -> "https://test.domestic-gallery.example"
                CGServerHost.testDomesticAliYun -> "https://test.domestic-gallery.example"
            }
        }

    private val api: String
        get() {
            return when (serverHost) {
                // Only testForeignAliYun uses the "/api-test" prefix.
                CGServerHost.formalForeignAliYun, CGServerHost.formalDomesticAliYun, CGServerHost.testDomesticAliYun -> "/api"
                CGServerHost.testForeignAliYun -> "/api-test/api"
            }
        }

    // Built on every read from the currently selected server host
    val getImageInfoListForImageID: String get() = api + "/images/getImageInfoListForImageID"

    val getImageInfoListForCategory: String get() = api + "/images/getImageInfoListForCategory"

    val getImageInfoListForBluetoothName: String get() = api + "/images/getImageInfoListForBluetoothName"

    // 正式环境
    private const val formalForeignAliYunAddress = "https://www.foreign-gallery.example" // 阿里云海外服务器
    private const val formalDomesticAliYunAddress = "https://www.domestic-gallery.example" // 阿里云国内服务器
    // 测试环境
    private const val testForeignAliYunAddress = "https://test.domestic-gallery.example" // 阿里云海外服务器
    private const val testDomesticAliYunAddress = "https://test.domestic-gallery.example" // 阿里云国内服务器
}
