/*
 * Builds a Jetpack Compose receipts screen. ShopReceiptsFrag shows a scrolling list when it has
 * receipts: a search strip, a "My Receipts" header with the signed-in user's phone number, one
 * ShopReceiptRow per receipt, and a footer hint. With no receipts it shows EmptyReceipts instead.
 * Each row reads the nullable shop inside its ShopReceipt, loads the shop icon from a local URL
 * through Coil, and shows fallback text while the shop is null. Taps hand the whole ShopReceipt to
 * the caller's onClick, and one LazyListState drives both scrolling and the header's shadow.
 */
package app.valvovel.android.ui.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.room.models.Receipt
import app.valvovel.android.room.models.Shop
import app.valvovel.android.room.models.ShopReceipt
import app.valvovel.android.ui.theme.LineGray
import app.valvovel.android.ui.theme.ValvoVelTheme
import app.valvovel.android.ui.theme.Blue200
import app.valvovel.android.ui.theme.Blue700
import app.valvovel.android.ui.theme.DarkGray
import app.valvovel.android.ui.theme.SimpleGray
import app.valvovel.android.utils.simpleDate
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.accompanist.placeholder.material.placeholder
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import java.util.Date

@Composable
fun ShopReceiptRow(
    shopReceipt: ShopReceipt,
    onClick: ((ShopReceipt) -> Unit)? = null
) {
    // The shop may be null, so every shop-derived value below has a fallback, and a row can render
    // before its shop data arrives.
    val shop = shopReceipt.shop
    // This runs on every recomposition of the row, not only once per receipt.
    Log.d("ShopReceiptRow", "Icon exist: ${shop?.iconLocalURL}")
    Column(
        modifier = Modifier
            .clickable { onClick?.invoke(shopReceipt) }
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .wrapContentHeight()
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The modifier order paints a 64dp blue square and insets the image 8dp inside it,
            // leaving 48dp for the icon; the placeholder covers it while iconLocalURL is null or
            // empty.
            Image(
                painter = rememberImagePainter(
                    ImageRequest
                        .Builder(LocalContext.current)
                        .data(shop?.iconLocalURL)
                        .build()
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(8.dp)
                    .size(64.dp)
                    .background(Blue200)
                    .padding(8.dp)
                    .placeholder(visible = shop?.iconLocalURL.isNullOrEmpty())
            )

            // The weight makes this column take all leftover width, which pushes the date and
            // arrow to the row's end.
            Column(
                verticalArrangement = Arrangement.Center,
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = shop?.name ?: "Loading Shop Name",
                    fontSize = 14.sp,
                    color = Blue700
                )

                Text(text = shop?.area ?: "Loading...", fontSize = 12.sp)
                Text(text = shop?.place ?: "Loading...", fontSize = 12.sp)
            }
            Text(
                text = shopReceipt.bill.date.simpleDate(),
                fontSize = 12.sp,
                fontStyle = FontStyle.Italic,
                modifier = Modifier.padding(horizontal = 4.dp)
            )
            Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "Arrowl")
        }
    }
}

@Preview("receipt")
@Composable
fun ShopReceiptRowPreview() {
    // The shop is non-null here, so the preview shows real text rather than the loading fallbacks.
    val receipt = ShopReceipt(
        Receipt(
            "123", Date(), "1234"
        ),
        Shop("1234", "ABC Shop", "Vepagunta", "Visakhapatnam", "Super Market")
    )

    ValvoVelTheme {
        Column {
            ShopReceiptRow(shopReceipt = receipt)
        }
    }
}

@Composable
fun ShopReceiptsFrag(
    shopReceipts: List<ShopReceipt>,
    onClick: ((ShopReceipt) -> Unit)?,
    onHelp: (() -> Unit)?
) {

    // The same state is passed to the LazyColumn and read by the header shadow below, so the
    // shadow follows scrolling.
    val state = rememberLazyListState()
    val context = LocalContext.current

    // This gives an empty string when there is no user or the user has no phone number; if reading
    // the auth state throws, the text instead depends on whether the list is empty.
    val phone = try {
        Firebase.auth.currentUser?.phoneNumber ?: ""
    } catch (e: Exception) {
        if (shopReceipts.isEmpty()) "View all your shopping receipts here" else "+910000000000"
    }



    Column {
        // An empty list skips the header, search strip and footer entirely.
        if (shopReceipts.isNotEmpty()) {
            LazyColumn(state = state) {

                item {
                    TopHeaderSearchBar()
                }
                item {

                    // The search strip is item 0 and this header is item 1. For example, once the
                    // first visible index is 2 (a receipt row at the top), the elevation becomes
                    // 3dp; at 0 or 1 it stays 0dp.
                    Box(modifier = Modifier.shadow(elevation = if (state.firstVisibleItemIndex > 1) 3.dp else 0.dp), contentAlignment = Alignment.CenterEnd) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                        ) {
                            Text(
                                text = "My Receipts",
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                color = DarkGray
                            )
                            Text(
                                text = phone,
                                fontSize = 12.sp,
                                color = SimpleGray,
                            )
                        }
                    }
                }
                // Rows are keyed by position, and every row shares the same onClick.
                items(shopReceipts) {
                    ShopReceiptRow(shopReceipt = it, onClick = onClick)
                }
                item {
                    TapPlusToContinue()
                }
            }
        } else {
            // Wrapping onHelp means EmptyReceipts always gets a non-null callback, which does
            // nothing when onHelp is null.
            EmptyReceipts(onHelp = { onHelp?.invoke() })
        }
    }
}

@Preview
@Composable
fun ShopReceiptsPreview() {
    // The theme body is empty, so this preview renders nothing.
    ValvoVelTheme {

    }

}

/**
 * The strip above "My Receipts".
 */
@Composable
fun TopHeaderSearchBar() {
    // Outer padding comes before the rounded background and inner padding after it, so the grey
    // pill sits 16dp/8dp in from the edges with 12dp of space around its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(LineGray, RoundedCornerShape(20.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative (no content description), and the strip has no click handler.
        Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = SimpleGray)
        Text(text = "My shopping receipts", fontSize = 14.sp, color = SimpleGray, modifier = Modifier.padding(start = 8.dp))
    }
}

/**
 * The list footer: the centre scan button adds the next receipt. The bottom padding keeps it
 * clear of the bottom bar.
 */
@Composable
fun TapPlusToContinue() {
    // Filling the width lets TextAlign.Center centre the hint across the whole list, not just
    // within the text's own width.
    Text(
        text = "Tap + to scan your next receipt",
        fontSize = 12.sp,
        color = SimpleGray,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 120.dp)
    )
}
