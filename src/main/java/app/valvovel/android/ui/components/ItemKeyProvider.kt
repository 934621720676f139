/*
 * Turns an (index, item) key function into one that takes only the index, reading the item from
 * items.
 */
package app.valvovel.android.ui.components

private class ItemKeyProvider(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int) = key.invoke(index, items[index])
}
