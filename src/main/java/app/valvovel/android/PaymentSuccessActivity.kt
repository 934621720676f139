/*
 * Shows the confirmation screen after a payment and sends the user on from it. The screen is built
 * from a semicolon-separated "DATA" extra plus the optional "encashed" and "cashback" extras.
 * onCreate parses the fields by position, builds the styled success message and wires the rating,
 * review and done handlers. Rating and review open BillViewerActivity for the receipt id, while
 * done, back and the toolbar up arrow each start MainActivity and finish this screen.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.italic
import app.valvovel.android.databinding.ActivityPaymentSuccessBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class PaymentSuccessActivity : Hilt_PaymentSuccessActivity() {

    lateinit var binding : ActivityPaymentSuccessBinding

    companion object{
        private const val TAG = "PaymentSuccessActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Payment Success"

        // DATA is "amount;receiptId;zmc;payee;transactionId"
        val dataList = intent.getStringExtra("DATA")!!.split(";")

        // Fields are read by position, so DATA must hold at least five parts. For example,
        // "250;R1;Z9;Shop;T42" gives amount "250", id "R1" and transactionId "T42".
        val amount =  dataList[0]
        val id =  dataList[1]
        val zmc =  dataList[2]
        val payee =  dataList[3]
        val transactionId =  dataList[4]

        // Absent extras default to false and 0, and encashed alone decides whether the savings
        // line is shown.
        val encashed = intent.getBooleanExtra("encashed", false)
        val cashback = intent.getIntExtra("cashback", 0)

        Log.d(TAG, "onCreate: $encashed $cashback")


        binding.successLay.visibility = View.VISIBLE


        // The whole message is bold grey, and the savings line, added only when encashed, is also
        // italic with the cashback in a darker grey. For amount "250" and payee "Shop" it reads
        // "Payment of ₹250" then "to Shop is successful".
        binding.paidMsg.text = buildSpannedString {
            bold {
                color(0xFF424242.toInt()) {
                    append("Payment of")
                    append(" \u20B9$amount")
                    append("\nto $payee is successful")
                    if (encashed) {
                        italic {
                            append("\nYou just saved ")
                            color(0xFF212121.toInt()) {
                                append("\u20B9$cashback")
                            }
                            append(" with ValvoVel")
                        }
                    }
                }
            }
        }

        binding.refMsg.text = "Transaction ID: $transactionId"

        // Every rating change opens the bill viewer's review frame and passes the chosen rating
        // along with the receipt id.
        binding.ratingBar.setOnRatingChangeListener { ratingBar, rating, fromUser ->
            startActivity(Intent(
                this@PaymentSuccessActivity,
                BillViewerActivity::class.java
            ).putExtra("receiptId", id)
                .putExtra("showReviewFrame", true)
                .putExtra("rating", rating)
            )

        }

        // Opens the same review frame without a rating extra.
        binding.submitReview.setOnClickListener {
            startActivity(Intent(
                this@PaymentSuccessActivity,
                BillViewerActivity::class.java
            ).putExtra("receiptId", id)
                .putExtra("showReviewFrame", true))

        }

        binding.doneBtn.setOnClickListener {
            startActivity(Intent(
                this@PaymentSuccessActivity,
                MainActivity::class.java
            ))
            finish()
        }
    }

    /**
     * After the default back handling, MainActivity is started, so leaving by back lands on the
     * main screen, as done does.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this@PaymentSuccessActivity, MainActivity::class.java))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate arrives as android.R.id.home, and returning true marks
        // it handled.
        return if(item.itemId == android.R.id.home){
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }
}
