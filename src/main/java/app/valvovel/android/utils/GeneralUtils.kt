/*
 * Extension helpers used across screens: permission and storage-path lookups under the app's
 * private files directory, activity navigation and keyboard control, share and support intents, a
 * network check, an HTTP reachability probe, and small formatting and random-string helpers. The
 * functions share no state and each reads what it needs from the Context or Activity it extends.
 * The folder getters create their directory when it is read, so callers can write into the
 * returned File at once.
 */
package app.valvovel.android.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.FileProvider
import app.valvovel.android.FileFetchActivity
import app.valvovel.android.room.models.ShopReceipt
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import pub.devrel.easypermissions.EasyPermissions

/**
 * Delegates to EasyPermissions, so it only reports whether the camera permission is already
 * granted and never asks for it.
 */
fun Context.hasCameraPermission(): Boolean {
  return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)
}

/**
 * Only builds the path under filesDir; nothing is created, so the file may not exist yet.
 */
fun Context.dpFile(): File {
  return File(this.filesDir, "dp.png")
}

/**
 * Each read creates the folder when it is missing, so a caller can write into it straight away;
 * mkdir makes just this one level inside filesDir.
 */
val Context.billsFolder: File
  get() {
    val billsFolder = File(this.filesDir, "bills")
    if (!billsFolder.exists()) billsFolder.mkdir()
    return billsFolder
  }

/**
 * Same create-on-read rule as billsFolder, for a separate folder.
 */
val Context.shopIconsFolder: File
  get() {
    val shopIconsFolder = File(this.filesDir, "shop_icons")
    if (!shopIconsFolder.exists()) shopIconsFolder.mkdir()
    return shopIconsFolder
  }

/**
 * Hands data to FileFetchActivity under the DATA extra and then finishes this screen, so going
 * back does not return here.
 */
fun Activity.fetchFileActivity(data: String) {
  Log.d("TAG", "fetchFileActivity: called ")
  startActivity(Intent(this, FileFetchActivity::class.java).putExtra("DATA", data))
  finish()
}

/**
 * Every launch carries a USED extra set to true; finish defaults to false, which leaves the caller
 * on the back stack.
 */
fun Activity.openActivity(className: Class<*>, finish: Boolean = false) {
  startActivity(Intent(this, className).putExtra("USED", true))
  if (finish) {
    finish()
  }
}

/**
 * Relaunches with this activity's own intent, so its extras are reused; finish marks this instance
 * to close while startActivity still launches the new one.
 */
fun Activity.restart() {
  finish()
  startActivity(intent)
}

/**
 * The EditText's window token picks the window, so input must be attached to one.
 */
fun Activity.hideSoftKeyboard(input: EditText) {
  val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
  imm!!.hideSoftInputFromWindow(input.windowToken, 0)
}

