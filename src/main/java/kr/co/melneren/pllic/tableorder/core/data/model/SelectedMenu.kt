/*
 * Holds one chosen menu item with its quantity, base price, options and tax-free flag, and passes
 * it between Android components as a Parcelable. The parcel constructor reads the fields in the
 * same order that writeToParcel writes them, so both must change together.
 */
package kr.co.melneren.pllic.tableorder.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class SelectedMenu(
    val menuID: String,
    val menuName: String,
    var count: Int,
    val price: Int,
    val options: List<CookTypeLevel3>? = null,
    val taxFree: Boolean,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(CookTypeLevel3),
        parcel.readByte() != 0.toByte()
    )


    fun copy(): SelectedMenu {
        // Options go into a new list, so the copy has its own list while the option objects stay
        // shared.
        return SelectedMenu(menuID, menuName, count, price, options?.let { ArrayList(it) }, taxFree)
    }

    /**
     * This is fixed when the object is built. For example, an option of 500 with selectedCount 2
     * adds 1000, and a price of 5000 with count 3 then totals 18000.
     */
    private val additionalPrice: Int =
        options?.sumOf { option -> option.additionalPrice * option.selectedCount } ?: 0

    fun getTotalPrice(): Int {
        return (price + additionalPrice) * count
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(menuID)
        parcel.writeString(menuName)
        parcel.writeInt(count)
        parcel.writeInt(price)
        parcel.writeTypedList(options)
        parcel.writeByte(if (taxFree) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelectedMenu> {
        const val MIN_COUNT = 1
        const val MAX_COUNT = 99

        override fun createFromParcel(parcel: Parcel): SelectedMenu {
            return SelectedMenu(parcel)
        }

        override fun newArray(size: Int): Array<SelectedMenu?> {
            return arrayOfNulls(size)
        }
    }
}
