package com.lanrotro.ledlamppro.util

/**
 * The dotted parts are compared as numbers, one by one, so "6.0.1" is greater than "5.19.14"; a
 * missing or unparsable part counts as 0.
 */
fun isVersionGreater(v1:String,v2:String):Boolean{
    val a = v1.split(".").map { it.toIntOrNull() ?: 0 }
    val b = v2.split(".").map { it.toIntOrNull() ?: 0 }
    val i = (0 until maxOf(a.size, b.size)).firstOrNull { a.getOrElse(it) { 0 } != b.getOrElse(it) { 0 } } ?: return false
    return a.getOrElse(i) { 0 } > b.getOrElse(i) { 0 }
}

fun shouldForceUpdate(remoteVersion: String, localVersion: String, forcedUpdate: Boolean): Boolean {
    return forcedUpdate&&isVersionGreater(remoteVersion,localVersion)
}
