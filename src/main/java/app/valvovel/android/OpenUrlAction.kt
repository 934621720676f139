/*
 * Function object that opens each given URL through the context's openURL extension.
 */
package app.valvovel.android

import android.content.Context
import app.valvovel.android.utils.openURL

class OpenUrlAction(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) {
        context.openURL(url)
    }
}
