/*
 * Builds the dialogs the menu list screen shows: the flow for presenting an order to another
 * table, order results, country-of-origin text, an added-menu toast and guest count entry. Each
 * method returns a Dialog, either from the common builders inherited from BaseDialogFactory or
 * from a BaseDialog inflated with a view binding and configured in an apply block. Buttons call
 * back into the fragment (requestPresent, goPayment, setPeople), while content and branches read
 * the view model (selectedMenuList, usePayment, useInputPeople). Callers decide when each dialog
 * is shown; the factory only configures it.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList.dialogFactory

import android.app.Dialog
import android.text.SpannableStringBuilder

import androidx.core.text.toSpanned
import androidx.recyclerview.widget.LinearLayoutManager

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.CountryOfOrigin
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.setUnderline
import kr.co.melneren.pllic.tableorder.databinding.DialogAddMenuToastBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogInputNumberOfGuestsBinding
import kr.co.melneren.pllic.tableorder.databinding.DialogPresentMenuListBinding
import kr.co.melneren.pllic.tableorder.ui.PresentRequestArrivedDialogMenuListAdapter
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialog
import kr.co.melneren.pllic.tableorder.ui.base.BaseDialogFactory
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListFragment
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.MenuListViewModel

/**
 * The superclass gets fragment.requireActivity(), which throws IllegalStateException when the
 * fragment is not attached, so the factory must be built while the fragment has an activity.
 */
