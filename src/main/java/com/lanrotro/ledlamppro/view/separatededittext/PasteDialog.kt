/*
 * Shows a small dimmed dialog offering a paste action next to an anchor view. Tapping its text
 * runs onPasteClick, if one is set, and then closes the dialog.
 */
package com.lanrotro.ledlamppro.view.separatededittext

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanrotro.ledlamppro.R

class PasteDialog(context: Context, private val view: View) : Dialog(context) {

    var onPasteClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_paste)
    }

    override fun onStart() {
        super.onStart()
        val locations = IntArray(2)
        view.getLocationInWindow(locations)
        window?.apply {
            setDimAmount(0.2f)
            val windowParams = attributes.apply {
                x = locations[0]
                // The dialog is placed 65% of the way down the anchor. For example, an anchor at
                // y=400 with height 100 puts the dialog's top at 465.
                y = locations[1] + (view.height * 0.65).toInt()
            }
            attributes = windowParams
            // With TOP|START gravity, x and y are read as offsets from the window's top-left
            // corner, so the anchor's window coordinates can be used as they are.
            setGravity(Gravity.TOP or Gravity.START)
            decorView.apply {
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                setPadding(0, 0, 0, 0)
            }
        }
        // This runs in onStart, so the click handler is set again each time the dialog is shown
        // and replaces the one set before.
        findViewById<TextView>(R.id.text).setOnClickListener {
            onPasteClick?.invoke()
            dismiss()
        }
    }

}
