/*
 * Builds the Compose screens shown when lists of receipts or merchants are empty, plus the
 * animated strip label their buttons use. Each screen takes an optional callback and every
 * clickable part in it calls that callback, so callers decide what a tap does. AnimStripLoader and
 * AnimHorizontalStripLoadingSpace both draw the private LoadingStrip, whose width swings between
 * 20% and 100% of its parent forever while it stays in composition. EmptyReceipts mixes Compose
 * with a view-binding layout, while the merchant screens are pure Compose.
 */
package app.valvovel.android.ui.components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidViewBinding

import app.valvovel.android.R
import app.valvovel.android.databinding.LayEmptyReceiptsBinding
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.ui.theme.ChatBlue300
import app.valvovel.android.ui.theme.ChatBlue400
import app.valvovel.android.ui.theme.DarkGray
import app.valvovel.android.ui.theme.Gray500
import app.valvovel.android.ui.theme.White
import app.valvovel.android.ui.theme.ValvoVelTheme

/**
 * Stacks the composable from OffersComponent above an inflated LayEmptyReceiptsBinding layout,
 * with the caller's modifier applied before the full width and white background.
 */
@Composable
fun EmptyReceipts(modifier: Modifier = Modifier, onHelp :(() -> Unit)? = null){
    Column (modifier = modifier
        .fillMaxWidth()
        .background(White)){
        OffersComponent()

        // The update block runs on first composition and again on recomposition, so the listener
        // is set again each time and always calls the latest onHelp; with onHelp null a tap on
        // helpGuide does nothing.
        AndroidViewBinding(
            LayEmptyReceiptsBinding::inflate
        ){
            helpGuide.setOnClickListener {onHelp?.invoke()}
        }
    }

}

@Composable
fun EmptyMerchants(onAction: (() -> Unit)? = null,) {

    // Padding comes before background, so the bottom 150dp stays outside the white area, and the
    // content is centred in what remains.
    Column(modifier = Modifier
        .padding(bottom = 150.dp)
        .fillMaxSize()
        .background(White), Arrangement.Center, Alignment.CenterHorizontally) {
        Row (verticalAlignment = Alignment.CenterVertically){
            Icon(painter = painterResource(id = R.drawable.ic_man_alone),
                contentDescription = "",
                modifier = Modifier
                    .size(75.dp),
                tint = ChatBlue300
                )
            Text(text = "No one is here !!",color = ChatBlue400, fontSize = 12.sp,
                fontStyle = FontStyle.Italic)

        }
        Text(text = "Start connecting with your shops - Now",
            color = Blue700,
            fontSize = 14.sp,
            fontStyle = FontStyle.Italic)
        // Shared by both buttons below
        val colors = ButtonDefaults.textButtonColors(
            backgroundColor = White,
            contentColor = DarkGray
        )
        // Both buttons call the same onAction, so "Follow shops" and "Use Scanner" lead to one
        // action; with the default null, taps do nothing.
        Button(
            onClick = { onAction?.invoke() },
            content = {
                AnimStripLoader(
                    loadingText = "Follow shops",
                    modifier = Modifier
                        .wrapContentSize(),
                    fontSize = 14
                )
            },
            colors = colors,
            modifier = Modifier
                .padding(top = 16.dp),
            elevation = ButtonDefaults.elevation(0.dp),
        )
        Button(
            onClick = { onAction?.invoke() },
            content = {
                AnimStripLoader(
                    loadingText = "Use Scanner",
                    modifier = Modifier
                        .wrapContentSize(),
                    fontSize = 14
                )
            },
            colors = colors,
            elevation = ButtonDefaults.elevation(0.dp),
        )
    }

}

/**
 * All content sits in a single LazyColumn item, so it scrolls as one block instead of as separate
 * lazy rows.
 */