class MenuListDialogFactory(
    private val fragment: MenuListFragment,
    private val viewModel: MenuListViewModel
) : BaseDialogFactory(fragment.requireActivity()) {

    fun loadingDialog(): Dialog {
        return commonAwaitDialog()
    }

    /**
     * Asks the user to confirm presenting the selected menus to the given table. Because it is not
     * cancelable, the back key and outside taps do nothing, and only the cancel or confirm button
     * can close it.
     */
    fun presentCheckMenuListDialog(table: Table): Dialog {
        return BaseDialog(
            activity = fragment.requireActivity(),
            BaseDialog.MATCH_PARENT,
            BaseDialog.MATCH_PARENT,
            inflate = DialogPresentMenuListBinding::inflate
        ).apply {
            setCancelable(false)
            setBackgroundColor(R.color.bg_black)

            // Clips the children to the layout's outline, so the list and buttons follow the shape
            // of its background.
            binding.mainLayout.clipToOutline = true

            // The header joins the underlined table name, a space and the check text into one
            // spanned string, so the underline applies only to the name.
            binding.headerText.text = SpannableStringBuilder().apply {
                append(table.name.setUnderline())
                append(" ")
                append(context.getString(R.string.presentTableCheck))
            }.toSpanned()

            binding.menuList.apply {
                // Turns off item change animations for the list.
                itemAnimator = null
                layoutManager = LinearLayoutManager(context)
                adapter = PresentRequestArrivedDialogMenuListAdapter(viewModel.selectedMenuList)
            }

            binding.cancelButton.apply {
                text = context.getString(R.string.cancel)
                setOnClickListener {
                    dismiss()
                }
            }

            binding.confirmButton.apply {
                text = context.getText(R.string.orderPresent)
                setOnClickListener {
                    // The present request goes out first, and only then is the dialog dismissed.
                    fragment.requestPresent(table)
                    dismiss()
                }
            }
        }
    }

    fun presentResponseAwaitDialog(): Dialog {
        // The subtext depends on usePayment: true picks awaitPresentResponseDescription2, false
        // picks awaitPresentResponseDescription1.
        return commonAwaitDialog(
            mainTextStringResId = R.string.awaitPresentResponse,
            subTextStringResId = if (viewModel.usePayment)
                R.string.awaitPresentResponseDescription2
            else
                R.string.awaitPresentResponseDescription1
        )
    }

    fun presentAcceptedDialog(): Dialog {
        // With usePayment the acceptance toast gets a payment button that calls
        // fragment.goPayment(); without it, the same toast has no button.
        return if (viewModel.usePayment)
            commonToastDialog(
                drawableResId = R.drawable.ic_present_accept,
                stringResId = R.string.presentRequestAccepted,
                buttonStringResId = R.string.payment,
                onButtonClickListener = { fragment.goPayment() }
            )
        else commonToastDialog(
            drawableResId = R.drawable.ic_present_accept,
            stringResId = R.string.presentRequestAccepted
        )
    }

    fun presentRequestDeniedDialog(): Dialog {
        return commonToastDialog(
            drawableResId = R.drawable.ic_present_deny,
            stringResId = R.string.presentRequestDenied
        )
    }

    /**
     * The message may be null and is passed through as the body unchanged.
     */
    fun presentRequestFailedDialog(message: String?): Dialog {
        return commonConfirmDialog(
            headerText = fragment.getString(R.string.presentRequestFailed),
            bodyText = message
        )
    }

    fun orderSucceedDialog(): Dialog {
        return commonToastDialog(
            drawableResId = R.drawable.ic_request_done,
            stringResId = R.string.orderRequestSuccess
        )
    }

    fun orderFailedDialog(reason: String?): Dialog {
        return commonConfirmDialog(
            headerText = fragment.getString(R.string.orderRequestFail),
            bodyText = reason
        )
    }

    fun countryOfOriginDialog(countryOfOriginList: List<CountryOfOrigin>): Dialog {
        return commonTextScrollDialog(
            headerText = fragment.getString(R.string.countryOfOrigin),
            bodyText = countryOfOriginList.joinToString("\n") { it.data }
        )
    }

    fun addMenuDialog(menu: Menu): Dialog {
        return BaseDialog(
            activity = fragment.requireActivity(),
            BaseDialog.MATCH_PARENT,
            BaseDialog.MATCH_PARENT,
            inflate = DialogAddMenuToastBinding::inflate
        ).apply {
            setCancelable(false)
            setBackgroundColor(R.color.bg_black)

            // The auto-dismiss timer starts when the dialog is shown, not when it is built.
            setOnShowListener {
                dismissAfter(1000)
            }

            binding.imageView.setImageResource(R.drawable.ic_add_menu)
            binding.menuNameText.text = menu.name
        }
    }

    fun inputNumberOfGuestsDialog(): Dialog {
        return BaseDialog(
            activity = fragment.requireActivity(),
            BaseDialog.MATCH_PARENT,
            BaseDialog.MATCH_PARENT,
            inflate = DialogInputNumberOfGuestsBinding::inflate
        ).apply {
            setCancelable(false)
            setBackgroundColor(R.color.bg_black)

            binding.mainLayout.clipToOutline = true

            binding.headerText.text = SpannableStringBuilder().apply {
                append(context.getString(R.string.inputNumberOfGuestsHeader))
            }.toSpanned()

            // Both count buttons pass a delta of -1 or +1 to countPeoples, which returns the new
            // count text through the callback. Any lower or upper limit is applied there, not
            // here.
            binding.countDownButton.setOnClickListener {
                viewModel.countPeoples(-1) { countText ->
                    binding.peopleCount.setText(SpannableStringBuilder(countText))
                }
            }

            binding.countUpButton.setOnClickListener {
                viewModel.countPeoples(1) { countText ->
                    binding.peopleCount.setText(SpannableStringBuilder(countText))
                }
            }

            binding.confirmButton.apply {
                text = context.getText(R.string.confirm)
                setOnClickListener {
                    // Parses the field text as an Int before dismissing. This needs the field to
                    // hold digits, which the show listener and the count callbacks write.
                    fragment.setPeople(binding.peopleCount.text.toString().toInt())
                    dismiss()
                }
            }

            // After the guest count is reset, show the stored count or 1 when none is set
            setOnShowListener {
                // clearGuestCount() returns a coroutine Job, and invokeOnCompletion runs the
                // handler once that job ends. For example, a useInputPeople of 4 shows "4", while
                // -1 fails takeIf, becomes null and falls back to orDefault(1).
                viewModel.clearGuestCount().invokeOnCompletion {
                    binding.peopleCount.setText(
                        SpannableStringBuilder(
                            viewModel.useInputPeople.takeIf { it > -1 }.orDefault(1).toString()
                        )
                    )
                }
            }
        }
    }

}
