/*
 * Holds the action name strings that senders and receivers share for Bluetooth LE state, service
 * commands, the permission flow and music playback. A message matches only when both sides use
 * exactly the same text. The prefixes are not uniform (some use action_ or action_bluetooth with
 * underscores), so reuse the constant instead of rebuilding its string. const val entries are
 * inlined where they are used, while val and var entries are read from this object at runtime, and
 * var entries can be reassigned.
 */
package com.lanrotro.ledlamppro.ble.port

/**
 * As a Kotlin object, every constant is reached as Actions.NAME without creating an instance.
 */
object Actions {

    /**
     * 是否能发送数据
     */
    const val ACTION_BLUETOOTH_LE_DEVICE_READY = "com.lanrotro.ledlamppro.action.bluetooth.le.device.ready"

    /**
     * 添加设备
     */
    const val ACTION_BLUETOOTH_LE_ADD_DEVICE_SEARCH_CHANGE =
        "com.lanrotro.ledlamppro.action.bluetooth.le.add.device.search.change"

    /**
     * 扫描变更
     */
    const val ACTION_BLUETOOTH_LE_DEVICE_SEARCH_CHANGE =
        "com.lanrotro.ledlamppro.action.bluetooth.le.device.search.change"

    /**
     * 在线变更
     */
    const val ACTION_BLUETOOTH_LE_DEVICE_ONLINE_CHANGED =
        "com.lanrotro.ledlamppro.action.bluetooth.le.device.online.change"

    /**
     * Its text ends in is.on and shares no suffix with the ready action above, so a receiver
     * registered for one of them does not match the other.
     */
    const val ACTION_BLUETOOTH_LE_IS_ON = "com.lanrotro.ledlamppro.action.bluetooth.le.is.on"


    /**
     * 设置
     */

    // 请求
    const val ACTION_DETECTION_PERMISSION =
        "com.lanrotro.ledlamppro.action_check_permission"

    // 使用引导页结果
    const val ACTION_DETECTION_PERMISSION_RESULT =
        "com.lanrotro.ledlamppro.action.request_permission_result"

    /**
     * 启用蓝牙
     */

    const val ACTION_REQUEST_ENABLE_BLUETOOTH =
        "com.lanrotro.ledlamppro.action.bluetooth.le.request.enable.bluetooth"

    /**
     * 设置
     */
    const val ACTION_BLUETOOTH_LE_LAMP_WITH_DETAIL =
        "com.lanrotro.ledlamppro.action.bluetooth.le.lamp.with.detail"

    /**
     * 最新的
     */
    const val ACTION_BLUTOOTH_LE_UPDATE_GROUP_LIST =
        "com.lanrotro.ledlamppro.action.bluetooth.le.update.group.list"

    /**
     * 开关结果
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_SWITCH_LIGHT =
        "com.lanrotro.ledlamppro.action.bluetooth.le.switch.light"
    /**
     * Has no doc comment, unlike the switch-light action above it. Its text,
     * change.color.brightness, differs from both CHANGE_COLOR and CHANGE_BRIGHTNESS below, so it
     * is a separate action from either of them.
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_CHANGE_COLOR_BRIGHTNESS =
        "com.lanrotro.ledlamppro.action.bluetooth.le.change.color.brightness"

    /**
     * 改变背景颜色
     */
    const val ACTION_BLUETOOTH_LE_MODIFY_BACKGROUND =
        "com.lanrotro.ledlamppro.action.bluetooth.le.modify.background"

    /**
     * 1. 排序
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_LINE_SEQUENCE =
        "com.lanrotro.ledlamppro.action.bluetooth.le.line.sequence"

    /**
     * 3. 连接蓝牙
     */
    val ACTION_BLUETOOTH_LE_SERVICE_CONNECT =
        "com.lanrotro.ledlamppro.action.bluetooth.le.connect"
    /**
     * This is a plain val like CONNECT above, not a const. Its text differs from the connect
     * action only in the final segment.
     */
    val ACTION_BLUETOOTH_LE_SERVICE_DISCONNECT =
        "com.lanrotro.ledlamppro.action.bluetooth.le.disconnect"

    /**
     * 5. 修改权限
     */
    val ACTION_BLUETOOTH_LE_SERVICE_DETECTION_PERMISSION_NAME =
        "com.lanrotro.ledlamppro.action.bluetooth.le.PERMISSION"

    /**
     * 6. 扫描
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_SCAN_START =
        "com.lanrotro.ledlamppro.action.bluetooth.le.scan.start"
    /**
     * Pairs with SCAN_START, and the two strings differ only in the final start or stop segment,
     * so each side must pick the matching one.
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_SCAN_STOP =
        "com.lanrotro.ledlamppro.action.bluetooth.le.scan.stop"

    /**
     * 7. 改变情景模式
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_CHANGE_SCENARIO =
        "com.lanrotro.ledlamppro.action.bluetooth.le.change.scenario"

    /**
     * 8. 颜色变化
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_CHANGE_COLOR =
        "com.lanrotro.ledlamppro.action.bluetooth.le.change.color"

    /**
     * 9. 颜色亮度变化
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_CHANGE_BRIGHTNESS =
        "com.lanrotro.ledlamppro.action.bluetooth.le.change.brightness"

    /**
     * 10. 改变速度
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_CHANGE_SPEED =
        "com.lanrotro.ledlamppro.action.bluetooth.le.change.speed"

    /**
     * 11. 进入配置模式
     */
    val ACTION_BLUETOOTH_LE_SERVICE_ENTER_CONFIG_MODE =
        "com.lanrotro.ledlamppro.action_bluetooth.le.enter.config.mode"

