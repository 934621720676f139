/*
 * Renders the alert dialog's confirm button; clicking it clears the activity's showAlertDialog
 * flag, and okayText supplies its label.
 */
package app.valvovel.android

import androidx.compose.material.Button
import androidx.compose.runtime.Composable

internal class AlertDialogButton(private val activity: RewardsActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Button(onClick = {
            activity.showAlertDialog = false
        }, content = ComposableSingletonsRewardsActivityKt.okayText)
    }
}