@Composable
fun ZAdvMerchantsFrag(onAction: (() -> Unit)? = null,){
    val spaceColor = Gray500

    LazyColumn(modifier = Modifier
        .padding(bottom = 150.dp)
        .fillMaxSize()
        .background(White)){

        item {

            Column(horizontalAlignment = Alignment.CenterHorizontally){
                Surface() {
                    // With animate true the strip shows at once; the box is 16dp of padding plus
                    // the 2dp strip, 18dp in all.
                    AnimHorizontalStripLoadingSpace(
                        Modifier
                            .zBillWrapHeight(),true
                    )
                }
                // Text and strip are white here so they stay visible on the Blue700 button
                // background.
                Button(
                    onClick = { onAction?.invoke() },
                    content = {
                        AnimStripLoader(
                            loadingText = "Get Location",
                            stripLoaderColor = White,
                            textColor = White,
                            modifier = Modifier
                                .zBillWrapHeight(),
                            fontSize = 14
                        )
                    },
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = Blue700,
                        contentColor = White,
                    ),
                )
                // Background is applied after padding, so only the inner 1dp is painted: a grey
                // rule with 16dp of space above it and 24dp below.
                Spacer(Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 24.dp)
                    .height(1.dp)
                    .background(spaceColor))

                    // The whole row is clickable and calls the same onAction as the button above.
                    Row(verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(16.dp)
                            .clickable { onAction?.invoke() }
                    ) {

                        Image(
                            painter = painterResource(id = R.drawable.icon_review),
                            contentDescription = "",
                            modifier = Modifier
                                .size(44.dp)
                                .padding(4.dp)
                        )
                        // weight(1f) gives the text column all the row width left after the 44dp
                        // image, so long lines wrap rather than push the row wider.
                        Column(modifier = Modifier
                            .weight(1f)
                            .padding(start = 8.dp)){
                            Text(
                                text = "Ratings - Reviews - Chat",
                                color = Blue700,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                            )

                            // The trailing newline adds an empty last line, so the caption takes
                            // one extra 20sp line of height.
                            Text(
                                text = "- Personal Connect with Shop \n- Be a privileged customer \n",
                                modifier = Modifier
                                    .padding(top = 6.dp),
                                lineHeight = 20.sp,
                                style = MaterialTheme.typography.caption
                                )
                        }


                    }
                // With zero height, this spacer only adds 8dp of vertical gap, 4dp above and 4dp
                // below.
                Spacer(Modifier
                    .fillMaxWidth(.5f)
                    .padding(vertical = 4.dp)
                    .height(0.dp)
                    .background(spaceColor))
                Row(verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .padding(16.dp)
                        .clickable { onAction?.invoke() }
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.merchant_cart),
                        contentDescription = "",
                        modifier = Modifier
                            .size(48.dp)
                            .padding(4.dp)
                    )
                    Column(modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                    ){
                        Text(
                            text = "Zero-Contact Shopping",
                            color = Blue700,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold
                        )

                        Text(
                            text = "- Contactless Order - Receipt - Payment\n- Home delivery / Pick-up from Shop \n",
                            modifier = Modifier
                                .padding(top = 6.dp),
                            lineHeight = 20.sp,
                            style = MaterialTheme.typography.caption

                        )
                    }


                }
                // Adds 100dp of vertical room after the last row, inside the scrolling item.
                Spacer(modifier = Modifier
                    .height(100.dp)
                    .background(spaceColor))
            }
        }
    }
}

@Preview
@Composable
fun EmptyReceiptsPreview() {
    ValvoVelTheme {
        // Renders EmptyMerchants, not EmptyReceipts, inside a padded column under the app theme.
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp, horizontal = 8.dp)
        ) {
            EmptyMerchants()
        }
    }
}

@Preview
@Composable
fun AloneManLonelinessPreview() {

    ValvoVelTheme {
        // The trailing lambda is passed as onAction, so the buttons get a non-null callback that
        // does nothing.
        EmptyMerchants {  }
    }
}

@Preview
@Composable
fun EmptyChatsPreview() {
    ValvoVelTheme {

    }
}

/**
 * A button label with a strip under it that grows and shrinks while it is shown.
 */
@Composable
fun AnimStripLoader(
    loadingText: String,
    modifier: Modifier = Modifier,
    fontSize: Int,
    stripLoaderColor: Color = Blue700,
    textColor: Color = DarkGray
) {
    // IntrinsicSize.Max makes the column as wide as its widest child. The strip adds no intrinsic
    // width, so the text sets the width. For example, text 100dp wide gives a strip that swings
    // between 20dp and 100dp.
    Column(modifier.width(IntrinsicSize.Max), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = loadingText, color = textColor, fontSize = fontSize.sp)
        LoadingStrip(stripLoaderColor)
    }
}

/**
 * A full-width space holding the moving strip while animate is true.
 */
@Composable
fun AnimHorizontalStripLoadingSpace(modifier: Modifier, animate: Boolean) {
    // Alignment.Center keeps the partial-width strip centred, so it grows and shrinks from the
    // middle. With animate false the box still takes its 16dp of vertical padding.
    Box(modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        if (animate) LoadingStrip(Blue700)
    }
}

/**
 * wrapContentHeight lets content keep its own height and centres it vertically when the incoming
 * minimum height is larger.
 */
fun Modifier.zBillWrapHeight(): Modifier = this.wrapContentHeight()

@Composable
private fun LoadingStrip(color: Color) {
    // Goes from 0.2 to 1 over 900ms and then back, so one full grow-and-shrink cycle takes 1800ms.
    // The transition is remembered, so it keeps running across recompositions while this
    // composable stays in composition.
    val fraction by rememberInfiniteTransition().animateFloat(
        initialValue = 0.2f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse)
    )
    // fillMaxWidth takes the animated fraction, so the strip is 2dp tall and between 20% and 100%
    // as wide as its parent.
    Box(Modifier.fillMaxWidth(fraction).height(2.dp).background(color))
}