fun Activity.showSoftKeyboard(input: EditText) {
  val imm =
    Objects.requireNonNull(getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
  // Flags 0 request a plain show; the input method expects input to hold focus.
  imm.showSoftInput(input, 0)
}

/**
 * Hides the keyboard from whatever view holds the focus, or from the window when none does.
 */
fun hideKeyboard(activity: Activity) {
  val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  val view = activity.currentFocus ?: activity.window.decorView
  imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Calls onChange whenever the keyboard opens or closes, with its height in px (0 when closed).
 * The keyboard counts as open when it covers more than 15% of the window.
 */
fun addKeyboardVisibilityChangedListener(
  activity: Activity,
  onChange: (isVisible: Boolean, keyboardHeight: Int) -> Unit
) {
  val rootView = activity.window.decorView.rootView
  // wasVisible lives in the closure and starts false, so onChange fires only on a change, first on
  // the first layout with the keyboard open.
  var wasVisible = false
  rootView.viewTreeObserver.addOnGlobalLayoutListener {
    val visibleFrame = Rect()
    rootView.getWindowVisibleDisplayFrame(visibleFrame)
    // Whatever the visible frame leaves uncovered at the bottom counts as keyboard: root 2000 px
    // with frame bottom 1200 gives 800.
    val keyboardHeight = rootView.height - visibleFrame.bottom
    // With a 2000 px root the threshold is 300, so 800 counts as open while a small gap such as
    // 100 px does not.
    val isVisible = keyboardHeight > rootView.height * 0.15
    if (isVisible != wasVisible) {
      wasVisible = isVisible
      onChange(isVisible, if (isVisible) keyboardHeight else 0)
    }
  }
}

/**
 * Shares the PDF through a FileProvider content URI, and the read-grant flag lets the receiving
 * app open it; shopReceipt.shop must be non-null because of the !! in the text.
 */
fun Activity.startFileShareIntent(shopReceipt: ShopReceipt, billFile: File) {
  val shareIntent = Intent(Intent.ACTION_SEND)
  shareIntent.type = "application/pdf"
  shareIntent.flags =
    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
  shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing ValvoVel Receipt")
  shareIntent.putExtra(
    Intent.EXTRA_TEXT,
    "I have receipt from ${shopReceipt.shop!!.name} dated ${shopReceipt.bill.date.simpleDate()}"
  )
  // The authority packageName.provider must match a provider declared in the manifest, and
  // getUriForFile throws IllegalArgumentException when billFile lies outside the paths it shares.
  val uri = FileProvider.getUriForFile(this, "$packageName.provider", billFile)
  shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
  startActivity(shareIntent)
}

/**
 * Reports only whether an active network is connected; it does not show that a given host answers,
 * which is what ping checks.
 */
fun Context.haveNetworkConnection(): Boolean {
  val cm = Objects.requireNonNull(getSystemService(Context.CONNECTIVITY_SERVICE)) as ConnectivityManager
  val activeNetwork = cm.activeNetworkInfo
  return activeNetwork != null && activeNetwork.isConnected
}

/**
 * Blocks until the host answers or fails, so call it off the main thread. Any HTTP answer counts
 * as reachable.
 */
fun URL.ping(): Boolean {
  return try {
    val connection = openConnection() as HttpURLConnection
    connection.connectTimeout = 5000
    connection.readTimeout = 5000
    // HEAD asks for headers only, so no body is downloaded.
    connection.requestMethod = "HEAD"
    // Reading responseCode sends the request and waits for the status line; its value is unused,
    // so even 404 or 500 returns true, while a timeout after 5000 ms surfaces as an IOException
    // and gives false.
    connection.responseCode
    connection.disconnect()
    true
  } catch (e: IOException) {
    false
  }
}

/**
 * Default body for both support helpers.
 */
const val DEFAULT_HELP_MESSAGE = "Hi"

fun Context.emailSupport(message: String = DEFAULT_HELP_MESSAGE) {
  val emailIntent = Intent(Intent.ACTION_SEND)
  emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@helpdesk.example"))
  emailIntent.putExtra(
    Intent.EXTRA_SUBJECT, "ValvoVel Support"
  )
  emailIntent.putExtra(Intent.EXTRA_TEXT, message)
  // The message/rfc822 type with the chooser lets the user pick any installed app that handles
  // mail.
  emailIntent.type = "message/rfc822" // setting the type to email

  startActivity(
    Intent.createChooser(
      emailIntent,
      "Choose an Email client :"
    )
  )

}

fun Context.whatsAppSupport(message: String = DEFAULT_HELP_MESSAGE) {
  try {
    // The message is URL-encoded as UTF-8 so spaces and symbols survive inside the text query
    // parameter.
    val url = "https://api.whatsapp.com/send?phone=+10000000000&text=" + URLEncoder.encode(
      message,
      "UTF-8"
    )
    val whatsAppIntent = Intent(Intent.ACTION_VIEW)
    whatsAppIntent.setPackage("com.whatsapp")
    whatsAppIntent.data = Uri.parse(url)
    // resolveActivity returns null when the pinned package cannot handle the URL, so the toast
    // replaces an ActivityNotFoundException from startActivity.
    if (whatsAppIntent.resolveActivity(packageManager) != null) {
      startActivity(whatsAppIntent)
    } else {
      Toast.makeText(
        this,
        "WhatsApp not installed",
        Toast.LENGTH_SHORT
      ).show()
    }
  } catch (e: Exception) {
    // Any failure, including encoding errors, ends in the same toast as a missing app.
    Log.e("ERROR WHATSAPP", e.message, e)
    Toast.makeText(
      this,
      "WhatsApp not installed",
      Toast.LENGTH_SHORT
    ).show()
  }
}

fun Context.openURL(url: String) {
  // Uri.parse does no validation, so the string is passed on as given.
  val viewIntent = Intent(
    Intent.ACTION_VIEW,
    Uri.parse(url)
  )
  startActivity(viewIntent)
}

fun Date.format(format: String): String{
  // format is a SimpleDateFormat pattern such as dd/MM/yyyy applied in the default locale; an
  // invalid pattern throws IllegalArgumentException.
  return SimpleDateFormat(format, Locale.getDefault()).format(this)
}


fun Bundle.setPhoneDetails(){
  // Adds the device model and the numeric API level under fixed keys to this bundle.
  putString("MOBILE_NAME", Build.MODEL)
  putInt("OS_VERSION",  Build.VERSION.SDK_INT)
}

fun getRandomString(length: Int): String {
  // 26 upper-case letters, 26 lower-case letters and 10 digits give 62 characters, each drawn
  // uniformly by Kotlin's default Random.
  val charPool: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')

  // A length of 0 or less makes the range empty and yields an empty string.
  return (1..length)
    .map { charPool.random() }
    .joinToString("")
}
