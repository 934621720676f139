/*
 * Renders the alert dialog's body as a Text showing the activity's current alertMessage.
 */
package app.valvovel.android

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal class AlertDialogText(private val activity: RewardsActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = activity.alertMessage)
    }
}
