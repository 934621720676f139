/*
 * Draws the messages screen's top bar: the shop name as title, a back button and an add button
 * that opens a new order for the conversation's shop. Both buttons act through the activity passed
 * in.
 */
package app.valvovel.android

import android.content.Intent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.valvovel.android.utils.ioCoroutine
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MessagesTopBar(
    private val shopName: Ref.ObjectRef<String>,
    private val scope: CoroutineScope,
    private val activity: MessagesActivity,

) {
    @Composable
    fun Content() {
        // The title reads shopName.element on each composition; the Ref itself is not Compose
        // state.
        TopAppBar(
            title = {
                Text(text = shopName.element)
            },
            navigationIcon = {
                IconButton(
                    onClick = {
                        scope.launch {
                            // Back is delegated to the activity, so leaving the screen follows its
                            // own back handling.
                            activity.onBackPressed()
                        }
                    },
                    content = {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                )
            },
            actions = {
                IconButton(
                    onClick = {
                        // Opens a new order for the shop of this conversation
                        ioCoroutine {
                            // The shop is looked up by the activity's zmc inside ioCoroutine
                            // rather than during composition.
                            val store = activity.messagesViewModel.getShopByZmc(activity.zmc)
                            val intent = Intent(activity.baseContext, NewOrderActivity::class.java)
                            // The whole shop is passed as JSON under the "DATA" extra; the
                            // receiving activity must read that key.
                            intent.putExtra("DATA", Gson().toJson(store))
                            activity.startActivity(intent)
                        }
                    },
                    content = { Icon(Icons.Filled.Add, contentDescription = null) },
                    modifier = Modifier.padding(16.dp)
                )
            }
        )
    }
}
