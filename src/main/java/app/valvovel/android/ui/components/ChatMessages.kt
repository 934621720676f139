/*
 * Renders customer chat entries in Jetpack Compose: plain text bubbles, review cards and
 * order-image cards, each built from a CustomerMessage. It also provides a LazyColumn that lays
 * out a whole message list. Each card shows its timestamp through readableDate and sends taps to
 * an optional callback, so a null callback makes the tap do nothing. RatingMessage decodes a
 * semicolon-packed payload. OrderMessage strips a marker to get a cache file name, then passes two
 * Compose state holders to loadOrderMessageImage through ioCoroutine, and those holders drive
 * recomposition. The preview functions at the end feed sample messages through the same
 * composables under ValvoVelTheme.
 */
package app.valvovel.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.valvovel.android.room.models.CustomerMessage
import app.valvovel.android.ui.atoms.TextMessage
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.ui.theme.ChatBlue300
import app.valvovel.android.ui.theme.DarkGray
import app.valvovel.android.ui.theme.White
import app.valvovel.android.utils.ioCoroutine
import app.valvovel.android.utils.readableDate
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.google.accompanist.placeholder.material.placeholder
import java.io.File
import java.util.Date

/**
 * Shows a submitted review as the review text, a rating bar and a "Check Receipt" label; a tap
 * anywhere on the card passes the second payload field to onShowReceipt.
 */
@Composable
fun RatingMessage(
    modifier: Modifier = Modifier,
    message: CustomerMessage,
    onShowReceipt: ((uuid: String) -> Unit)? = null
) {
    // Message format: "<rating>;<zrc>;<review>"
    val dataSplit = message.message.split(";")
    // The payload must hold at least two semicolons, or indexing dataSplit[1] or [2] throws. For
    // "5;abcda123445;This is a review" this gives rating "5", zrc "abcda123445" and review "This
    // is a review". Only index 2 is read, so text after a third semicolon is not shown.
    val rating = dataSplit[0]
    val zrc = dataSplit[1]
    val review = dataSplit[2]
    Card(
        modifier = modifier
            .padding(vertical = 8.dp)
            .clickable {
                // onShowReceipt is optional; when it is null, as in the preview, the click does
                // nothing.
                onShowReceipt?.invoke(zrc)
            }
            .fillMaxWidth()
    ) {
        Column(
            Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = message.timestamp.readableDate(),
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp),
                fontSize = 11.sp,
                fontStyle = FontStyle.Italic
            )
            Column(
                Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "You have given a review",
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 6.dp),
                    fontSize = 16.sp,
                    color = Blue700
                )
                // Resolves to the atoms TextMessage overload that takes a text String, not to the
                // TextMessage in this file, which takes a CustomerMessage.
                TextMessage(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = review
                )
                // factory builds the read-only rating bar once. update runs again on recomposition, so
                // the stars follow the current rating.
                AndroidView(
                    modifier = Modifier.padding(top = 8.dp),
                    factory = RatingBarFactory,
                    update = RatingSetter(rating)
                )
            }
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // This is only a label: the click handler sits on the enclosing Card, so tapping
                // anywhere on the card asks for the receipt.
                Text(
                    text = "Check Receipt",
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .clip(RoundedCornerShape(topStart = 6.dp))
                        .background(DarkGray)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    fontSize = 12.sp,
                    color = White
                )
            }
        }
    }
}

/**
 * Chat bubble for a plain text message, placed and colored by who sent it.
 */
@Composable
fun TextMessage(modifier: Modifier = Modifier, message: CustomerMessage) {

    // The 82dp inset on one side and 4dp on the other push messages from me toward the end edge
    // and others toward the start, giving a two-sided chat layout.
    val paddingValues = if (message.fromMe) {
        PaddingValues(start = 82.dp, end = 4.dp)
    } else {
        PaddingValues(start = 4.dp, end = 82.dp)
    }

    val backgroundColor = if (message.fromMe) ChatBlue300 else White

    // requiredWidthIn keeps even a one-word bubble at least 120dp wide, even when the parent
    // offers a narrower constraint.
    Card(
        modifier = modifier
            .padding(paddingValues)
            .requiredWidthIn(min = 120.dp),
        backgroundColor = backgroundColor
    ) {
        Column(
            Modifier
                .wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = message.timestamp.readableDate(),
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                fontSize = 11.sp,
                fontStyle = FontStyle.Italic
            )
            // Calls the atoms TextMessage(text) overload with the raw message body, so this does
            // not recurse into the composable above.
            TextMessage(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                text = message.message
            )
        }
    }
}

/**
 * Card for an order message whose body names an image file. It is inset 82dp from the start
 * whatever fromMe holds, and a tap passes the File to onOrderClick.
 */
