/*
 * Closes every open drawer of the activity's drawer layout when invoked.
 */
package app.valvovel.android

class DrawerCloser(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.drawerLayout.closeDrawers()
    }
}
