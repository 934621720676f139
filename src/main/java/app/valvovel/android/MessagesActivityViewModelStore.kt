package app.valvovel.android

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

// Supplies the activity's ViewModelStore to the viewModels delegate.
internal class MessagesActivityViewModelStore(
    private val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Looked up on each call; ComponentActivity throws if asked before it is attached to its
     * application.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
