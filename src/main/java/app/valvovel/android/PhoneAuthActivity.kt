/*
 * Runs phone-number sign-in. The user types a number, AuthService sends an SMS code, and the
 * returned session token plus the typed code are exchanged for a Firebase custom token. updateUI
 * swaps between the phone and code layouts. On OTP_INPUT it also wires the code field, clipboard
 * auto-fill and a 30 s resend countdown. sendOtp and verifyOtp make network calls in ioCoroutine
 * and post their results back to the UI thread. The send button fills countryCode, mobile and
 * phoneNumber, sendOtp fills otpSessionToken, and resend and verification read them later. After
 * sign-in, merchant accounts are signed out, while other users pass through DONE, which routes by
 * whether a Firestore user document exists.
 */
package app.valvovel.android

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.valvovel.android.backend.AuthService
import app.valvovel.android.databinding.ActivityPhoneAuthBinding
import app.valvovel.android.room.models.FirebaseUserData
import app.valvovel.android.utils.getUserFromServer
import app.valvovel.android.utils.haveNetworkConnection
import app.valvovel.android.utils.hideSoftKeyboard
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.mainCoroutine
import app.valvovel.android.utils.openActivity
import app.valvovel.android.utils.requiresReLogin
import app.valvovel.android.utils.setShouldFetchBills
import app.valvovel.android.utils.showSoftKeyboard
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.options
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.tasks.await

class PhoneAuthActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any listener can fire. Every other method reaches the views through
     * it, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var phoneAuthBinding: ActivityPhoneAuthBinding

    /**
     * Session token from sendSmsOTP, later passed to verifySmsOTP together with the code. It stays
     * empty until a send succeeds.
     */
    private var otpSessionToken = ""
    private var countryCode = ""
    private var mobile = ""
    /**
     * Country code and number joined with spaces removed. For example, "+1" and "555 0100" become
     * "+15550100". Resend, verification and the new-user record all reuse this value.
     */
    private var phoneNumber = ""
    /**
     * Kept so that the same listener instance can be removed later. A new one is created each time
     * OTP_INPUT is shown.
     */
    private var clipBoardListener: ClipboardManager.OnPrimaryClipChangedListener? = null
    /**
     * Held so that a later OTP screen or onDestroy can cancel the running countdown.
     */
    private var resendTimer: CountDownTimer? = null

    /**
     * Created on first use, which is the first sendOtp call.
     */
    private val authService by lazy { AuthService.create() }
    private val clipboard by lazy { getSystemService(ClipboardManager::class.java) }

    companion object {
        private const val TAG = "PhoneAuthActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phoneAuthBinding = ActivityPhoneAuthBinding.inflate(layoutInflater)
        setContentView(phoneAuthBinding.root)

        Log.d(TAG,"onCreate: ${Firebase.options.projectId}")

        requiresReLogin()

        // openActivity is not followed by a return, so the rest of onCreate still wires the
        // listeners when there is no network.
        if(!haveNetworkConnection()) openActivity(NoNetworkActivity::class.java)

        phoneAuthBinding.backPress.setOnClickListener {
            openActivity(SplashActivity::class.java, true)
        }

        phoneAuthBinding.phoneLay.mobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The send button is enabled only while the field holds 10 or more characters.
                    // A 9-character entry keeps it disabled.
                    phoneAuthBinding.phoneLay.sendOtp.isEnabled = s.length > 9
                }
            }
        })

        // Tapping the drawable at the right end clears the number
        phoneAuthBinding.phoneLay.mobileNumber.setOnTouchListener { _, motionEvent ->
            if(motionEvent.action == MotionEvent.ACTION_UP)
            {
                // The touch counts when rawX lies within the end drawable's width, measured back
                // from the field's right edge. With right 1000 and a drawable 60 wide, rawX 940
                // and above match. compoundDrawables[2] is the right-hand drawable, and this check
                // needs it to be set.
                if(motionEvent.rawX >= (phoneAuthBinding.phoneLay.mobileNumber.right - phoneAuthBinding.phoneLay.mobileNumber.compoundDrawables[2].bounds.width()))
                {
                    phoneAuthBinding.phoneLay.mobileNumber.setText("")
                    this.showSoftKeyboard(phoneAuthBinding.phoneLay.mobileNumber)
                    // Returning true consumes the up event. Any other touch returns false, so
                    // normal cursor placement and editing still happen.
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }


        phoneAuthBinding.phoneLay.mobileNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Log.d(TAG,"onCreate: text: $s start: $start before: $before count $count")
                // The keyboard hides only when the tenth character is typed at index 9. Pasting a
                // full number into an empty field starts at index 0, so the keyboard stays open.
                if(s != null && start == 9 && s.length == 10) {
                    this@PhoneAuthActivity.hideSoftKeyboard(phoneAuthBinding.phoneLay.mobileNumber)
                }

            }
        })

        phoneAuthBinding.phoneLay.sendOtp.setOnClickListener {
            // The fields are read fresh on each tap, so editing the number and sending again
            // replaces all three values.
            countryCode = phoneAuthBinding.phoneLay.countryCode.text.toString()
            mobile = phoneAuthBinding.phoneLay.mobileNumber.text.toString()
            phoneNumber = "$countryCode$mobile".replace(" ", "")

            Log.d(TAG, "sendOtp.setOnClickListener: $phoneNumber")
            sendOtp(phoneNumber)
        }
    }

    /**
     * Touches views, so it must run on the main thread. verifyOtp reaches DONE through
     * mainCoroutine for this reason.
     */
    internal fun updateUI(uiState: AuthUI)
    {
        when(uiState) {
            AuthUI.PHONE_INPUT -> {
                // Clears the old code so that going back and resending starts with an empty field.
                // The countdown and clipboard listener keep running until the next OTP_INPUT or
                // onDestroy.
                phoneAuthBinding.otpLay.otpView.setText("")
                phoneAuthBinding.phoneLay.root.visibility = View.VISIBLE
                phoneAuthBinding.otpLay.root.visibility = View.GONE
            }
            AuthUI.OTP_INPUT -> {
                phoneAuthBinding.otpLay.root.visibility = View.VISIBLE
                phoneAuthBinding.phoneLay.root.visibility = View.GONE
                // Builds "4 digit OTP sent to +1-5550100" with only the number part bold and blue.
                // Both spans start at the length recorded before the number is appended and end at
                // the final length.
                phoneAuthBinding.otpLay.sentOtpTv.text = SpannedString(SpannableStringBuilder().apply {
                    append("4 digit OTP sent to ")

                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val spanStartIdx = length
                    val colorSpan = ForegroundColorSpan(resources.getColor(R.color.blue_700, theme))
                    val colorStartIdx = length
                    append("$countryCode-$mobile")
                    setSpan(colorSpan, colorStartIdx, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(boldSpan, spanStartIdx, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                })
                // The resend text starts grey. onFinish later turns it blue and attaches the click
                // handler.
                phoneAuthBinding.otpLay.resendTv.setTextColor(resources.getColor(R.color.grey, theme))
                phoneAuthBinding.otpLay.editPhoneTv.setOnClickListener {
                    updateUI(AuthUI.PHONE_INPUT)
                }

                // A watcher is added each time this state is shown. Typing the fourth digit at
                // index 3 hides the keyboard and enables verify. A code set in one step starts at
                // index 0 and does not match this check.
                phoneAuthBinding.otpLay.otpView.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        Log.d(TAG,"onCreate: text: $s start: $start before: $before count $count")
                        if(s != null && start == 3 && s.length == 4) {
                            this@PhoneAuthActivity.hideSoftKeyboard(phoneAuthBinding.otpLay.otpView)
                            phoneAuthBinding.otpLay.verifyOtp.isEnabled = true
                        }

                    }
                })


                phoneAuthBinding.otpLay.otpView.setOnClickListener {
                    Log.d(TAG,"FocusChange: ${phoneAuthBinding.otpLay.otpView.hasFocus()} ${phoneAuthBinding.otpLay.otpView.editableText}")
                    // Tapping the focused field while it already holds 4 characters clears it, so
                    // a new code can be typed.
                    if(phoneAuthBinding.otpLay.otpView.hasFocus() && phoneAuthBinding.otpLay.otpView.editableText.length == 4) phoneAuthBinding.otpLay.otpView.setText("")
                }


                phoneAuthBinding.otpLay.verifyOtp.setOnClickListener {
                    val otp = phoneAuthBinding.otpLay.otpView.text.toString()
                    Log.d(TAG, "updateUI: otp is $otp")
                    // Passes the current field values. verifyOtp's parameters shadow the fields of
                    // the same names.
                    verifyOtp(otp, otpSessionToken, phoneNumber)
                }

                // Auto-fill the OTP when a 4 digit code is copied to the clipboard. The listener of an
                // earlier OTP screen is removed first, so only one is registered.
                if(clipBoardListener != null)
                    clipboard.removePrimaryClipChangedListener(clipBoardListener)
                clipBoardListener = ClipboardManager.OnPrimaryClipChangedListener {
                    try {
                        // Reads the text of only the first clip item. A clip without text gives
                        // null and ends the callback.
                        val copy = clipboard.primaryClip?.getItemAt(0)?.text ?: return@OnPrimaryClipChangedListener
                        Log.d(TAG, "updateUI: clipboard: $copy")

                        // A clip of exactly 4 digits fills the field and taps verify directly.
                        if(TextUtils.isDigitsOnly(copy) && copy.length == 4){
                            phoneAuthBinding.otpLay.otpView.setText(copy)
                            phoneAuthBinding.otpLay.verifyOtp.performClick()
                        } else {
                            // Otherwise every non-digit is stripped. "Your code is 4821." becomes
                            // "4821" and is used, but "Code 4821, valid 10 min" becomes "482110"
                            // and is ignored.
                            val pattern = "[^0-9]".toRegex()
                            val processedOtp = copy.replace(pattern, "")
                            Log.d(TAG, "updateUI: processedOTP: $processedOtp")

                            if(TextUtils.isDigitsOnly(processedOtp) && processedOtp.length == 4) {
                                phoneAuthBinding.otpLay.otpView.setText(processedOtp)
                                phoneAuthBinding.otpLay.verifyOtp.performClick()
                                // Only this branch unregisters the listener after a successful
                                // fill.
                                clipboard.removePrimaryClipChangedListener(clipBoardListener)
                            }
                        }
                    }catch (e: Exception) {
                        // Exceptions from reading the clip or filling the field are logged and do
                        // not propagate out of the listener.
                        Log.e(TAG, "onPrimaryClipChanged: ", e)
                    }
                }
                clipboard.addPrimaryClipChangedListener(clipBoardListener)

                // Counts down 30 s in 1 s ticks. Integer division truncates, so 29 400 ms left
                // shows "resend in 29s". The timer of an earlier OTP screen is cancelled first.
                resendTimer?.cancel()
                resendTimer = object : CountDownTimer( 30000,1000){
                    override fun onTick(millisUntilFinished: Long) {
                        phoneAuthBinding.otpLay.resendTv.text = "resend in ${millisUntilFinished/1000}s"
                    }

                    override fun onFinish() {
                        phoneAuthBinding.otpLay.resendTv.text = getString(R.string.resend_txt)
                        phoneAuthBinding.otpLay.resendTv.setTextColor(resources.getColor(R.color.blue_700, theme))
                        // The handler removes itself on the first tap, so one tap sends exactly
                        // once. sendOtp then shows OTP_INPUT again, which turns the text grey and
                        // restarts the countdown.
                        phoneAuthBinding.otpLay.resendTv.setOnClickListener {
                            phoneAuthBinding.otpLay.resendTv.setOnClickListener(null)
                            Log.d(TAG, "onFinish: resend")
                            sendOtp(phoneNumber)
                        }
                    }
                }.start()

            }

            // LOADING changes nothing. The progress bar is managed in verifyOtp instead.
            AuthUI.LOADING -> { }
            AuthUI.DONE ->{
                // Blocks the calling thread for 250 ms before the lookup coroutine starts.
                Thread.sleep(250)
                ioCoroutine {
                    // In this activity, DONE is requested only after signInWithCustomToken
                    // succeeds, so a current user is expected here.
                    val uid = Firebase.auth.currentUser!!.uid

                    setShouldFetchBills(true)
                    // await suspends until Firestore returns the users/<uid> snapshot. A failed
                    // read throws inside the coroutine.
                    val user = Firebase.firestore.document("users/${uid}").get().await()

                    // A missing document means a first-time user. Profile setup opens with the
                    // number serialized as JSON, asks for the name field and is flagged as coming
                    // from login.
                    if(!user.exists()) {
                        startActivity(
                            Intent(this@PhoneAuthActivity, ChangeFieldActivity::class.java)
                                .putExtra(
                                    "DATA",
                                    Gson().toJson(FirebaseUserData(null, phoneNumber, null, "Katol"))
                                )
                                .putExtra("type", "name")
                                .putExtra("fromLogin", true)
                        )
                        // Removes this activity, so back navigation from profile setup does not
                        // return to sign-in.
                        finish()
                    } else {
                        getUserFromServer()
                        openActivity(SplashActivity::class.java, true)
                    }
                }
            }
        }
    }

    private fun sendOtp(phoneNumber: String) {
        // The code screen appears before the request returns. A failed send only shows a toast and
        // leaves that screen up.
        updateUI(AuthUI.OTP_INPUT)
        ioCoroutine {

            val otpSession = authService.sendSmsOTP(phoneNumber)

            if(otpSession.isSuccessful) {
                Log.d(TAG,"onCreate: otpSession : $otpSession")
                // A successful response with a null body keeps the previous token, so verification
                // uses the earlier session.
                otpSessionToken = otpSession.body()?:otpSessionToken
            } else {
                Log.e(TAG, "sendOtp: $phoneNumber, error: ${otpSession.code()} ${otpSession.errorBody()}")
                // Toasts need the UI thread, hence runOnUiThread from the IO coroutine.
                runOnUiThread { Toast.makeText(this, "Unable to send OTP, please retry", Toast.LENGTH_LONG).show() }
            }
        }

    }


    private fun verifyOtp(otp: String, otpSessionToken: String, phoneNumber: String) {
        // The progress bar shown here is hidden only by the Wrong OTP dialogs' button.
        phoneAuthBinding.progressBar.visibility = View.VISIBLE
        ioCoroutine {

            // Adds a breadcrumb to the Crashlytics log that is attached to any later crash report.
            Firebase.crashlytics.log("Pre verify - phone:$phoneNumber")

            // The body of a successful response is the Firebase custom token used for sign-in.
            val firebaseSession = authService.verifySmsOTP(otp, phoneNumber, otpSessionToken)

            if (firebaseSession.isSuccessful) {
                Log.d(TAG, "verifyOtp: firebase-session received: ${firebaseSession.body() != null}")
                setShouldFetchBills(true)

                // If a successful response has a null body, nothing further happens and the
                // progress bar stays visible.
                firebaseSession.body()?.let {
                    // Passing the activity ties the listener to its lifecycle and delivers the
                    // callback on the main thread.
                    Firebase.auth.signInWithCustomToken(it).addOnCompleteListener(this) { task ->
                        Log.d(TAG, "verifyOtp: ${Firebase.options.projectId}")
                        if (task.isSuccessful) {
                            val user = task.result?.user
                            Log.d(TAG, "signInWithCustomToken:success")
                            ioCoroutine{
                                // Reads the cached ID token without forcing a refresh, then its
                                // merchant claim. Only a Boolean true counts, so a missing claim
                                // or any other value continues as a normal user.
                                val isMerchant = user?.getIdToken(false)?.await()?.claims?.get("merchant")
                                if(isMerchant == true) {
                                    runOnUiThread{
                                        Log.d(TAG, "verifyOtp: it's a merchant")
                                        val builder = AlertDialog.Builder(this@PhoneAuthActivity, R.style.AlertDialogTheme)
                                        builder.setTitle("Registered as Merchant")
                                        builder.setMessage("The number you have entered is registered as Merchant with Valvovel, please use Valvovel Merchant App available in Play Store")
                                        // The dialog cannot be dismissed by back or an outside
                                        // tap. Its single button returns to the splash screen.
                                        builder.setCancelable(false)
                                        builder.setPositiveButton("Okay") { _, _ ->
                                            openActivity(SplashActivity::class.java, true)
                                        }
                                        builder.show()
                                        // Signs out right after the dialog is shown, so no
                                        // merchant session stays active while the dialog waits.
                                        Firebase.auth.signOut()
                                    }
                                } else {
                                    // DONE touches views, so it runs on the main thread. The token
                                    // save below runs separately on IO.
                                    mainCoroutine {
                                        updateUI(AuthUI.DONE)
                                    }
                                    ioCoroutine{
                                        // Sign in success, store token
                                        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                                            if (!task.isSuccessful) {
                                                Log.w(TAG, "Fetching FCM registration token failed", task.exception)
                                                // A failed token fetch is only logged, and sign-in
                                                // still continues through DONE.
                                                return@addOnCompleteListener
                                            }
                                            val token = task.result
                                            Log.d(TAG, "verifyOtp: new token: $token")
                                            // Stores the messaging token at
                                            // notification_tokens/<uid> as a single token field,
                                            // replacing any earlier document. The result of the
                                            // write is not checked.
                                            Firebase.firestore.document("notification_tokens/${user!!.uid}").set(
                                                mapOf("token" to token)
                                            )
                                        }
                                    }
                                }
                            }

                        } else {
                            Log.w(TAG, "signInWithCustomToken:failure", task.exception)
                            // This listener already runs on the main thread because it is bound to
                            // the activity.
                            Toast.makeText(this, "Authentication failed.", Toast.LENGTH_SHORT).show()
                            runOnUiThread{
                                // The dialog is shown only while the activity is alive, since
                                // showing it on a destroyed or finishing activity can fail with a
                                // window token error.
                                if (!this.isDestroyed && !this.isFinishing) {
                                    val builder =
                                        AlertDialog.Builder(this, R.style.AlertDialogTheme)
                                    builder.setTitle("Wrong OTP")
                                    builder.setMessage("The OTP you have entered is wrong. Please enter correct OTP.")
                                    builder.setCancelable(false)
                                    builder.setPositiveButton("Ok") { dialog, _ ->
                                        dialog.dismiss()
                                        this@PhoneAuthActivity.phoneAuthBinding.progressBar.visibility = View.GONE
                                    }
                                    builder.show()
                                }
                            }
                        }
                    }
                }
            } else {
                // Any non-success response is treated as a wrong code, whatever the status. The
                // status and error body go to both Logcat and Crashlytics.
                Log.e(TAG, "verifyOtp: otp error ${firebaseSession.code()}-${firebaseSession.errorBody()}")
                Firebase.crashlytics.log("verifyOtp: otp error: ${firebaseSession.code()}-${firebaseSession.errorBody()}")

                runOnUiThread {
                    if (!isDestroyed && !isFinishing) {
                        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                        builder.setTitle("Wrong OTP")
                        builder.setMessage("The OTP you have entered is wrong. Please enter correct OTP.")
                        builder.setCancelable(false)
                        builder.setPositiveButton("Ok") { dialog, _ ->
                            dialog.dismiss()
                            this@PhoneAuthActivity.phoneAuthBinding.progressBar.visibility = View.GONE
                        }
                        builder.show()
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if(clipBoardListener != null)
            // Unregisters from the system clipboard service, which would otherwise keep calling
            // into this activity's views after destruction.
            clipboard.removePrimaryClipChangedListener(clipBoardListener)
        // Stops the countdown, so onTick and onFinish no longer touch the destroyed views.
        resendTimer?.cancel()
    }

    /**
     * PHONE_INPUT and OTP_INPUT swap the two layouts, DONE routes the signed-in user, and LOADING
     * causes no change in updateUI.
     */
    internal enum class AuthUI {
        PHONE_INPUT,
        LOADING,
        OTP_INPUT,
        DONE
    }
}
