/*
 * Shows a "what is ValvoVel" dialog: three swipeable image-and-caption slides above a row with a
 * video button and a Skip button. WhatIsValvoVelCarousalDialog creates the pager state and reads
 * the context, then passes both into a card inside a Dialog. WhatIsValvoVelCarousalDialogContent
 * lays out a HorizontalPager that draws each page through slidePage, which calls Slidable. A back
 * press, a tap outside and Skip all call the same onDismiss callback.
 */
package app.valvovel.android.ui.dialogs

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.valvovel.android.R
import app.valvovel.android.ui.theme.Blue700
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState

/**
 * The slide is chosen from the lambda's page index, so neighbouring pages composed during a swipe
 * show their own slides. Any page other than 0, 1 or 2 renders nothing.
 */
@ExperimentalPagerApi
internal val slidePage: @Composable PagerScope.(Int) -> Unit = { page ->
    when(page) {
        0->
            Slidable("Finish your shopping, Do Not take paper receipt\nOpen ValvoVel Mobile App", painterResource(id = R.drawable.ic_w_slide1))
        1->
            Slidable("Scan ValvoVel QR Code at checkout counter\nClick \"Scan & Get Bill\" Icon", painterResource(id = R.drawable.ic_w_slide2))
        2->
            Slidable("Receipt opens immediately in phone\nMake contactless payment via UPI", painterResource(id = R.drawable.ic_w_slide3))
    }
}

/**
 * TextButton tints its content with the theme's primary colour by default, and ValvoVelTheme sets
 * primary to White, so the label sets Blue700 itself to stay readable.
 */
internal val youTubeVideoButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "YouTube Video", color = Blue700)
}

internal val skipButtonText: @Composable RowScope.() -> Unit = {
    Text(text = "Skip", color = Blue700)
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun WhatIsValvoVelCarousalDialog(onDismiss: () -> Unit) {

    // Read here and passed down so the content can build the video button's click handler from it.
    val ctx = LocalContext.current
    // The page count must match the three branches in slidePage: a larger count would add blank
    // pages, and a smaller one would hide slides.
    val pagerState = rememberPagerState(pageCount = 3)

    // Dialog does not hide itself on dismissal; the caller's onDismiss must drop it from
    // composition.
    Dialog(onDismissRequest = onDismiss) {
        Card(
            shape = RoundedCornerShape(12.dp),
            elevation = 8.dp
        ) {
            WhatIsValvoVelCarousalDialogContent(pagerState, onDismiss, ctx)
        }
    }
}

@Composable
fun Slidable(text: String, img: Painter) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // requiredHeightIn keeps every slide image between 100 and 120 dp whatever its drawable's
        // size or the parent's limits; the null description leaves screen readers to the caption.
        Image(
            painter = img,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .requiredHeightIn(
                    min = 100.dp, max = 120.dp
                ),
            alignment = Alignment.Center
        )

        Text(
            modifier = Modifier
                .padding(top = 8.dp)
                .wrapContentWidth(),
            text = text,
            textAlign = TextAlign.Center,
            fontSize = 11.5.sp,
        )
    }
}

@Composable
@Preview
private fun DialogPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WhatIsValvoVelCarousalDialog(onDismiss = {})
    }
}

/**
 * The three slides, then the video link and Skip side by side.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun WhatIsValvoVelCarousalDialogContent(pagerState: PagerState, onDismiss: () -> Unit, ctx: Context) {
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(state = pagerState, content = slidePage)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // The value of YoutubeLinkAction(ctx) is the click handler and is built anew on every
            // recomposition.
            TextButton(onClick = YoutubeLinkAction(ctx), content = youTubeVideoButtonText)
            // Skip closes the dialog the same way a back press does.
            TextButton(onClick = onDismiss, content = skipButtonText)
        }
    }
}
