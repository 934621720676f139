/*
 * Keeps user profile fields, an ad flag and a bill-fetch flag in the "USER" preferences file,
 * reads a merchant flag from "MERCHANT", and tracks the last seen version code in "VERSION".
 * setUser can write the profile to the Firestore document users/<uid> before caching it locally.
 * getUserFromServer reads that document and caches it without writing it back, or opens onboarding
 * when there is no signed-in uid or no usable document. requiresReLogin compares the stored
 * version with BuildConfig.VERSION_CODE.
 */
package app.valvovel.android.utils

import android.content.Context
import android.content.Intent
import android.util.Log
import app.valvovel.android.BuildConfig
import app.valvovel.android.OnBoardingActivity
import app.valvovel.android.room.models.FirebaseUserData
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.tasks.await

private const val TAG = "PreferencesUtils"
private const val FETCH_BILLS = "FETCH_BILLS"
private const val IS_MERCHANT = "IS_MERCHANT"
private const val PREF_AREA = "PREF_AREA"
private const val PREF_CATEGORY = "PREF_CATEGORY"
private const val PREF_CITY = "PREF_CITY"
private const val PREF_EMAIL = "PREF_EMAIL"
private const val PREF_NAME = "PREF_NAME"
private const val PREF_PHONE = "PREF_PHONE"
private const val PREF_ZMC = "PREF_ZMC"
private const val SHOW_ADV = "SHOW_ADV"

/**
 * Defaults to true until something stores a value.
 */
fun Context.getShowAdv() = this.getSharedPreferences("USER", Context.MODE_PRIVATE)
    .getBoolean(SHOW_ADV, true)

fun Context.setShowAdv(show: Boolean) {
    val prefs = this.getSharedPreferences("USER", Context.MODE_PRIVATE)
    with(prefs.edit()) {
        putBoolean(SHOW_ADV, show)
        apply()
    }
}

fun Context.getShouldFetchBills() = this.getSharedPreferences("USER", Context.MODE_PRIVATE)
    .getBoolean(FETCH_BILLS, false)

fun Context.setShouldFetchBills(fetch: Boolean) {
    val prefs = this.getSharedPreferences("USER", Context.MODE_PRIVATE)
    with(prefs.edit()) {
        putBoolean(FETCH_BILLS, fetch)
        apply()
    }
}

/**
 * Reads a separate "MERCHANT" file and defaults to false.
 */
fun Context.isMerchant() = this.getSharedPreferences("MERCHANT", Context.MODE_PRIVATE)
    .getBoolean(IS_MERCHANT, false)

suspend fun Context.setUser(user: FirebaseUserData, updateServer: Boolean = true) {
    if (updateServer) {
        // The !! throws when nobody is signed in, and await rethrows a failed write, so in either
        // case the local cache below is left untouched.
        Firebase.firestore.document("users/${Firebase.auth.uid!!}")
            .set(user).await()
    }

    val prefs = this.getSharedPreferences("USER", Context.MODE_PRIVATE)
    with(prefs.edit()) {
        // Null fields are skipped, so the previously stored value for that key stays.
        user.name?.let { putString(PREF_NAME, it) }
        user.phone?.let { putString(PREF_PHONE, it) }
        user.email?.let { putString(PREF_EMAIL, it) }
        user.city?.let { putString(PREF_CITY, it) }
        apply()
    }
}

fun getUser(context: Context): FirebaseUserData {
    val prefs = context.getSharedPreferences("USER", Context.MODE_PRIVATE)
    // Keys never stored come back as empty strings; values are passed positionally in name, phone,
    // email, city order.
    return FirebaseUserData(
        prefs.getString(PREF_NAME, ""),
        prefs.getString(PREF_PHONE, ""),
        prefs.getString(PREF_EMAIL, ""),
        prefs.getString(PREF_CITY, ""),
    )
}

suspend fun Context.getUserFromServer() {
    var isUserOk = false
    val uid = Firebase.auth.uid
    if (uid != null) {
        val userData = Firebase.firestore.document("users/$uid")
            .get().await().toObject(FirebaseUserData::class.java)
        if (userData != null) {
            // Passing false caches the fetched data without sending the same data back to the
            // server.
            setUser(userData, false)
            isUserOk = true
        }
    }

    // Reached when uid is null, or the document is missing or can't convert to FirebaseUserData.
    if (!isUserOk) {
        startActivity(Intent(this, OnBoardingActivity::class.java))
    }
}

fun Context.requiresReLogin(reset: Boolean = false): Boolean {
    val prefs = this.getSharedPreferences("VERSION", Context.MODE_PRIVATE)
    val lastVersion = prefs.getInt("VERSION", 0)
    Log.d(TAG, "requiresReLogin: last version: $lastVersion, current version:  ${BuildConfig.VERSION_CODE}")
    // Only a reset call raises the stored version; commit writes synchronously, so the next check
    // already sees VERSION_CODE.
    if (reset && lastVersion < BuildConfig.VERSION_CODE) {
        prefs.edit().putInt("VERSION", BuildConfig.VERSION_CODE).commit()
    }
    Log.d(
        TAG, "requiresReLogin2: last version: ${prefs.getInt("VERSION", 0)}, " +
                "current version:  ${BuildConfig.VERSION_CODE}"
    )
    // Uses the value read before any reset. With stored 0 and VERSION_CODE 5,
    // requiresReLogin(true) returns true and stores 5, and later calls return false. Calls without
    // reset keep returning true.
    val result = lastVersion < BuildConfig.VERSION_CODE
    Log.d(TAG, "requiresReLogin: returning $result")
    return result
}
