/*
 * Collects Android UI extension helpers: class tags, identity hashes, string parsing with a
 * fallback, RecyclerView spacing and divider decorations, click gating and text span builders.
 * Clicks reach callers either through a plain listener with a time gate or through clicks(), a
 * callbackFlow that throttleFirst or accumulateEvent transform and a caller-supplied scope
 * collects. The decorations convert dp to pixels against the RecyclerView's display metrics on
 * every layout or draw pass. Span helpers come in pairs: the CharSequence form wraps the text in a
 * new SpannableString, and the Spannable form marks the receiver itself and returns it for
 * chaining.
 */
package kr.co.melneren.pllic.tableorder.core.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.FontRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kr.co.melneren.pllic.tableorder.core.BaseCoroutine

//클래스명 가져오기
internal val Any.TAG: String?
    get() = this::class.simpleName

//객체의 고유한 id 가져오기 (Hash)
internal val Any.identityHashCode: Int
    get() = System.identityHashCode(this)

//ViewBinding 에서 context 가져오기
internal val ViewBinding.context: Context
    get() = root.context

//매칭된 결과 목록중 마지막 결과 가져오기
internal val MatchResult.last: MatchResult
    get() {
        // Follows next() until it returns null, so the final match comes back; for the pattern \d
        // over "a1b2" the first match is "1", next() gives "2", then null, so "2" is returned.
        var retVal = this
        while (true) {
            retVal = retVal.next() ?: break
        }
        return retVal
    }

//Int 변환 (null 또는 변환 실패 시 기본 값 리턴)
internal fun String?.toIntOrDefault(def: Int) =
    runCatching { this?.toInt().orDefault(def) }.getOrDefault(def)

//ViewPager - addOnPageChangeListener(...) Extend Function
internal fun ViewPager2.setOnPageChangeListener(listener: (Int) -> Unit) =
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        // Only page selection is forwarded; scroll and state callbacks keep the base class's empty
        // bodies.
        override fun onPageSelected(position: Int) = listener(position)
    })

//RecyclerView - setHorizontalItemSpace(10) - 아이템 간 가로 여백(10dp) 설정
internal fun RecyclerView.setHorizontalItemSpace(sizeDP: Int) {
    // Half the requested gap goes on each side of an inner boundary: for 10 dp each side gets 5
    // dp, so neighbours end up 10 dp apart while the outer edges of the first and last items get
    // none.
    val horizontalMargin = sizeDP.toDouble() / 2
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The last position is re-read from the adapter on every layout pass. A null adapter
            // or a single item gets no offset.
            val lastPosition = (parent.adapter?.itemCount ?: 1) - 1
            if (lastPosition == 0) return
            // With three items, position 0 gets only a right offset, 2 only a left one and 1 both;
            // a view with no adapter position (-1) also falls to else.
            when (parent.getChildAdapterPosition(view)) {
                // toInt truncates, so 5 dp at density 1.5 is 7.5 px and becomes 7.
                0 -> outRect.right = setHorizontalItemSpacePx(horizontalMargin, this@setHorizontalItemSpace)
                lastPosition -> outRect.left = setHorizontalItemSpacePx(horizontalMargin, this@setHorizontalItemSpace)
                else -> {
                    outRect.right = setHorizontalItemSpacePx(horizontalMargin, this@setHorizontalItemSpace)
                    outRect.left = setHorizontalItemSpacePx(horizontalMargin, this@setHorizontalItemSpace)
                }
            }
        }
    })
}

//RecyclerView - setHorizontalItemSpace 간격 계산 (단위:dp -> px)
private fun setHorizontalItemSpacePx(d: Double, view: RecyclerView) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        d.toFloat(),
        view.context.resources.displayMetrics
    ).toInt()

//RecyclerView - setVerticalItemSpace 간격 계산 (단위:dp -> px)
private fun setVerticalItemSpacePx(d: Double, view: RecyclerView) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        d.toFloat(),
        view.context.resources.displayMetrics
    ).toInt()

