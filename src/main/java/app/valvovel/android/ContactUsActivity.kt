/*
 * A support screen whose three buttons open email support, WhatsApp support and the app's store
 * listing; its back button defers to onBackPressed.
 */
package app.valvovel.android

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.databinding.ActivityContactUsBinding
import app.valvovel.android.utils.emailSupport
import app.valvovel.android.utils.whatsAppSupport

class ContactUsActivity : AppCompatActivity() {
    lateinit var contactUsBinding: ActivityContactUsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contactUsBinding = ActivityContactUsBinding.inflate(layoutInflater)
        setContentView(contactUsBinding.root)
        contactUsBinding.backPress.setOnClickListener {
            onBackPressed()
        }
        with(contactUsBinding) {
            writeEmail.setOnClickListener {
                emailSupport()
            }
            writeChat.setOnClickListener {
                whatsAppSupport()
            }
            rateUs.setOnClickListener {
                // The store link is built from this app's own package name, so it opens the
                // listing for the installed app.
                val appPackageName = packageName
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
        }
    }
}
