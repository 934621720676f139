/*
 * Bundles an icon value, a title and a class for one navigation bar entry.
 */
package app.valvovel.android.ui.components

data class NavBarItem(val icon: Int, val title: String, val activity: Class<*>)
