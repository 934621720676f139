/*
 * Help entry holding a heading line that opens a section.
 */
package app.valvovel.android.utils

data class HelpHead(val headLine: String) : HelpItem()
