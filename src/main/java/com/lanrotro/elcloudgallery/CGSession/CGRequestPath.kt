package com.lanrotro.elcloudgallery.CGSession

object CGRequestPath {
    /**
     * Change this before first access, since the request paths are fixed at initialization.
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

    // Built once from the server host selected at initialization
    val getImageInfoListForImageID: String = api + "/images/getImageInfoListForImageID"

    val getImageInfoListForCategory: String = api + "/images/getImageInfoListForCategory"

    val getImageInfoListForBluetoothName: String = api + "/images/getImageInfoListForBluetoothName"

    // 正式环境
    private const val formalForeignAliYunAddress = "https://www.foreign-gallery.example" // 阿里云海外服务器
    private const val formalDomesticAliYunAddress = "https://www.domestic-gallery.example" // 阿里云国内服务器
    // 测试环境
    private const val testForeignAliYunAddress = "https://test.domestic-gallery.example" // 阿里云海外服务器
    private const val testDomesticAliYunAddress = "https://test.domestic-gallery.example" // 阿里云国内服务器
}
