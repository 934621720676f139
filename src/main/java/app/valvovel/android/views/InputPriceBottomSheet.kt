/*
 * Shows a bottom sheet where the user types a bill amount for a shop and sees whether a cashback
 * can be redeemed against it. The arguments carry the shop details. onViewCreated puts a Compose
 * block into the inflated layout, fetches the redeem limits from CashBacksService and then calls
 * setUpViews, which wires up the amount field and the close and pay buttons. The text watcher and
 * the network result both write Compose state, so the redeem row redraws while the user types. Pay
 * now passes the whole-rupee amount, the encash choice and the redeemable cashback to the
 * InputPriceListener that the host sets.
 */
package app.valvovel.android.views

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.R
import app.valvovel.android.backend.CashBacksService
import app.valvovel.android.databinding.LayPriceInputBinding
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.ui.theme.ChatGreen300
import app.valvovel.android.ui.theme.Red200
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.utils.getIntegerZcc
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.mainCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.delay
import unnamed.RedeemCashBacksResult
import kotlin.math.max

class InputPriceBottomSheet : BottomSheetDialogFragment() {

    /**
     * The host sets this before the user taps pay now. If it is null, the tap only starts the
     * button animation.
     */
    var listener: InputPriceListener? = null
    var binding: LayPriceInputBinding? = null
    /**
     * The service is created on first use, which happens inside the IO coroutine in onViewCreated.
     */
    private val cashBacksService: CashBacksService by lazy { CashBacksService.create() }

    /**
     * These four are filled from the arguments in onViewCreated. Reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var receiptId: String
    private lateinit var shopName: String
    private lateinit var shopArea: String
    private lateinit var shopZmc: String

    /**
     * Held as snapshot state so that the Compose content redraws when the server result arrives.
     * It stays null if the request is not successful.
     */
    var redeemData: RedeemCashBacksResult? by mutableStateOf<RedeemCashBacksResult?>(null)
        private set

    /**
     * The user can toggle this with the Encash/Remove chip, and the text watcher overwrites it on
     * every parsed edit.
     */
    var encashed: Boolean by mutableStateOf(false)

