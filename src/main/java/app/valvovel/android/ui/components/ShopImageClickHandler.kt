/*
 * Passes a clicked image File to the optional callback; a null callback ignores clicks.
 */
package app.valvovel.android.ui.components

import java.io.File

internal class ShopImageClickHandler(private val onShopImage: ((File) -> Unit)?) :
    (File) -> Unit {
    override fun invoke(file: File) {
        onShopImage?.invoke(file)
    }
}
