package com.lanrotro.ledlamppro.util

/**
 * Dots are stripped before comparing as integers, so "1.2.3" becomes 123 and unparsable input
 * counts as 0.
 */
fun isVersionGreater(v1:String,v2:String):Boolean{
    return (v1.replace(".", "").toIntOrNull()?:0) > (v2.replace(".", "").toIntOrNull()?:0)
}

fun shouldForceUpdate(remoteVersion: String, localVersion: String, forcedUpdate: Boolean): Boolean {
    return forcedUpdate&&isVersionGreater(remoteVersion,localVersion)
}