    /**
     * 12. 切换模式
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_CHANGE_MODE =
        "com.lanrotro.ledlamppro.action.bluetooth.le.change.mode"

    /**
     * 13. 效果
     */
    val ACTION_BLUETOOTH_LE_SERVICE_EFFECT = "com.lanrotro.ledlamppro.action.bluetooth.le.effect"

    /**
     * 14. 切换音频模式
     */
    val ACTION_BLUETOOTH_LE_SERVICE_CHANGE_MUSIC_COLOR: String =
        "com.lanrotro.ledlamppro.action.bluetooth.le.music.color"

    /**
     * 15. 灵敏度
     */
    const val ACTION_BLUETOOTH_LE_SERVICE_SENSITIVITY =
        "com.lanrotro.ledlamppro.action_bluetooth.le.sensitivity"

    /**
     * 16. DIY
     */
    val ACTION_BLUETOOTH_LE_SERVICE_DIY = "com.lanrotro.ledlamppro.action.bluetooth.le.diy"

    /**
     * 17. 更新TV点数
     */
    const val ACTION_BLUETOOTH_LE_GET_TV_POINT =
        "com.lanrotro.ledlamppro.action.bluetooth.le.get.tv.point"

    /**
     * 18. 更新TV开关信息
     */
    const val ACTION_BLUETOOTH_LE_GET_TV_SWITCH =
        "com.lanrotro.ledlamppro.action.bluetooth.le.get.tv.switch"

    /**
     * 19. DIY模式编辑
     */
    const val ACTION_BLUETOOTH_LE_EDIT_SCENE_DIY =
        "com.lanrotro.ledlamppro.action.bluetooth.le.edit.scene.diy"

    /**
     * 20. DIY模式
     */
    const val ACTION_BLUETOOTH_LE_SCENE_DIY = "com.lanrotro.ledlamppro.action.bluetooth.le.scene.diy"

    /**
     * 21. 节拍器
     */
    val ACTION_BLUETOOTH_LE_SERVICE_RHYTHM = "com.lanrotro.ledlamppro.action.bluetooth.le.rhythm"

    /**
     * 22. 获取计时器
     */
    const val ACTION_BLUETOOTH_LE_GET_TIMING = "com.lanrotro.ledlamppro.action.bluetooth.le.get.timing"

    /**
     * 23. 多种语言
     */
    const val ACTION_BLUETOOTH_LE_MODIFY_LANGUAGE =
        "com.lanrotro.ledlamppro.action.bluetooth.le.modify.language"

    /**
     * 24. 获取双色灯信息更新
     */

    const val ACTION_BLUETOOTH_UPDATE_TWO_IN_ONE_MEESAGE =
        "com.lanrotro.ledlamppro.action.bluetooth.update.two.in.one.message"


    /**
     * Music
     */
    /**
     * 左右切换音乐
     */
    var ACTION_MEDIA_PLAY_PAUSE = "com.lanrotro.ledlamppro.action.music.ACTION_MEDIA_PLAY_PAUSE"
    /**
     * Declared var, so any code may reassign it, and readers get whatever value it holds at that
     * moment rather than necessarily the text written here.
     */
    var ACTION_MEDIA_NEXT = "com.lanrotro.ledlamppro.action.music.ACTION_MEDIA_NEXT"
    /**
     * Also a var, so the same reassignment rule applies as for the play/pause and next actions.
     */
    var ACTION_MEDIA_PREVIOUS = "com.lanrotro.ledlamppro.action.music.ACTION_MEDIA_PREVIOUS"

    /**
     * 音乐服务
     */
    var ACTION_MUSIC_PLAY_SERVICE = "com.lanrotro.ledlamppro.action.service.PlayService"

    /**
     * 蓝牙服务
     */
    var ACTION_BLUETOOTH_SERVICE = "com.lanrotro.ledlamppro.action.service.BluetoothService"

    /**
     * 动态权限结果
     */
    var ACTION_REQUEST_PERMISSION_RESULT = "com.lanrotro.ledlamppro.action.PERMISSIONSRESULT"
    /**
     * A var whose text ends in PERMISSIONS, which keeps it distinct from the PERMISSIONSRESULT
     * action above and from ACTION_DETECTION_PERMISSION's action_check_permission text.
     */
    var ACTION_REQUEST_PERMISSION = "com.lanrotro.ledlamppro.action.PERMISSIONS"
}
