package com.lanrotro.ledlamppro.ui.stair

/**
 * The six wiring orders of a lamp's red, green and blue lines; line is the order as stored in the
 * lamp row (currentLineSequence) and shown in the line-order dialogs.
 */
enum class LineOrderMode(val line: String) {
    RGB("RGB"), RBG("RBG"), GRB("GRB"), GBR("GBR"), BRG("BRG"), BGR("BGR")
}
