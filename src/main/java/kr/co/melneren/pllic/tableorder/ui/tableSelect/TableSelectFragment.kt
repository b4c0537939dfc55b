/*
 * Shows a table picker whose mode comes from the "selectType" argument: change the order's table,
 * request a talk with another table, or hand a table back for a present. initView fills the header
 * texts and the select button by mode, then links a floor tab list and a table pager so each
 * follows the other. It also observes the view model's table data and target table. A tapped table
 * becomes the view model's target, and each action method reads it back and does nothing when none
 * is set. Results leave by navigating up, by a fragment result, or by navigating to the talk
 * screen with the table in a bundle.
 */
package kr.co.melneren.pllic.tableorder.ui.tableSelect

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.util.orDefault
import kr.co.melneren.pllic.tableorder.core.util.setOnPageChangeListener
import kr.co.melneren.pllic.tableorder.databinding.FragmentTableSelectBinding
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.tableSelect.adapter.FloorTabListAdapter
import kr.co.melneren.pllic.tableorder.ui.tableSelect.adapter.TablePagerAdapter
import kr.co.melneren.pllic.tableorder.ui.tableSelect.dialogFactory.TableSelectDialogFactory

@AndroidEntryPoint
class TableSelectFragment :
    Hilt_TableSelectFragment<FragmentTableSelectBinding>() {

    override val viewModel: TableSelectViewModel by viewModels()

    /**
     * Built on first use from this fragment and its view model, so the dialogs it creates share
     * that view model.
     */
    private val dialogFactory by lazy { TableSelectDialogFactory(this, viewModel) }

    private var talkResponseAwaitDialog: Dialog? = null

    override fun inflateLayout(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTableSelectBinding {
        return FragmentTableSelectBinding.inflate(inflater, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.run {
            // Branches on the mode string stored under REQUEST_KEY. An unknown mode or missing
            // arguments navigates up and returns before any adapter or observer is set up.
            when (this.getString(REQUEST_KEY)) {
                TYPE_SETTING -> {
                    binding.apply {
                        // Setting mode clears both hint texts and uses a back icon and the change
                        // label in place of the home icon.
                        hintHeader.text = null
                        hintBody.text = null
                        closeButton.setImageResource(R.drawable.ic_go_back)
                        selectButton.apply {
                            text = getString(R.string.change)
                            setOnClickListener { changeOrderTable() }
                        }
                    }
                }
                TYPE_TALK -> {
                    binding.apply {
                        hintHeader.text = getString(R.string.tableSelectToTalkHintHeader)
                        hintBody.text = getString(R.string.tableSelectToTalkHintBody)
                        closeButton.setImageResource(R.drawable.ic_go_home)
                        selectButton.apply {
                            text = getString(R.string.requestTalk)
                            setOnClickListener { requestTalk() }
                        }
                    }
                }
                TYPE_PRESENT -> {
                    binding.apply {
                        hintHeader.text = getString(R.string.tableSelectToPresentHintHeader)
                        hintBody.text = getString(R.string.tableSelectToPresentHintBody)
                        closeButton.setImageResource(R.drawable.ic_go_home)
                        selectButton.apply {
                            text = getString(R.string.orderPresent)
                            setOnClickListener { goToMenuList() }
                        }
                    }
                }
                else -> {
                    navigate(Navigate.up())
                    return
                }
            }
        } ?: run {
            navigate(Navigate.up())
            return
        }

        binding.closeButton.setOnClickListener { navigate(Navigate.up()) }

        // A tapped table only sets the view model's target. The targetTable observer below then
        // enables the button and shows the table's name.
        TablePagerAdapter().apply {
            setOnItemClickListener { viewModel.setTargetTable(it) }
            binding.pagerTable.adapter = this
        }
        FloorTabListAdapter().apply {
            binding.listFloorTab.run {
                adapter = this@apply
                layoutManager = LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                itemAnimator = null
            }
            // Tapping a floor tab jumps the pager without animation. A page change does the
            // reverse, marking that tab current, and both paths scroll the tab list to the same
            // index.
            setOnItemClickListener {
                binding.pagerTable.setCurrentItem(it, false)
                binding.listFloorTab.smoothScrollToPosition(it)
            }
        }.run {
            binding.pagerTable.setOnPageChangeListener(
                listener = {
                    setCurrentPosition(it)
                    binding.listFloorTab.smoothScrollToPosition(it)
                }
            )
            with(viewModel) {
                // Tabs get the map's keys and the pager gets the whole map, so floors and pages
                // come from one source.
                tableData.observeT { _, tableMap ->
                    submitNewData(tableMap.keys)
                    (binding.pagerTable.adapter as TablePagerAdapter).submitMap(tableMap)
                }
                targetTable.observeT { _, targetTableOnly ->
                    targetTableOnly ?: return@observeT
                    binding.selectButton.isEnabled = true
                    binding.selectedTableName.text = targetTableOnly.name
                }
            }
        } ?: run {
            navigate(Navigate.up())
        }
    }

    private fun changeOrderTable() {
        // Returns silently when no table has been picked.
        val targetTable = viewModel.targetTable.value ?: return

        // Runs in two steps: the change is requested first, and only on success is the order
        // moved, with navigation up once that finishes. A failure message falls back to the
        // unknownError text when absent.
        viewModel.requestTableChange(
            table = targetTable,
            onSuccess = {
                viewModel.changeOrderTable(targetTable) { navigate(Navigate.up()) }
            },
            onFail = { dialogFactory.tableChangeFailedDialog(it.orDefault(getString(R.string.unknownError))).show() }
        )
    }

    private fun requestTalk() {
        val targetTable = viewModel.targetTable.value ?: return
        // The wait dialog is shown before the request and dismissed on every outcome, whether
        // denied, accepted or failed.
        val awaitDialog = dialogFactory.talkResponseAwaitDialog()
        awaitDialog.show()
        viewModel.requestTalk(
            target = targetTable,
            onSuccess = { isAccepted ->
                if (!isAccepted) {
                    dialogFactory.talkRequestDeniedDialog().show()
                    awaitDialog.dismiss()
                    return@requestTalk
                }
                val pairArguments = Bundle().apply { putSerializable("table", targetTable) }
                awaitDialog.dismiss()
                navigate(Navigate.to(R.id.actionTableSelectToTalk, pairArguments))
            },
            onFail = { failMessage ->
                dialogFactory.talkRequestFailedDialog(failMessage.orDefault(getString(R.string.unknownError))).show()
                awaitDialog.dismiss()
            }
        )
    }

    private fun goToMenuList() {
        val targetTable = viewModel.targetTable.value ?: return
        // The table goes back under the same key that carried the mode in, stored as "table", for
        // whoever listens on that key after navigation up.
        setFragmentResult(REQUEST_KEY, Bundle().apply { putSerializable("table", targetTable) })
        navigate(Navigate.up())
    }

    companion object {
        /**
         * Serves both as the argument key holding the mode and as the fragment result key used by
         * goToMenuList.
         */
        const val REQUEST_KEY = "selectType"
        const val TYPE_PRESENT = "typePresent"
        const val TYPE_SETTING = "typeSetting"
        const val TYPE_TALK = "typeTalk"
    }
}
