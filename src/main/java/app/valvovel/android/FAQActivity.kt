/*
 * Shows one FAQ topic passed as JSON in the "data" extra, or a guide layout when that extra is
 * missing or empty. The topic is decoded into HelpFAQ, whose title, desc and questions fill the
 * header and the FAQAdapter list. setupFeedback runs on both paths, so the helpful/not-helpful
 * prompt and the support links are wired either way.
 */
package app.valvovel.android

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.adapters.FAQAdapter
import app.valvovel.android.databinding.ActivityFaqBinding
import app.valvovel.android.utils.HelpFAQ
import app.valvovel.android.utils.emailSupport
import app.valvovel.android.utils.whatsAppSupport
import com.google.gson.Gson

class FAQActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "FAQActivity"
    }

    lateinit var binding: ActivityFaqBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val data = intent.getStringExtra("data")
        // An empty string is treated the same as a missing extra, and the early return skips the
        // JSON parse.
        if (data.isNullOrEmpty()) {
            with(binding) {
                guideLay.root.visibility = View.VISIBLE
                questionsList.visibility = View.GONE
                title.visibility = View.GONE
                subtitle.visibility = View.GONE
            }
            setupFeedback()
            return
        }
        val faq = Gson().fromJson(data, HelpFAQ::class.java)
        Log.d(TAG, "onCreate: $faq")
        binding.title.text = faq.title
        binding.subtitle.text = faq.desc
        binding.questionsList.adapter = FAQAdapter(layoutInflater, faq.questions)
        setupFeedback()
    }

    private fun setupFeedback() = with(binding) {
        // Resets to the starting state, in which only the "is it helpful" question is visible.
        contactUsLay.visibility = View.GONE
        thanks4Feedback.visibility = View.GONE
        isItHelpfulLay.visibility = View.VISIBLE
        infoYes.setOnClickListener {
            contactUsLay.visibility = View.GONE
            thanks4Feedback.visibility = View.VISIBLE
            isItHelpfulLay.visibility = View.GONE
        }
        infoNo.setOnClickListener {
            contactUsLay.visibility = View.VISIBLE
            // The scroll is posted 50 ms later so the contact layout that was just made visible
            // has been laid out and the scroll reaches its buttons.
            scrollable.postDelayed({
                scrollable.smoothScrollTo(0, scrollable.height)
                scrollable.fullScroll(View.FOCUS_DOWN)
            }, 50)
        }
        emailUs.setOnClickListener {
            emailSupport()
        }
        chatUs.setOnClickListener {
            whatsAppSupport()
        }
        backBtn.setOnClickListener { onBackPressed() }
    }
}
