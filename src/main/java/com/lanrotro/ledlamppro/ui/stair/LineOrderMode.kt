package com.lanrotro.ledlamppro.ui.stair

/**
 * The six wiring orders of a lamp's red, green and blue lines; line is the order as stored
 * (ELKDevice.lineSequence) and shown.
 */
enum class LineOrderMode(val line: String) {
    RGB("RGB"),
    RBG("RBG"),
    GRB("GRB"),
    GBR("GBR"),
    BRG("BRG"),
    BGR("BGR")
}
