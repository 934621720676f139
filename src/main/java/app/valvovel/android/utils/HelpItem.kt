/*
 * Closed set of row kinds the help list can contain.
 */
package app.valvovel.android.utils

sealed class HelpItem
