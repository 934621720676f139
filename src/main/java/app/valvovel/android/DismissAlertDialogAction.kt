/*
 * Callback that hides the rewards alert by clearing showAlertDialog.
 */
package app.valvovel.android

internal class DismissAlertDialogAction(val activity: RewardsActivity) : () -> Unit {
    override fun invoke() {
        activity.showAlertDialog = false
    }
}
