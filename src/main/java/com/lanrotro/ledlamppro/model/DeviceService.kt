/*
 * Groups characteristics under a service UUID, exposing them as a read-only List.
 */
package com.lanrotro.ledlamppro.model

class DeviceService(var uuid: String, var characteristics: List<DeviceCharacteristic>)
