/*
 * Shows the app's how-to-use screen with a back arrow in the toolbar and a "was this helpful?"
 * prompt. Answering yes swaps the prompt for a thanks message. Answering no reveals the contact
 * section and scrolls down to it. The email and chat buttons there hand off to the shared support
 * helpers.
 */
package app.valvovel.android

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.valvovel.android.databinding.ActivityUseGuideBinding
import app.valvovel.android.utils.emailSupport
import app.valvovel.android.utils.whatsAppSupport
import androidx.appcompat.app.AppCompatActivity

class UseGuideActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUseGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUseGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = "How to use?"
        }
        // Starting state: only the prompt is visible. Each answer handler changes visibility from
        // this state.
        binding.contactUsLay.visibility = View.GONE
        binding.thanks4Feedback.visibility = View.GONE
        binding.isItHelpfulLay.visibility = View.VISIBLE

        binding.infoYes.setOnClickListener {
            binding.contactUsLay.visibility = View.GONE
            binding.thanks4Feedback.visibility = View.VISIBLE
            binding.isItHelpfulLay.visibility = View.GONE
        }

        binding.infoNo.setOnClickListener {
            binding.contactUsLay.visibility = View.VISIBLE

            // The no handler leaves the prompt in place. The scroll is posted 50 ms later so the
            // newly visible contact section can be laid out first, letting the scroll reach it.
            binding.scrollable.postDelayed({
                binding.scrollable.smoothScrollTo(0, binding.scrollable.height)
                binding.scrollable.fullScroll(View.FOCUS_DOWN)
            }, 50)
        }

        binding.emailUs.setOnClickListener {
            emailSupport()
        }
        binding.chatUs.setOnClickListener {
            whatsAppSupport()
        }
    }

     override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, but the call still falls through to super, whose result
        // is returned.
        if (item.itemId == android.R.id.home) this.finish()
        return super.onOptionsItemSelected(item)
    }

}
