package com.lanrotro.ledlamppro.util.sql

/** Lamps in the current mesh group: the current group's own lamps, as no lamp is a mesh kind. */
fun currentMeshGroupDeviceNum(): Int = currentGroupDeviceNum()
