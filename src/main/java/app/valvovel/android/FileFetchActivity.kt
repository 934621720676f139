/*
 * Receives a receipt PDF pushed over a socket.io connection after a QR scan, shows it, and then
 * hands the user off to payment. onCreate decrypts the DATA extra into a shop zmc and an optional
 * counter, opens a socket keyed on both plus the user's uid, loads the shop from the local
 * database or Firestore, and starts a 30-second timer. The first update event records the file
 * name, writes a Firestore receipt record under a random id, and calls downloadReceipt.
 * downloadReceipt fetches the PDF, acknowledges it on the socket, shows it through
 * showReceiptToUser and stores a local Receipt. The pay button opens InputPriceBottomSheet, whose
 * onPayNowClick starts the payment, and onActivityResult sends the outcome to a success or failure
 * screen, with fileFetchViewModel carrying shop, file name, receipt id and amounts between these
 * steps.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.underline
import app.valvovel.android.backend.CashBacksService
import app.valvovel.android.backend.LoggerService.Companion.logDebugToAws
import app.valvovel.android.backend.LoggerService.Companion.logErrorToAws
import app.valvovel.android.backend.ValvoVelAPI
import app.valvovel.android.databinding.ActivityFileFetchBinding
import app.valvovel.android.room.models.FirebaseReceiptData
import app.valvovel.android.room.models.Receipt
import app.valvovel.android.room.models.Shop
import app.valvovel.android.utils.DownloadUtils
import app.valvovel.android.utils.addKeyboardVisibilityChangedListener
import app.valvovel.android.utils.ignoreError
import app.valvovel.android.utils.defaultCoroutine
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.mainCoroutine
import app.valvovel.android.utils.decrypt
import app.valvovel.android.utils.getRandomString
import app.valvovel.android.utils.shopIconsFolder
import app.valvovel.android.utils.getIntegerZcc
import app.valvovel.android.utils.openActivity
import app.valvovel.android.utils.readableDate
import app.valvovel.android.utils.setPhoneDetails
import app.valvovel.android.utils.simpleDate
import app.valvovel.android.utils.startPayment
import app.valvovel.android.utils.QRDecryptException
import app.valvovel.android.viewmodels.FileFetchViewModel
import app.valvovel.android.viewmodels.ReceiptsViewModel
import app.valvovel.android.views.InputPriceBottomSheet
import com.bumptech.glide.Glide
import com.cashfree.pg.CFPaymentService
import com.google.firebase.Timestamp
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import dagger.hilt.android.AndroidEntryPoint
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.net.SocketTimeoutException
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

@AndroidEntryPoint(AppCompatActivity::class)
class FileFetchActivity : Hilt_FileFetchActivity(), InputPriceBottomSheet.InputPriceListener {

    /**
     * Local store of shops and receipts, used here to look up and cache the shop and to insert the
     * fetched receipt.
     */
    private val billsViewModel: ReceiptsViewModel by viewModels()
    /**
     * Shared state for the asynchronous steps: shopZmc, currentShop, receiptFileName and receiptId
     * from the fetch, and amount, encashed and cashback from the price sheet.
     */
    private val fileFetchViewModel: FileFetchViewModel by viewModels()

    /**
     * Each fetched receipt gets a document here whose name is the same random id used for the
     * downloaded file and the local Receipt row.
     */
    val usersReceiptsCollection = Firebase.firestore.collection("user_receipts")

    lateinit var binding: ActivityFileFetchBinding
    /**
     * Kept only so the keyboard listener can reach the open sheet; it stays null until pay is
     * first tapped.
     */
    private var priceInpSheet: InputPriceBottomSheet? = null

    var socket: Socket? = null

    /**
     * Set on the UI thread when the timer expires without a file; once it is set, any later update
     * event is logged and ignored.
     */
    private var overAllTimeOut = false
    private var alertDialog: AlertDialog? = null
    /**
     * Suffix taken from the DATA extra after ';'. It is appended directly to the zmc in the socket
     * query and in the receive_complete room name, and stays empty when there is no ';'.
     */
    private var counter = ""
    /**
     * Cleared by the first update event. While it is still true when the timer fires, the timer
     * disconnects the socket and shows the timeout dialog.
     */
    var canRetry = true

    /**
     * Reference time for the logged durations of connect, file key arrival, download start and
     * full display.
     */
    var start = System.currentTimeMillis()

    private var downloadStart = System.currentTimeMillis()

    /**
     * Event names shared with the transfer server. update delivers the file path, and
     * receive_complete is emitted back once the file is saved.
     */
    object SocketEvents {

        const val UPDATE = "update"
        const val RECEIVE_COMPLETE = "receive_complete"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFileFetchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()

        // The price sheet makes room for the keyboard while it is open.
        addKeyboardVisibilityChangedListener(this) { isVisible, keyboardHeight ->
            if (isVisible) {
                priceInpSheet?.onKeyboardShown(keyboardHeight)
            } else {
                priceInpSheet?.onKeyboardHidden()
            }
        }

        // forces the lazy view model to be created now
        billsViewModel.hashCode()

        try {
            // The `!!` throws when the extra is absent, and decrypt can throw QRDecryptException.
            // Both land in the catch below, which picks the dialog text by exception type.
            val data = intent.getStringExtra("DATA")!!
            var shopZmc = data.decrypt()

            // Example: decrypted "abc;7" gives shopZmc "abc" and counter "7", and "abc;" gives an
            // empty counter. Any parts after a second ';' are dropped.
            if(shopZmc.contains(';')) {
                // DATA may carry a counter after ';'
                val list = shopZmc.split(';')
                shopZmc = list[0]
                counter = list[1]
            }

            logDebugToAws("QR decrypted: $shopZmc")

            val opts = IO.Options()
            opts.secure = true
            // zmc and counter are joined with no separator, so "abc" and "7" are sent as zmc=abc7.
            // zcc is the signed-in user's uid.
            val url = ValvoVelAPI.serverUrl("https://transfer.quickslip.example/?zmc=$shopZmc$counter&zcc=${Firebase.auth.uid}")
            socket = IO.socket(url, opts)

            fileFetchViewModel.shopZmc = shopZmc

            thread {
                defaultCoroutine {
                    fileFetchViewModel.currentShop = billsViewModel.getShopById(shopZmc)

                    // When the shop is not cached locally, it is built from the merchant_details
                    // document. Missing fields become the text "null" through the string
                    // templates.
                    if(fileFetchViewModel.currentShop == null) {
                        Firebase.firestore.clearPersistence()

                        Firebase.firestore.document("merchant_details/$shopZmc").get().addOnCompleteListener {
                            if (!it.isSuccessful) {
                                Log.e(TAG, "onCreate: unable to get shop details: ", it.exception)
                            } else {
                                val res = it.result

                                fileFetchViewModel.currentShop = Shop(
                                    "${res["zmc"]}",
                                    "${res["name"]}",
                                    "${res["area"]}",
                                    "${res["city"]}",
                                    "${res["category"]}"
                                )

                                // The icon is saved in shopIconsFolder under the zmc. The shop is
                                // inserted locally only after the icon download succeeds, so a
                                // failed icon fetch leaves it uncached, and the next scan of this
                                // shop reads Firestore again.
                                val iconFile = File(shopIconsFolder, shopZmc)
                                Firebase.storage.getReference("merchant_icons/$shopZmc").getFile(iconFile).addOnCompleteListener {
                                    if(!it.isSuccessful) {
                                        Log.e(TAG, "get merchant_icons/$shopZmc", it.exception)
                                    } else {
                                        Log.d(TAG, "get: merchant_icons/$shopZmc: successfully fetched icon")

                                        // re-insert url with file
                                        defaultCoroutine {
                                            // currentShop was assigned just before the icon
                                            // request began, so it is expected to be non-null
                                            // here.
                                            fileFetchViewModel.currentShop!!.iconLocalURL = "file://${iconFile.canonicalPath}"

                                            Log.d(TAG, fileFetchViewModel.currentShop!!.iconLocalURL!!)

                                            billsViewModel.insertShops(fileFetchViewModel.currentShop!!)
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

                Log.d(TAG, "connectShop: ${fileFetchViewModel.currentShop}")
            }

            socket?.on(Socket.EVENT_CONNECT) {
                Log.d(TAG, "showReceiptToUser: connected : " + (System.currentTimeMillis() - start) + " ms")
                Log.d(TAG, "socket: listening for $shopZmc$counter")
            }

            // it[0] is the server's file path, and only the part after the last '/' is kept. For
            // example, "merchant_files/x.pdf" becomes "x.pdf", and a path with no '/' is kept
            // whole because lastIndexOf returns -1 and -1 + 1 = 0.
            socket?.on(SocketEvents.UPDATE) {
                Log.d(TAG, "socket: got update on $shopZmc$counter $it")
                if (overAllTimeOut) {
                    Log.d(TAG, "socket: overall time is out (10s) : $shopZmc ignoring file")
                } else {
                    // Clearing this stops the timer thread from disconnecting the socket or
                    // showing the timeout dialog.
                    canRetry = false

                    fileFetchViewModel.receiptFileName = (it[0] as String).substring((it[0] as String).lastIndexOf('/') + 1)

                    // Removing the handler means only the first update is processed, even if the
                    // server announces more files.
                    socket?.off(SocketEvents.UPDATE)

                    Log.d(TAG, "showReceiptToUser: file_key at : " + (System.currentTimeMillis() - start) + " ms")

                    // This 16-character id names the Firestore document, the downloaded file and
                    // the local Receipt, and it becomes receiptId.
                    val randomString = getRandomString(16)

                    ioCoroutine {
                        downloadReceipt(randomString, shopZmc)
                    }

                    // receiptId is assigned only after the Firestore write completes. Until then,
                    // the pay and done actions see null, and a failed write leaves it unset.
                    mainCoroutine {
                        val data =
                            FirebaseReceiptData(
                                "merchant_files/${fileFetchViewModel.receiptFileName}",
                                shopZmc,
                                Firebase.auth.uid!!,
                                Timestamp.now()
                            )

                        usersReceiptsCollection.document(randomString).set(data).await()
                        fileFetchViewModel.receiptId = randomString

                        runOnUiThread {
                            Glide.with(baseContext)
                                .load(R.drawable.ic_getting_receipt)
                                .into(binding.illustration)
                            binding.currStatus.text = getString(R.string.downloading_receipt_text)
                        }
                    }
                }
            }

            socket?.on(Socket.EVENT_DISCONNECT) {
                Log.d(TAG, "socket: Mobile disconnect")
            }


            // All handlers are registered before connect is called, so events that arrive right
            // after connecting are not missed.
            thread {
                socket?.connect()
            }

            // times out after 30s
            thread {
                Log.d(TAG, "onCreate: timer sleep 10s")
                // Waits 30000 ms (30 s) and then checks whether a file has been announced.
                Thread.sleep(30000)
                Log.d(TAG, "onCreate: timer sleep finish @10s")

                ioCoroutine {
                    ignoreError {
                        // The socket is disconnected only when no file arrived and it is still
                        // connected. Errors from the disconnect are absorbed by ignoreError.
                        if(canRetry && (socket?.connected() == true)) {
                            socket?.disconnect()
                        }
                    }
                }

                // The dialog is shown only when no file arrived and the screen is not being torn
                // down.
                if (
                    canRetry
                    && !this@FileFetchActivity.isDestroyed
                    && !this@FileFetchActivity.isFinishing
                ) {
                    runOnUiThread {
                        binding.progressBar.visibility = View.GONE
                        // Setting this together with the dialog makes a late update be ignored
                        // rather than start a download behind the dialog.
                        overAllTimeOut = true
                        val builder = AlertDialog.Builder(this@FileFetchActivity, R.style.AlertDialogTheme)
                        builder.setCancelable(false)
                        builder.setTitle("Timeout!")
                        builder.setMessage("Bill fetching did not happen on time, please retry by scanning QR again")
                        builder.setPositiveButton("Retry") { dialog, _ ->
                            dialog.dismiss()
                            openActivity(QRScanActivity::class.java, true)
                        }
                        alertDialog = builder.show()
                    }
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "onCreate: ", e)

            val title: String
            val desc: String

            // Dialog text by cause. SocketTimeoutException gets the connectivity message,
            // QRDecryptException gets the unknown-QR message, and anything else, including a
            // missing DATA extra, gets the generic retry message.
            when(e) {
                is SocketTimeoutException -> {
                    title = "Cannot connect to internet!"
                    desc = "Did you turn on mobile data?"
                }
                is QRDecryptException -> {
                    title = "Unrecognised QR code"
                    desc = "This QR code is unknown to us.\nPlease Retry, scan Quickslip QR Code.\nIf this arise again please do inform retailer."
                }
                else -> {
                    title = "Please retry!"
                    desc = "Unknown issue occurred, please scan QR code again, maku sure you're connected to internet."
                }
            }

            Firebase.crashlytics.log("Failed to connect to scoketio, zcc: ${Firebase.auth.uid}")

            logErrorToAws("Initialise failed: ${e.localizedMessage}")

            val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.setCancelable(false)
            builder.setTitle(title)
            builder.setMessage(desc)
            builder.setPositiveButton("Retry") { dialog, _ ->
                openActivity(QRScanActivity::class.java, true)
                dialog.dismiss()
            }
            alertDialog = builder.show()

        }
    }

    /**
     * Downloads the announced file by receiptFileName and saves it under receiptId. It then
     * acknowledges on the socket, displays the file and records it locally, in that order. An
     * exception in any of these steps shows the retry dialog, even if the receipt is already on
     * screen.
     */
    fun downloadReceipt(receiptId: String, shopZmc: String) {
        downloadStart = System.currentTimeMillis()
        Log.d(TAG, "showReceiptToUser: download started after: ${downloadStart - start} ms")

        ioCoroutine {
            try {
                // Uses the trimmed file name from the update event, so this must run after
                // receiptFileName is set.
                val url = ValvoVelAPI.serverUrl("https://transfer.quickslip.example/receipts/${fileFetchViewModel.receiptFileName}")
                Log.d(TAG, "downloadReceipt: connecting : $url")
                val file = DownloadUtils.downloadPdf(this, url, receiptId)

                // tell the sender that the file was received
                socket?.emit(
                    SocketEvents.RECEIVE_COMPLETE,
                    "$shopZmc$counter",
                    fileFetchViewModel.receiptFileName
                )

                Log.d(TAG, "showReceiptToUser: download: ${System.currentTimeMillis() - downloadStart}ms")

                // File as been downloaded we can process it now
                showReceiptToUser(file)

                // The local row uses the current time and the same id as the Firestore document.
                // It is written only after showReceiptToUser returns.
                billsViewModel.insertBills(
                    Receipt(
                        receiptId, Date(System.currentTimeMillis()), shopZmc
                    )
                )

            } catch (e: Exception) {
                logErrorToAws("Downloading receipt failed : ${e.localizedMessage}")


                Firebase.crashlytics.log("Failed to receive, Receipt ID: $receiptId, zcc: ${Firebase.auth.uid}")
                Log.e(TAG, "downloadReceipt: cannot fetch file", e)
                // The failure dialog touches views, so it is posted to the main thread from this
                // background coroutine.
                runOnUiThread {
                    binding.progressBar.visibility = View.GONE
                    alertDialog = AlertDialog.Builder(this@FileFetchActivity, R.style.AlertDialogTheme)
                        .setCancelable(false).setTitle("Please retry!")
                        .setMessage("Receipt could not be downloaded, please scan QR code again.")
                        .setPositiveButton("Retry") { dialog, _ ->
                            dialog.dismiss()
                            openActivity(QRScanActivity::class.java, true)
                        }.show()
                }
            }
        }
    }

    /**
     * Works in two independent parts. A background request for the cashback amount fills the
     * banner, while the main thread swaps preFetch for postFetch and loads the PDF. Any failure in
     * the cashback part leaves the banner at its layout default.
     */
    private fun showReceiptToUser(file: File) {

        ioCoroutine {
            try {
                // currentShop!! throws if the shop lookup has not finished, and toLong throws for
                // a non-numeric zmc such as "null". The empty catch below absorbs both.
                val response = CashBacksService.create().getRedeemAmount(
                    getIntegerZcc(),
                    fileFetchViewModel.currentShop!!.zmc.toLong()
                )

                if (response.isSuccessful) {
                    val result = response.body()
                    Log.d(TAG, "onViewCreated: result is: ${response.body()}")
                    runOnUiThread {
                        run {
                            // Example: maxredeem 50 gives "Save ₹50". A null body or a null field
                            // gives "Save ₹0". A value of 0 replaces the text with the earn
                            // message below.
                            val maxredeem = result?.maxredeem
                            binding.postFetch.cashBackBanner.text = buildSpannedString {
                                append("Pay with Quickslip — ")
                                color(resources.getColor(R.color.blue_700)) {
                                    append("Save ₹${maxredeem ?: 0}")
                                }
                            }

                            if (maxredeem == 0) {
                                binding.postFetch.cashBackBanner.text = buildSpannedString {
                                    append("Pay with Quickslip — ")
                                    color(resources.getColor(R.color.blue_700)) {
                                        append("Earn Grocery Cash")
                                    }
                                }
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                // the cashback banner is optional, failures are ignored
            }
        }

        // Runs whether or not the cashback request succeeds, so the receipt appears without
        // waiting for it.
        runOnUiThread {

            binding.postFetch.fetchDate.text = Date().simpleDate()

            // hide upper ui
            binding.preFetch.visibility = View.GONE

            // show receipt layout
            binding.postFetch.root.visibility = View.VISIBLE

            // The title is set only when the shop is known. Otherwise the layout's default text
            // stays.
            fileFetchViewModel.currentShop?.let {
                binding.postFetch.shopReceiptTitle.text = buildSpannedString {
                    underline {
                        append("${it.name} Receipt")
                    }
                }
            }

            // Showing file as is
            binding.postFetch.pdfView.fromFile(file).onLoad {
                mainCoroutine {
                    // fitToWidth is applied 400 ms after the viewer reports the document loaded.
                    // The final log gives the total time from activity start.
                    delay(400)
                    binding.postFetch.pdfView.fitToWidth()
                    Log.d(TAG, "showReceiptToUser: completed : ${System.currentTimeMillis() - start} ms")
                }
            }.load()
        }
    }

    /**
     * Handles only results for the payment service's request code that carry data. txStatus
     * "SUCCESS" goes to onPaymentSuccess. Any other status goes to onPaymentError only when txMsg
     * is present, and otherwise the user stays on this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d(TAG, "ReqCode : ${CFPaymentService.REQ_CODE}")

        if (requestCode == CFPaymentService.REQ_CODE && data != null) {
            val bundle = data.extras

            logDebugToAws("Cashfree responded " + bundle?.getString("txStatus"))
            logDebugToAws("Cashfree responded " + bundle?.getString("txMsg"))

            bundle?.let {
                if (it.getString("txStatus") == "SUCCESS")
                    onPaymentSuccess(it.getString("referenceId"))
                else
                    it.getString("txMsg")?.let { message -> onPaymentError(message) }
            }
        }
    }

    /**
     * Reads the values stored by onPayNowClick. DATA is a ';'-joined string: amount 200, receiptId
     * "r1", zmc "s1", name "Shop" and payment id "p1" give "200;r1;s1;Shop;p1", and null parts
     * render as "null". finish() removes this screen from the back stack.
     */
    private fun onPaymentSuccess(paymentId: String?) {
        logDebugToAws("Payment success: paymentId: $paymentId")

        Log.d(TAG, "onPaymentSuccess: paymentId: $paymentId")

        val amount = fileFetchViewModel.amount
        val encashed = fileFetchViewModel.encashed
        val cashback = fileFetchViewModel.cashback
        val receiptId = fileFetchViewModel.receiptId
        val shopName = fileFetchViewModel.currentShop?.name
        val shopZmc = fileFetchViewModel.currentShop?.zmc

        Firebase.analytics.logEvent("PAYMENT_SUCCESS", Bundle().apply {
            putString("AMOUNT", amount.toString())
            putString("ENCASHED", encashed.toString())
            putString("CASHBACK", cashback.toString())
            putString("ZCC", Firebase.auth.uid)
            putString("ZMC", fileFetchViewModel.shopZmc)
            putString("time", Date().readableDate())
            setPhoneDetails()
        })

        Log.d(TAG, "onPaymentSuccess: $amount $receiptId $shopName")

        val intent = Intent(this, PaymentSuccessActivity::class.java)
        intent.putExtra(
            "DATA",
            "$amount;$receiptId;$shopZmc;$shopName;$paymentId"
        )
        intent.putExtra("encashed", encashed)
        intent.putExtra("cashback", cashback)
        startActivity(intent)
        finish()
    }

    /**
     * Sends the same ';'-joined layout as the success path, but with the error message last. The
     * zmc comes from the scanned QR value, not from currentShop.
     */
    private fun onPaymentError(message: String) {
        logErrorToAws("Payment failed: ₹${fileFetchViewModel.amount} - $message")

        Log.d(TAG, "onPaymentError: message: $message")

        val amount = fileFetchViewModel.amount
        val receiptId = fileFetchViewModel.receiptId
        val shopName = fileFetchViewModel.currentShop?.name
        val shopZmc = fileFetchViewModel.shopZmc

        val intent = Intent(this, PaymentFailureActivity::class.java)
        intent.putExtra("DATA", "$amount;$receiptId;$shopZmc;$shopName;$message")
        startActivity(intent)
        finish()
    }

    /**
     * done opens the bill viewer for the current receiptId. pay opens the price sheet with the
     * receipt id, shop name, area and the scanned zmc.
     */
    private fun setupViews() {
        binding.postFetch.done.setOnClickListener {
            startActivity(Intent(this, BillViewerActivity::class.java).putExtra("receiptId", fileFetchViewModel.receiptId).putExtra("showReviewFrame", true))
        }

        binding.postFetch.pay.setOnClickListener {
            val priceSheet = InputPriceBottomSheet.newInstance(
                Bundle().apply {
                    putString("RECEIPT_ID", fileFetchViewModel.receiptId)
                    putString("SHOP_NAME", fileFetchViewModel.currentShop?.name)
                    putString("SHOP_AREA", fileFetchViewModel.currentShop?.area)
                    putString("SHOP_ZMC", fileFetchViewModel.shopZmc)
                }
            )
            priceSheet.show(supportFragmentManager, priceSheet.tag)
            // Registering the listener lets the sheet call onPayNowClick on this activity. Keeping
            // the sheet lets the keyboard listener resize it.
            priceSheet.listener = this
            priceInpSheet = priceSheet
        }


    }

    /**
     * Stores the amounts for the result handlers. Cashback is deducted only when encashed: amount
     * 500 and cashback 40 give a payAmount of 460 if encashed and 500 if not. receiptId and
     * shopZmc must already be set, or the `!!` throws inside the coroutine.
     */
    override fun onPayNowClick(amount: Int, encashed: Boolean, cashback: Int) {

        fileFetchViewModel.amount = amount
        fileFetchViewModel.encashed = encashed
        fileFetchViewModel.cashback = cashback

        val payAmount = if(encashed) (amount - cashback) else amount

        logDebugToAws("Payment initiated ₹$amount")


        defaultCoroutine {
            startPayment(
                this,
                amount,
                payAmount,
                encashed,
                fileFetchViewModel.receiptId!!,
                fileFetchViewModel.shopZmc!!,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the transfer socket and its reconnect attempts once the screen is gone.
        socket?.off()
        socket?.disconnect()
    }

    /**
     * Log tag shared by all Log calls in this activity.
     */
    companion object {
        private const val TAG = "FileFetchActivity"
    }
}
