/*
 * Creates a display-only ScaleRatingBar with star height and width of 20 passed through toDp,
 * usable as a Context-to-view factory.
 */
package app.valvovel.android.ui.components

import android.content.Context
import app.valvovel.android.utils.toDp
import com.willy.ratingbar.ScaleRatingBar

object RatingBarFactory : (Context) -> ScaleRatingBar {
    override fun invoke(context: Context) = ScaleRatingBar(context).apply {
        setIsIndicator(true)
        setStarHeight(20.toDp())
        setStarWidth(20.toDp())
    }
}
