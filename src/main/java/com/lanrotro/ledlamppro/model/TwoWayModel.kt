/*
 * Plain mutable selection flag and name, not observable, equal by both.
 */
package com.lanrotro.ledlamppro.model

data class TwoWayModel(var select: Boolean,var warmName: String)
