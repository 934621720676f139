/*
 * Callback that stores edited message text into a shared Compose state.
 */
package app.valvovel.android

import androidx.compose.runtime.MutableState

class NewMessageChanged(private val newMessage: MutableState<String>) : (String) -> Unit {
    override fun invoke(text: String) {
        newMessage.value = text
    }
}
