/*
 * Turns a horizontal pointer drag into integers within valueRange and reports one value for each
 * pointer event until every pointer is lifted; in RTL the position is mirrored.
 */
package com.lanrotro.ledlamppro.ui.compose.screen

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class SliderBrightnessBaseBarDragHandler(
 private val isRtl:Boolean,
 private val onValueChange:(value:Int)->Unit,
 private val valueRange:IntRange,

) {
 // Extension receiver is required because AwaitPointerEventScope restricts suspension
 suspend operator fun AwaitPointerEventScope.invoke(){
  // The first value is reported on the next pointer event, not at the press.
  val down = awaitFirstDown()
  do {
   val event = awaitPointerEvent()
   // With width 200 and x 50, the fraction is 0.25 in LTR and 0.75 in RTL; over 0..100 that gives
   // 25 or 75, and toInt truncates.
   val value  =  if (isRtl){
    ((size.width - event.changes[0].position.x) / size.width)
     .coerceIn(0f, 1f)
   }else{
    ( event.changes[0].position.x / size.width)
     .coerceIn(0f, 1f)
   }

   onValueChange(
    (valueRange.first + value * (valueRange.last - valueRange.first)).toInt()
   )
  } while (event.changes.any { it.pressed })
 }
}
