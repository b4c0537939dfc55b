/*
 * Parses level-3 cook-type options from a response body and passes them between Android components
 * as a Parcelable. from splits records on ":;" and fields on ":", splits a trailing price in
 * parentheses off the name, and skips records that fail to parse.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import android.os.Parcel
import android.os.Parcelable
import kr.co.melneren.pllic.tableorder.core.util.last
import kr.co.melneren.pllic.tableorder.core.util.toIntOrDefault

data class CookTypeLevel3(
    val type: String, val level1Type: String, val level2Type: String, val name: String, val additionalPrice: Int, val maxCount: Int, var selectedCount: Int = 1
) : ResponsePacket.BodyElement(), Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them. selectedCount is not
     * parcelled, so a restored object has the default of 1.
     */
    constructor(parcel: Parcel) : this(
        type = parcel.readString().orEmpty(), level1Type = parcel.readString().orEmpty(), level2Type = parcel.readString().orEmpty(), name = parcel.readString().orEmpty(), additionalPrice = parcel.readInt(), maxCount = parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(level1Type)
        parcel.writeString(level2Type)
        parcel.writeString(name)
        parcel.writeInt(additionalPrice)
        parcel.writeInt(maxCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CookTypeLevel3> {
        /**
         * Matches an amount ending in 원 inside parentheses, made of digits or groups of a minus
         * sign, a digit and a word character.
         */
        private val NAME_AND_ADDITIONAL_PRICE_REGEX = Regex("""\(((-(\d)\w|\d)+원)\)""")

        fun from(responseBody: String): List<CookTypeLevel3> = responseBody.takeIf(String::isNotBlank)?.split(":;")?.mapNotNull {
            it.takeIf(String::isNotBlank)?.let { dataString ->
                dataString.split(":").runCatching {
                    // Field 3 holds the name with an optional price suffix. Field 4 is maxCount,
                    // which becomes 1 when it is not a number.
                    val (name, additionalPrice) = parseCook3NameAndAdditionalPrice(get(3))
                    CookTypeLevel3(
                        type = get(2), level1Type = get(0), level2Type = get(1), name = name, additionalPrice = additionalPrice, maxCount = get(4).toIntOrDefault(def = 1)
                    )
                }.getOrElse {
                    it.printStackTrace()
                    null
                }
            }
        } ?: emptyList()

        private fun parseCook3NameAndAdditionalPrice(string: String): Pair<String, Int> {
            var name = string
            var additionalPrice = 0
            // Without a match the whole string stays the name and the price is 0. For a range
            // 5..10 over "Coke (500원)", the name is "Coke" and substring(6, 9) drops the
            // parentheses and 원, giving 500.
            NAME_AND_ADDITIONAL_PRICE_REGEX.find(string)?.last?.range?.also {
                name = string.substring(0, it.first).trim()
                additionalPrice = string.substring(it.first + 1, it.last - 1).toIntOrDefault(def = 0)
            }
            return name to additionalPrice
        }

        override fun createFromParcel(parcel: Parcel): CookTypeLevel3 = CookTypeLevel3(parcel)
        override fun newArray(size: Int): Array<CookTypeLevel3?> = arrayOfNulls(size)
    }
}
