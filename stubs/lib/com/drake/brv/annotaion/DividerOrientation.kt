// Stand-in for BRV (com.drake.brv): where DefaultDecoration puts its dividers (between rows, columns, or both).
package com.drake.brv.annotaion

enum class DividerOrientation { HORIZONTAL, VERTICAL, GRID }
