/*
 * A help hub that lists the built-in helpItems through HelpFAQAdapter and offers email, WhatsApp
 * and usage-guide shortcuts.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.adapters.HelpFAQAdapter
import app.valvovel.android.databinding.ActivityHelpBinding
import app.valvovel.android.utils.emailSupport
import app.valvovel.android.utils.helpItems
import app.valvovel.android.utils.whatsAppSupport

class HelpActivity : AppCompatActivity() {
    lateinit var helpBinding: ActivityHelpBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        helpBinding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(helpBinding.root)
        // Blanks the action bar title while keeping its up arrow.
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        helpBinding.emailUs.setOnClickListener {
            emailSupport()
        }
        helpBinding.chatUs.setOnClickListener {
            whatsAppSupport()
        }
        helpBinding.helpGuide.setOnClickListener {
            // An empty "data" extra is passed explicitly to the guide screen.
            startActivity(Intent(this, UseGuideActivity::class.java).putExtra("data",""))
        }
        helpBinding.backBtn.setOnClickListener { onBackPressed() }
        //setAdapter
        val faqs = helpItems
        val adapter = HelpFAQAdapter(this, faqs)
        helpBinding.faqsList.adapter = adapter
    }
}
