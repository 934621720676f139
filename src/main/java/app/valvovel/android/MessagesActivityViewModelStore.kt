package app.valvovel.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModelStore to the viewModels delegate.
internal class MessagesActivityViewModelStore(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    /**
     * Looked up on each call; ComponentActivity throws if asked before it is attached to its
     * application.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
