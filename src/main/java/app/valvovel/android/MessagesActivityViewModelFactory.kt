/*
 * Hands out the activity's default ViewModelProvider.Factory from a function-style object whose
 * invoke reads it on each call.
 */
package app.valvovel.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class MessagesActivityViewModelFactory(private val activity: ComponentActivity)
    : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
