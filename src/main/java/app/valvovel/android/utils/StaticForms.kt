package app.valvovel.android.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import java.io.File
import java.net.URL
import java.util.Date

// The forms in which callers use the extensions and properties of this package: one-line
// wrappers that hand on to them. They live in a file of their own, because beside the extension
// of the same name they would share its JVM signature.
fun openActivity(activity: Activity, className: Class<*>, finish: Boolean = false) = activity.openActivity(className, finish)
fun haveNetworkConnection(context: Context) = context.haveNetworkConnection()
fun emailSupport(context: Context, message: String = DEFAULT_HELP_MESSAGE) = context.emailSupport(message)
fun whatsAppSupport(context: Context, message: String = DEFAULT_HELP_MESSAGE) = context.whatsAppSupport(message)
fun hideSoftKeyboard(activity: Activity, input: EditText) = activity.hideSoftKeyboard(input)
fun dpFile(context: Context) = context.dpFile()
fun hasCameraPermission(context: Context) = context.hasCameraPermission()
fun fetchFileActivity(activity: Activity, data: String) = activity.fetchFileActivity(data)
fun restart(activity: Activity) = activity.restart()
fun openURL(context: Context, url: String) = context.openURL(url)
fun setPhoneDetails(bundle: Bundle) = bundle.setPhoneDetails()
fun getBillsFolder(context: Context): File = context.billsFolder
fun getShopIconsFolder(context: Context): File = context.shopIconsFolder
fun getHelpItems() = helpItems
val integerZcc: Long get() = getIntegerZcc()
fun ping(url: URL) = url.ping()
fun readableDate(date: Date) = date.readableDate()
fun simpleDate(date: Date) = date.simpleDate()
fun superSimpleDate(date: Date) = date.superSimpleDate()
fun normalDate(text: String) = text.normalDate()
fun normalDate(date: Date) = date.normalDate()
fun toValvoVelDate(date: Date) = date.toValvoVelDate()
fun decrypt(data: String) = data.decrypt()
