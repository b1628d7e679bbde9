/*
 * Shows a confirmation dialog for deleting the current lamp and runs the deletion when the user
 * confirms. The title and message are read from the shared Ref holders each time the dialog is
 * composed. Both buttons first set deleteDialog to false, which closes the dialog. On confirm, the
 * path depends on currentIsMeshBroadcast and currentIsMeshGroup: mesh targets are removed with
 * empty callbacks and the activity is notified right away, while other targets notify the activity
 * only inside removeCurrent's completion callback.
 */
package com.lanrotro.ledlamppro.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.lanrotro.ledlamppro.R
import com.lanrotro.ledlamppro.ui.compose.components.MessageDialog
import com.lanrotro.ledlamppro.util.currentIsMeshBroadcast
import com.lanrotro.ledlamppro.util.currentIsMeshGroup
import com.lanrotro.ledlamppro.util.removeCurrent
import com.lanrotro.ledlamppro.util.removeCurrentAllMeshDevice
import com.lanrotro.ledlamppro.util.removeCurrentMeshGroup
import com.lanrotro.ledlamppro.util.sendDatabaseHasChanged
import com.lanrotro.ledlamppro.util.clearMultiFinish
import kotlin.jvm.internal.Ref

internal class FishTankLampDetailActivityDeleteButtonViewLambda(
    private val dialogTitle: Ref.ObjectRef<String>,
    private val dialogAlert: Ref.ObjectRef<String>,
    private val deleteDialog: MutableState<Boolean>,
    private val activity: FishTankLampDetailActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The dialog is composed unless the change flags mark the inputs as unchanged and the
        // composer is skipping; in that case the group is skipped and the previous output is kept.
        if (changed and 11 != 2 || !composer.skipping) {
            MessageDialog(null, dialogTitle.element, null, dialogAlert.element,
                stringResource(R.string.home_dialog_cancel, composer, 0),
                stringResource(R.string.dialog_define, composer, 0), remember {
                    {
                        // The cancel handler is remembered, so the same lambda instance is reused
                        // across recompositions.
                        deleteDialog.value = false
                    }
                }, {
                    deleteDialog.value = false
                    if (currentIsMeshBroadcast()) {
                        // The Pair from currentIsMeshGroup is read twice: first decides whether
                        // the target is a mesh group, and second chooses between removing all mesh
                        // devices and removing just the group. A broadcast target that is not a
                        // group does nothing on confirm except close the dialog.
                        if (currentIsMeshGroup().first) {
                            if (currentIsMeshGroup().second) {
                                removeCurrentAllMeshDevice { }
                            } else {
                                removeCurrentMeshGroup { }
                            }
                            // Here the notification and finish follow the removal call directly
                            // instead of waiting for its empty callback.
                            activity.sendDatabaseHasChanged()
                            activity.clearMultiFinish()
                        }
                    } else {
                        // removeCurrent needs the host Activity, and the database notice and
                        // finish run only when its callback fires.
                        removeCurrent(activity.requireActivity()) {
                            activity.sendDatabaseHasChanged()
                            activity.clearMultiFinish()
                        }
                    }
                }, composer, 1572864, 5)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