//RecyclerView - setVerticalItemSpace(10) - 아이템 간 세로 여백(10dp) 설정
internal fun RecyclerView.setVerticalItemSpace(sizeDP: Int) {
    // Halved the same way as the horizontal gap, with the halves going to bottom and top instead.
    val verticalMargin = sizeDP.toDouble() / 2
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // As in the horizontal version, the last position is re-read from the adapter on
            // every layout pass. A single item matches 0 and gets only a bottom offset.
            when (parent.getChildAdapterPosition(view)) {
                // The first item gets only a bottom offset, the last only a top one, and the
                // middle ones both.
                0 -> outRect.bottom = setVerticalItemSpacePx(verticalMargin, this@setVerticalItemSpace)
                (adapter?.itemCount ?: 1) - 1 -> outRect.top = setVerticalItemSpacePx(verticalMargin, this@setVerticalItemSpace)
                else -> {
                    outRect.bottom = setVerticalItemSpacePx(verticalMargin, this@setVerticalItemSpace)
                    outRect.top = setVerticalItemSpacePx(verticalMargin, this@setVerticalItemSpace)
                }
            }
        }
    })
}

//RecyclerView - setVerticalItemDivider 간격 계산 (단위:dp -> px)
private fun setVerticalItemDividerPx(dp: Int, view: RecyclerView) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        view.context.resources.displayMetrics
    )

//RecyclerView - setVerticalItemDivider(10, Color.RED) - 아이템 간 구분선 설정 (dividerMarginHorizontal:구분선 좌측 간격, dividerMarginVertical:구분선 상위 간격)
internal fun RecyclerView.setVerticalItemDivider(
    dividerHeightSizeDP: Int,
    @ColorInt
    dividerColorInt: Int,
    dividerMarginHorizontalDP: Int = 0,
    dividerMarginVerticalDP: Int = 0
) {
    // Height and side margin are converted once and kept as unrounded floats, while the vertical
    // gap is converted again for each child on every draw.
    val dividerHeight = setVerticalItemDividerPx(dividerHeightSizeDP, this@setVerticalItemDivider)
    val horizontalMargin =
        setVerticalItemDividerPx(dividerMarginHorizontalDP, this@setVerticalItemDivider)
    val paint = Paint().apply { color = dividerColorInt }
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        // onDrawOver paints after the children, and no item offsets are set, so dividers cover
        // whatever lies below each child instead of sitting in reserved space.
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The side margin is applied inside the padding on both ends.
            val left = parent.paddingStart + horizontalMargin
            val right = parent.width - parent.paddingEnd - horizontalMargin
            // Each attached child gets a divider, the last visible one included.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // Example: child bottom 200 px, bottom margin 0, vertical gap 4 dp at density 2
                // gives 8 px, so top is 208 and a 1 dp divider spans 208 to 210.
                val top =
                    child.bottom + params.bottomMargin + setVerticalItemDividerPx(
                        dividerMarginVerticalDP,
                        this@setVerticalItemDivider
                    )
                c.drawRect(left, top, right, top + dividerHeight, paint)
            }
        }
    })
}

//Button, TextView ... clickEvent to flow
internal fun View.clicks(): Flow<Unit> = callbackFlow {
    // trySend does not suspend inside the click callback, and its result is not checked.
    setOnClickListener { trySend(Unit) } // send event
    // awaitClose keeps the flow open until the collector is cancelled, then clears the listener.
    awaitClose { setOnClickListener(null) } // remove the listener
}

//지정 시간(interval) 안의 중복 이벤트 차단
internal fun <T> Flow<T>.throttleFirst(
    interval: Long,
    onBlocked: ((Long) -> Unit)?
) = flow {
    // Starting at 0 lets the first event through, since the current time far exceeds any usual
    // interval.
    var lastEventTimeMS = 0L
    collect {
        val eventTimeMS = System.currentTimeMillis()
        val timeInterval = eventTimeMS - lastEventTimeMS
        // With interval 800, an event 500 ms after the last accepted one is blocked and onBlocked
        // receives 300.
        if (timeInterval <= interval) {
            onBlocked?.invoke(interval - timeInterval)
        } else {
            // Emits Unit rather than the upstream value; the timestamp moves only on accepted
            // events, so blocked ones do not extend the window.
            emit(Unit)
            lastEventTimeMS = eventTimeMS
        }
    }
}

//클릭 이벤트 갯수 누적
internal fun <T> Flow<T>.accumulateEvent(
    uiScope: CoroutineScope,
    count: Int,
    interval: Long
) = flow {
    // The counter and pending reset job live inside the flow block, so each collection counts on
    // its own.
    var accumulatedEventCount = 0
    var countResetJob: Job? = null
    collect {
        // Cancelling the pending reset means events add up only while each one arrives within
        // interval of the previous.
        countResetJob?.cancel()
        accumulatedEventCount++
        when (accumulatedEventCount) {
            // With count 5 and interval 1000, five events each under a second apart emit once and
            // start the count over.
            count -> {
                accumulatedEventCount = 0
                emit(Unit)
            }
            else -> {
                // The reset runs in uiScope on BaseCoroutine.default, so it fires after interval
                // even if no further event arrives.
                countResetJob = uiScope.launch(BaseCoroutine.default) {
                    delay(interval)
                    accumulatedEventCount = 0
                }
            }
        }
    }
}

