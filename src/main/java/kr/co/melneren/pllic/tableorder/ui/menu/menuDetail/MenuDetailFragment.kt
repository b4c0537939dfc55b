/*
 * Shows one menu item's detail screen and sends the user's choice back to the previous screen as a
 * fragment result. The menu id comes from the arguments and is handed to the view model. Observers
 * for the menu, options, price, count, button state and timer then redraw the bound views on each
 * emission. Button, option and touch events go back to the view model. Closing posts a cancel
 * result under MENU_ID, and adding posts an order result under the same key. Both then navigate
 * up, and a missing arguments bundle or menu id also cancels.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuDetail

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel2
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.util.setFont
import kr.co.melneren.pllic.tableorder.core.util.setStrikethrough
import kr.co.melneren.pllic.tableorder.core.util.setVerticalItemSpace
import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.FragmentMenuDetailBinding
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.menu.menuDetail.adapter.OptionListAdapter

/**
 * The view model comes from viewModels(), and Hilt injects imageLoader.
 */
@AndroidEntryPoint
class MenuDetailFragment : Hilt_MenuDetailFragment<FragmentMenuDetailBinding>() {

    @Inject
    lateinit var imageLoader: MenuImageProcessor.Loader

    companion object {
        /**
         * One key does two jobs: it reads the menu id from the arguments and it labels both
         * fragment results.
         */
        const val MENU_ID = "requestKey"
        const val KEY_COUNT = "keyCount"
        const val KEY_OPTIONS = "keyOptions"
        const val KEY_ORDERED = "keyOrdered"
        const val IS_PRESENT = "isPresent"
    }

    override val viewModel: MenuDetailViewModel by viewModels()

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): FragmentMenuDetailBinding {
        return FragmentMenuDetailBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let { arg ->
            val menuId = arg.getString(MENU_ID) ?: run {
                cancelOrder()
                return
            }
            // The menu is requested before the observers below are registered.
            viewModel.setMenuData(menuId)
            binding.apply {
                menuImage.clipToOutline = true

                // Returning false leaves the touch unconsumed, so the views underneath still get
                // it while every touch restarts the auto-return timer.
                touchEventDetector.setOnTouchListener { _, _ ->
                    viewModel.resetTimer()
                    false
                }

                closeButton.setOnClickListener {
                    cancelOrder()
                }

                viewModel.menu.observeT { _, menu: Menu ->
                    // 메뉴 이미지
                    loadMenuImage(menuImage, menu)

                    // 메뉴 이름
                    menuName.text = menu.name

                    // 메뉴 가격
                    menuCost.text = menu.price.toMoneyForm()

                    // 메뉴 설명
                    menuDescription.text = menu.description

                    // 배지 설정
                    recommendBadge.isVisible = menu.badgeType == 1
                    // Each badge matches one badgeType value, so a value other than 1, 2 or 3
                    // hides all three.
                    bestBadge.isVisible = menu.badgeType == 2
                    newBadge.isVisible = menu.badgeType == 3

                    // menuCost.text was just reset from menu.price, so the strikethrough never
                    // stacks on a later emission. Each branch sets the colour explicitly because
                    // the same views are reused between emissions.
                    if (menu.isEventTime()) {
                        eventInfo.visibility = View.VISIBLE
                        menuCost.text = menuCost.text?.setStrikethrough()
                        menuCost.setTextColor(ContextCompat.getColor(menuCost.context, R.color.text_purple002))
                        eventPrice.text = menu.eventPrice.toMoneyForm()
                    } else {
                        eventInfo.visibility = View.GONE
                        menuCost.setTextColor(ContextCompat.getColor(menuCost.context, R.color.text_purple000))
                    }

                    // For a sold-out menu the listeners are cleared, so the buttons stay on screen
                    // but do nothing.
                    if (menu.soldOut.not()) {
                        putButton.setOnClickListener {
                            addOrderData()
                        }
                        countUpButton.setOnClickListener {
                            viewModel.countUp()
                        }
                        countDownButton.setOnClickListener {
                            viewModel.countDown()
                        }
                    } else {
                        putButton.setOnClickListener(null)
                        countUpButton.setOnClickListener(null)
                        countDownButton.setOnClickListener(null)
                    }
                }

                // Each emission builds a new layout manager and adapter over the whole option map,
                // which replaces the previous list.
                viewModel.options.observeT { _, options: Map<CookTypeLevel2, List<CookTypeLevel3>> ->
                    listMenuOptions.itemAnimator = null
                    listMenuOptions.layoutManager = LinearLayoutManager(requireContext())
                    val adapter = OptionListAdapter(options)
                    // A selection toggle adds the option to the view model's choice and a
                    // deselection removes it.
                    adapter.setOnOptionClickListener { data: CookTypeLevel3, isSelected: Boolean ->
                        if (isSelected) {
                            viewModel.addOption(data)
                        } else {
                            viewModel.removeOption(data)
                        }
                    }
                    listMenuOptions.setVerticalItemSpace(10)
                    listMenuOptions.adapter = adapter
                }

                viewModel.price.observeT { _, price: Int ->
                    totalCost.text = price.toMoneyForm()
                }

                viewModel.count.observeT { _, count: Int ->
                    menuCount.text = count.toString()
                }

                viewModel.putButtonState.observeT { _, state: Boolean ->
                    putButton.isEnabled = state
                }

                viewModel.autoReturnTimer.observeT { _, timer: Int? ->
                    // Values above -2 show the speech bubble; negative ones among them mean the timer ran out
                    val validSpeechBubble = timer?.takeIf { it > -2 }
                    // Tracing the values: 5 shows "5" in the bubble; -1 passes the first filter
                    // but not the second, so the screen goes home; -2 or null clears the text.
                    val validCount = validSpeechBubble?.takeIf { it >= 0 }

                    if (validSpeechBubble == null) {
                        autoReturnTimerText.text = null
                        return@observeT
                    }

                    if (validCount == null) {
                        navigate(Navigate.to(R.id.actionMenuDetailToHome))
                        return@observeT
                    }

                    // Only the seconds part is set in the bold font before the fixed bubble text
                    // is appended.
                    autoReturnTimerText.text = SpannableStringBuilder().apply {
                        append(getString(R.string.secondCounter, validCount).setFont(requireContext(), R.font.pretendard_bold))
                        append(getString(R.string.autoReturnTimerSpeechBubbleText))
                    }.let(::SpannedString)
                }

                // Toasts from the view model, e.g. a required option group left empty.
                viewModel.viewEvent.observeViewEvent()
            }
        } ?: cancelOrder()
    }

    /**
     * The result is posted before navigating up, under the same key the menu id was read with.
     */
    private fun cancelOrder() {
        setFragmentResult(MENU_ID, viewModel.createCancelResult())
        navigate(Navigate.up())
    }

    /**
     * Posting and navigation happen only inside the block passed to ensureOptionMinimumCount, so
     * the view model decides whether an order is sent.
     */
    private fun addOrderData() {
        viewModel.ensureOptionMinimumCount {
            setFragmentResult(MENU_ID, viewModel.createOrderResult())
            navigate(Navigate.up())
        }
    }

    /**
     * The injected loader does the image work for the menu.
     */
    private fun loadMenuImage(imageView: ImageView, menu: Menu) {
        imageLoader.loadMenuImage(menu, imageView)
    }
}
