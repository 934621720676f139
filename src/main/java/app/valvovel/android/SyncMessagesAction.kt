/*
 * Runs the view model's customer message sync through the IO coroutine helper.
 */
package app.valvovel.android

import app.valvovel.android.utils.ioCoroutine

class SyncMessagesAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        ioCoroutine {
            activity.billsViewModel.syncCustomerMessages()
        }
    }
}
