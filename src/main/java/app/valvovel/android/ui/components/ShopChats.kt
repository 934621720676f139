/*
 * Renders a customer's shop conversations as a Compose list, one card per chat. MerchantsFrag
 * chooses among three views: a scrolling list of ShopChatRow cards when showingChats is true and
 * the list is non-empty, EmptyMerchants when the list is empty, and ZAdvMerchantsFrag when chats
 * are not being shown. Each ShopChatRow builds a one-line summary from its chat's message, shows
 * either the shop icon or a bundled logo, and passes taps to nullable callbacks. A null callback
 * turns its control into a no-op. The list header and the LazyColumn share one LazyListState,
 * which drives the header's shadow.
 */
package app.valvovel.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.R
import app.valvovel.android.room.models.CustomerChat
import app.valvovel.android.room.models.Shop
import app.valvovel.android.ui.theme.Blue200
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.ui.theme.Gray600
import app.valvovel.android.ui.theme.LineGray
import app.valvovel.android.ui.theme.White
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.utils.shopIconsFolder
import app.valvovel.android.utils.simpleDate
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import java.io.File

/**
 * Draws one chat card. Every callback is optional, and the shop may still be null, in which case
 * placeholder text is shown and the Order button does nothing.
 */
@Composable
fun ShopChatRow(
    shopChat: CustomerChat,
    onSelect: ((CustomerChat) -> Unit)? = null,
    onMessage: ((CustomerChat) -> Unit)? = null,
    onOrder: ((Shop) -> Unit)? = null
) {

    val ctx = LocalContext.current
    val msg = shopChat.message
    val shop = shopChat.shop
    // This file is used only for the existence check below. The image itself is loaded from
    // shop?.iconLocalURL, so the two paths must point at the same icon for the branch to be
    // meaningful.
    val shopIconFile = File(
        ctx.shopIconsFolder,
        shop?.zmc ?: "/default"
    )

    // The cases are checked in order, so the image-message prefix wins no matter who sent the
    // message. A shop-sent "SPL:TYPE:IMAGE-MESSAGE:..." still reads "You have given an order".
    // Only messages that are not image messages fall through to the fromMe and review checks.
    val summary = when {
        msg.message.startsWith("SPL:TYPE:IMAGE-MESSAGE:") -> "You have given an order"
        msg.fromMe -> {
            if (msg.isReview) {
                "Review: " + buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color(0xFFFFD600))) {
                        append("★")
                    }
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        // Review text is stored as ";"-separated fields, and only the first is
                        // shown after the star. For example, "4;Great service" yields "4". A
                        // string with no ";" splits into a single element, so index 0 always
                        // exists.
                        append(
                            shopChat.message.message
                                .split(";")
                                .get(index = 0)
                        )
                    }
                }
            } else {
                "Message: ${msg.message}"
            }
        }
        else -> "has replied: ${msg.message}"
    }

    // Modifier order builds the divider. The LineGray background is drawn, then 2dp of bottom
    // padding lets it show beneath the white background laid over the rest, giving a 2dp gray line
    // under each card. clickable comes first, so the whole card, divider included, reacts to taps.
    Column(
        modifier = Modifier
            .clickable { onSelect?.invoke(shopChat) }
            .background(color = White)
            .background(color = LineGray)
            .padding(bottom = 2.dp)
            .background(color = White)
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(3.dp))
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When the icon file is present, Coil loads it through the shop's local URL on a
            // Blue200 tile with inner padding. Otherwise the bundled sample_logo is shown at the
            // same 64dp size.
            if (shopIconFile.exists()) {
                Image(
                    painter = rememberImagePainter(
                        ImageRequest
                            .Builder(LocalContext.current)
                            .data(shop?.iconLocalURL)
                            .build()
                    ),
                    contentDescription = "", modifier = Modifier
                        .padding(8.dp)
                        .size(64.dp)
                        .background(color = Blue200)
                        .padding(8.dp)
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.sample_logo),
                    contentDescription = "ShopIcon",
                    modifier = Modifier
                        .padding(10.dp)
                        .size(64.dp)
                )
            }
            // weight(1f) gives this text column all width left over after the icon and date, which
            // keeps the date pinned to the row's end.
            Column(
                modifier = Modifier
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    shop?.name ?: "Loading Shop Name",
                    color = Blue700,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    shop?.area ?: "Loading...",
                    fontSize = 12.sp
                )
                // The summary is limited to one line and ellipsized, so long messages never grow
                // the card's height.
                Text(summary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Text(
                buildAnnotatedString { append(shopChat.message.timestamp.simpleDate()) },
                fontSize = 12.sp,
                fontStyle = FontStyle.Italic,
                textAlign = TextAlign.End,
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp)
            )
        }
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                val btnColors = ButtonDefaults.textButtonColors(
                    backgroundColor = White,
                    contentColor = Gray600
                )
                // Both buttons share weight(1f), so they split the row evenly. The extra paddings
                // below leave 16dp at the outer edges and 8dp + 8dp = 16dp between the buttons.
                val buttonMod = Modifier
                    .weight(1f, fill = true)
                    .padding(horizontal = 0.dp, vertical = 4.dp)

                val orderBtn = buttonMod
                    .padding(start = 16.dp, end = 8.dp)
                val messageBtn = buttonMod
                    .padding(start = 8.dp, end = 16.dp)

                // The order callback receives the Shop rather than the chat, and it fires only
                // when the shop is non-null.
                Button(
                    onClick = {shop?.let{onOrder?.invoke(it)}},
                    elevation = ButtonDefaults.elevation(
                        1.dp
                    ),
                    shape = RoundedCornerShape(25.dp),
                    colors = btnColors,
                    modifier = orderBtn,
                ) {
                    Row(
                        Modifier
                            .background(color = Color.Transparent)
                            .padding(all = 0.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_file_list_outline),
                            contentDescription = "Orders",
                            modifier = Modifier.size(18.dp, 18.dp),
                            tint = Gray600
                        )
                        Spacer(Modifier.width(8.dp))
                        Text("Order", color = Gray600)
                    }
                }
                // This TextButton is given the same colors, shape and elevation as the Button
                // above, so the two look alike even though they are different components.
                TextButton(
                    onClick = { onMessage?.invoke(shopChat) },
                    elevation = ButtonDefaults.elevation(
                        1.dp
                    ),
                    shape = RoundedCornerShape(25.dp),
                    colors = btnColors,
                    modifier = messageBtn,
                ) {
                    Row(
                        Modifier
                            .background(color = Color.Transparent)
                            .padding(all = 0.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_wechat),
                            contentDescription = "Messages",
                            modifier = Modifier.size(18.dp, 18.dp),
                            tint = Gray600
                        )
                        Spacer(Modifier.width(8.dp))
                        Text("Message", color = Gray600)
                    }
                }
            }
            // Padding on an otherwise empty Spacer gives it a 16dp by 16dp size, adding 16dp of
            // space below the buttons.
            Spacer(modifier = Modifier.padding(8.dp))
        }
    }
}


