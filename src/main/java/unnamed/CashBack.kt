/*
 * Holds one cash-back entry that Gson maps from JSON by the key in each SerializedName annotation.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Dates stay as unparsed strings, and every property is a mutable var.
 */
data class CashBack (
    @SerializedName("id") var id : Long,
    @SerializedName("zsc") var zsc : Long,
    @SerializedName("zcc") var zcc : Long,
    @SerializedName("usedAtZmc") var usedAtZmc : Long,
    @SerializedName("zmcs") var zmcs : List<Long>,
    @SerializedName("used") var used : Boolean,
    @SerializedName("claimed") var claimed : Boolean,
    @SerializedName("amount") var amount : Float,
    @SerializedName("expiryDate") var expiryDate : String,
    @SerializedName("createdAt") var createdAt : String,
    @SerializedName("updatedAt") var updatedAt : String
)
