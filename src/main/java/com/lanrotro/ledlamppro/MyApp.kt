/*
 * Application subclass that sets up process-wide state once in onCreate: it publishes itself
 * through the companion singleton, registers activity lifecycle tracking, configures the UI,
 * storage, logging and recording libraries, and initializes two Bluetooth stacks. The order in
 * onCreate matters because instance and AppManager's context are assigned before any other setup
 * runs. attachBaseContext runs before onCreate, so the language wrapper is in place from the
 * start. The Ble field, the activity list and the global Timer are public mutable state that other
 * code reads through getInstance().
 */
package com.lanrotro.ledlamppro

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context

import cn.com.heaton.blelibrary.ble.Ble
import cn.com.heaton.blelibrary.ble.BleLog
import cn.com.heaton.blelibrary.ble.model.BleDevice

import com.clj.fastble.BleManager
import com.drake.brv.utils.BRV
import com.drake.logcat.LogCat
import com.drake.statelayout.StateConfig
import com.hjq.language.MultiLanguages
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.style.IOSStyle
import com.lanrotro.ledlamppro.ble.BleBind
import com.lanrotro.ledlamppro.ble.BleConfig
import com.lanrotro.ledlamppro.ble.achieve.E1Achieve
import com.lanrotro.ledlamppro.ble.achieve.E2Achieve
import com.lanrotro.ledlamppro.ble.achieve.IAchieve
import com.lanrotro.ledlamppro.cloud.CloudImagesTool
import com.lanrotro.ledlamppro.util.AppManager
import com.lanrotro.ledlamppro.util.LPBleHelper

import java.util.Timer

import me.jessyan.autosize.AutoSizeConfig

import org.litepal.LitePal

import tech.oom.idealrecorder.IdealRecorder

class MyApp : Application() {

    /**
     * Assigned only by bleInit during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ble: Ble<BleDevice>

    private val TAG = "LifeApplication"

    // 记录是否切后台
    private val mActivityLifecycleCallbacks by lazy {
        // Built lazily on first use, either by registration in onCreate or by isAppInBackground.
        // activityList gains each activity when it is created and loses it when it is destroyed,
        // so the list holds activities that have not yet been destroyed.
        MyActivityLifecycleCallbacks(
            onActivityCreated = { activity, _ ->
                activityList.add(activity)
            },
            onActivityStopped = {
                LogCat.e(TAG, "onStop ")
            },
            onActivityDestroyed = {
                activityList.remove(it)
            }
        )
    }

    /**
     * Starts with a live Timer and becomes null once cancelGlobalTimer runs, so callers must use
     * null-safe access.
     */
    var globalTimer: Timer? = Timer()

    var activityList: MutableList<Activity> = mutableListOf()

    /**
     * Repeat calls are harmless: after the first call the safe call skips cancel and the field
     * stays null.
     */
    fun cancelGlobalTimer() {
        globalTimer?.cancel()
        globalTimer = null
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        instance = this
        AppManager.setContext(this)

        CloudImagesTool.initCloud(this)

        // 记录是否切后台
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)

        LitePal.initialize(this)

        MultiLanguages.init(this)

        IdealRecorder.getInstance().init(this)

        // 弹窗
        DialogX.init(this)
        DialogX.globalStyle = IOSStyle.style()
        // The theme is picked once at startup, so a dark-mode change made later is not applied
        // here.
        DialogX.globalTheme = if (LPBleHelper.isDark()) {
            DialogX.THEME.DARK
        } else {
            DialogX.THEME.LIGHT
        }
        DialogX.implIMPLMode = DialogX.IMPL_MODE.VIEW
        DialogX.onlyOnePopTip = false

        // 框架: data binding variable id used for item models
        BRV.setModelId(2)

        LogCat.config {
            setDefaultTag("默认日志")
            enabled = true
        }

        //蓝牙初始化
        BleManager.getInstance().init(this)
        // The fastble stack allows 6 connections and 1 reconnect attempt after 5000 ms, and it
        // times out connects and operations at 5000 ms.
        BleManager.getInstance()
                .enableLog(true)
                .setMaxConnectCount(6)
                .setReConnectCount(1, 5000)
                .setConnectOverTime(5000)
                .setOperateTimeout(5000)

        //新-蓝牙
        bleInit()

        AutoSizeConfig.getInstance().setExcludeFontScale(true).setBaseOnWidth(false)

        // 布局状况
        StateConfig.setEmptyLayout(R.layout.layout_empty)

        // Each listener call returns a new instance: achieveConnect gives E1Achieve and achieveBR
        // gives E2Achieve.
        val config = BleConfig.Builder()
            .setOnAchieveListener(object : BleConfig.Builder.OnAchieveListener {
                override fun achieveConnect(): IAchieve {
                    return E1Achieve()
                }

                override fun achieveBR(): IAchieve {
                    return E2Achieve()
                }
            })
            .build()
        BleBind.initBleConfig(config)
    }

    private fun bleInit() {
        //蓝牙初始化
        val options = Ble.options()
        options.logBleEnable = true//Set whether to output bluetooth SDK log
        options.throwBleException = true//Set whether to throw abnormal bluetooth information
        options.autoConnect = false //Set whether to automatically connect
        options.maxConnectNum = 6 //Maximum number of connections
        options.connectFailedRetryCount = 3 //The number of times to retry after connection failure
        options.connectTimeout = (5 * 1000).toLong() //Set the timeout for connecting the Bluetooth " Ms level"
        options.scanPeriod = (7 * 1000).toLong() //Set scanning duration
        options.setUuidService(AppConstant.uuidService) //Set the serverUUID as the unique identifier of the main connection determination
        options.setUuidWriteCha(AppConstant.uuidWriteCha) //Set the writeUUID characteristic value for writing data to Bluetooth
        options.setUuidReadCha(AppConstant.uuidReadCha) //Set the readUUID characteristic value for Bluetooth to receive data

        // The init result is only logged, and the failure code is passed to nothing else.
        ble = options.create(applicationContext, object : Ble.InitCallback {
            override fun success() {
                BleLog.i(TAG, "init success")
            }

            override fun failed(failedCode: Int) {
                BleLog.i(TAG, "init failed: $failedCode")
            }
        })
    }

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before anything else uses it, so resources resolve in the
        // chosen language.
        super.attachBaseContext(MultiLanguages.attach(base))
    }

    /**
     * If the callbacks have not been created yet, this call creates them without registering them.
     */
    fun isAppInBackground(): Boolean {
        return mActivityLifecycleCallbacks.isAppInBackground()
    }

    companion object {
        /**
         * Renames the JVM getter to instance(), so it does not clash with the explicit
         * getInstance() below.
         */
        @get:JvmName("instance")
        lateinit var instance: MyApp
            private set

        fun getInstance(): MyApp {
            // This throws if it is called before onCreate has assigned instance.
            return instance!!
        }
    }
}
