/*
 * Maps stored message and shop rows onto the column names the chat queries read: each class is a
 * read-only Room view whose SELECT renames columns to match its constructor parameters.
 */
package app.valvovel.android.room.models

import androidx.room.DatabaseView
import java.util.Date

/**
 * The names ChatsDao_Impl reads: zMessagesData as customermessage and shopData as Shop, so a message
 * stored once shows both in the chats list and in its chat.
 */
@DatabaseView(
    viewName = "customermessage",
    value = "SELECT messageId, zmc, message AS value, fromMe AS from_me, isReview AS is_review, timestamp FROM zMessagesData"
)
/**
 * Renames message to value, fromMe to from_me and isReview to is_review, and keeps the other
 * columns as they are.
 */
class CustomerMessageView(val messageId: String, val zmc: String, val value: String, val from_me: Boolean, val is_review: Boolean, val timestamp: Date)

@DatabaseView(
    viewName = "Shop",
    value = "SELECT merchantCode AS zmc, name, area, place, category, iconRemoteURL, localUrl AS iconLocalURL FROM shopData"
)
/**
 * merchantCode becomes zmc and localUrl becomes iconLocalURL; both icon columns may be null.
 */
class ShopView(val zmc: String, val name: String, val area: String, val place: String, val category: String, val iconRemoteURL: String?, val iconLocalURL: String?)
