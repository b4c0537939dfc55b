/*
 * Drives a table-order payment screen. It takes the selected menus and an optional present table
 * from the arguments, hands them to PaymentViewModel, and shows whichever stage the view model's
 * flows describe: choosing a pay type (full, 1/N split or per menu), then a pay method and
 * installment, then a card payment. When the view model emits a payment request, the fragment
 * picks a path by the request's concrete type: an ActivityResult launcher, a plain startActivity,
 * or the JTNetPosManager callback. The launcher, callback and new-intent paths all pass their
 * responses back through viewModel.onReceivedCardPayResponse. A true paymentDoneSignal sends
 * requestPresent when presentTable is set and requestOrder otherwise. JTNetPosManager is
 * initialised in initView, rebound in onResume and destroyed in onDestroy.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.BundleCompat
import androidx.core.util.Consumer
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.SelectedMenu
import kr.co.melneren.pllic.tableorder.core.data.model.Table
import kr.co.melneren.pllic.tableorder.core.payment.PaymentManager
import kr.co.melneren.pllic.tableorder.core.payment.jtnet.JTNetRequest
import kr.co.melneren.pllic.tableorder.core.payment.kcp.KcpRequest
import kr.co.melneren.pllic.tableorder.core.payment.kicc.KiccRequest
import kr.co.melneren.pllic.tableorder.core.payment.kis.KisRequest
import kr.co.melneren.pllic.tableorder.core.payment.kovan.KovanRequest
import kr.co.melneren.pllic.tableorder.core.payment.nice.NiceRequest
import kr.co.melneren.pllic.tableorder.core.util.EUC_KR
import kr.co.melneren.pllic.tableorder.core.util.TAG
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.setVerticalItemDivider
import kr.co.melneren.pllic.tableorder.core.util.setVerticalItemSpace
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.databinding.FragmentPaymentBinding
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.Toast
import kr.co.melneren.pllic.tableorder.ui.base.BaseFragment
import kr.co.melneren.pllic.tableorder.ui.payment.adapter.DutchListAdapter
import kr.co.melneren.pllic.tableorder.ui.payment.adapter.PayAwaitMenuListAdapter
import kr.co.melneren.pllic.tableorder.ui.payment.adapter.UnpaidMenuListAdapter
import kr.co.melneren.pllic.tableorder.ui.payment.dialogFactory.PaymentDialogFactory
import net.jt.pos.sdk.JTNetLog
import net.jt.pos.sdk.JTNetPosManager

/**
 * Screen-level controller: the view model owns the payment state, and this class only mirrors that
 * state into view visibility and forwards clicks.
 */
