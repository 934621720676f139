/*
 * Shows one shop receipt by loading the ShopReceipt from the view model by the "receiptId" extra,
 * or from the "BILL_DATA" JSON extra, filling the header, and rendering the receipt PDF from
 * billsFolder. If the PDF is not on disk, it is fetched through Firestore and Firebase Storage. An
 * already reviewed receipt gets a card summarising the stored rating message; otherwise a button
 * opens ReviewBottomSheet. The activity is that sheet's listener, so onSubmitReview saves the
 * message and swaps the card in. Background work runs in ioCoroutine and hands view changes back
 * through runOnUiThread or mainCoroutine.
 */
package app.valvovel.android

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.backend.LoggerService.Companion.logDebugToAws
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import app.valvovel.android.databinding.ActivityBillViewerBinding
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.room.models.ShopReceipt
import app.valvovel.android.utils.addKeyboardVisibilityChangedListener
import app.valvovel.android.utils.billsFolder
import app.valvovel.android.utils.shopIconsFolder
import app.valvovel.android.utils.haveNetworkConnection
import app.valvovel.android.utils.hideKeyboard
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.mainCoroutine
import app.valvovel.android.utils.openActivity
import app.valvovel.android.utils.startFileShareIntent
import app.valvovel.android.viewmodels.ReceiptsViewModel
import app.valvovel.android.views.ReviewBottomSheet
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

@AndroidEntryPoint(AppCompatActivity::class)
class BillViewerActivity : Hilt_BillViewerActivity(), ReviewBottomSheet.ReviewListener {

    /**
     * Set at the start of onCreate, before any other method touches a view.
     */
    lateinit var binding: ActivityBillViewerBinding
    /**
     * Assigned on the background thread in onCreate. Reads elsewhere are reached only after this
     * assignment: through billFile, the review sheet, or the UI posts queued after it.
     */
    private lateinit var shopReceipt: ShopReceipt
    /**
     * Stays null until the background load picks a path. While it is null, onResume does nothing
     * and sharing is skipped.
     */
    private var billFile: File? = null
    private val billsViewModel: ReceiptsViewModel by viewModels()
    /**
     * Kept so the keyboard listener and onSubmitReview can reach the sheet. It stays null when the
     * receipt was already reviewed.
     */
    var reviewInpSheet: ReviewBottomSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The network check runs before super.onCreate. onResume repeats it before any download.
        if (!haveNetworkConnection()) {
            openActivity(NoNetworkActivity::class.java)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityBillViewerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        // touch the lazy view model so it is created here, before the background work uses it
        billsViewModel.hashCode()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Receipt summary"

        ioCoroutine {

            // "receiptId" wins over "BILL_DATA". With an id, the !! operators throw
            // NullPointerException if the extra or the stored bill is null.
            shopReceipt = if (intent.hasExtra("receiptId")) {
                billsViewModel.getShopBill(intent.getStringExtra("receiptId")!!)!!
            } else {
                val serializedShopBill = intent.getStringExtra("BILL_DATA")
                Gson().fromJson(serializedShopBill, ShopReceipt::class.java)
            }

            // First tries a file named exactly zrc. The check at the next UI step falls back to
            // zrc + ".pdf", which is the name the download in onResume writes (document id +
            // ".pdf" for user_receipts/zrc). For zrc "abc", it tries "abc", then "abc.pdf".
            billFile = File(billsFolder, shopReceipt.bill.zrc)
            runOnUiThread { loadData() }

            // The review lookup runs on the IO thread; only its Boolean result is carried into the
            // UI block.
            val isReviewed = billsViewModel.isReviewed(shopReceipt.bill.zrc)
            runOnUiThread {
                if (isReviewed) {
                    binding.ratingBtn.visibility = View.GONE
                    binding.cardView.visibility = View.VISIBLE
                    setupBillReview(shopReceipt)
                } else {
                    binding.ratingBtn.visibility = View.VISIBLE
                    binding.cardView.visibility = View.GONE
                    setupReviewFrame(shopReceipt)
                }
            }

            // The fallback and the onResume call share one UI block, so onResume always sees the
            // final billFile.
            runOnUiThread {
                if (!billFile!!.exists()) {
                    billFile = File(
                        billsFolder,
                        shopReceipt.bill.zrc + ".pdf"
                    )
                }
                // Called directly because the lifecycle onResume may already have run while
                // billFile was still null, and did nothing then.
                onResume()
            }

            Log.d(TAG, "onCreate: $shopReceipt")
        }

        // Forwards keyboard changes to the review sheet, if one exists, so it can react to the
        // keyboard height.
        addKeyboardVisibilityChangedListener(this) { isVisible, keyboardHeight ->
            if (isVisible) {
                reviewInpSheet?.onKeyboardShown(keyboardHeight)
            } else {
                reviewInpSheet?.onKeyboardHidden()
            }
        }
    }

