/*
 * Builds the chat screen for one shop: a scaffold with a top bar, a message list fed by the view
 * model's LiveData, a loading bar and a text input. The list scroll position, the typed text and a
 * loading flag are remembered state shared by the effects and the send handler. A launched effect
 * keyed on a constant and a side effect both receive the same scope, list state and messages.
 * Sending shows the loading bar, builds a CustomerMessage from the typed text, passes it to
 * addMessage, clears the input, scrolls to the last message and then sends a notification on the
 * IO dispatcher.
 */
package app.valvovel.android

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.ui.atoms.TextMessageInput
import app.valvovel.android.ui.components.ShopMessagesList
import app.valvovel.android.utils.defaultCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import kotlin.jvm.internal.Ref

@Composable
fun ChatScreenContent(
    activity: MessagesActivity,
    shopName: Ref.ObjectRef<String>
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val coroutine = rememberCoroutineScope()

    val messagesViewModel = activity.messagesViewModel
    // observeAsState starts from an empty list, so the list renders empty until the LiveData first
    // emits.
    val messages = messagesViewModel
        .getShopMessages(activity.zmc)
        .observeAsState(listOf())
    val listState = rememberLazyListState()
    val textFieldValue = remember { mutableStateOf("") }
    // Starts as true, so the loading bar is visible from the first frame.
    val isLoading = remember { mutableStateOf(true) }


    // The constant key means this effect starts once when the screen enters composition and is not
    // restarted on recomposition.
    LaunchedEffect("Main") {
        mainEffect(isLoading, coroutine, listState, messages)
    }

    // SideEffect runs after every successful recomposition, so sideEffect is invoked again each
    // time the state read here changes.
    SideEffect {
        sideEffect(coroutine, listState, messages)
    }

    Scaffold(
        topBar = { MessagesTopBar(shopName, coroutine, activity).Content() },
    ) { paddingValues ->


        Column(modifier = Modifier.padding(paddingValues)) {

            // weight(1f) gives the list the remaining height, keeping the loading bar and input at
            // the bottom.
            ShopMessagesList(
                Modifier.weight(1f),
                messages.value,
                listState,
                ImageViewerCallback(coroutine, activity),
                ReceiptOpener(activity)
            )

            AnimatedVisibility(visible = isLoading.value) {
                MessagesLoadingBar()
            }

            TextMessageInput(
                text = textFieldValue.value,
                onChange = NewMessageChanged(textFieldValue),
                onSend = {
                    isLoading.value = true
                    val message = CustomerMessage(
                        "",
                        activity.zmc,
                        textFieldValue.value, true,
                        false,
                        Date()
                    )
                    defaultCoroutine {
                        Log.d("ChatsActivity", "sendMessage: customer send msg: $message")
                        activity.messagesViewModel.addMessage(message)
                        keyboardController?.hide()
                        textFieldValue.value = ""
                        isLoading.value = false
                        // The scroll is launched rather than awaited, so the notification step
                        // below is not held up by the scroll animation.
                        coroutine.launch { ScrollToLastMessage(listState, messages).scroll() }
                        withContext(Dispatchers.IO) { CustomerMessageNotifier(activity).sendNotification() }
                    }
                }
            )

        }
    }
}
