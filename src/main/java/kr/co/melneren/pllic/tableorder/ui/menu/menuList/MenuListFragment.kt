/*
 * Shows grouped menus as a tab list and a page per group, keeps the customer's selected menus with
 * per-row count buttons and a total price, and sends the selection on. On order, the selection
 * goes to the payment screen, through a guest-count dialog, or straight to an order request. A
 * present is sent to another table chosen on a table-select screen. When payment is on and the
 * other table accepts, that table is kept in `table` until goPayment sends it with the selection
 * and clears it. The home view model drives the screen saver, the table label and the notice and
 * Wi-Fi buttons, and each touch restarts its timer.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.os.BundleCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.core.data.model.CookTypeLevel3
import kr.co.melneren.pllic.tableorder.core.data.model.Group
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor
import kr.co.melneren.pllic.tableorder.core.util.setOnMultipleClickEvent
import kr.co.melneren.pllic.tableorder.core.util.setOnPageChangeListener
import kr.co.melneren.pllic.tableorder.core.util.setVerticalItemDivider
import kr.co.melneren.pllic.tableorder.databinding.FragmentMenuListBinding
import kr.co.melneren.pllic.tableorder.ui.MainActivity
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.home.HomeViewModel
import kr.co.melneren.pllic.tableorder.ui.home.dialogFactory.HomeDialogFactory
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.adapter.MenuPagerAdapter
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.adapter.MenuTabListAdapter
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.adapter.SelectedMenuListAdapter
import kr.co.melneren.pllic.tableorder.ui.menu.menuList.dialogFactory.MenuListDialogFactory

@AndroidEntryPoint
class MenuListFragment : Hilt_MenuListFragment<FragmentMenuListBinding>() {

    companion object {
        /**
         * Same value as the bundle key that fragmentResultListener reads the chosen table from,
         * though that method writes the literal itself.
         */
        const val TABLE_REQUEST_KEY = "table"
    }

    /**
     * Hilt fills this while the fragment attaches, before onCreate, so the lazy menuPagerAdapter
     * can read it the first time the menu observer runs.
     */
    @Inject
    lateinit var imageLoader: MenuImageProcessor.Loader

    /**
     * Set only in requestPresent, when payment is on and the other table accepted. goPayment sends
     * it and then resets it. goMenuDetail reports whether it is non-null as isPresent.
     */
    private var table: Table? = null

    override val viewModel: MenuListViewModel by viewModels()
    /**
     * viewModels() scopes this to the fragment itself, so the instance is not shared with the
     * activity.
     */
    private val homeViewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observed against the fragment rather than the view, because both adapters are fragment
        // fields that outlive the view. Groups with equal position keep their incoming order.
        viewModel.menuData.observeT(this) { _, menuMap ->
            val groups = menuMap.keys.toList()
            // The tie-break on incoming index means no two distinct groups compare as 0, so the
            // sorted map never merges groups that share a position. For example, A(2), B(1), C(2)
            // in that order becomes B, A, C.
            menuMap.toSortedMap { group1: Group, group2: Group ->
                group1.position.compareTo(group2.position).takeIf { it != 0 }
                    ?: groups.indexOf(group1).compareTo(groups.indexOf(group2))
            }.let { sortedMenuMap ->
                menuTabListAdapter.submitList(sortedMenuMap.keys.toList())
                // Tabs and pages get the same key order, so tab index i and page i name the same
                // group; the tab click and page change listeners rely on this.
                menuPagerAdapter.submitMap(sortedMenuMap)
            }
        }
    }

    override fun inflateLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMenuListBinding = FragmentMenuListBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        // Returning false leaves the touch unconsumed, so the views underneath still get it while
        // the screen-saver timer restarts.
        binding.touchEventDetector.setOnTouchListener { _, _ ->
            homeViewModel.resetTimer()
            false
        }
        // A negative time means the countdown ran out. Showing the saver is launched in the scope
        // that observeT hands to the callback.
        homeViewModel.getScreenSaverTimer().observeT { scope, time ->
            if (time < 0) {
                scope.launch {
                    binding.screenSaver.showScreenSaver()
                }
            }
        }
        homeViewModel.getScreenSaverInfo().observeT { _, info ->
            binding.screenSaver.setScreenSaverInfo(info)
        }
        binding.screenSaver.setOnClickListener {
            binding.screenSaver.hideScreenSaver()
        }

        // The checks run in this order. An empty selection only shows a toast. Payment on opens
        // the payment screen. Otherwise, with useInputPeople at -1, the order is sent at once.
        // With any higher value, the view model decides between the guest-count dialog and a
        // direct order.
        binding.orderDoneButton.setOnClickListener {
            if (viewModel.selectedMenuList.isEmpty()) {
                Toast.makeText(
                    requireContext(),
                    "주문할 메뉴를 선택해 주세요.",
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            if (viewModel.usePayment) {
                goPayment()
            } else if (!viewModel.usePayment) {
                if (viewModel.useInputPeople > -1) {
                    viewModel.needInputGuestCount {
                        if (it) {
                            inputGuestCountDialog.show()
                        } else if (!it) {
                            requestOrder()
                        }
                    }
                } else {
                    requestOrder()
                }
            }
        }

        // This adapter is local to the view, unlike the tab and pager adapters. The count buttons
        // pass a delta of -1 or +1 to plusCount.
        val selectedMenuListAdapter = SelectedMenuListAdapter().apply {
            setOnCountDownButtonClickListener {
                viewModel.plusCount(it, -1)
            }
            setOnCountUpButtonClickListener {
                viewModel.plusCount(it, 1)
            }
            setOnRemoveButtonClickListener {
                viewModel.removeSelectedMenu(it)
            }
        }
        // reverseLayout with stackFromEnd reverses the item order. After an add, the scroll to
        // list.lastIndex in the selection observer brings the newest row into view.
        binding.selectedMenuList.apply {
            layoutManager = LinearLayoutManager(requireContext()).also {
                it.reverseLayout = true
                it.stackFromEnd = true
            }
            adapter = selectedMenuListAdapter
            // With no item animator, rows rebound by notifyItemChanged after a count change redraw
            // without a change animation.
            itemAnimator = null
            setVerticalItemDivider(1, getColor(R.color.bg_grey004))
        }

        // The page is switched without a scroll animation. The tab list is scrolled so the clicked
        // tab stays visible.
        menuTabListAdapter.setOnItemClickListener { position ->
            binding.pagerMenu.setCurrentItem(position, false)
            binding.listMenuTab.smoothScrollToPosition(position)
        }
        binding.listMenuTab.apply {
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext()).also {
                it.orientation = RecyclerView.VERTICAL
            }
            adapter = menuTabListAdapter
        }

        binding.pagerMenu.apply {
            adapter = menuPagerAdapter
            // Keeps the highlighted tab and its scroll position in step with the current page.
            setOnPageChangeListener { index ->
                menuTabListAdapter.setCurrentPosition(index)
                binding.listMenuTab.smoothScrollToPosition(index)
            }
        }

        // The scroll runs in submitList's commit callback, after the diff is applied, so lastIndex
        // points at a row that exists. It only runs when an item was added, not when one was
        // removed.
        viewModel.selectedMenuListFlow.observeT { _, (list, isItemAdded) ->
            selectedMenuListAdapter.submitList(list) {
                if (isItemAdded) {
                    binding.selectedMenuList.smoothScrollToPosition(list.lastIndex)
                }
            }
            binding.emptySelectedMenuNotifyText.visibility =
                if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        // Count changes arrive as a single position, so only that row is rebound and scrolled to.
        viewModel.selectedMenuCountChangeNotifier.observeT { _, position ->
            selectedMenuListAdapter.notifyItemChanged(position)
            binding.selectedMenuList.smoothScrollToPosition(position)
        }

        viewModel.totalPrice.observeT { _, it ->
            binding.totalCost.setText(it)
        }

        // Each emission replaces the click listener, so the dialog always shows the latest list.
        viewModel.countryOfOrigin.observeT { _, countryOfOrigins ->
            binding.countryOfOrigin.setOnClickListener {
                dialogFactory.countryOfOriginDialog(countryOfOrigins).show()
            }
        }

        // Five taps on the empty-selection text open the auth dialog. The cast throws if the host
        // activity is not a MainActivity.
        binding.emptySelectedMenuNotifyText.setOnMultipleClickEvent(
            lifecycleScope,
            5
        ) {
            (requireActivity() as MainActivity).showAuthDialog()
        }

        // Each emission rebinds the buttons. With no table, history, present and talk all show the
        // same warning dialog instead of navigating.
        homeViewModel.selectedTable.observeT { _, selectedTable ->
            if (selectedTable == null) {
                binding.labelTable.text = getString(R.string.tableNumber, "설정 필요")
                View.OnClickListener {
                    homeDialogFactory.noTableSelectedWarningDialog().show()
                }.also {
                    binding.orderHistory.setOnClickListener(it)
                    binding.orderPresent.setOnClickListener(it)
                    binding.actionMenuListToTalk.setOnClickListener(it)
                }
            } else {
                binding.labelTable.text =
                    getString(R.string.tableNumber, selectedTable.name)
                binding.actionMenuListToServiceCall.setOnClickListener {
                    navigate(Navigate.to(R.id.actionHomeToServiceCall))
                }
                binding.orderHistory.setOnClickListener {
                    navigate(Navigate.to(R.id.actionHomeToOrderHistory))
                }
                binding.orderPresent.setOnClickListener {
                    if (viewModel.selectedMenuList.isEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            "선물할 메뉴를 선택해 주세요.",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val bundle = Bundle().apply {
                            putString("selectType", "typePresent")
                        }
                        // Registered before navigating, so the table-select screen's "selectType"
                        // result reaches fragmentResultListener. Registering again replaces any
                        // earlier listener for that key.
                        setFragmentResultListener("selectType", ::fragmentResultListener)
                        navigate(Navigate.to(R.id.actionHomeToTableSelect,bundle))
                    }
                }
                binding.actionMenuListToTalk.setOnClickListener {
                    val bundle = Bundle().apply {
                        putString("selectType", "typeTalk")
                    }
                    // No result listener is registered for talk, so any result from that screen is
                    // not handled here.
                    navigate(Navigate.to(R.id.actionHomeToTableSelect, bundle))
                }
            }
        }

        homeViewModel.getNoticeInfo().observeT { _, noticeInfo ->
            binding.actionInformation.let { button ->
                if (noticeInfo.isNullOrBlank()) {
                    // A null or blank notice hides the button and drops its listener, so no empty
                    // notice dialog can open.
                    button.isGone = true
                    button.setOnClickListener(null)
                } else {
                    button.isVisible = true
                    button.setOnClickListener {
                        homeDialogFactory.noticeDialog(noticeInfo).show()
                    }
                }
            }
        }

        // Only the first non-null Wi-Fi info is applied. A blank id hides the button, and the
        // password is passed on unchecked.
        homeViewModel.wifiInfo.doOnceOnNotNull { (id, pw) ->
            binding.actionWifiInfo.let { button ->
                if (id.isNullOrBlank()) {
                    button.isGone = true
                    button.setOnClickListener(null)
                } else {
                    button.isVisible = true
                    button.setOnClickListener {
                        homeDialogFactory.wifiDialog(id, pw).show()
                    }
                }
            }
        }

        // Toasts from the view model, e.g. a failed guest-count request.
        viewModel.viewEvent.observeViewEvent()

        // Any emission, whatever its value, sends the user to the settings screen.
        homeViewModel.getNeedToInitialize().observeT { _, _ ->
            // 재시작 시 초기화 할 것이 있다면 설정창으로 이동
            navigate(R.id.actionHomeToSetting)
        }

        // These feature flags are read once, when the view is built.
        binding.actionMenuListToServiceCall.isVisible =
            homeViewModel.useServiceCallFunction
        binding.orderPresent.isVisible =
            homeViewModel.useTalkAndPresentFunction
        binding.actionMenuListToTalk.isVisible =
            homeViewModel.useTalkAndPresentFunction
    }

    private fun fragmentResultListener(requestKey: String, bundle: Bundle) {
        when (requestKey) {
            "selectType" -> {
                // From API 33 the typed overload checks the class. Older versions use a cast that
                // yields null for a missing entry, in which case no dialog is shown.
                val selected = if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable("table", Table::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("table") as Table?
                }
                selected
                    ?.let {
                        dialogFactory.presentCheckMenuListDialog(
                            it
                        ).show()
                    }
            }
        }

    }

    /**
     * Built on first use and then reused for every show. onDestroyView dismisses it if it is still
     * showing.
     */
    private val inputGuestCountDialog by lazy {
        dialogFactory.inputNumberOfGuestsDialog()
    }

    /**
     * Launched in the lifecycle scope on the UI dispatcher. requestOrder runs only after
     * sendNumberOfGuests returns, and the order request repeats the empty-selection check.
     */
    fun setPeople(people: Int): Job = lifecycleScope.launch(BaseCoroutine.ui){
        viewModel.sendNumberOfGuests(people)
        requestOrder()
    }

    private fun requestOrder() {
        // 방어 코드: 선택된 메뉴가 없을 시 주문 진행하지 않음
        if (viewModel.selectedMenuList.isEmpty()) return

        // 주문 진행 중임을 알리는 다이얼로그 실행
        val dialog = dialogFactory.loadingDialog()
        // The loading dialog is dismissed on both paths. Only success clears the selection, so a
        // failed order can be sent again unchanged.
        dialog.show()
        viewModel.requestOrder({
            dialogFactory.orderSucceedDialog().show()
            dialog.dismiss()
            viewModel.clearSelectedMenu()
        }, {
            dialogFactory.orderFailedDialog(it).show()
            dialog.dismiss()
        }
        )
    }

    /**
     * Menus with an option id must pass through the detail screen. Any other menu is added with a
     * count and options of null.
     */
    private val onMenuItemClickListener = { menu: Menu ->
        // 옵션 선택이 필요한 메뉴인 경우(옵션 아이디가 있는 경우)
        if (menu.optionId.isNotEmpty()) {
            goMenuDetail(menu)
        } else {
            addMenu(menu)
        }
    }
    private val onMenuItemDetailClickListener = { menu: Menu ->
        goMenuDetail(menu)
    }

    private fun addMenu(
        menu: Menu,
        itemCount: Int? = null,
        optionItemList: List<CookTypeLevel3>? = null
    ) {
        // The confirmation dialog is shown first, then the menu is added. Null count and options
        // come from the direct-add path.
        dialogFactory.addMenuDialog(menu).show()
            .also {
                viewModel.addMenu(
                    menu,
                    itemCount,
                    optionItemList
                )
            }
    }

    private fun goMenuDetail(menu: Menu) {
        // Registered before navigating and cleared on the first result, so each detail visit gets
        // a fresh listener that captures the right menu.
        setFragmentResultListener("requestKey") { _, bundle ->
            clearFragmentResultListener("requestKey")
            with(bundle) {
                val isOrdered = getBoolean("keyOrdered")
                // A detail screen closed without ordering adds nothing.
                if (!isOrdered) return@setFragmentResultListener
                val itemCount = getInt("keyCount")
                val itemOptions: List<CookTypeLevel3>? = BundleCompat.getParcelableArrayList(
                    this,
                    "keyOptions",
                    CookTypeLevel3::class.java
                )?.let {
                    // An empty option list becomes null, so it is added the same way as a menu
                    // without options.
                    it.ifEmpty {
                        null
                    }
                }
                addMenu(menu, itemCount, itemOptions)
            }
        }
        val bundle = Bundle().apply {
            // The menu id travels under "requestKey", the same literal this fragment uses as its
            // result key.
            putString("requestKey", menu.id)
            // True while an accepted present waits for its payment.
            putBoolean("isPresent", table != null)
        }
        navigate(Navigate.to(
            R.id.actionMenuListToMenuDetail,
            bundle
        ))
    }

    /**
     * Built lazily on first use, so the view models it is given already exist by then.
     */
    private val dialogFactory: MenuListDialogFactory by lazy {
        MenuListDialogFactory(
            this@MenuListFragment,
            viewModel
        )
    }
    private val homeDialogFactory: HomeDialogFactory by lazy {
        HomeDialogFactory(
            this@MenuListFragment,
            homeViewModel
        )
    }

    /**
     * Both adapters are fragment fields that outlive the view. onDestroyView detaches them from
     * the destroyed view.
     */
    private val menuTabListAdapter: MenuTabListAdapter by lazy {
        MenuTabListAdapter()
    }

    private val menuPagerAdapter: MenuPagerAdapter by lazy {
        MenuPagerAdapter(
            imageLoader,
            onMenuItemClickListener,
            onMenuItemDetailClickListener
        )
    }

    fun goPayment() {
        val bundle = Bundle().apply {
            putParcelableArrayList(
                "keySelectedMenuList",
                ArrayList(viewModel.selectedMenuList)
            )
            putSerializable("keyPresentTable", table)
        }
        // Cleared after it is put into the bundle. A later normal payment then sends a null
        // present table, while this one still carries the accepted table.
        table = null
        navigate(Navigate.to(R.id.actionMenuListToPayment, bundle))
    }

    /**
     * Every path dismisses the waiting dialog. A refusal or a failed request leaves the selection
     * as it is.
     */
    fun requestPresent(table: Table) {
        if (viewModel.selectedMenuList.isEmpty()) return

        val dialog = dialogFactory.presentResponseAwaitDialog()
        dialog.show()
        viewModel.requestPresentToOtherTable(table, { result ->
            if (!result) {
                dialogFactory.presentRequestDeniedDialog().show()
                dialog.dismiss()
            } else {
                // With payment on, the order waits for goPayment, so the table is stored instead
                // of being sent. Without payment, the present goes straight to the POS, and the
                // selection is cleared only after that succeeds.
                if(viewModel.usePayment) {
                    // Kept, with the selected menus, for goPayment from the accepted dialog.
                    this.table = table
                    dialogFactory.presentAcceptedDialog().show()
                    dialog.dismiss()
                } else {
                    viewModel.requestPresentToPos(table, {
                        dialogFactory.presentAcceptedDialog().show()
                        dialog.dismiss()
                        viewModel.clearSelectedMenu()
                    }, {
                        dialogFactory.orderFailedDialog(it).show()
                        dialog.dismiss()
                    })
                }

            }
        }, {
            dialogFactory.presentRequestFailedDialog(it).show()
            dialog.dismiss()
        }
        )
    }

    override fun onDestroyView() {
        // The pager and tab adapters are fragment fields. Detaching them here stops the adapters
        // from holding onto the destroyed view.
        binding.pagerMenu.adapter = null
        binding.listMenuTab.adapter = null
        // Dismissed while the view is torn down so that a dialog still showing does not outlive
        // its window.
        if (inputGuestCountDialog.isShowing)
            inputGuestCountDialog.dismiss()
        super.onDestroyView()
    }


}
