/*
 * Builds reusable dialogs for a FragmentActivity: a toast, a confirm dialog with an optional
 * auto-cancel countdown, a loading dialog with a 35-second timeout, and a scrolling text dialog.
 * Each protected builder creates a BaseDialog from a view-binding inflater lambda, sets up its
 * views through binding inside an apply block, and returns the dialog without showing it, so the
 * caller must call show(). Timed behaviour is registered in setOnShowListener, so timers start
 * only once the dialog is shown, and coroutine work runs in the dialog's dialogScope.
 */
package kr.co.melneren.pllic.tableorder.ui.base

import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.util.setFont
import kr.co.melneren.pllic.tableorder.databinding.DialogCommonAwaitBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogCommonConfirmBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogCommonToastBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogTextScrollBinding

/**
 * The activity is passed to every BaseDialog built here; the class is abstract, so these builders
 * are reached only through subclasses.
 */
abstract class BaseDialogFactory(
    private val activity: FragmentActivity,
) {
    /**
     * 기본 토스트 다이얼로그 형식을 정의한다.
     * 기본적으로 2초 동안 보여준 뒤 사라지지만, buttonStringResId가 null이 아니면 확인 버튼을 띄우고, 버튼을 눌렀을 때 사라진다.
     */
    protected fun commonToastDialog(
        @DrawableRes drawableResId: Int,
        @StringRes stringResId: Int,
        @StringRes buttonStringResId: Int? = null,
        onButtonClickListener: (() -> Unit)? = null,
    ): Dialog {
        return BaseDialog(
            activity,
            MATCH_PARENT,
            MATCH_PARENT,
            { inflater ->
                DialogCommonToastBinding.inflate(inflater, null, false)
            },
        ).apply {
            // Not cancelable, so back presses or outside taps do not close it; the button or the
            // timed dismiss closes it instead.
            setCancelable(false)
            setBackgroundColor(R.color.bg_black)
            binding.apply {
                imageView.setImageResource(drawableResId)
                textView.apply {
                    text = context.getString(stringResId)
                }
                // The button appears only when both the text and the listener are given; if either
                // is null the dialog instead calls dismissAfter(2000) once it is shown.
                if (buttonStringResId != null && onButtonClickListener != null) {
                    button.apply {
                        visibility = View.VISIBLE
                        text = context.getString(buttonStringResId)
                        // Here the callback runs before dismiss, which is the reverse of the order
                        // used in commonConfirmDialog.
                        setOnClickListener {
                            onButtonClickListener()
                            dismiss()
                        }
                    }
                } else {
                    setOnShowListener {
                        dismissAfter(2000)
                    }
                }
            }
        }
    }

    /**
     * EditText를 제외한 확인/취소 버튼 1개의 기본 형식을 가지는 다이얼로그이다.
     * 헤더, body 텍스트를 구현하며 null 값을 삽입하면 나타나지 않는다.
     */
    protected fun commonConfirmDialog(
        headerText: CharSequence? = null,
        bodyText: CharSequence? = null,
        confirmButtonText: CharSequence? = null,
        onConfirmButtonClickListener: (() -> Unit)? = null,
        cancelButtonText: CharSequence? = null,
        onCancelButtonClickListener: (() -> Unit)? = null,
        autoCancelTimerSec: Int? = null,
        autoCancelTextSuffix: CharSequence? = null,
    ): Dialog {
        return BaseDialog(
            activity,
            MATCH_PARENT,
            MATCH_PARENT,
            { inflater ->
                DialogCommonConfirmBinding.inflate(inflater, null, false)
            },
        ).apply {
            setCancelable(false)
            setBackgroundColor(R.color.bg_black)

            binding.apply {
                mainLayout.apply {
                    setClipToOutline(true)
                }
                header.apply text@{
                    if (headerText != null) {
                        text = headerText
                    } else {
                        visibility = View.GONE
                        return@text
                    }
                }
                body.apply text@{
                    if (bodyText != null) {
                        text = bodyText
                    } else {
                        visibility = View.GONE
                    }
                }
                // The confirm button is always visible and falls back to R.string.confirm;
                // clicking it dismisses the dialog first and then calls the optional callback.
                confirmButton.apply text@{
                    text = confirmButtonText ?: context.getString(R.string.confirm)
                    setOnClickListener {
                        dismiss()
                        onConfirmButtonClickListener?.invoke()
                    }
                }
                // A null cancelButtonText hides the button even if onCancelButtonClickListener is
                // given; that listener is still called by the auto-cancel paths below.
                cancelButton.apply text@{
                    if (cancelButtonText != null) {
                        text = cancelButtonText
                        setOnClickListener {
                            dismiss()
                            onCancelButtonClickListener?.invoke()
                        }
                    } else {
                        visibility = View.GONE
                    }
                }
                // Inside this block, setOnShowListener and dismiss resolve to the dialog from the
                // outer apply, because TextView has neither.
                autoCancelTimerText.apply p@ {
                    if (autoCancelTimerSec == null) return@p
                    visibility = View.VISIBLE
                    // A value of 1 or less never shows a countdown: the dialog is dismissed and
                    // the cancel callback runs as soon as it is shown.
                    val duration =
                        if (autoCancelTimerSec <= 1) null else autoCancelTimerSec
                    if (duration == null) {
                        // For example, autoCancelTimerSec = 1 or 0 closes the dialog and calls the
                        // cancel callback as soon as it is shown.
                        setOnShowListener {
                            dismiss()
                            onCancelButtonClickListener?.invoke()
                        }
                        return@p
                    }
                    // 남은 초를 1초 간격으로 내려가며 표시한다
                    val durationFlow = (duration downTo 1).asFlow()
                        .map { left ->
                            SpannableStringBuilder().apply {
                                // Only the number is set in the bold font; the suffix defaults to
                                // R.string.autoDenyWarning when autoCancelTextSuffix is null.
                                append(left.toString().setFont(context, R.font.pretendard_bold))
                                append(autoCancelTextSuffix ?: context.getString(R.string.autoDenyWarning))
                            }.let {
                                SpannedString(it)
                            }
                        }.onEach {
                            // onEach delays before each value reaches the collector, so with 3
                            // seconds the text shows "3" at 1 s, "2" at 2 s and "1" at 3 s, and
                            // the dialog closes at 4 s.
                            delay(1000)
                        }
                    setOnShowListener {
                        // The flow is cold and is collected only here, when the dialog is shown.
                        dialogScope.launch(BaseCoroutine.ui) {
                            durationFlow.collect {
                                binding.autoCancelTimerText.text = it
                            }
                            // A second after "1" the countdown ends as a timer of 1 or less does.
                            delay(1000)
                            dismiss()
                            onCancelButtonClickListener?.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * 대기 다이얼로그. 35초 동안 닫히지 않으면 응답 없음 토스트를 띄우고 닫는다.
     */
    protected fun commonAwaitDialog(
        @StringRes mainTextStringResId: Int = R.string.pleaseWait,
        @StringRes subTextStringResId: Int? = null,
    ): Dialog {
        // No width or height is passed, so BaseDialog's defaults apply instead of MATCH_PARENT,
        // and no background colour is set.
        return BaseDialog(
            activity,
        ) { inflater ->
            DialogCommonAwaitBinding.inflate(inflater, null, false)
        }.apply {
            setCancelable(false)
            binding.apply {
                loadingImage.apply {
                    // The background is cast to AnimationDrawable, so loading_drawable must be an
                    // animation drawable, or the cast throws ClassCastException.
                    setBackgroundResource(R.drawable.loading_drawable)
                    (background as AnimationDrawable).start()
                }
                mainText.apply {
                    text = context.getString(mainTextStringResId)
                }
                subText.apply {
                    // With no resource id the sub text is hidden; otherwise it shows the resolved
                    // string.
                    subTextStringResId?.let { resId ->
                        text = context.getString(resId)
                    } ?: kotlin.run {
                        visibility = View.GONE
                    }
                }
            }
            // The 35000 ms wait runs on BaseCoroutine.default, and execution then returns to
            // BaseCoroutine.ui to show the no-response toast.
            setOnShowListener {
                dialogScope.launch(BaseCoroutine.ui) {
                    withContext(BaseCoroutine.default) {
                        delay(35000)
                    }
                    // This toast has no button, so it takes the branch that dismisses it by itself
                    // once shown.
                    commonToastDialog(
                        drawableResId = R.drawable.ic_request_fail,
                        stringResId = R.string.noResponse,
                    ).show()
                    // this@apply names the await dialog, so the await dialog is closed and not the
                    // toast just shown; the toast is shown before this dismiss runs.
                    this@apply.dismiss()
                }
            }
        }
    }

    /**
     * Shows a header and a scrollable body; unlike the other builders it does not call
     * setCancelable(false), so it keeps the dialog's default cancel behaviour, and the close
     * button also dismisses it.
     */
    protected fun commonTextScrollDialog(
        headerText: String,
        bodyText: String,
    ): Dialog {
        return BaseDialog(
            activity,
        ) { inflater ->
            DialogTextScrollBinding.inflate(inflater, null, false)
        }.apply {
            setBackgroundColor(R.color.bg_black)
            // The root is clipped to its outline, as mainLayout is in the confirm dialog.
            binding.root.setClipToOutline(true)
            binding.headerText.text = headerText
            binding.bodyText.text = bodyText
            binding.closeButton.setOnClickListener {
                dismiss()
            }
        }
    }
}
