/*
 * Shows why a payment failed and lets the user retry it or go on to the receipt. onCreate splits
 * the DATA extra into amount, receiptId, zmc and shopName, and the retry button reuses them to add
 * a Firestore transaction, fetch a token for that document's id and start a UPI payment. The
 * result arrives in onActivityResult, which forwards to the success screen or reopens this screen,
 * passing the same semicolon-joined format. Back and the up arrow both lead to MainActivity.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.backend.TransactionsService
import app.valvovel.android.databinding.ActivityPaymentFailureBinding
import app.valvovel.android.utils.generatePayParams
import app.valvovel.android.utils.getUser
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.viewmodels.ReceiptsViewModel
import com.cashfree.pg.CFPaymentService
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.tasks.await

@AndroidEntryPoint(AppCompatActivity::class)
class PaymentFailureActivity : Hilt_PaymentFailureActivity() {

    val billsViewModel: ReceiptsViewModel by viewModels()
    lateinit var binding: ActivityPaymentFailureBinding
    private lateinit var amount: String
    private lateinit var receiptId: String
    private lateinit var shopName: String
    private lateinit var zmc: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Payment Failure"

        val cfPaymentService = CFPaymentService.getCFPaymentServiceInstance()

        // DATA is "amount;receiptId;zmc;shopName;reason"
        val data = intent.getStringExtra("DATA")!!
        // DATA must have at least five parts or the indexing below throws; for example
        // "100;r1;z9;Shop;Declined" gives amount "100" and reasons "Declined".
        val dataList = data.split(";")
        amount = dataList[0]
        receiptId = dataList[1]
        zmc = dataList[2]
        shopName = dataList[3]
        val reasons = dataList[4]
        Log.d("PaymentFailureActivity", "onCreate: $amount, $receiptId, $zmc, $shopName, $reasons")

        binding.paidMsg.text = "Reasons - $reasons"

        binding.retryPayment.setOnClickListener {
            cfPaymentService.setOrientation(0)
            val user = Firebase.auth.currentUser!!

            // Each tap adds a new transactions document, so repeated taps create separate
            // transactions, each with its own order token.
            val transactionData = mapOf(
                "zcc" to user.uid,
                "zmc" to zmc,
                "amount" to amount,
                "receiptId" to receiptId
            )
            val userDetails = getUser(this)
            ioCoroutine {
                val transactionRef = Firebase.firestore.collection("transactions").add(transactionData).await()
                // The generated document id is the order id for both the token request and
                // generatePayParams, which ties the payment to that Firestore record.
                val tokenData = TransactionsService.create().createOrderId(transactionRef.id)
                val params = generatePayParams(transactionRef.id, amount, userDetails)
                Log.d("PaymentFailureActivity", "onCreate: params: $params")
                if (tokenData.isSuccessful) {
                    val token = tokenData.body()!!
                    Log.d("PaymentFailureActivity", "pay: ${transactionRef.id} ${Gson().toJson(params)} PROD")
                    // The payment screen is launched back on the main thread because this block
                    // runs inside ioCoroutine.
                    runOnUiThread {
                        cfPaymentService.upiPayment(
                            this,
                            params,
                            token,
                            "PROD"
                        )
                    }
                } else {
                    // A failed token response is only logged, and the user can tap retry again.
                    Log.e("PaymentFailureActivity", "startPayment: Cannot get token")
                }
            }
        }

        binding.doneBtn.setOnClickListener {
            // This screen is not finished here, so it stays below the receipt viewer, which opens
            // with its review frame shown.
            startActivity(Intent(this, BillViewerActivity::class.java).putExtra("receiptId", receiptId).putExtra("showReviewFrame", true))
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("PaymentFailureActivity", "ReqCode : " + CFPaymentService.REQ_CODE)
        // Only results for the Cashfree request code that carry extras are handled. A non-success
        // status without txMsg is dropped.
        if (requestCode == CFPaymentService.REQ_CODE && data != null) {
            val bundle = data.extras
            if (bundle != null) {
                val status = bundle.getString("txStatus")
                if (status == "SUCCESS") {
                    val referenceId = bundle.getString("referenceId")
                    onPaymentSuccess(referenceId)
                } else {
                    val errorMessage = bundle.getString("txMsg")
                    if (errorMessage != null) {
                        onPaymentError(errorMessage)
                    }
                }
            }
        }
    }

    private fun onPaymentSuccess(paymentId: String?) {
        Log.d("PaymentFailureActivity", "onPaymentSuccess: paymentId: $paymentId")
        Log.d("PaymentFailureActivity", "onPaymentSuccess: $amount $receiptId $shopName")
        // The referenceId takes the place of the reason as the fifth field, keeping the layout
        // PaymentSuccessActivity reads.
        val data = "$amount;$receiptId;$zmc;$shopName;$paymentId"
        val intent = Intent(this@PaymentFailureActivity, PaymentSuccessActivity::class.java)
        intent.putExtra("DATA", data)
        startActivity(intent)
        finish()
    }

    private fun onPaymentError(message: String) {
        Log.d("PaymentFailureActivity", "onPaymentError: message: $message")
        val data = "$amount;$receiptId;$zmc;$shopName;$message"
        // A new failure reopens this same class with the new message, and finish keeps only one
        // failure screen on the stack.
        val intent = Intent(this@PaymentFailureActivity, PaymentFailureActivity::class.java)
        intent.putExtra("DATA", data)
        startActivity(intent)
        finish()
    }

    /**
     * After the default back handling, MainActivity is opened instead of returning to the payment
     * flow.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate does the same as back.
        if (item.itemId == android.R.id.home) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TAG = "PaymentFailureActivity"
    }
}
