/*
 * Shows a chat screen for one table. It reads the Table from the fragment arguments, gives it to
 * the view model, then wires the message list, the input field and the send button to the view
 * model's observed streams. Messages go from talkDataListFlow into a list laid out in reverse,
 * typed text leaves through sendMessage, and packets from outside reach the view model through
 * processTalkMessagePacket. Keyboard inset animations are set up last.
 */
package kr.co.melneren.pllic.tableorder.ui.talk

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.PllicTableOrderPacket
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.util.textChangeListener
import kr.co.melneren.pllic.tableorder.databinding.FragmentTalkBinding
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.talk.adapter.TalkListAdapter
import kr.co.melneren.pllic.tableorder.ui.talk.animationCallback.ControlFocusInsetsAnimationCallback
import kr.co.melneren.pllic.tableorder.ui.talk.animationCallback.RootViewDeferringInsetsCallback
import kr.co.melneren.pllic.tableorder.ui.talk.animationCallback.TranslateDeferringInsetsAnimationCallback
import kr.co.melneren.pllic.tableorder.ui.talk.dialogFactory.TalkDialogFactory

@AndroidEntryPoint
class TalkFragment : Hilt_TalkFragment<FragmentTalkBinding>() {

    override val viewModel: TalkViewModel by viewModels()

    private val dialogFactory by lazy { TalkDialogFactory(this@TalkFragment, viewModel) }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentTalkBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        // On Tiramisu and later the typed getSerializable overload is used; older versions use the
        // untyped call with a nullable cast. If the arguments or the table are missing, the screen
        // navigates up and returns before any observer or listener is attached.
        val table = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getSerializable(TABLE_KEY, Table::class.java)
            else
                it.getSerializable(TABLE_KEY) as Table?
        } ?: run {
            navigate(Navigate.up())
            return
        }

        viewModel.initTable(table)
        // Each table emission rewrites both the header and the target label with the same title,
        // so a renamed table updates both.
        viewModel.table.observeT { _, table ->
            val tableTitle = "${table.name} 대화하기"
            binding.textHeader.text = tableTitle
            binding.targetInfo.text = tableTitle
        }

        val textListener = textChangeListener {
            // The send button is enabled only when the text has a non-whitespace character; "   "
            // keeps it disabled.
            binding.sendTalkButton.isEnabled = !it.isNullOrBlank()
        }

        val gestureDetector = GestureDetectorCompat(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // A single tap on the list only clears the input's focus, and the focus listener
                // below then hides the keyboard.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    binding.talkEditText.clearFocus()
                    return super.onSingleTapUp(e)
                }
            }
        )
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        with(binding.talkEditText) {
            addTextChangedListener(textListener)
            // Losing focus for any reason, whether from a tap, an item click or sending, hides the
            // soft keyboard using the field's window token.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus)
                    imm.hideSoftInputFromWindow(windowToken, 0)
            }
        }

        // With reverseLayout, adapter position 0 is drawn at the bottom, so "scroll to 0" and "0
        // fully visible" both mean the bottom of the chat.
        val linearLayoutManager = LinearLayoutManager(requireContext()).apply { reverseLayout = true }
        val talkListAdapter = TalkListAdapter()
        viewModel.talkDataListFlow.observeT { _, it -> talkListAdapter.submitList(it) }
        talkListAdapter.setOnItemClickListener(binding.talkEditText::clearFocus)
        // The adapter is handed the layout manager and the notifier view so it can decide when to
        // show the notifier as data changes.
        talkListAdapter.setDataObserver(linearLayoutManager, binding.talkNotifier)

        with(binding.talkList) {
            itemAnimator = null
            layoutManager = linearLayoutManager
            adapter = talkListAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The notifier is hidden once position 0 is completely visible, meaning the
                    // user has reached the bottom.
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                        binding.talkNotifier.visibility = View.GONE
                }
            })
            setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
            }
        }

        binding.talkNotifier.setOnClickListener {
            linearLayoutManager.scrollToPosition(0)
        }

        // The text is captured as the run receiver before the field is cleared, so the sent string
        // is what was typed. Clearing it also triggers the text listener, which disables the
        // button again.
        binding.sendTalkButton.setOnClickListener {
            binding.talkEditText.text
                ?.toString()
                ?.run {
                    with(binding.talkEditText) {
                        text = null
                        clearFocus()
                    }
                    viewModel.sendMessage(this)
                }
        }
        binding.closeButton.setOnClickListener {
            dialogFactory.exitWarningDialog().show()
        }

        // When the connection reports false, the text listener is removed first, so later text
        // changes cannot re-enable the button. The input and button are then disabled, and nothing
        // in this class enables them again.
        viewModel.talkConnectState.observeT { _, it ->
            if (!it) {
                with(binding.talkEditText) {
                    removeTextChangedListener(textListener)
                    text = null
                    hint = getString(R.string.talkEditTextDisabledHint)
                    isEnabled = false
                }
                with(binding.sendTalkButton) {
                    isEnabled = false
                    setOnClickListener(null)
                }
            }
        }

        setKeyboardAnimation()
    }

    private fun setKeyboardAnimation() {
        val types = WindowInsetsCompat.Type.systemBars()
        val ime = WindowInsetsCompat.Type.ime()
        // One callback serves as both the root's inset animation callback and its insets listener,
        // keeping system bars applied while IME insets are deferred.
        val rootViewDeferringInsetsCallback = RootViewDeferringInsetsCallback(types, ime)
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.root,
            rootViewDeferringInsetsCallback
        )
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, rootViewDeferringInsetsCallback)
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.talkMessageInputLayout,
            TranslateDeferringInsetsAnimationCallback(
                view = binding.talkMessageInputLayout,
                persistentInsetTypes = types,
                deferredInsetTypes = ime,
                dispatchMode = WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE
            )
        )
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.talkLayout,
            TranslateDeferringInsetsAnimationCallback(
                view = binding.talkLayout,
                persistentInsetTypes = types,
                deferredInsetTypes = ime
            )
        )
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.talkEditText,
            ControlFocusInsetsAnimationCallback(binding.talkEditText)
        )
    }

    /**
     * Packets are forwarded to the view model unchanged.
     */
    fun processTalkMessagePacket(packet: PllicTableOrderPacket) {
        viewModel.processTalkMessagePacket(packet)
    }

    companion object {
        /**
         * The arguments bundle must hold a serializable Table under this key, or initView
         * navigates up.
         */
        const val TABLE_KEY = "table"
    }
}
