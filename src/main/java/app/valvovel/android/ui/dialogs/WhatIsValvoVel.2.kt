package app.valvovel.android.ui.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.google.accompanist.pager.rememberPagerState

@Composable
fun WhatIsValvoVelCarousalDialog(onDismiss: () -> Unit) {

    // Read outside Dialog, so the content receives this composable's context rather than one
    // looked up inside the dialog.
    val ctx = LocalContext.current
    // Remembered outside the dialog so the current page survives recompositions of the content;
    // the content must supply three pages.
    val pagerState = rememberPagerState(pageCount = 3)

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
        // Decorative image with no content description; the text below carries the meaning. Height
        // is forced to 100–120 dp even when the parent's constraints allow otherwise.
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
