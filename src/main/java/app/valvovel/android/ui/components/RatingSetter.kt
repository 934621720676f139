/*
 * Applies a rating held as a string to a ScaleRatingBar; toFloat throws on non-numeric text.
 */
package app.valvovel.android.ui.components

import com.willy.ratingbar.ScaleRatingBar

internal class RatingSetter(private val rating: String) : (ScaleRatingBar) -> Unit {
    override fun invoke(ratingBar: ScaleRatingBar) {
        ratingBar.rating = rating.toFloat()
    }
}
