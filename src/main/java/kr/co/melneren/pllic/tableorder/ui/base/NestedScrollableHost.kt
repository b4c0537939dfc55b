package kr.co.melneren.pllic.tableorder.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Wraps a scrolling child inside a ViewPager2 page: while the child can still scroll the way the
 * pager does, the pager is kept from taking the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val parentPager: ViewPager2?
        get() {
            var view = parent
            while (view != null && view !is ViewPager2) view = view.parent
            return view as? ViewPager2
        }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val pager = parentPager
        val child = if (childCount > 0) getChildAt(0) else null
        if (pager != null && child != null && e.action == MotionEvent.ACTION_DOWN) {
            val canScroll = if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                child.canScrollHorizontally(1) || child.canScrollHorizontally(-1)
            } else {
                child.canScrollVertically(1) || child.canScrollVertically(-1)
            }
            parent.requestDisallowInterceptTouchEvent(canScroll)
        }
        return super.onInterceptTouchEvent(e)
    }
}
