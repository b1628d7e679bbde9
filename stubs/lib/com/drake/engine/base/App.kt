// Stand-in for Engine (com.drake.engine): the running Application, found through the process's ActivityThread.
package com.drake.engine.base

import android.annotation.SuppressLint
import android.app.Application

val app: Application
    @SuppressLint("PrivateApi")
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