@Composable
fun OrderMessage(
    modifier: Modifier = Modifier,
    message: CustomerMessage,
    onOrderClick: ((File) -> Unit)? = null
) {
    val context = LocalContext.current
    // Removes the "SPL:TYPE:IMAGE-MESSAGE:" marker wherever it occurs, so
    // "SPL:TYPE:IMAGE-MESSAGE:a.jpg" becomes "a.jpg"; a body without the marker is used unchanged
    // as the file name.
    val fileName = message.message.replace("SPL:TYPE:IMAGE-MESSAGE:", "")
    // remember has no key, so both holders are created once for this composition slot and survive
    // recomposition; the File is resolved inside the app cache directory.
    val imageFile = remember {
        mutableStateOf<File?>(File(context.cacheDir, fileName))
    }
    // The initial empty string keeps the placeholder on the Image below visible until something
    // else is written here.
    val imageUrl = remember {
        mutableStateOf<String?>("")
    }

    // Keyed on messageId, so the load starts when the card enters composition and starts again
    // only if this slot shows a message with a different id.
    LaunchedEffect(message.messageId) {
        ioCoroutine {
            // Both MutableState holders are passed in, so any value this call writes to them
            // recomposes the card.
            loadOrderMessageImage(fileName, context, imageFile, imageUrl)
        }
    }

    Card(
        modifier = modifier.padding(start = 82.dp)
            .clickable {
                // Forwards the tap only when imageFile holds a File and onOrderClick is set;
                // otherwise the tap is ignored.
                imageFile.value?.let { onOrderClick?.invoke(it) }
            },
    ) {
        Column(
            Modifier
                .wrapContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = message.timestamp.readableDate(),
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp),
                fontSize = 11.sp,
                fontStyle = FontStyle.Italic
            )

            Column(
                Modifier
                    .wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fixed 180dp height with Crop scaling makes images of any aspect ratio fill
                // the rounded frame; the painter is rebuilt from imageUrl.value on each
                // recomposition, so a new URL loads a new image.
                Image(
                    modifier = Modifier
                        .height(180.dp)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(15.dp))
                        .placeholder(visible = imageUrl.value == ""),
                    painter = rememberImagePainter(
                        data = imageUrl.value,
                        imageLoader = LocalImageLoader.current,
                        onExecute = ImagePainter.ExecuteCallback.Default
                    ),
                    contentDescription = "Order Image",
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = "You have given an order",
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 4.dp, bottom = 12.dp),
                    fontSize = 16.sp,
                    color = Blue700
                )
            }

        }
    }
}

/**
 * Scrollable list of shop chat messages. The caller owns lazyListState, so it can read or change
 * the scroll position from outside.
 */
@Composable
fun ShopMessagesList(
    modifier: Modifier = Modifier,
    messages: List<CustomerMessage>,
    lazyListState: LazyListState,
    onShopImage: ((File) -> Unit)? = null,
    onShowReceipt: ((String) -> Unit)? = null
) {

    LazyColumn(
        modifier = modifier.padding(horizontal = 16.dp),
        state = lazyListState
    ) {
        // Items are identified by position only. Each row builds a new ShopMessageItemContent from
        // the full list and both callbacks, then renders its row by index through Content.
        itemsIndexed(
            items = messages
        ) { index, _ ->
            with(ShopMessageItemContent(messages, messages, onShowReceipt, onShopImage)) { Content(index) }
        }

        // A zero-size Spacer with 2dp vertical padding adds a 4dp gap after the last message.
        item {
            Spacer(Modifier.padding(vertical = 2.dp))
        }
    }
}

/**
 * Uses the sample payload "5;abcda123445;This is a review" with no receipt callback, so tapping
 * the preview does nothing.
 */
@Preview
@Composable
fun RatingMessagePreview() {
    ValvoVelTheme {
        RatingMessage(
            message = CustomerMessage(
                messageId = "3123124",
                message = "5;abcda123445;This is a review",
                fromMe = false,
                zmc = "",
                timestamp = Date()
            )
        )
    }
}

/**
 * fromMe is true, so the preview shows the ChatBlue300 bubble inset 82dp from the start.
 */
@Preview
@Composable
fun TextMessagePreview() {
    ValvoVelTheme {
        TextMessage(
            message = CustomerMessage(
                messageId = "123124",
                message = "Some Text here",
                fromMe = true,
                zmc = "",
                timestamp = Date()
            )
        )
    }
}

/**
 * The empty body gives an empty file name, and imageUrl starts as "", so the image area shows the
 * placeholder.
 */
@Preview
@Composable
fun OrderMessagePreview() {
    ValvoVelTheme {
        OrderMessage(
            message = CustomerMessage(
                messageId = "123124",
                message = "",
                fromMe = true,
                zmc = "",
                timestamp = Date()
            )
        )
    }
}
