/*
 * Each call flips the dialog's visibility state and also calls setShowAdv(false) on the activity.
 */
package app.valvovel.android

import androidx.compose.runtime.MutableState
import app.valvovel.android.utils.setShowAdv

class ShowAdvAction(
    private val activity: MainActivity,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Toggles the custom dialog visibility backing state
        state.value = !state.value
        activity.setShowAdv(false)
    }
}
