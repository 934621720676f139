/*
 * Starts a UPI payment through Cashfree for a receipt. First a transactions document is added in
 * Firestore, then its id is sent to TransactionsService to get a payment token, then the Cashfree
 * pay parameters are built with that same id as orderId. The payment screen opens on the UI thread
 * only when the token request succeeds.
 */
package app.valvovel.android.utils

import android.app.Activity
import android.util.Log
import app.valvovel.android.backend.TransactionsService
import app.valvovel.android.room.models.FirebaseUserData
import com.cashfree.pg.CFPaymentService
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await

private const val TAG = "PaymentUtils"

// Cashfree app id of the merchant account; the code names none.
private const val CASHFREE_APP_ID = ""

/**
 * Records the transaction, gets its token from create-token and opens Cashfree's UPI payment for
 * payAmount. The result arrives in the activity's onActivityResult with CFPaymentService.REQ_CODE.
 */
suspend fun startPayment(
    activity: Activity,
    amount: Int,
    payAmount: Int,
    encashed: Boolean,
    receiptId: String,
    zmc: String,
) {
    val cfPaymentService = CFPaymentService.getCFPaymentServiceInstance()
    cfPaymentService.setOrientation(0)
    // Throws if no user is signed in, so callers must only start a payment after sign-in.
    val user = Firebase.auth.currentUser!!

    // Both amounts are stored as strings, and the user's uid becomes zcc.
    val transactionData = mapOf(
        "zcc" to user.uid,
        "zmc" to zmc,
        "amount" to "$amount",
        "payAmount" to "$payAmount",
        "encashed" to encashed,
        "receiptId" to receiptId
    )
    // The transactions document id is the order id of both the token request and the pay params.
    val transactionRef = Firebase.firestore.collection("transactions").add(transactionData).await()
    // This runs only after the await above, because the token request needs the new document's id.
    val tokenData = TransactionsService.create().createOrderId(transactionRef.id)
    // The parameters are built before the token result is checked, so getUser runs even when the
    // request fails.
    val params = generatePayParams(transactionRef.id, "$payAmount", getUser(activity))
    // On failure the transactions document stays in Firestore, and the only trace is the log line.
    if (tokenData.isSuccessful) {
        // Throws if a successful response has no body.
        val token = tokenData.body()!!
        // The suspend function may be resumed off the main thread, so the payment screen is opened
        // from the UI thread.
        activity.runOnUiThread {
            cfPaymentService.upiPayment(activity, params, token, "PROD")
        }
    } else {
        Log.e(TAG, "startPayment: Cannot get token")
    }
}

/**
 * The order and customer parameters of a Cashfree payment; missing user fields are sent empty.
 */
fun generatePayParams(orderId: String, amount: String, user: FirebaseUserData): Map<String, String> =
    mapOf(
        "appId" to CASHFREE_APP_ID,
        "orderId" to orderId,
        "orderAmount" to amount,
        "orderCurrency" to "INR",
        "customerName" to (user.name ?: ""),
        "customerPhone" to (user.phone ?: ""),
        "customerEmail" to (user.email ?: "")
    )
