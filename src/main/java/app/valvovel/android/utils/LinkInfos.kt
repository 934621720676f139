/*
 * Data class pairing a URL string with two integer positions, start and end.
 */
package app.valvovel.android.utils

data class LinkInfos(
    val url: String,
    val start: Int,
    val end: Int
)
