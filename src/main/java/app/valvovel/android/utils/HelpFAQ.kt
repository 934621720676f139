/*
 * Help entry grouping a titled, described section of questions and answers.
 */
package app.valvovel.android.utils

data class HelpFAQ(
    val title: String,
    val desc: String,
    val questions: List<HelpQuestion>
) : HelpItem()
