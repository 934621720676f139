/*
 * Tests a chat opened from the chats list. It checks that the chat shows only the chosen shop's
 * messages, and that a sent text reaches Firestore, the local database and the notification
 * server. The test stores a shop and two messages from different shops, then launches
 * MessagesActivity with the intent the chats list would build.
 */
package app.valvovel.android

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.valvovel.android.SignInTestKit.signIn
import app.valvovel.android.room.AppDatabase
import app.valvovel.android.room.models.CustomerChat
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.room.models.Shop
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule(order = -2)
    val idleMainLooperAfter = HomeTestKit.idleMainLooperAfter
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = TestServer.server

    @Test
    fun chatFromChatsListShowsShopMessagesAndSendsText() {
        signIn("C9811100001", "+919811100001")
        val db = AppDatabase.getDatabase(app)
        val shop = Shop("5300471001", "Tea Corner", "Main Road", "Nagpur", "Cafe")
        // The arguments are the id, the shop code, the text, fromMe set to true, isReview set to
        // false and the time.
        val stored = CustomerMessage("chat-m1", shop.zmc, "Is the shop open?", true, false, Date(1_000))
        runBlocking(Dispatchers.IO) {
            db.shopsDao().insertAll(shop)
            // The second message belongs to another shop, so its absence below shows that the chat
            // filters by zmc.
            db.messagesDao().insertAll(stored, CustomerMessage("chat-m2", "5300471002", "Other shop", false, false, Date(2_000)))
        }
        // as ChatSelectedHandler starts it from the chats list
        val intent = Intent(app, MessagesActivity::class.java)
            .putExtra("DATA", Gson().toJson(CustomerChat(stored, shop))).putExtra("msgId", stored.messageId)
        ActivityScenario.launch<MessagesActivity>(intent).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Is the shop open?").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Tea Corner").assertExists()
            compose.onNodeWithText("Other shop").assertDoesNotExist()

            // The message input is the only node that accepts text input, so it is found by that
            // action alone.
            compose.onNode(hasSetTextAction()).performTextInput("Two teas please")
            // The send button is the clickable node inside the input's hierarchy, found by having
            // the input as an ancestor.
            compose.onNode(hasClickAction() and hasAnyAncestor(hasSetTextAction())).performClick()
            compose.waitUntil(10_000) {
                server.notifications().any { it["endpoint"] == "notify-message" && it["zmc"] == shop.zmc }
            }
            val sent = Firebase.firestore.collection("merchant_user_messages").whereEqualTo("zcc", "C9811100001")
                .get().result.documents.single()
            assertEquals("Two teas please", sent["message"])
            assertEquals(shop.zmc, sent["zmc"])
            val notice = server.notifications().last { it["endpoint"] == "notify-message" }
            // Minus the endpoint key, the notice names the customer, the shop and the sender side
            // "c".
            assertEquals(mapOf("zcc" to "C9811100001", "zmc" to shop.zmc, "from" to "c"), notice - "endpoint")
            // The Firestore document id is reused as the local messageId, so the sent message is
            // stored once under the same id.
            assertTrue(runBlocking(Dispatchers.IO) { db.messagesDao().getAll() }.any { it.messageId == sent.id })
            // the input is cleared and the message comes back into the list through the sync
            compose.waitUntil(10_000) {
                // Exactly one node holds the text and it is not the input, so the field was
                // cleared and the sync did not add a second bubble.
                compose.onAllNodes(hasText("Two teas please") and !hasSetTextAction()).fetchSemanticsNodes().size == 1 &&
                    compose.onAllNodes(hasText("Two teas please")).fetchSemanticsNodes().size == 1
            }
        }
    }
}
