/*
 * Pairs a manufacturer identifier with its data, both held as strings.
 */
package com.lanrotro.ledlamppro.model

class AdvertisingData(var manufacturerId: String, var manufacturerData: String)
