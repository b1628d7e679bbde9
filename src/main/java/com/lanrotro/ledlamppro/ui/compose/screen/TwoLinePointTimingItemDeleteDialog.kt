/*
 * Shows a themed confirmation dialog around caller-supplied content, where confirm calls delete
 * and dismiss sets showDialog to false.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.lanrotro.ledlamppro.ui.compose.components.CustomDialog
import com.lanrotro.ledlamppro.ui.compose.components.DialogDefaults
import com.lanrotro.ledlamppro.ui.compose.theme.brushWhite
import com.lanrotro.ledlamppro.ui.compose.theme.color1D1C21
import com.lanrotro.ledlamppro.ui.compose.theme.color242426
import com.lanrotro.ledlamppro.ui.compose.theme.color5E5E5E

@Composable
private fun TwoLinePointTimingItemDeleteDialog(delete: Function0<Unit>, showDialog: MutableState<Boolean>, content: @Composable () -> Unit) {
	// The first two colors are positional; the left text gets a flat color while the right text
	// gets a brush.
	val colors = DialogDefaults.colors(color1D1C21, color242426, leftTextColor = color5E5E5E, rightTextBrush = brushWhite)
	// Remembered so CustomDialog receives the same onDismiss instance on every recomposition.
	val dismissClick = remember { { showDialog.value = false } }

	// The caller's content is wrapped in a new lambda rather than passed directly.
	CustomDialog(colors = colors, onDismiss = dismissClick, onConfirm = delete, content = { content() })
}
