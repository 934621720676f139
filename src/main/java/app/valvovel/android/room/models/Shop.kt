package app.valvovel.android.room.models

/**
 * iconRemoteURL defaults to empty and iconLocalURL to null, but both accept null.
 */
data class Shop(
    var zmc:String,
    val name:String,
    val area : String,
    val place: String,
    val category: String,
    val iconRemoteURL: String?="",
    var iconLocalURL: String?=null
)
