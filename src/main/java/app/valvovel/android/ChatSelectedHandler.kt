/*
 * Opens the messages screen for a chosen customer chat. The intent carries the whole chat as JSON
 * under "DATA" and its message id under "msgId".
 */
package app.valvovel.android

import android.content.Intent

import app.valvovel.android.room.models.CustomerChat

import com.google.gson.Gson

internal class ChatSelectedHandler(private val mainActivity: MainActivity) : (CustomerChat) -> Unit {
    override fun invoke(it: CustomerChat) {
        mainActivity.startActivity(
            Intent(mainActivity.baseContext, MessagesActivity::class.java)
                .apply {
                    putExtra(
                        "DATA",
                        Gson().toJson(it)
                    )
                    putExtra("msgId", it.message.messageId)
                }
        )
    }
}
