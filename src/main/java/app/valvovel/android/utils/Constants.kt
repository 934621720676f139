/*
 * Fetches the customer demo video URL from the Firestore settings/params document and hands it to
 * a callback, using a fixed fallback link.
 */
package app.valvovel.android.utils

import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

object Constants {

    const val YOUTUBE_CUSTOMERS_DEMO = "https://video.example/customers-demo"

    fun getYoutubeUrl(callback: (String) -> Unit) {
        Firebase.firestore.document("settings/params").get()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    // An absent customer_youtube field falls back to the same constant used when
                    // the read fails.
                    val url = it.result.get("customer_youtube") ?: YOUTUBE_CUSTOMERS_DEMO
                    callback(url as String)
                } else {
                    callback(YOUTUBE_CUSTOMERS_DEMO)
                }
            }
    }
}
