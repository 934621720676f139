/*
 * Shows a bottom sheet that collects a star rating and a text review for one shop receipt.
 * newInstance stores the caller's bundle as arguments. onViewCreated reads the shop name, shop
 * code, receipt id and starting rating from it, then setUpViews wires the rating bar and the close
 * and submit buttons. The rating field is shared by the rating listener, updateRatingMessage and
 * the submit handler, and onPause resets it to zero. On submit, the sheet builds a CustomerMessage
 * for the listener and sends a merchant notification on an IO coroutine.
 */
package app.valvovel.android.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.valvovel.android.backend.NotificationsService
import app.valvovel.android.databinding.LayReviewInputBinding
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.utils.hideSoftKeyboard
import app.valvovel.android.utils.ioCoroutine
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import java.util.Date

class ReviewBottomSheet : BottomSheetDialogFragment() {

    /**
     * If this is null, submit still sends the notification, but the built message goes nowhere.
     */
    var listener: ReviewListener? = null

    /**
     * A value of 0 means no rating has been chosen, and the submit handler ignores clicks while it
     * is 0.
     */
    private var rating: Float = 0F

    private lateinit var shopName: String
    private lateinit var shopZMC: String
    private lateinit var receiptId: String

    var binding: LayReviewInputBinding? = null

    private val notificationService: NotificationsService by lazy {
        NotificationsService.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = LayReviewInputBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if no bundle was set. Calling toString on a missing key gives
        // the text "null".
        receiptId = requireArguments().get(RECEIPT_KEY).toString()
        shopName = requireArguments().get(SHOP_NAME).toString()
        shopZMC = requireArguments().get(SHOP_ZMC).toString()
        // The cast throws if the value is absent or is not a Float. newInstance supplies 0F when a
        // non-null bundle lacks this key.
        rating = requireArguments().get(EXP_RATING) as Float

        setUpViews()
    }

    override fun onResume() {
        super.onResume()
        // onPause zeroes the rating, so after a pause and resume the label shows the prompt and
        // submit is disabled, while the bar keeps its stars.
        binding?.let { updateRatingMessage(it) }
    }

    /**
     * Makes the dummy view visible and sets its layout height to heightValue.
     */
    fun onKeyboardShown(heightValue : Int) {
        binding?.let {
            with(it.dummy) {
                visibility = View.VISIBLE
                val params = layoutParams
                params.height = heightValue
                // The params are assigned back so the changed height is applied to the view.
                layoutParams = params
            }
        }
    }

    fun onKeyboardHidden() {
        binding?.dummy?.visibility = View.GONE
    }

    override fun onPause() {
        super.onPause()
        rating = 0F
    }

    private fun setUpViews() {
        binding?.let {
            it.reviewVal.requestFocus()
            it.root.setOnClickListener { _ ->
                requireActivity().hideSoftKeyboard(it.reviewVal)
            }
            it.close.setOnClickListener { dismiss() }
            it.simpleRatingBar.rating = rating
            updateRatingMessage(it)
            it.shopName.text = "How was your experience at $shopName ?"
            // Changes not made by the user are ignored, such as the value set just above. Only a
            // touch shows the comment label and enables submit.
            it.simpleRatingBar.setOnRatingChangeListener { _, rating, fromUser ->
                if (!fromUser) return@setOnRatingChangeListener
                this.rating = rating
                it.ratingComment.visibility = View.VISIBLE
                it.submitBtn.isEnabled = true
                updateRatingMessage(it)
            }
            it.submitBtn.setOnClickListener { _ ->
                if (rating == 0F) return@setOnClickListener
                val review = it.reviewVal.text.toString()
                // Review payload format: rating;receiptId;text
                val message = CustomerMessage("", shopZMC, "$rating;$receiptId;$review", true, true, Date())
                // Throws if no Firebase user is signed in.
                val sentBy = Firebase.auth.uid!!

                // The notification is launched and not awaited, so the listener is called without
                // waiting for its result.
                ioCoroutine {
                    notificationService.notifyMerchantReview(shopZMC, sentBy)
                }

                listener?.onSubmitReview(message)
            }
        }
    }

    private fun updateRatingMessage(binding: LayReviewInputBinding) {
        // A rating of 4.5 falls in 4F..4.9F and shows Good. A value such as 1.95 matches no range
        // and falls to else, as does 0. Only the else branch disables submit, and it leaves the
        // previous hint in place.
        when (rating) {
            in 1F..1.9F -> {
                binding.ratingComment.text = "Terrible"
                binding.reviewVal.hint = "What went wrong?"
            }
            in 2F..2.9F -> {
                binding.ratingComment.text = "Bad"
                binding.reviewVal.hint = "What went wrong?"
            }
            in 3F..3.9F -> {
                binding.ratingComment.text = "Average"
                binding.reviewVal.hint = "What should be improved?"
            }
            in 4F..4.9F -> {
                binding.ratingComment.text = "Good"
                binding.reviewVal.hint = "What did you like?"
            }
            5F -> {
                binding.ratingComment.text = "Outstanding"
                binding.reviewVal.hint = "What did you love?"
            }
            else -> {
                binding.ratingComment.text = "~ provide your rating ~"
                binding.submitBtn.isEnabled = false
            }
        }
    }

    interface ReviewListener {
        fun onSubmitReview(reviewMessage: CustomerMessage)
    }

    companion object {
        private const val TAG = "ReviewBottomSheet"

        const val SHOP_NAME = "SHOP_NAME"
        const val SHOP_ZMC = "SHOP_ZMC"
        const val RECEIPT_KEY = "RECEIPT_KEY"
        const val EXP_RATING = "EXP_RATING"

        @JvmStatic
        fun newInstance(bundle: Bundle?) =
            ReviewBottomSheet().apply {
                arguments = bundle
                // A null bundle is stored as it is. Only a non-null bundle without a rating gets
                // the 0F default.
                if (bundle != null && !bundle.containsKey(
                        EXP_RATING
                    )
                ) {
                    arguments?.putFloat(EXP_RATING, 0F)
                }
            }
    }
}