//Extend View ... setOnClickEvent(intervalMS) { ... } - 중복 클릭 방지
internal fun View.setOnClickEvent(
    interval: Long = 800,
    onBlocked: ((Long) -> Unit)? = null,
    onClick: () -> Unit
) {
    // The timestamp is captured per call, so each view and each call keeps its own gate.
    var lastClickMS = 0L
    setOnClickListener {
        val clickTimeMS = System.currentTimeMillis()
        val timeInterval = clickTimeMS - lastClickMS
        // Clicks 500 ms apart under the default 800 are blocked with 300 reported; a blocked click
        // does not move the timestamp.
        if (timeInterval <= interval) {
            onBlocked?.invoke(interval - timeInterval)
        } else {
            lastClickMS = clickTimeMS
            onClick.invoke()
        }
    }
}

//Extend View ... setOnMultipleClickEvent(scope, 5, 1000) { ... } - 5회 클릭 이벤트 1초 안에 처리
internal fun View.setOnMultipleClickEvent(
    uiScope: CoroutineScope,
    count: Int,
    interval: Long = 1000,
    onMultipleClick: () -> Unit
) {
    // clicks() takes over this view's click listener, replacing one set by setOnClickEvent, and
    // the chain runs until uiScope is cancelled.
    clicks()
        .accumulateEvent(uiScope, count, interval)
        .onEach {
            onMultipleClick()
        }
        .launchIn(uiScope)
}

//TextView - drawableStart(ResId?) - Set drawable including null
internal fun TextView.drawableStart(id: Int?) =
    setCompoundDrawablesWithIntrinsicBounds(id ?: 0, 0, 0, 0)

//addTextChangedListener(...) 용 TextWatcher 생성
internal fun textChangeListener(onTextChanged: (String?) -> Unit) = object : TextWatcher {
    // Only afterTextChanged is forwarded, passing the whole text as a String or null.
    override fun afterTextChanged(s: Editable?) = onTextChanged(s?.toString())
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

//CharSequence().apply { setFont/setColor/setUnderline... } - SpannableString 적용 (폰트, 색상, 취소선...) 리턴 Spannable 확장 상속
internal fun CharSequence.setFont(context: Context, @FontRes fontResId: Int): Spannable =
    SpannableString(this).setFont(context, fontResId)

/**
 * Marks the receiver in place and returns it, so further span calls stack on the same object.
 */
internal fun Spannable.setFont(context: Context, @FontRes fontResId: Int): Spannable {
    // SPAN_EXCLUSIVE_EXCLUSIVE over the full length leaves text later inserted at either edge
    // unstyled.
    setSpan(object : MetricAffectingSpan() {
        // The font is loaded once when the span is made and shared by both callbacks.
        val typeface = ResourcesCompat.getFont(context, fontResId)
        override fun updateDrawState(paint: TextPaint) {
            paint.typeface = typeface
        }

        // Setting the typeface for measuring as well keeps text width consistent with what is
        // drawn.
        override fun updateMeasureState(paint: TextPaint) {
            paint.typeface = typeface
        }
    }, 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * For example, "Sale".setColor(context, id).setStrikethrough() returns one Spannable carrying both
 * spans.
 */
internal fun CharSequence.setColor(context: Context, @ColorRes colorResId: Int): Spannable =
    SpannableString(this).setColor(context, colorResId)

internal fun Spannable.setColor(context: Context, @ColorRes colorResId: Int): Spannable {
    // The colour is resolved once, at call time, against the given context.
    setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, colorResId)),
        0,
        this.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

internal fun CharSequence.setUnderline(): Spannable = SpannableString(this).setUnderline()

internal fun Spannable.setUnderline(): Spannable {
    setSpan(UnderlineSpan(), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

internal fun CharSequence.setStrikethrough(): Spannable = SpannableString(this).setStrikethrough()

internal fun Spannable.setStrikethrough(): Spannable {
    setSpan(StrikethroughSpan(), 0, this.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

//Nullable 객체에 기본 값 적용
internal fun <T> T?.orDefault(value: T): T = this ?: value
