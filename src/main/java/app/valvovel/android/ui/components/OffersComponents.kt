/*
 * Shows a horizontal strip of offer banners for the signed-in user, fetched from Firestore and
 * Firebase Storage. A coroutine started once reads the user's offers collection, resolves each
 * offer's banner download URL and appends it to a snapshot state list. Because that list is
 * observed state, each append recomposes the heading and the row. Coil loads each card's image,
 * and tapping a card opens OfferViewerActivity with the storage path of that offer's content.
 */
package app.valvovel.android.ui.components

import android.content.Intent
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.valvovel.android.OfferViewerActivity
import app.valvovel.android.ui.theme.DarkGray
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

private const val TAG = "OffersComponents"

/**
 * One offer card: its banner URL and the id of its offers/ document.
 */
data class OfferData(val url: String, val id: String, val offerId: String)

@Composable
fun OffersComponent() {
    val context= LocalContext.current
    val coroutineScope= rememberCoroutineScope()

    /**
     * remember keeps the list across recompositions, and because it is a snapshot list, every add
     * triggers a recomposition.
     */
    val datas= remember{
        mutableStateListOf<OfferData>()
    }

    /**
     * The key is constant, so the effect starts only once, when the composable enters composition.
     * The fetch runs in the remembered scope, which is cancelled when the composable leaves
     * composition.
     */
    LaunchedEffect(key1 = "1234") {
        // A failed fetch (offline) is logged, not thrown.
        coroutineScope.launch(CoroutineExceptionHandler { _, e -> Log.e(TAG, "OffersComponent: ", e) }) {
            // await suspends until every document of the user's offers subcollection has been
            // read. A failed task throws here and goes to the handler above.
            val offers= Firebase.firestore.collection("users/${Firebase.auth.uid}/offers").get().await()

            offers.documents.forEach {
                val offerId= it.id
                Log.d(TAG, "OffersComponent: $offerId")

                // Each banner URL is awaited in turn, so offers are added one by one in document
                // order, each only after its own URL resolves. An offer with no banner is skipped.
                val bannerUrl= try {
                    // The banner object is named after the document id, for example id "abc" gives
                    // "offers/abc.banner".
                    Firebase.storage.getReference("offers/${offerId}.banner").downloadUrl.await()
                } catch (e: Exception) { return@forEach }
                Log.d(TAG, "OffersComponent: $bannerUrl")

                // Both id and offerId receive the same document id.
                datas.add(OfferData(bannerUrl.toString(), it.id, offerId))
            }
        }
    }
    Column() {
        // The heading appears only once at least one offer has been added. The LazyRow below is
        // still composed when the list is empty, but it has no items.
        if(datas.size!=0) {
            Row(modifier = Modifier.padding(start=16.dp), verticalAlignment = Alignment.CenterVertically) {

                Text(
                    text = "Offers For you - Near you",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Left,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp, bottom = 6.dp)
                        .padding(horizontal = 12.dp),
                    color = DarkGray
                )
            }
        }

        LazyRow(modifier= Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp)
        ){
            // Items are read by index from the observed list, so each later add extends the row.
            items(datas.size){
                val data= datas[it]
                Card(modifier= Modifier
                    .clip(
                        RoundedCornerShape(
                            12.dp,
                        )
                    )
                    .clickable {
                        Log.d(TAG, "OffersComponent: clicked ${data.id}")
                        // Passes the content path next to the banner under the extra "DATA", for
                        // example "offers/abc.content".
                        context.startActivity(
                            Intent(context, OfferViewerActivity::class.java).putExtra(
                                "DATA", "offers/${data.id}.content"
                            )
                        )
                    }
                    .height(150.dp)
                ) {
                    // Coil loads the URL asynchronously and crossfades the image in once it
                    // arrives.
                    val painter = rememberImagePainter(
                        request = ImageRequest.Builder(LocalContext.current)
                            .data(data.url)
                            .crossfade(true)
                            .build(),
                    )

                    // The image has a fixed size of 262.5 by 150 dp, the same height as the card.
                    // Crop scaling fills that box.
                    Image(
                        painter= painter,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .width(262.5.dp)
                            .height(150.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
        }

        // The 4 dp divider closes the section and is drawn even when there are no offers.
        Divider(modifier=Modifier.padding(top=12.dp),
            startIndent=0.dp,
            thickness=4.dp
        )
    }
}
