/*
 * Single stateless help entry marking a break between sections.
 */
package app.valvovel.android.utils

object HelpSeparator : HelpItem()
