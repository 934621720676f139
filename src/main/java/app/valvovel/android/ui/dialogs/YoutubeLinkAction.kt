package app.valvovel.android.ui.dialogs

import android.content.Context
import app.valvovel.android.utils.Constants
import app.valvovel.android.utils.openURL

// Fetches the YouTube link and opens it with the given context.
internal class YoutubeLinkAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        // The URL is opened only when getYoutubeUrl invokes this callback.
        Constants.getYoutubeUrl(context::openURL)
    }
}
