/*
 * Turns substrings of a TextView's text into underlined clickable spans that either run a caller's
 * action or open the paired URL. It also has helpers for dp conversion and margins. makeLinks adds
 * spans to a copy of the text, then sets LinkMovementMethod so taps reach the spans.
 */
package app.valvovel.android.utils

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Clears the selection highlight, redraws, then opens the pair's second element as an ACTION_VIEW
 * URI; the Spannable cast holds for text set by makeLinks.
 */
private fun TextView.makeLinksDefaultOnClick(
    linkPair: Pair<String, String>
): ((View) -> Unit) = fun(it: View) {
    val selectable = (it as TextView).text
    Selection.setSelection((selectable as Spannable?)!!, 0)
    it.invalidate()
    context.apply {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(linkPair.second)
        })
    }
}

fun TextView.makeLinks(
    customAction: (() -> Unit)? = null,
    vararg links: Pair<String, String>
) {
    val spannableString = SpannableString(this.text)

    var link: ClickableSpan
    var startIndexOfLink = -1
    for (linkPair in links) {
        link = object : ClickableSpan() { //make clickable span for each link
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }

            override fun onClick(it: View) {
                // invoke() returns Unit, never null, so the default handler runs only when
                // customAction is null.
                customAction?.invoke() ?: makeLinksDefaultOnClick(linkPair)(it)
            }
        }
        // Case-sensitive, and each search starts one past the previous match, so links must appear
        // in the given order. For "a b a" with two "a" links, the matches are 0 and 4.
        startIndexOfLink = text.indexOf(linkPair.first, startIndexOfLink + 1, false)
        // One missing link ends the call before setText, so no spans are applied at all.
        if (startIndexOfLink == -1) return
        spannableString.setSpan(
            link,
            startIndexOfLink,
            startIndexOfLink + linkPair.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Uses system display metrics and truncates; at density 2.0, 10 becomes 20.
 */
fun Int.toDp() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

/**
 * Sets top to the given dp and bottom to a fixed 1dp, both in pixels, with zero side margins; only
 * MarginLayoutParams are changed, in place.
 */
fun View.setTopMargin(top: Int) {
    this.clearFocus()
    val topVal = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        top.toFloat(),
        this.resources.displayMetrics
    ).toInt()

    val bottomVal= TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1f,
        this.resources.displayMetrics
    ).toInt()

    val params = this.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.setMargins(0, topVal, 0, bottomVal)
    }
}
