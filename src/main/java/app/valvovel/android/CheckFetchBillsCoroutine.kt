/*
 * Pulls the signed-in user's receipts from Firestore, then loads each referenced merchant's
 * details and downloads its icon to local storage, saving shop and receipt rows through the
 * activity's billsViewModel. Receipts are inserted as soon as the queries finish. Each shop is
 * inserted later, from its icon download callback, and only if that download succeeds. The fetch
 * flag is cleared at the end.
 */
package app.valvovel.android

import android.util.Log
import app.valvovel.android.room.models.Receipt
import app.valvovel.android.room.models.Shop
import app.valvovel.android.utils.defaultCoroutine
import app.valvovel.android.utils.shopIconsFolder
import app.valvovel.android.utils.setShouldFetchBills
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import java.io.File
import java.util.Date
import kotlinx.coroutines.tasks.await

class CheckFetchBillsCoroutine(private val activity: MainActivity) {
    suspend operator fun invoke() {
        activity.billsViewModel.syncCustomerMessages()
        // Throws if no user is signed in; every query below is scoped to this uid.
        val uid: String = Firebase.auth.uid!!
        Log.d("MainActivity", "checkFetchBills: uid : $uid")

        // Records the running app version on the user's document; this update is not awaited, so
        // the fetch carries on without waiting for it.
        Firebase.firestore.document("users/${Firebase.auth.uid}")
            .update("version", BuildConfig.VERSION_NAME)

        val documents =
            Firebase.firestore.collection("user_receipts").whereEqualTo("uid", uid).get()
                .await().documents


        // Each document's data map gets its document id as billId and its Firestore timestamp
        // converted to a Date; a document with no data or no time field throws here.
        val receipts = documents.map {
                it.data!!.apply {
                    put("billId", it.id)
                    put("time", it.getTimestamp("time")!!.toDate())
                }
            }.map {
                // Fields are rendered through string templates, so a missing zmc becomes the text
                // null rather than failing.
                Receipt(
                    "${it["billId"]}", it["time"] as Date, "${it["zmc"]}"
                )
            }.toTypedArray()

        Log.d("MainActivity", "checkFetchBills: documents size: ${receipts.size}")
        Log.d(
            "MainActivity", "checkFetchBills: documents size: ${
                Gson().toJson(receipts)
            }"
        )

        // Deduplicates zmc values so each merchant is looked up once, e.g. receipts with zmc A, A,
        // B trigger two lookups.
        receipts.map { it.zmc }.toSet().forEach {
            val document = Firebase.firestore.document("merchant_details/$it").get().await()
            val zmc = "${document.get("zmc")}"
            val shop = Shop(
                zmc,
                "${document.get("name")}",
                "${document.get("area")}",
                "${document.get("city")}",
                "${document.get("category")}"
            )

            // The icon file is named after zmc inside shopIconsFolder, so a repeat fetch writes to
            // the same path.
            val file = File(activity.shopIconsFolder, zmc)
            val reference = Firebase.storage.getReference("merchant_icons/$zmc")
            reference.getFile(file).addOnCompleteListener { task ->
                if (task.exception != null) {
                    Log.e(
                        "MainActivity", "checkFetchBills: exception merchant_icons/$zmc", task.exception
                    )
                } else {
                    Log.d("MainActivity", "checkFetchBills: successfully fetched icon")
                    // The listener is not a suspend context, so the insert runs in a new
                    // coroutine.
                    defaultCoroutine {
                        shop.iconLocalURL = "file://" + file.canonicalPath

                        Log.d("MainActivity", "checkFetchBills: ${shop.iconLocalURL}")

                        activity.billsViewModel.insertShops(shop)
                    }
                }
            }
        }

        activity.billsViewModel.insertBills(*receipts)

        // Reached only when every await above returned; an exception leaves the flag set.
        activity.setShouldFetchBills(false)
    }
}