/**
 * The theme body is empty, so this preview shows only the themed background.
 */
@Preview(showBackground = true)
@Composable
fun ShopChatRowPreview() {

    ValvoVelTheme {

    }
}

/**
 * Pick the view from showingChats and whether shopChats is empty. The callbacks are only
 * forwarded, and null ones are ignored.
 */
@Composable
fun MerchantsFrag(
    shopChats: List<CustomerChat>,
    onMessage: ((CustomerChat) -> Unit)?,
    onOrder: ((Shop) -> Unit)?,
    onTakeToReceipts: (() -> Unit)?,
    showingChats: Boolean = false,
    onShowChats: (() -> Unit)? = null
) {
    // The state is created outside the branches so the header can read the list's scroll offset.
    val listState = rememberLazyListState()
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showingChats) {
            if (shopChats.isNotEmpty()) {
                // The shadow appears once the first visible item is scrolled more than 10px into
                // its own height. An offset of 11 gives 8dp, and an offset of 10 or less gives
                // none.
                Surface(
                    elevation = if (listState.firstVisibleItemScrollOffset > 10) 8.dp else 0.dp
                ) {
                    Text("Shops", fontSize = 16.sp, modifier = Modifier.padding(16.dp))
                }
                LazyColumn(state = listState) {
                    // onSelect is not passed, so tapping a card's body does nothing. Only the
                    // Order and Message buttons reach the caller.
                    items(shopChats) { shopChat ->
                        ShopChatRow(
                            shopChat = shopChat,
                            onMessage = { onMessage?.invoke(it) },
                            onOrder = { onOrder?.invoke(it) }
                        )
                    }
                    // A trailing Spacer with 80dp padding on every side adds 160dp of empty space
                    // after the last card.
                    item {
                        Spacer(Modifier.padding(80.dp))
                    }
                }
            } else {
                Box(contentAlignment = Alignment.TopStart) {
                    // With no chats, the empty state is shown, and its action is routed to
                    // onTakeToReceipts.
                    EmptyMerchants { onTakeToReceipts?.invoke() }
                }
            }
        } else {
            Box(contentAlignment = Alignment.TopStart) {
                // When chats are hidden, this view is shown instead, and its action asks the
                // caller to show chats via onShowChats.
                ZAdvMerchantsFrag { onShowChats?.invoke() }
            }
        }
    }
}

/**
 * The theme body is empty, so this preview renders only the system UI frame and background.
 */
@Preview(showSystemUi = true, showBackground = true)
@Composable
fun ShopChatsListPreview() {
    ValvoVelTheme {

    }
}
