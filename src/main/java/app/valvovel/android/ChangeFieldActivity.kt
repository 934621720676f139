/*
 * Edits one profile field of a user passed in as JSON. The intent's "type" extra picks email, city
 * or name, and that choice sets the prompt, the keyboard type and the prefilled text. On save, the
 * trimmed input goes through validate. If it passes, the matching field on userData is
 * overwritten, the whole object is handed to setUser inside ioCoroutine, and the screen then
 * closes on the UI thread. When the screen is opened with fromLogin, the back button is hidden and
 * a save goes on to MainActivity instead of just returning.
 */
package app.valvovel.android

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.databinding.ActivityChangeFieldBinding
import app.valvovel.android.room.models.FirebaseUserData
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.setUser
import app.valvovel.android.utils.showSoftKeyboard
import com.google.gson.Gson

class ChangeFieldActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChangeFieldBinding
    /**
     * Decoded from the "DATA" extra; the save handler changes it in place and passes the whole
     * object to setUser.
     */
    lateinit var userData: FirebaseUserData
    /**
     * True when reached from the login flow; it hides the back button and sends a successful save
     * on to MainActivity.
     */
    var fromLogin = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeFieldBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backPress.setOnClickListener { finish() }
        userData =
            Gson().fromJson(intent.getStringExtra("DATA"), FirebaseUserData::class.java)
        val type = intent.getStringExtra("type")
        fromLogin = intent.getBooleanExtra("fromLogin", false)
        if (fromLogin) {
            binding.backPress.visibility = View.GONE
        }
        with(binding) {
            showSoftKeyboard(editText)
            // Any other or missing type leaves the prompt and text as they are, and validate then
            // rejects every save.
            when (type) {
                "email" -> {
                    guideTv.text = "Kindly provide your email"
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    editText.setText(userData.email)
                }
                "cityName" -> {
                    guideTv.text = "Kindly provide your city"
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
                    editText.setText(userData.city)
                }
                "name" -> {
                    guideTv.text = "Kindly provide your name"
                    editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                    editText.setText(userData.name)
                }
            }
            saveBtn.setOnClickListener {
                val changeText =
                    editText.text.toString().trim()
                if (validate(type, changeText)) {
                    Log.d(TAG, "onCreate: click!! $changeText")
                    ioCoroutine {
                        when (type) {
                            "email" -> {
                                userData.email = changeText
                            }
                            "cityName" -> {
                                userData.city = changeText
                            }
                            "name" -> {
                                userData.name = changeText
                            }
                        }
                        setUser(userData, true)
                        // Starting the next activity and finishing are routed through
                        // runOnUiThread because they follow the work done inside ioCoroutine.
                        runOnUiThread {
                            if (fromLogin)
                                startActivity(Intent(this@ChangeFieldActivity,MainActivity::class.java))
                            finish()
                        }
                    }

                } else {
                    // The raw type key is shown, so the city case reads "Enter a valid cityName".
                    Toast.makeText(this@ChangeFieldActivity, "Enter a valid $type", Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    /**
     * Name and city need more than three characters, so "Ely" (3) fails and "Oslo" (4) passes. An
     * email needs non-whitespace, an @, then more non-whitespace, so "a@b" passes and "a b@c"
     * fails; since \S also matches @, "a@b@c" passes too.
     */
    fun validate(type: String?, value: String): Boolean {
        return when (type) {
            "name", "cityName" -> {
                value.isNotEmpty() && value.length > 3
            }
            "email" -> {
                value.isNotEmpty() && value.matches("^\\S+@\\S+$".toRegex())
            }
            else -> false
        }
    }

    companion object {
        private const val TAG = "ChangeFieldActivity"

    }
}
