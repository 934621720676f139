/*
 * Carries a redeem result from JSON: CashBack entries, an Int maxredeem and a nullable minamount.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RedeemCashBacksResult (
    @SerializedName("cashbacks") var cashbacks : List<CashBack>,
    @SerializedName("maxredeem") var maxredeem : Int,
    @SerializedName("minamount") var minamount : Int?
)