    var amount: Float by mutableStateOf(0f)
        private set
    /**
     * Starts at 99 until the server answers. Because comparisons use a strict greater-than,
     * storing minamount minus one lets a bill equal to minamount qualify.
     */
    var minAmount: Int by mutableStateOf(99)
        private set

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept because setUpViews, the keyboard callbacks and the Compose block all
        // reach the views through it.
        binding = LayPriceInputBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.redeemCompose?.setContent {
            ValvoVelTheme {
                Column(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A missing result or a maxredeem of 0 both count as having nothing to redeem,
                    // and the row then shows the earn-cashback text.
                    val maxRedeem = redeemData?.maxredeem ?: 0
                    val hasMaxRedeem = maxRedeem != 0
                    // Example: minAmount 99 and maxRedeem 50 give a threshold of 99, so an amount
                    // of 100 is more and 99 is not.
                    val totalIsMore = amount > max(minAmount, maxRedeem)
                    Row(
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        if (hasMaxRedeem) {
                            Text(text = "Save ₹${redeemData?.maxredeem}")
                        } else {
                            Text(text = "Earn cashback - Save next time")
                        }

                        // The chip appears only when the bill passes the threshold and there is
                        // something to redeem.
                        if (totalIsMore && hasMaxRedeem)
                            Text(
                                text = if (encashed) "Remove" else "Encash",
                                modifier = Modifier
                                    .padding(start = 16.dp)
                                    .clip(RoundedCornerShape(15.dp))
                                    .clickable {
                                        // Flipping encashed redraws the chip colour and the
                                        // pay-only line. The keyboard is hidden so that line can
                                        // be seen.
                                        if (totalIsMore) {
                                            encashed = !encashed
                                            val imm =
                                                context?.getSystemService(
                                                    Context.INPUT_METHOD_SERVICE
                                                ) as? InputMethodManager
                                            imm?.hideSoftInputFromWindow(view.windowToken, 0)
                                        } else {
                                            Toast
                                                .makeText(
                                                    requireContext(),
                                                    "To encash, minimum bill amount is ₹${max(100, redeemData?.maxredeem ?: 1)}/-",
                                                    Toast.LENGTH_LONG
                                                )
                                                .show()
                                        }
                                    }
                                    .background(
                                        color = if (encashed) Red200 else ChatGreen300
                                    )
                                    .padding(horizontal = 10.dp, vertical = 6.dp),
                                fontWeight = FontWeight.SemiBold
                            )

                    }
                    // Example: minAmount 99 and maxRedeem 50 print "on Bill amount > ₹100".
                    if(!totalIsMore && hasMaxRedeem)
                        Text(
                            text = "on Bill amount > ₹${max(minAmount, maxRedeem) + 1}")

                    if (encashed && hasMaxRedeem) {
                        Text(
                            text = buildAnnotatedString {
                                append("Pay only ")
                                withStyle(
                                    style = SpanStyle(
                                        color = Blue700,
                                        fontSize = 18.sp
                                    )
                                ) {
                                    // amount is a Float, so 250 with maxRedeem 50 shows "₹200.0".
                                    append(" ₹${amount - maxRedeem}")
                                }
                            },
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }


        // String templates turn a missing key into the text "null". requireArguments throws if
        // newInstance was given a null bundle.
        receiptId = "${requireArguments()[RECEIPT_ID]}"
        shopName = "${requireArguments()[SHOP_NAME]}"
        shopArea = "${requireArguments()[SHOP_AREA]}"
        shopZmc = "${requireArguments()[SHOP_ZMC]}"
        ioCoroutine {
            // shopZmc must parse as a Long, or toLong throws inside the coroutine.
            cashBacksService.getRedeemAmount(getIntegerZcc(), shopZmc.toLong()).also { result ->
                if (result.isSuccessful) {
                    redeemData = result.body()
                    // A null minamount keeps the current value, 99 by default. Example: a
                    // minamount of 100 stores 99.
                    minAmount = redeemData?.minamount?.let { it - 1 } ?: minAmount
                    Log.d(TAG, "onViewCreated: result is: ${result.body()}")
                }
            }
        }

        setUpViews()
    }

    /**
     * This runs after the arguments are read, because the title uses shopName and shopArea.
     */
    private fun setUpViews() {
        binding?.let { inputBinding ->
            val titleTxt = SpannableStringBuilder().apply {
                append("You are paying to ")
                append("\n\n")
                val boldSpan = StyleSpan(Typeface.BOLD)
                // The bold and colour spans both start after the two fixed lines and cover only
                // "shopName, shopArea".
                val boldSpanStart = length
                val colorSpan = ForegroundColorSpan(
                    resources.getColor(
                        R.color.blue_700, requireActivity().theme
                    )
                )
                val colorSpanStart = length
                append(shopName)
                append(", ")
                append(shopArea)
                setSpan(colorSpan, colorSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(boldSpan, boldSpanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            // The builder is copied into an immutable SpannedString before it is shown.
            inputBinding.titleTv.text = SpannedString(titleTxt)
            inputBinding.amount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s?.isNotEmpty() == true) {
                        Log.d(TAG, "amountChange : $s")
                        try {
                            // The character class removes the rupee sign, spaces, slashes and
                            // hyphens, so the parsed value can never be negative.
                            val numeric =s.replace("[₹ /-]".toRegex(), "")
                            Log.d(TAG, "setUpViews: number: \"$numeric\"")

                            // toFloat throws on text such as "." or "1.2.3". The catch leaves
                            // amount, encashed and canRedeem at their previous values. Only the
                            // "₹ " prefix left counts as 0.
                            amount = numeric.ifEmpty { "0" }.toFloat()
                            val canEncash = (redeemData?.maxredeem ?: 0) > 0
                            val encashMore = amount > max(minAmount, redeemData?.maxredeem ?: 0)
                            // Typing a bill over the threshold turns encash on, and dropping below
                            // turns it off, which overrides any earlier tap on the chip.
                            encashed = encashMore
                            Log.d(TAG, "setUpViews: $canEncash $encashMore")
                            // canRedeem needs both a positive maxredeem and an amount above the
                            // threshold.
                            canRedeem = canEncash && encashMore
                        } catch (e: Exception) {
                            Log.e(TAG, "setUpViews: ", e)

                        }
                        // setText calls this watcher again. The new text starts with "₹ ", so the
                        // second pass only reparses the same digits and does not loop. Example:
                        // typing "5" becomes "₹ 5" with the cursor at the end.
                        if (!s.startsWith("₹ ")) {
                            val finalString = "₹ ${s.replace("[₹ /-]".toRegex(), "")}"
                            inputBinding.amount.setText(finalString)
                            inputBinding.amount.setSelection(finalString.length)
                        }
                    }
                }
            })
            inputBinding.close.setOnClickListener {
                dismiss()
            }
            inputBinding.paynow.setOnClickListener {
                // The field is stripped of the same characters as in the watcher. Example: "₹
                // 149.75" gives "149.75".
                val amount = inputBinding.amount.text.toString().replace("[₹ /-]".toRegex(), "")
                if (amount.isEmpty()) {
                    inputBinding.amount.error = "Enter bill amount!"
                } else if (amount.toFloat() < 10) {
                    inputBinding.amount.error = "Minimum amount is ₹10"
                } else {
                    inputBinding.paynow.startAnimation()
                    // The amount is cut to whole rupees, so 149.75 is sent as 149. The cashback is
                    // maxredeem even when encashed is false.
                    listener?.onPayNowClick(amount.toFloat().toInt(), encashed, redeemData?.maxredeem ?: 0)
                }
            }
            // After a 300 ms wait, the field takes focus and the soft keyboard is requested with
            // SHOW_IMPLICIT.
            mainCoroutine {
                delay(300)
                inputBinding.amount.requestFocus()
                requireActivity().getSystemService(
                    InputMethodManager::class.java
                ).showSoftInput(
                    inputBinding.amount,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }

    }

    /**
     * show dummy if keyboard is shown
     */
    fun onKeyboardShown(heightValue: Int) {
        // The spacer view is sized to the keyboard height so the sheet's content sits above the
        // keyboard.
        binding?.dummy?.let {
            it.visibility = View.VISIBLE

            it.layoutParams.apply {
                this.height = heightValue
            }.run {
                // Reassigning layoutParams makes the view lay out again. Changing height on the
                // existing params alone would not request a layout.
                it.layoutParams = this
            }
        }

    }

    /**
     * hide dummy as keyboard is hidden
     */
    fun onKeyboardHidden() {
        // GONE removes the spacer's height from the layout, and onKeyboardShown sets it again the
        // next time the keyboard appears.
        binding?.dummy?.visibility = View.GONE
    }

    interface InputPriceListener {
        /**
         * amount is whole rupees of at least 10. cashback is the server's maxredeem, or 0 when
         * there is none.
         */
        fun onPayNowClick(amount: Int, encashed: Boolean, cashback: Int)
    }

    companion object {
        private const val TAG = "InputPriceBottomSheet"

        const val RECEIPT_ID = "RECEIPT_ID"
        const val SHOP_ZMC = "SHOP_ZMC"
        const val SHOP_AREA = "SHOP_AREA"
        const val SHOP_NAME = "SHOP_NAME"

        @JvmStatic
        fun newInstance(bundle: Bundle?): InputPriceBottomSheet {
            val f = InputPriceBottomSheet()
            f.arguments = bundle
            return f
        }
    }
    /**
     * This stays true until the first edit that parses, after which the watcher keeps it in step
     * with the threshold.
     */
    var canRedeem: Boolean = true
}
