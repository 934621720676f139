/*
 * Shows an invite screen: the back control acts like the system back action, and the invite button
 * sends a fixed share message to an app that accepts plain-text sends.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.databinding.ActivityInviteBinding

class InviteActivity : AppCompatActivity() {
    lateinit var inviteBinding: ActivityInviteBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first because its root becomes the content view and the
        // listeners below reach their views through it.
        inviteBinding = ActivityInviteBinding.inflate(layoutInflater)
        setContentView(inviteBinding.root)
        inviteBinding.backPress.setOnClickListener {
            onBackPressed()
        }

        inviteBinding.inviteBtn.setOnClickListener {
            var intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Hi, Lets stop using Paper receipts - Save Trees - Save Earth. Download ValvoVel - Digital Receipts App. https://play.google.com/store/apps/details?id=app.valvovel.android."
            )
            // The plain-text type lets the system pick apps that accept text for ACTION_SEND.
            intent.type = "text/plain"
            startActivity(intent)
        }

    }
}
