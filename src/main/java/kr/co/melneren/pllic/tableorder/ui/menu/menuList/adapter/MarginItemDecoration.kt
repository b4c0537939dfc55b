/*
 * Derives each item's column and row from its adapter position and span count, then gives a side
 * the edge padding when it faces the list's border and half the gap otherwise.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList.adapter

import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid item margins in dp: [margin] between neighbouring items (half on each side), [padding] on
 * the sides that face the list's edges.
 */
class MarginItemDecoration(
    private val margin: Int,
    private val padding: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        // Row of the last item: with 10 items and 3 spans it is 9 / 3 = 3, so position 9 sits in
        // column 0 of row 3 and gets edge padding below.
        val lastRow = ((parent.adapter?.itemCount ?: 1) - 1) / spanCount
        val column = position % spanCount
        val row = position / spanCount
        // Halved after conversion, so two neighbours' halves add up to roughly one margin.
        val half = toPx(parent, margin) / 2
        val edge = toPx(parent, padding)
        outRect.set(
            if (column == 0) edge else half,
            if (row == 0) edge else half,
            if (column == spanCount - 1) edge else half,
            if (row == lastRow) edge else half,
        )
    }

    private fun toPx(view: View, dp: Int) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        view.resources.displayMetrics
    ).toInt()
}
