package app.valvovel.android.utils

/**
 * One question of a HelpFAQ group and its answer, shown as an expanding row.
 */
data class HelpQuestion(val title: String, val description: String)
