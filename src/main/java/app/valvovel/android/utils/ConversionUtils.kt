/*
 * Formats Date values into display and storage strings and parses yyyy-MM-dd text back into a
 * Date. Each helper builds a new SimpleDateFormat in the device locale. getIntegerZcc derives a
 * number from the signed-in Firebase user id.
 */
package app.valvovel.android.utils

import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.internal.toLongOrDefault

private const val TAG = "ConversionUtils"


fun Date.readableDate(): String {
    val pattern = "dd MMM yyyy, hh:mm a"

    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}


fun Date.simpleDate(): String {
    val pattern = "dd MMM yyyy"

    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

fun Date.superSimpleDate(): String {
    val pattern = "dd MMM"

    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}

/**
 * SimpleDateFormat.parse throws ParseException when the start of the text does not match the
 * pattern.
 */
fun String.normalDate(): Date? {
    val pattern = "yyyy-MM-dd"

    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.parse(this)
}


fun Date.normalDate(): String {
    val pattern = "yyyy-MM-dd"

    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}


fun Date.toValvoVelDate(): String {
    // HH is 24-hour time, and the twelve digits run together with no separators.
    val pattern = "ddMMyyHHmmss"

    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this)
}



fun getIntegerZcc(): Long {
    // Drops the first character of the uid and reads the rest as a number. With no signed-in user,
    // "C0" gives 0, and a non-numeric remainder also gives 0.
    val id = Firebase.auth.uid ?: "C0"
    val text = id.substring(1)
    return text.toLongOrDefault(0)
}
