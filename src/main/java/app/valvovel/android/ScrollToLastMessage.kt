package app.valvovel.android

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import app.valvovel.android.room.models.CustomerMessage

class ScrollToLastMessage(private val listState: LazyListState, private val messages: State<List<CustomerMessage>>) {
    public suspend fun scroll() {
        // Reads the list at call time; an empty list has nothing to scroll to.
        if (messages.value.isNotEmpty()) listState.animateScrollToItem(messages.value.lastIndex)
    }
}
