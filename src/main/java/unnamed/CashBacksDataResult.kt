/*
 * Holds a cash-back summary read from JSON by Gson: six Float totals alongside a list of CashBack
 * entries, each bound by its SerializedName key.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class CashBacksDataResult (
    @SerializedName("usableAmount") var usableAmount : Float,
    @SerializedName("totalAmount") var totalAmount : Float,
    @SerializedName("claimedAmount") var claimedAmount : Float,
    @SerializedName("unClaimedAmount") var unClaimedAmount : Float,
    @SerializedName("usedAmount") var usedAmount : Float,
    @SerializedName("unusedAmount") var unusedAmount : Float,
    @SerializedName("cashBacks") var cashBacks : List<CashBack>
)
