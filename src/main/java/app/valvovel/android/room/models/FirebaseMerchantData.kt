/*
 * Holds a merchant's profile fields, each nullable with no default.
 */
package app.valvovel.android.room.models

data class FirebaseMerchantData(
    var name: String?,
    var city: String?,
    var area: String?,
    var category: String?,
    var email: String?,
    var phone: String?,
    var zmc: String?
)
