/*
 * Holds one characteristic's UUID and its content value, both as strings.
 */
package com.lanrotro.ledlamppro.model

class DeviceCharacteristic(var uuid: String, var contentValue: String)
