/*
 * Help entry pairing a short text with the web page it links to.
 */
package app.valvovel.android.utils

data class HelpBenefit(val text: String, val webURL: String) : HelpItem()
