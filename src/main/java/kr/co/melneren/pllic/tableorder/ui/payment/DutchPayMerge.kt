/*
 * Marks as paid each new share whose index also exists in the old list; for example, old size 2
 * and new size 4 marks only the first two.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

private fun mergeDutchPayList(
    newList: List<Triple<Int, Pair<Int, Int>, Boolean>>,
    oldList: List<Triple<Int, Pair<Int, Int>, Boolean>>
): List<Triple<Int, Pair<Int, Int>, Boolean>> {
    return newList.mapIndexed { i, triple ->
        if (i < oldList.size) {
            Triple(triple.first, triple.second, true)
        } else {
            triple
        }
    }
}
