// Stand-in for convertextlibrary (com.zenviza.convertextlibrary): the two text helpers the app calls.
package com.zenviza.convertextlibrary

/** Upper-case hex of each byte: "B30A01", or "B3 0A 01" with [hasSpace]. */
fun ByteArray.toHexString(hasSpace: Boolean = false): String =
    joinToString(if (hasSpace) " " else "") { String.format("%02X", it.toInt() and 0xFF) }

/** This string followed by [text]. */
fun String.addLast(text: String): String = this + text