@AndroidEntryPoint
class PaymentFragment :
    Hilt_PaymentFragment<FragmentPaymentBinding>() {

    /**
     * viewModels() scopes the view model to this fragment, so its flows and menu data belong to
     * this payment screen alone.
     */
    override val viewModel: PaymentViewModel by viewModels()

    /**
     * Assigned only in onCreate, and only when the arguments hold a menu list; initPayByMenuLayout
     * checks isInitialized before using it.
     */
    private lateinit var payAwaitMenuListAdapter: PayAwaitMenuListAdapter

    // 값이 존재 => 결제 완료 시 requestPresent 요청
    // 값이 null => 결제 완료 시 requestOrder 요청
    private var presentTable: Table? = null

    /**
     * Argument keys. Callers put a Parcelable ArrayList of SelectedMenu under
     * KEY_SELECTED_MENU_LIST and may add a Serializable Table under KEY_PRESENT_TABLE.
     */
    companion object {
        const val KEY_SELECTED_MENU_LIST = "keySelectedMenuList"

        const val KEY_PRESENT_TABLE = "keyPresentTable"
    }

    /**
     * Arguments are read here because onCreate runs before the fragment's view exists, so the
     * adapter and presentTable are already set when the view setup reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle nothing below runs: the adapter stays unassigned and
        // presentTable stays null, which selects the order path.
        this.arguments?.let { bundle ->
            val list = BundleCompat.getParcelableArrayList(
                bundle, KEY_SELECTED_MENU_LIST, SelectedMenu::class.java
            )

            // A missing menu list leaves the screen at once and returns before setMenuList, so the
            // view model never receives data.
            if (list == null) {
                navigate(Navigate.up())
                return
            }
            // The view model and the adapter below get the same list instance.
            viewModel.setMenuList(list)
            // The adapter's remove and count buttons call view model methods directly; the changes
            // come back through paymentAwaitMenuDataListFlow and the count-change notifier
            // observed in initPayByMenuLayout.
            payAwaitMenuListAdapter = PayAwaitMenuListAdapter(list).apply {
                setOnRemoveButtonClickListener(viewModel::removeMenuItem)
                setOnCountUpButtonClickListener(viewModel::countUpMenuItem)
                setOnCountDownButtonClickListener(viewModel::countDownMenuItem)
            }

            // present 대상 테이블 정보 (있는 경우에만)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the typed getSerializable; older versions use the
                // deprecated untyped call plus a cast. Both give null when the key is absent, so
                // presentTable then stays null.
                bundle.getSerializable(
                    KEY_PRESENT_TABLE, Table::class.java
                )
            } else {
                // Suppresses the deprecation warning for the pre-API-33 call only.
                @Suppress("DEPRECATION")
                bundle.getSerializable(KEY_PRESENT_TABLE) as Table?
            }?.let {
                // Set only when a table was passed; this one value switches the close icon, the
                // goBack behaviour and the request sent once payment is done.
                presentTable = it
            }
        }
    }

    /**
     * Inflated without attaching to the container, as the fragment framework attaches the returned
     * root itself.
     */
    override fun inflateLayout(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentPaymentBinding = FragmentPaymentBinding.inflate(inflater, container, false)

    /**
     * 1/N 결제 분할 횟수 입력 키패드
     */
    enum class Keypad(val value: Int? = null) {
        // Digit keys carry their value; KEY_BACKSPACE and KEY_CLEAR keep the null default and get
        // their own branches in setKeypadClickListener.
        KEY_1(1),
        KEY_2(2),
        KEY_3(3),
        KEY_4(4),
        KEY_5(5),
        KEY_6(6),
        KEY_7(7),
        KEY_8(8),
        KEY_9(9),
        KEY_0(0),
        KEY_BACKSPACE,
        KEY_CLEAR,
    }

    /**
     * Lazy, so the factory is built on the first dialog request, by which point the fragment and
     * its view model are usable.
     */
    internal val dialogFactory by lazy {
        PaymentDialogFactory(this, viewModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Clips each layout's children to its outline, so content stays inside a rounded
        // background.
        binding.mainLayout.clipToOutline = true
        binding.userInputLayout.clipToOutline = true
        // 뒤로 가기 버튼
        binding.closeButton.apply {
            // The icon shows where closing leads: home when a present table exists (goBack then
            // asks before cancelling), back otherwise.
            presentTable?.let {
                setImageResource(R.drawable.ic_go_home)
            } ?: setImageResource(R.drawable.ic_go_back)
            setOnClickListener {
                // The close button first steps back from a chosen pay type to NONE, and only
                // leaves the screen once the type is already NONE.
                if (viewModel.paymentType.value != PaymentViewModel.PaymentType.NONE) {
                    viewModel.setPaymentType(PaymentViewModel.PaymentType.NONE)
                } else {
                    goBack()
                }
            }
        }
        binding.backButton.setOnClickListener {
            // Leaving the method stage clears the method and installment. At NONE the stage was
            // reached through full payment, so the pay data that addAllPaymentMenuItem filled in
            // is cleared as well.
            hidePayMethodSelectUI()
            viewModel.unsetPayMethod()
            viewModel.unsetInstallment()
            if (viewModel.paymentType.value == PaymentViewModel.PaymentType.NONE) {
                viewModel.clearMenuPayDataMap()
            }
        }
        // 결제 내역 리스트
        binding.paymentDataListLayout.menuList.run {
            // First access here creates the lazy unpaidMenuListAdapter.
            adapter = unpaidMenuListAdapter
            // Turns off item animations, so submitted updates redraw rows in place.
            itemAnimator = null
            layoutManager = LinearLayoutManager(this.context)
            // Adds a 20 spacing between rows.
            setVerticalItemSpace(20)
        }
        binding.paymentDataListLayout.dutchList.run {
            adapter = dutchListAdapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(this.context)
        }

        // JTNetLog gets a context before the POS manager is initialised.
        JTNetLog.setContext(requireContext())
        initJTNetPM()

        // 결제 방법 선택
        initSelectPayTypeLayout()
        // 1/N
        initDutchPayLayout()
        // 선택 결제
        initPayByMenuLayout()
        // 결제 수단 선택
        initSelectPayMethodLayout()
        // 할부 선택
        initSelectInstallmentLayout()

        // 결제 타입 Observe
        viewModel.paymentType.observeT { _, paymentType ->
            when (paymentType) {
                // 결제 타입 지정 해제 -> 결제 종류 선택 시작 상태
                PaymentViewModel.PaymentType.NONE -> {
                    // Back at NONE, per-menu pay data is cleared and both type-specific layouts
                    // are hidden before the type chooser is shown again.
                    viewModel.clearMenuPayDataMap()
                    hideDutchPayUI()
                    hideMenuPayUI()
                    showPayTypeSelectUI()
                }
                // 결제 타입 1/N 결제로 지정
                PaymentViewModel.PaymentType.DUTCH -> {
                    // Hiding the chooser first leaves only the split layout on screen.
                    hidePayTypeSelectUI()
                    showDutchPayUI()
                }
                // 결제 타입 선택 결제로 지정
                PaymentViewModel.PaymentType.BY_MENU -> {
                    // Same order for per-menu payment.
                    hidePayTypeSelectUI()
                    showMenuPayUI()
                }
            }
        }

        // 결제 대상 총 금액 Observe
        viewModel.totalCostInfo.observeT { _, costInfo ->
            binding.paymentDataListLayout.totalCostText.text = costInfo.first.toMoneyForm()
        }
        // 결제 남은 금액 Observe
        viewModel.remainCost.observeT { _, it ->
            binding.paymentDataListLayout.remainCostText.text = it.toMoneyForm()
        }

        // 결제 수단 선택 Observe -> 할부 선택 버튼과 50,000원 이상 할부 영역 노출 처리
        viewModel.paymentMethod.observeT { _, paymentMethod ->
            if (paymentMethod == null) {
                // With no method chosen, the installment choices are hidden.
                binding.installmentSelectLayout.installment0Button.isVisible = false
                binding.installmentSelectLayout.over50ThousandArea.isVisible = false
            } else {
                binding.installmentSelectLayout.installment0Button.isVisible = true
                // The 50,000 area is shown only when the amount being paid is at least 50000 as a
                // method is picked. For example, 52,000 shows it and 48,000 leaves it as it was;
                // it is hidden again only when the method returns to null.
                if (viewModel.currentPayCost.value.first >= 50000) {
                    binding.installmentSelectLayout.over50ThousandArea.isVisible = true
                }
            }
        }

        // Routes each emitted request by its concrete class; a request of any other class reaches
        // none of these branches.
        viewModel.paymentRequest.observeT { _, result ->
            when (result) {
                is NiceRequest -> {
                    processNiceRequest(result)
                }
                is KisRequest -> {
                    processKisRequest(result)
                }
                is KiccRequest -> {
                    processKiccRequest(result)
                }
                is KovanRequest -> {
                    processKovanRequest(result)
                }
                is JTNetRequest -> {
                    processJTNetRequest(result)
                }
                is KcpRequest -> {
                    processKcpRequest(result)
                }
            }
        }

        /**
         * 결제 완료 signal observe
         * - 결제 완료 시 주문 요청 또는 present 요청을 전송합니다.
         */
        viewModel.paymentDoneSignal.observeT { _, it ->
            if (it) {
                // 로딩중 다이얼로그
                val loadingDialog = dialogFactory.loadingDialog()
                // The loading dialog is shown before the request starts and is passed to both the
                // success and failure actions.
                loadingDialog.show()

                // 결제 결과를 POS 로 전송한 뒤 주문 성공 다이얼로그를 띄웁니다.
                val onSuccess = PaymentSuccessAction(this, loadingDialog)

                // Both actions get the fragment as well, so they can act on the screen after the
                // request ends.
                val onFail = OrderFailedAction(this, loadingDialog)

                // presentTable decides which of the two view model requests runs; each takes the
                // same success and failure actions.
                presentTable?.let { table ->
                    viewModel.requestPresent(table, onSuccess, onFail)
                } ?: run {
                    // No present table means an ordinary order request.
                    viewModel.requestOrder(onSuccess, onFail)
                }

            } else {
                // 결제 수단 선택 UI 초기화
                hidePayMethodSelectUI()
                // A false signal leaves the method stage and clears the method and installment, so
                // the next split or menu payment starts at method selection again.
                viewModel.unsetInstallment()
                viewModel.unsetPayMethod()
            }
        }

        /**
         * 결제할 메뉴 리스트 업데이트
         */
        viewModel.unpaidMenuList.observeT { _, it ->
            unpaidMenuListAdapter.submitNewData(it)
        }

        /**
         * 1/N 결제 결제된 내역 업데이트
         */
        viewModel.dutchPayList.observeT { _, list ->
            dutchListAdapter.submitList(list) {
                // 결제되지 않은 첫 항목으로, 없으면 마지막 항목으로 스크롤을 움직입니다.
                if (list.isEmpty()) return@submitList

                // Scrolls to the first row whose third flag is false, or to the last row when
                // every row is flagged. For example, flags [true, true, false] give index 2, and
                // [true, true, true] give lastIndex 2.
                val latestIndex = list.indexOfFirst { item ->
                    item.third == false
                }.let { targetIndex ->
                    if (targetIndex == -1) {
                        list.lastIndex
                    } else {
                        targetIndex
                    }
                }

                // Runs in submitList's commit callback, so the index refers to the list the
                // adapter now shows.
                binding.paymentDataListLayout.dutchList.smoothScrollToPosition(latestIndex)
            }
        }

        // 결제 오류 메시지 출력
        viewModel.paymentErrorMessage.observeT { _, it ->
            toast(Toast(it))
        }

        // 새 Intent 로 전달되는 카드 결제 결과 처리
        requireActivity().addOnNewIntentListener(newIntentListener)
    }

    /**
     * A single stored instance, so removeOnNewIntentListener can match the one that was added. A
     * new intent carries no result code, so RESULT_OK is passed with it.
     */
    private val newIntentListener = Consumer<Intent> {
        viewModel.onReceivedCardPayResponse(it, Activity.RESULT_OK)
    }

    override fun onDestroyView() {
        // Removed before super while the activity is still reachable, so the activity no longer
        // calls into this fragment's torn-down view.
        requireActivity().removeOnNewIntentListener(newIntentListener)
        super.onDestroyView()
    }

    /**
     * 결제 화면 종료
     * - presentTable 이 없으면 이전 화면으로 이동
     * - presentTable 이 있으면 경고 다이얼로그 확인 후 present 취소 요청
     */
    private fun goBack() {
        // With a present table, the screen closes only after the user confirms the warning and
        // notifyPresentCancel runs its completion callback.
        presentTable?.let { table ->
            dialogFactory.presentCancelWarningDialog {
                viewModel.notifyPresentCancel(table) {
                    navigate(Navigate.up())
                }
            }.show()
        } ?: run {
            // Without a table, the screen navigates up straight away.
            navigate(Navigate.up())
        }
    }

    private fun initJTNetPM() {
        // Paired with clearJTNetPM; onResume calls both to rebind the manager.
        JTNetPosManager.init(requireContext())
    }

    private fun clearJTNetPM() {
        // Releases the manager through the shared instance that getInstance returns.
        JTNetPosManager.getInstance().destroy(requireContext())
    }

    private fun initSelectPayTypeLayout() {
        // 1/N 결제
        binding.paymentTypeSelectLayout.payDutchButton.setOnClickListener {
            // Only sets the type; the paymentType observer swaps the layouts.
            viewModel.setPaymentType(
                PaymentViewModel.PaymentType.DUTCH
            )
        }

        // 선택 결제
        binding.paymentTypeSelectLayout.payByMenuButton.setOnClickListener {
            // Same as the split button, for per-menu payment.
            viewModel.setPaymentType(
                PaymentViewModel.PaymentType.BY_MENU
            )
        }
        // 전액 결제
        binding.paymentTypeSelectLayout.payAllButton.setOnClickListener {
            // Full payment skips the type layouts: it adds every unpaid item and opens method
            // selection while paymentType stays NONE. That is why the NONE branches in the show
            // and hide helpers handle the type chooser.
            viewModel.addAllPaymentMenuItem()
            showPayMethodSelectUI()
        }
    }

    private fun initDutchPayLayout() {
        // Wires the keypad and observers for the split layout once; showDutchPayUI and
        // hideDutchPayUI only change visibility.
        binding.payDutchLayout.apply {
            /**
             * 키패드 버튼 리스너 할당
             */
            setKeypadClickListener()
            // Leads to method selection; the button is clickable only while splitTimes is above
            // zero (see the splitTimes observer).
            payDutchButton.setOnClickListener {
                showPayMethodSelectUI()
            }

            /**
             * 분할 횟수 update -> 분할 횟수 text update
             */
            viewModel.splitTimes.observeT { _, splitTimes ->
                textEA.text = getString(R.string.dutch_split_count, splitTimes)
                // A split count of 0, for example after KEY_CLEAR, disables payment.
                payDutchButton.isEnabled = splitTimes > 0
            }

            /**
             * 현재 분할 결제 가능한 금액 update
             */
            viewModel.currentPayCost.observeT { _, it ->
                cost.text = it.first.toMoneyForm()
            }

            /**
             * 분할 결제 1회 이상 시 분할 횟수 변경 키패드 layout 숨김
             */
            viewModel.splitPaidCount.filter { it > 0 }.take(1).observeT { _, it ->
                binding.payDutchLayout.layNumberPad.isInvisible = true
                // After the first split payment, the keypad turns invisible, keeping its space, so
                // the count can no longer change, and closing is blocked. take(1) makes this run
                // once.
                binding.closeButton.isVisible = false
            }
        }
    }

    private fun initPayByMenuLayout() {
        // Without the adapter, the per-menu layout gets no list, button listener or observers.
        if (!::payAwaitMenuListAdapter.isInitialized) return
        binding.payByMenuLayout.run {
            // 선택 결제
            selectedMenuList.run {
                // The await list shows the items picked for the current per-menu payment.
                adapter = payAwaitMenuListAdapter
                layoutManager = LinearLayoutManager(requireContext())
                itemAnimator = null
                // Thin 1-unit grey dividers between rows.
                setVerticalItemDivider(1, getColor(R.color.bg_grey004))
            }
            // Opens the shared method-selection stage for the picked items.
            payByMenuButton.setOnClickListener {
                showPayMethodSelectUI()
            }

            // 선택한 결제 항목 목록 업데이트
            viewModel.paymentAwaitMenuDataListFlow.observeT { _, list ->
                payAwaitMenuListAdapter.submitList(list)
                // Payment can start only with at least one item picked; the empty-list notice
                // shows exactly when it cannot.
                payByMenuButton.isEnabled = list.isNotEmpty()
                emptySelectedMenuNotifyText.isVisible = list.isEmpty()
            }

            /**
             * 결제 금액 Text를 업데이트
             */
            viewModel.currentPayCost.observeT { _, it ->
                cost.text = it.first.toMoneyForm()
            }

            /**
             * 결제 항목 개수 조절 notifier
             * - 현재 선택한 결제 항목들이 포함된 recycler view의 개수 조절 notifier
             */
            viewModel.paymentAwaitMenuCountChangeNotifier.observeT { _, it ->
                payAwaitMenuListAdapter.notifyMenuDataChanged(it)
            }

            /**
             * 결제 대기 목록에서 제거된 메뉴의 선택 해제
             */
            viewModel.paymentAwaitMenuRemovedNotifier.observeT { _, it ->
                unpaidMenuListAdapter.notifyMenuUnselect(it)
            }

            /**
             * 결제 완료 메뉴 데이터 변경 시 닫기 버튼 숨김
             */
            viewModel.paidMenuDataMap.observeT { _, it ->
                // The close button is hidden once any menu has been paid.
                if (it.isNotEmpty()) binding.closeButton.isVisible = false
            }
        }
    }

    /**
     * Sets up pay-method selection, which both split and per-menu payment share.
     */
    private fun initSelectPayMethodLayout() {
        /**
         * 결제 수단 선택 Observe
         */
        viewModel.paymentMethod.observeT { _, it ->
            binding.paymentMethodSelectLayout.run {
                // Clears the button selection first, so a null or non-card method leaves nothing
                // selected.
                cardPayButton.isSelected = false

                // The start button in the installment layout depends on the method, not on the
                // installment.
                binding.installmentSelectLayout.startPaymentButton.isEnabled = it != null

                when (it) {
                    PaymentManager.PaymentMethod.CREDIT_CARD -> {
                        cardPayButton.isSelected = true
                    }
                    else -> {
                    }
                }
            }
        }
        /**
         * 현재 결제 금액 Observe
         * - 결제 수단 선택 시 표시되는 결제 금액
         */
        viewModel.currentPayCost.observeT { _, it ->
            binding.paymentMethodSelectLayout.run {
                currentPayCostText.text = it.first.toMoneyForm()
            }
        }

        binding.paymentMethodSelectLayout.cardPayButton.setOnClickListener {
            // The card button is the only method choice wired here.
            viewModel.setPaymentMethod(PaymentManager.PaymentMethod.CREDIT_CARD)
        }
    }

    private fun initSelectInstallmentLayout() {
        /**
         * 할부개월 지정 공통동작에 대한 람다 정의
         */
        val installmentButtonClick = { installmentButton: View ->
            binding.installmentSelectLayout.run {
                // Installment buttons map to months 0, 2, 3, 4, 5 and 6; no button exists for 1.
                when (installmentButton) {
                    installment0Button -> viewModel.setInstallment(0)
                    installment2Button -> viewModel.setInstallment(2)
                    installment3Button -> viewModel.setInstallment(3)
                    installment4Button -> viewModel.setInstallment(4)
                    installment5Button -> viewModel.setInstallment(5)
                    installment6Button -> viewModel.setInstallment(6)
                }
            }
        }
        with(binding.installmentSelectLayout) {
            installment0Button.setOnClickListener {
                // All six buttons share one lambda that tells them apart by view identity.
                installmentButtonClick(it)
            }
            installment2Button.setOnClickListener {
                installmentButtonClick(it)
            }
            installment3Button.setOnClickListener {
                installmentButtonClick(it)
            }
            installment4Button.setOnClickListener {
                installmentButtonClick(it)
            }
            installment5Button.setOnClickListener {
                installmentButtonClick(it)
            }
            installment6Button.setOnClickListener {
                installmentButtonClick(it)
            }

            startPaymentButton.setOnClickListener {
                // Starts the payment; the resulting request comes back through the paymentRequest
                // observer, which launches it.
                viewModel.processPayment()
            }

            /**
             * 선택된 할부개월 Observe
             * - 선택된 할부개월 정보를 레이아웃에 표시합니다.
             */
            viewModel.installment.observeT { _, it ->
                installment0Button.isChecked = false
                // Every button is unchecked before one is checked, so only one looks selected at a
                // time.
                installment2Button.isChecked = false
                installment3Button.isChecked = false
                installment4Button.isChecked = false
                installment5Button.isChecked = false
                installment6Button.isChecked = false

                when (it) {
                    // An installment value with no button, for example 1 or 12, falls to else and
                    // shows 0 as checked.
                    0 -> installment0Button.isChecked = true
                    2 -> installment2Button.isChecked = true
                    3 -> installment3Button.isChecked = true
                    4 -> installment4Button.isChecked = true
                    5 -> installment5Button.isChecked = true
                    6 -> installment6Button.isChecked = true
                    else -> installment0Button.isChecked = true
                }
            }
        }
    }

    /**
     * 1/N 결제의 키패드 버튼에 공통 동작을 정의한 리스너를 할당.
     */
    private fun setKeypadClickListener() {
        /**
         * 1/N 결제의 숫자 키패드 상단에 표시되는 n의 값을 갱신할 수 있도록
         * 키패드에 공통으로 할당할 리스너를 정의.
         */
        val keypadOnClick =
            { keypadNum: Keypad ->
                val splitTimes = viewModel.splitTimes
                val oldSplitTimes = splitTimes.value
                val newSplitTimes = when (keypadNum) {
                    // A digit is appended to the current count: 3 followed by 5 gives 3 * 10 + 5 =
                    // 35. Each digit key has a non-null value, so the orDefault fallback is not
                    // reached for these keys.
                    Keypad.KEY_1, Keypad.KEY_2, Keypad.KEY_3,
                    Keypad.KEY_4, Keypad.KEY_5, Keypad.KEY_6,
                    Keypad.KEY_7, Keypad.KEY_8, Keypad.KEY_9, Keypad.KEY_0 ->
                        (oldSplitTimes * 10).plus(keypadNum.value.orDefault(99))

                    // Backspace drops the last digit by integer division: 35 becomes 3, and 3
                    // becomes 0.
                    Keypad.KEY_BACKSPACE ->
                        (oldSplitTimes / 10)

                    // Clear resets the count to 0, which disables the split pay button.
                    Keypad.KEY_CLEAR ->
                        0
                }
                viewModel.setSplitTimes(newSplitTimes)
            }
        with(binding.payDutchLayout) {
            // Each key button passes its enum constant to the shared lambda.
            key1.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_1)
            }
            key2.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_2)
            }
            key3.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_3)
            }
            key4.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_4)
            }
            key5.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_5)
            }
            key6.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_6)
            }
            key7.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_7)
            }
            key8.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_8)
            }
            key9.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_9)
            }
            key0.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_0)
            }
            keyBackspace.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_BACKSPACE)
            }
            keyClear.setOnClickListener {
                keypadOnClick.invoke(Keypad.KEY_CLEAR)
            }
        }
    }

    /**
     * 사용자가 결제할 항목을 선택할 수 있도록 결제 종류 선택 UI를 표시합니다.
     */
    private fun showPayTypeSelectUI() {
        // The type chooser comes back with the unpaid menu list and its header.
        binding.paymentTypeSelectLayout.root.isVisible = true
        binding.paymentDataListLayout.menuListHeader.isVisible = true
        binding.paymentDataListLayout.menuList.isVisible = true
    }

    /**
     * 결제 종류 선택 UI를 숨깁니다.
     */
    private fun hidePayTypeSelectUI() {
        // Only the chooser root is hidden; the menu list stays until a split layout replaces it.
        binding.paymentTypeSelectLayout.run {
            root.isVisible = false
        }
    }

    /**
     * 선택 결제
     * ByPayMenu 레이아웃과 메뉴 헤더 공간을 표시하고 메뉴 클릭 리스너를 할당합니다.
     */
    private fun showMenuPayUI() {
        // Shows the per-menu layout and the spacer over the menu list.
        binding.payByMenuLayout.run {
            root.isVisible = true
        }
        binding.paymentDataListLayout.run {
            menuHeaderSpace.isVisible = true
        }
        unpaidMenuListAdapter.run {
            // Tapping an unpaid item adds it to the pay list only while per-menu payment is
            // active.
            setOnItemClickListener(viewModel::addPaymentMenuItem)
        }
    }

    /**
     * 선택 결제
     * ByPayMenu 레이아웃과 메뉴 헤더 공간을 숨기고 메뉴 클릭 리스너를 해제합니다.
     */
    private fun hideMenuPayUI() {
        binding.payByMenuLayout.run {
            root.isVisible = false
        }
        binding.paymentDataListLayout.run {
            menuHeaderSpace.isVisible = false
        }
        unpaidMenuListAdapter.run {
            // Removing the item listener stops taps from adding items in the other modes.
            setOnItemClickListener(null)
        }
    }

    /**
     * 1/N 결제
     *
     * 분할 결제 단계로 넘어갑니다.
     * 1. 메뉴 리스트를 숨깁니다.
     * 2. 1/N 결제 레이아웃과 분할 결제 리스트를 표시합니다.
     */
    private fun showDutchPayUI() {
        // Split payment swaps the unpaid menu list for the split list in the same container.
        binding.paymentDataListLayout.run {
            menuListHeader.isVisible = false
            menuList.isVisible = false

            binding.payDutchLayout.root.isVisible = true
            dutchListHeader.isVisible = true
            dutchList.isVisible = true
        }
    }

    /**
     * 1/N 결제
     *
     * 분할 결제 레이아웃을 숨깁니다.
     */
    private fun hideDutchPayUI() {
        // Hides the split views; the menu list is restored later by showPayTypeSelectUI when the
        // type returns to NONE.
        binding.paymentDataListLayout.run {
            dutchList.isVisible = false

            binding.payDutchLayout.root.isVisible = false
            dutchListHeader.isVisible = false
        }
    }

    /**
     * 1/N 결제, 선택 결제에 공통
     *
     * 결제수단 선택 화면을 표시합니다.
     * - 결제수단 선택 화면 layout 표시.
     * - 버튼 표시처리.
     * - 결제 타입별 레이아웃 숨김처리.
     * - 결제 리스트 레이아웃 숨김처리.
     */
    private fun showPayMethodSelectUI() {
        // The back button replaces close while a method is being chosen.
        binding.backButton.isVisible = true
        // 결제 수단 선택 중에는 닫기 버튼 숨김
        binding.closeButton.isVisible = false

        // The method panel and the installment panel are shown together, and the payment data list
        // is hidden.
        binding.paymentMethodSelectLayout.root.isVisible = true

        binding.paymentDataListLayout.root.isVisible = false

        // Hides only the layout that belongs to the current pay type, so hidePayMethodSelectUI can
        // show that same layout again.
        when (viewModel.paymentType.value) {
            PaymentViewModel.PaymentType.NONE -> {
                binding.paymentTypeSelectLayout.root.isVisible = false
            }
            PaymentViewModel.PaymentType.BY_MENU -> {
                binding.payByMenuLayout.root.isVisible = false
            }
            PaymentViewModel.PaymentType.DUTCH -> {
                binding.payDutchLayout.root.isVisible = false
            }
            else -> {}
        }

        // The installment panel holds the start payment button.
        binding.installmentSelectLayout.root.isVisible = true
    }

    /**
     * 1/N 결제, 선택 결제에 공통
     *
     * 결제수단 선택 화면을 닫습니다.
     * - 결제수단 선택 화면 layout 숨김.
     * - 버튼 표시처리.
     * - 결제 타입별 레이아웃 UI 표시처리
     * - 결제 리스트 UI 표시처리.
     */
    private fun hidePayMethodSelectUI() {
        // 결제 완료된 내역이 없을 때만 닫기 버튼 노출
        binding.closeButton.isVisible = when (viewModel.paymentType.value) {
            // Close is shown again only when nothing has been paid yet: for NONE and per-menu
            // payment the paid menu map must be empty, and for split payment splitPaidCount must
            // be 0.
            PaymentViewModel.PaymentType.NONE,
            PaymentViewModel.PaymentType.BY_MENU -> viewModel.paidMenuDataMap.value.isEmpty()
            PaymentViewModel.PaymentType.DUTCH -> viewModel.splitPaidCount.value == 0
        }
        // Back is shown only during method selection.
        binding.backButton.isVisible = false

        // The payment data list returns together with the layout for the current type.
        binding.paymentDataListLayout.root.isVisible = true

        binding.paymentMethodSelectLayout.root.isVisible = false

        when (viewModel.paymentType.value) {
            PaymentViewModel.PaymentType.NONE -> {
                binding.paymentTypeSelectLayout.root.isVisible = true
            }
            PaymentViewModel.PaymentType.BY_MENU -> {
                binding.payByMenuLayout.root.isVisible = true
            }
            PaymentViewModel.PaymentType.DUTCH -> {
                binding.payDutchLayout.root.isVisible = true
            }
        }
        // The installment panel is hidden with the method panel.
        binding.installmentSelectLayout.root.isVisible = false
    }

    /**
     * 홈 화면으로 이동합니다.
     */
    fun goHome() {
        // Uses the navigation action to the home screen.
        navigate(Navigate.to(R.id.actionPaymentToHome))
    }

    /**
     * 카드 결제 요청용 launcher.
     */
    private val cardPayLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 결제 응답 데이터 전달
            result.data?.let { data ->
                viewModel.onReceivedCardPayResponse(data, result.resultCode)
            } ?: run {
                // A result with no data is recorded to Crashlytics as an exception before anything
                // else happens.
                FirebaseCrashlytics.getInstance().recordException(Exception("결제 데이터가 없습니다."))
                // KIS 는 응답 데이터가 없으면 재조회 요청
                if (viewModel.vanType == PaymentManager.VanType.KIS) {
                    // For the KIS van type, an inquiry intent is launched to fetch the result
                    // again; its reply goes to kisRetryLauncher.
                    kisRetryLauncher.launch(
                        Intent().apply {
                            action = "kr.co.kisvan.andagent.inapp"
                            putExtra("inTranCode", "LT")
                            putExtra("inResultType", 0)
                        }
                    )
                } else {
                    // Other van types only show a message, and the view model gets no response.
                    toast(Toast("결제 데이터가 없습니다."))
                }
            }
        }

    /**
     * Like cardPayLauncher, this is registered in a property initialiser, which meets the rule
     * that registerForActivityResult must be called before the fragment is created. A reply with
     * no data is dropped here.
     */
    private val kisRetryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // 결제 응답 데이터 전달
            result.data?.let { data ->
                viewModel.onReceivedCardPayResponse(data, result.resultCode)
            }
        }

    /**
     * Lazy, so the callback is built on the first JTNet request.
     */
    private val jtnetCardPayCallback by lazy {
        // The response bytes under RESPONSE_MSG are wrapped in an Intent under the same key, so
        // the view model reads them as it does launcher results, always with RESULT_OK.
        JTNetPosManager.RequestCallback {
            it.data.getByteArray("RESPONSE_MSG")?.let { resData ->
                val data = Intent().apply {
                    putExtra("RESPONSE_MSG", resData)
                }
                viewModel.onReceivedCardPayResponse(data, Activity.RESULT_OK)
            } ?: toast(Toast("결제 데이터가 없습니다."))
        }
    }

    /**
     * Lazy; first used in initView and then reused by the show and hide menu helpers.
     */
    private val unpaidMenuListAdapter by lazy {
        UnpaidMenuListAdapter()
    }

    /**
     * Lazy; filled by the dutchPayList observer.
     */
    private val dutchListAdapter by lazy {
        DutchListAdapter()
    }

    /**
     * Builds the intent, but only the CardPay subtype is launched.
     */
    private fun processNiceRequest(request: NiceRequest) {
        request.toRequestIntent().let { intent ->
            if (request is NiceRequest.CardPay) {
                cardPayLauncher.launch(intent)
            }
        }
    }

    /**
     * Same rule as NICE: only KisRequest.CardPay is launched.
     */
    private fun processKisRequest(request: KisRequest) {
        request.toRequestIntent().let { intent ->
            if (request is KisRequest.CardPay) {
                cardPayLauncher.launch(intent)
            }
        }
    }

    /**
     * Every KICC request is launched without a subtype check.
     */
    private fun processKiccRequest(request: KiccRequest) {
        cardPayLauncher.launch(request.toRequestIntent())
    }

    /**
     * Logs the intent's data URI and extras, then launches the intent.
     */
    private fun processKovanRequest(request: KovanRequest) {
        request.toRequestIntent().let { intent ->
            Log.e(TAG, "[URI] ==> ${intent.data}")
            Log.e(TAG, "[Bundle] ==> ${intent.extras}")
            cardPayLauncher.launch(intent)
        }
    }

    private fun processJTNetRequest(request: JTNetRequest) {
        request.makeSendData().let {
            // Logs the request length and its bytes decoded as EUC-KR text.
            Log.e(TAG, "[JTNet Request] ==> ${it.size} || ${String(it, EUC_KR)}")
            // Sends the raw bytes through the shared manager; the reply arrives in
            // jtnetCardPayCallback and not in a launcher.
            JTNetPosManager
                .getInstance()
                .jtdmProcess(
                    6, it, jtnetCardPayCallback
                )
        }
    }

    private fun processKcpRequest(request: KcpRequest) {
        // Started without a result launcher, so cardPayLauncher's callback never runs for this
        // request.
        startActivity(request.toRequestIntent())
    }

    override fun onResume() {
        super.onResume()
        // The catch covers a RuntimeException from getInstance or isBound by initialising the
        // manager.
        try {
            Log.e(TAG, "getInstance")
            JTNetPosManager.getInstance()
            // An instance that exists but is unbound is destroyed and initialised again to rebind
            // it.
            if (!JTNetPosManager.isBound()) {
                clearJTNetPM()
                initJTNetPM()
            }
        } catch (e: RuntimeException) {
            initJTNetPM()
        }
    }

    override fun onDestroy() {
        // Pairs with the initialisation in initView and onResume; runs before super while
        // requireContext still works.
        clearJTNetPM()
        super.onDestroy()
    }
}
