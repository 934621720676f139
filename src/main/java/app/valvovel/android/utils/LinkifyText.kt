/*
 * Turns plain text into a Compose Text whose web addresses are underlined links. extractUrls finds
 * each address and its character range, and LinkifyText adds one link annotation per range over
 * the unchanged text.
 */
package app.valvovel.android.utils

import android.util.Patterns
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.valvovel.android.OpenUrlAction

/**
 * Shows the text with its web links underlined; a tapped link opens in the browser.
 */
@Composable
fun LinkifyText(text: String, modifier: Modifier = Modifier) {
    val openUrl = OpenUrlAction(LocalContext.current)
    val annotated = buildAnnotatedString {
        // The whole text is appended first, so the start and end offsets from extractUrls index
        // straight into the annotated string.
        append(text)
        for (link in extractUrls(text)) {
            addLink(
                LinkAnnotation.Url(
                    link.url,
                    TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))
                ) { openUrl(link.url) },
                link.start,
                link.end
            )
        }
    }
    Text(text = annotated, modifier = modifier)
}

/**
 * Web addresses in text, with their places; one without a scheme gets https://.
 */
fun extractUrls(text: String): List<LinkInfos> {
    val matcher = Patterns.WEB_URL.matcher(text)
    val links = mutableListOf<LinkInfos>()
    // find() walks the matches from left to right without overlap, so the list comes out in text
    // order.
    while (matcher.find()) {
        val url = matcher.group()
        links.add(LinkInfos(if (url.contains("://")) url else "https://$url", matcher.start(), matcher.end()))
    }
    return links
}
