/*
 * Adds isSuccess to CGResultCode; it is true only for success (200).
 */
package com.lanrotro.elcloudgallery.CGSession

val CGResultCode.isSuccess get() = this == CGResultCode.success
