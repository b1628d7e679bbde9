/*
 * Holds one shared, nullable PlayService reference, null until something assigns it.
 */
package com.lanrotro.ledlamppro.ui.twolinepoint.model

import com.lanrotro.ledlamppro.service.PlayService

object MusicPlayTool {
    var playService: PlayService? = null
}
