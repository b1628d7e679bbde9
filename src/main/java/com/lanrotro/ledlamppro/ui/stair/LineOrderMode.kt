package com.lanrotro.ledlamppro.ui.stair

/** Order of the red, green and blue wires of a lamp strip; [line] is the stored and sent form ("RGB"...). */
enum class LineOrderMode(val line: String) {
    RGB("RGB"),
    RBG("RBG"),
    GRB("GRB"),
    GBR("GBR"),
    BRG("BRG"),
    BGR("BGR")
}
