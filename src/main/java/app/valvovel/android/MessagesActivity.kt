/*
 * Shows the chat for one shop, keyed by the zmc read from the JSON in the "DATA" extra. onCreate
 * takes zmc and a shop name from whichever shape that JSON has. When the name is blank, it looks
 * the name up through MessagesViewModel, then hands a shared name holder to ChatScreenContent.
 * mainEffect and sideEffect both launch ScrollToLastMessage in the caller's scope, and mainEffect
 * first clears the loading flag.
 */
package app.valvovel.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelLazy
import app.valvovel.android.backend.NotificationsService
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.viewmodels.MessagesViewModel
import com.google.gson.JsonParser
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint(ComponentActivity::class)
class MessagesActivity : Hilt_MessagesActivity() {

    /**
     * Created on first read, from the activity's own store and factory plus its default creation
     * extras.
     */
    val messagesViewModel: MessagesViewModel by ViewModelLazy(
        MessagesViewModel::class,
        MessagesActivityViewModelStore(this),
        MessagesActivityViewModelFactory(this),
        { defaultViewModelCreationExtras }
    )
    val notificationService: NotificationsService by lazy { NotificationsService.create() }
    lateinit var zmc: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the property forces ViewModelLazy to build the ViewModel here in onCreate,
        // before the lookup coroutine below can first touch it.
        messagesViewModel.hashCode()
        // "DATA" holds a CustomerChat (chats list), a Shop (new order) or a CustomerMessage with
        // the shop's name under "SHOPNAME" (receipt review).
        val data = JsonParser.parseString(intent.getStringExtra("DATA")).asJsonObject
        // Non-null only when "message" is a JSON object; then zmc comes from that object and the
        // name from the "shop" object.
        val chatMessage = data.get("message")?.takeIf { it.isJsonObject }?.asJsonObject
        zmc = (chatMessage ?: data).get("zmc").asString
        val name = when {
            chatMessage != null -> data.getAsJsonObject("shop")?.get("name")?.asString
            data.has("name") -> data.get("name").asString
            else -> intent.getStringExtra("SHOPNAME")
        }
        // A null name becomes an empty string, and the mutable holder lets the coroutine below
        // replace it inside the same object ChatScreenContent receives.
        val shopName = Ref.ObjectRef<String>().apply { element = name ?: "" }
        if (shopName.element.isBlank()) {
            // If getShopByZmc finds nothing, the name stays empty.
            ioCoroutine { shopName.element = messagesViewModel.getShopByZmc(zmc)?.name ?: "" }
        }
        setContent {
            ValvoVelTheme {
                ChatScreenContent(this, shopName)
            }
        }
    }
}

/**
 * Hides the loading bar once the screen is shown and scrolls to the newest message.
 */
suspend fun mainEffect(
    isLoading: MutableState<Boolean>,
    scope: CoroutineScope,
    listState: LazyListState,
    messages: State<List<CustomerMessage>>
) {
    isLoading.value = false
    // Launched rather than awaited, so mainEffect returns as soon as the flag is cleared.
    scope.launch { ScrollToLastMessage(listState, messages).scroll() }
}

fun sideEffect(scope: CoroutineScope, listState: LazyListState, messages: State<List<CustomerMessage>>) {
    scope.launch { ScrollToLastMessage(listState, messages).scroll() }
}

@Composable
fun MessagesLoadingBar() {
    LinearProgressIndicator(color = Blue700, modifier = Modifier.fillMaxWidth())
}
