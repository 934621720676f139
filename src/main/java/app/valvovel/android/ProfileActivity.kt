/*
 * Shows the signed-in user's profile, read from that user's Firestore document at users/<uid>, and
 * lets the user pick a field to edit. onCreate either sends the user to NoNetworkActivity or calls
 * init, and onResume pings the backend before calling renderUI again. renderUI loads the document
 * into userData and fills the views. Only after that does it attach the edit listeners, so
 * editField can open ChangeFieldActivity with the field key and userData serialised as JSON.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.backend.ValvoVelAPI
import app.valvovel.android.databinding.ActivityProfileBinding
import app.valvovel.android.room.models.FirebaseUserData
import app.valvovel.android.utils.dpFile
import app.valvovel.android.utils.haveNetworkConnection
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.openActivity
import app.valvovel.android.utils.ping
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import java.net.URL
import kotlinx.coroutines.tasks.await

class ProfileActivity : AppCompatActivity() {

    private lateinit var profileBinding: ActivityProfileBinding
    /**
     * Assigned only in renderUI after the Firestore read; editField reads it, and the listeners
     * that call editField are set after this assignment.
     */
    private lateinit var userData: FirebaseUserData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        profileBinding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(profileBinding.root)

        profileBinding.backPress.setOnClickListener {
            onBackPressed()
        }

        // Without a connection init is skipped, so no data load or phone-row listener is set up in
        // this pass.
        if (!haveNetworkConnection()) {
            openActivity(NoNetworkActivity::class.java)
        } else {
            init()
        }
    }

    private fun init() {
        // renderUI suspends on the Firestore read and posts all view changes through
        // runOnUiThread, so it can run inside this coroutine.
        ioCoroutine {
            renderUI()
        }
        profileBinding.backPress.setOnClickListener {
            onBackPressed()
        }
        profileBinding.phoneLay.setOnClickListener {
            Toast.makeText(this, "Phone number changing available in future",Toast.LENGTH_LONG).show()
        }
    }

    override fun onResume() {
        super.onResume()
        ioCoroutine {
            // onResume also follows onCreate, so a fresh start reaches renderUI from both init and
            // here; a failed ping shows the dialog instead of rendering.
            if (URL(ValvoVelAPI.serverUrl("https://api.billing-service.example")).ping()) {
                renderUI()
            } else {
                runOnUiThread {
                    val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    builder.setTitle("No internet")
                    builder.setMessage("To fetch your bills from server.. we need internet to continue.. please turn on internet")

                    // Retry calls renderUI directly without pinging again.
                    builder.setPositiveButton("Retry") { dialog, _ ->
                        dialog.dismiss()
                        ioCoroutine {
                            renderUI()
                        }
                    }
                    builder.setNegativeButton("Cancel") { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.show()
                }
            }
        }
    }

    /**
     * Shows the progress bar, waits for the user document, then fills the four text rows, sets the
     * edit listeners and the avatar, and hides the progress bar, in that order.
     */
    private suspend fun renderUI() {
        runOnUiThread {
            profileBinding.progressBar.visibility = View.VISIBLE
        }
        val firestore = Firebase.firestore
        val uid = Firebase.auth.uid
        // Requires a signed-in user; a null uid throws here before any read.
        val docRef = firestore.document("users/${uid!!}")
        // Suspends until the read completes; a failed read throws out of renderUI, so the progress
        // bar stays visible.
        val snapshot = docRef.get().await()
        // Any field absent from the document becomes null here.
        userData = FirebaseUserData(
            snapshot.get("name")?.toString(),
            snapshot.get("phone")?.toString(),
            snapshot.get("email")?.toString(),
            snapshot.get("city")?.toString()
        )

        runOnUiThread {
            profileBinding.nameTv.text = userData.name
            profileBinding.phoneTv.text = userData.phone
            profileBinding.emailTv.text = userData.email
            profileBinding.cityTv.text = userData.city

            profileBinding.nameLay.setOnClickListener {
                Toast.makeText(this,"Name",Toast.LENGTH_SHORT).show()
                editField("name")
            }

            profileBinding.emailLay.setOnClickListener {
                Toast.makeText(this,"Email",Toast.LENGTH_SHORT).show()
                editField("email")
            }

            profileBinding.cityLay.setOnClickListener {
                Toast.makeText(this,"City",Toast.LENGTH_SHORT).show()
                editField("cityName")
            }

            val glideHelper = Glide.with(applicationContext)
            // Disk caching is off, so a picture rewritten at the same path is reread rather than
            // served from a cached copy.
            if (dpFile().exists()) {
                glideHelper
                    .load(dpFile())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(profileBinding.dpImage)

                profileBinding.letter.visibility = View.GONE
            } else {
                // No profile picture: show the first letter of the name instead
                profileBinding.letter.visibility = View.VISIBLE
                // The fallback avatar takes the first character, so a name starting with "K" shows
                // "K".
                profileBinding.letter.text = snapshot.get("name").toString().take(1)
            }
            profileBinding.progressBar.visibility = View.GONE
        }
    }

    /**
     * The field key goes under "type" and the whole userData goes as JSON under "DATA", so the
     * next screen gets every current value.
     */
    private fun editField(field: String) {
        val intent = Intent(this,ChangeFieldActivity::class.java)
            .putExtra("type",field)
        startActivity(intent.putExtra("DATA",Gson().toJson(userData)))
    }

    companion object {
        private const val TAG = "ProfileActivity"
        const val CAMERA_PIC_REQUEST = 123
    }
}