    /**
     * Takes the first rating message for zrc and splits it on ";", using field 0 as the rating and
     * field 2 as the feedback. For example, "4.5;x;Great" gives rating "4.5" and feedback "Great".
     * This needs at least one message and at least three fields, or the indexing throws.
     */
    private fun setupBillReview(shopReceipt: ShopReceipt) {
        ioCoroutine {
            val msg =
                billsViewModel.getBillRatingMessages(shopReceipt.bill.zrc)[0]
            val ratingList = msg.message.split(";")
            val rating = ratingList[0]
            val feedback = ratingList[2]
            mainCoroutine {
                val imgFile = File(
                    shopIconsFolder,
                    shopReceipt.shop!!.zmc
                )
                Log.d(TAG, "setupRating: $imgFile ${shopReceipt.shop.iconLocalURL}")
                // Icon order: a local file named zmc in shopIconsFolder, else iconLocalURL unless
                // it is null or "none", else nothing is loaded.
                if (imgFile.exists()) {
                    Glide.with(this@BillViewerActivity).load(imgFile)
                        .into(binding.shopChat.shopIcon)
                } else if (shopReceipt.shop.iconLocalURL != null && shopReceipt.shop.iconLocalURL != "none") {
                    Glide.with(this@BillViewerActivity).load(shopReceipt.shop.iconLocalURL)
                        .into(binding.shopChat.shopIcon)
                }
                val spanTxt = SpannableStringBuilder()
                val boldStyle = StyleSpan(Typeface.BOLD)
                spanTxt.append("Your rating: ")
                val starsStart = spanTxt.length
                // The star count truncates: "4.5" becomes 4.5, then 4, so four stars. "0" gives an
                // empty range and no stars.
                for (i in 1..rating.toDouble().toInt()) {
                    spanTxt.append("★")
                }
                // Bold covers only the stars, from starsStart to the end, and leaves the "Your
                // rating: " prefix plain.
                spanTxt.setSpan(boldStyle, starsStart, spanTxt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.shopChat.shopName.text = SpannedString(spanTxt)

                binding.shopChat.shopArea.text = feedback
                // A review with no feedback text hides the area line instead of showing it empty.
                if (feedback.isEmpty()) {
                    binding.shopChat.shopArea.visibility = View.GONE
                }
                binding.shopChat.msgDate.visibility = View.GONE
                binding.shopChat.lastMsg.visibility = View.GONE
                // Opens the message thread, passing the rating message as JSON under "DATA" and
                // the shop name under "SHOPNAME".
                binding.cardView.setOnClickListener {
                    val intent = Intent(this@BillViewerActivity, MessagesActivity::class.java)
                    intent.putExtra("DATA", Gson().toJson(msg))
                    intent.putExtra("SHOPNAME", shopReceipt.shop.name)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Builds the sheet's arguments from the receipt and the optional "rating" extra, which is
     * passed as EXP_RATING. The sheet opens at once only when "showReviewFrame" is true; otherwise
     * it waits for ratingBtn.
     */
    private fun setupReviewFrame(shopReceipt: ShopReceipt) {
        val args = Bundle()
        args.putString("RECEIPT_KEY", shopReceipt.bill.zrc)
        args.putString("SHOP_ZMC", shopReceipt.shop!!.zmc)
        args.putString("SHOP_NAME", shopReceipt.shop.name)
        if (intent.hasExtra("rating")) {
            args.putFloat("EXP_RATING", intent.getFloatExtra("rating", 0f))
        }
        val fragment = ReviewBottomSheet.newInstance(args)
        val tag = fragment.tag.toString()
        fragment.listener = this
        if (intent.hasExtra("showReviewFrame") && intent.getBooleanExtra(
                "showReviewFrame",
                false
            )
        ) {
            fragment.show(supportFragmentManager, tag)
        }
        reviewInpSheet = fragment
        binding.ratingBtn.setOnClickListener {
            reviewInpSheet?.show(supportFragmentManager, tag)
        }
    }

    /**
     * Handles three cases: with no billFile yet, nothing happens. An existing file is rendered. A
     * missing file triggers a network check and then a download.
     */
    override fun onResume() {
        super.onResume()
        if (billFile != null) {
            if (billFile!!.exists()) {
                Log.d(TAG, "onResume: file exist $billFile")
                loadFile(billFile!!)
            } else {
                Log.d(TAG, "onResume: file doesn't exist $billFile")
                if (!haveNetworkConnection()) {
                    openActivity(NoNetworkActivity::class.java)
                    return
                }
                ioCoroutine {
                    try {
                        // The Firestore document user_receipts/zrc carries a "path" field that
                        // names the Storage object to download into billsFolder.
                        val data =
                            Firebase.firestore.document("user_receipts/${shopReceipt.bill.zrc}")
                                .get().await()
                        val fileName = data.id + ".pdf"
                        val tempFile = File(billsFolder, fileName)
                        val fileStorePath = "${data["path"]}"
                        Log.d(TAG, "onResume: $tempFile $fileStorePath")
                        val res =
                            Firebase.storage.getReference(fileStorePath).getFile(tempFile).await()
                        // Only an error-free download is rendered. The return below runs either
                        // way, so the dialog appears only when an exception is thrown.
                        if (res.error == null) {
                            runOnUiThread { loadFile(tempFile) }
                        }
                        return@ioCoroutine
                    } catch (e: Exception) {
                        // any failure falls through to the error dialog below
                    }
                    runOnUiThread {
                        // Skips the dialog on an activity that is finishing or destroyed. Pressing
                        // "Ok" dismisses it and closes the viewer.
                        if (!isDestroyed && !isFinishing)
                            AlertDialog.Builder(
                                this@BillViewerActivity, R.style.AlertDialogTheme
                            ).setTitle("Something went wrong!").setMessage("Please contact ValvoVel support").setPositiveButton("Ok") { dlg: DialogInterface, _: Int ->
                                    dlg.dismiss()
                                    finish()
                                }.show()
                    }
                }
            }
        }
    }

    private fun loadData() {
        binding.shopName.text = shopReceipt.shop!!.name
        binding.shopCategory.text = shopReceipt.shop!!.category
        val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        binding.billDate.text = formatter.format(shopReceipt.bill.date)
    }

    /**
     * Once the PDF has loaded, it waits 100 ms on the main thread. It then zooms by the view width
     * over the optimal page width plus 2, scrolls to offset 0, and only then hides the progress
     * bar.
     */
    private fun loadFile(file: File) {
        binding.pdfView.fromFile(file).onLoad {
            mainCoroutine {
                delay(100)
                binding.pdfView.let {
                    it.zoomTo(it.width / (it.optimalPageWidth + 2))
                    it.setPositionOffset(0f)
                }
                binding.progressBar.visibility = View.GONE
            }
        }.load()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.bill_view_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share_bill -> {
                // Shared only once the background load has set the file and it is on disk.
                billFile?.takeIf { it.exists() }?.let { this.startFileShareIntent(shopReceipt, it) }
                true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The Snackbar shows at once. On the IO thread, the message is stored, and setupBillReview
     * reloads the first rating message into the card. The flag is then set. The UI step closes the
     * keyboard and the sheet and swaps the button for the card.
     */
    override fun onSubmitReview(reviewMessage: CustomerMessage) {
        Snackbar.make(
            binding.root,
            "Thank you. We will notify you when merchant responds to your feedback.",
            Snackbar.LENGTH_LONG
        )
            .setAction("Ok") { }.show()
        ioCoroutine {
            logDebugToAws("Receipt reviews: ${shopReceipt.bill.zrc}")
            billsViewModel.addMessage(reviewMessage)
            setupBillReview(shopReceipt)
            // Read by onBackPressed to decide where back navigation goes.
            isReviewSubmitted = true
            mainCoroutine {
                hideKeyboard(this@BillViewerActivity)
                reviewInpSheet?.dismiss()
                binding.ratingBtn.visibility = View.GONE
                binding.cardView.visibility = View.VISIBLE
            }
        }
    }

    var isReviewSubmitted = false
    override fun onBackPressed() {
        // return to the main screen once a review was submitted from a directly shown review frame
        if (isReviewSubmitted && intent.hasExtra("showReviewFrame") && intent.getBooleanExtra(
                "showReviewFrame",
                false
            )
        ) {
            openActivity(MainActivity::class.java, true)
        } else super.onBackPressed()
    }

    companion object {

        /**
         * Log tag shared by every Log.d call in this activity.
         */
        private const val TAG = "BillViewerActivity"
    }
}
