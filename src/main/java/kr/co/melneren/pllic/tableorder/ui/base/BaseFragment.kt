/*
 * Base class for fragments that inflate a view binding, navigate with the Navigation component and
 * react to view-model flows. onCreateView stores the binding from inflateLayout, then
 * onViewCreated calls initView, so subclasses can use binding there. observeViewEvent handles
 * Navigate and Toast events itself and passes every other event to the caller. Flow collection
 * runs in a lifecycle scope, by default the view's, so it stops when the view is destroyed.
 */
package kr.co.melneren.pllic.tableorder.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.core.BaseCoroutine
import kr.co.melneren.pllic.tableorder.ui.Event
import kr.co.melneren.pllic.tableorder.ui.MainActivity
import kr.co.melneren.pllic.tableorder.ui.Navigate
import kr.co.melneren.pllic.tableorder.ui.Toast

abstract class BaseFragment<T : ViewBinding> : Fragment() {
    /**
     * Set only in onCreateView; reading it earlier throws, so code in initView and later callbacks
     * can rely on it.
     */
    lateinit var binding : T
    abstract val viewModel: BaseViewModel

    abstract fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * Resolved on first use and then cached; findNavController needs the fragment to sit in a
     * navigation host.
     */
    private val navController: NavController by lazy {
        findNavController()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).setCurrentFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateLayout(inflater, container)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    fun navigate(navEvent: Navigate) {
        navigate(navEvent.navIdRes, navEvent.arguments)
    }

    fun navigate(
        @IdRes navIdRes: Int = -1,
        arguments: Bundle? = null
    ) {
        // Navigation falls back to going up when no id is given or the current destination has no
        // such action, e.g. navigate() with the default -1 just pops back.
        if (
            navIdRes == -1
            || navController.currentDestination?.getAction(navIdRes) == null
        ) {
            navController.navigateUp()
            return
        }

        navController.navigate(navIdRes, arguments)
    }

    fun toast(toastEvent: Toast) {
        // A string resource wins over a raw message; if neither is set, nothing is shown.
        if (toastEvent.resId != Toast.NO_ID) {
            this.toast(toastEvent.resId, toastEvent.duration, toastEvent.arguments)
        } else if (toastEvent.message != null) {
            this.toast(toastEvent.message, toastEvent.duration)
        }
    }

    private fun toast(@StringRes resId: Int, duration: Int, arguments: Array<Any>) {
        // Arguments fill the format placeholders of the string resource.
        val message = requireContext().getString(resId, *arguments)
        this.toast(message, duration)
    }

    private fun toast(message: String, duration: Int) {
        android.widget.Toast.makeText(requireContext(), message, duration).show()
    }

    private fun <T> observe(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<T>,
        observer: (CoroutineScope, T) -> Unit,
    ): Job {
        // The job is cancelled with the owner's lifecycle scope, so callers need not stop it
        // themselves.
        return lifecycleOwner.lifecycleScope.launch(BaseCoroutine.ui) {
            flow.collect {
                observer(this, it)
            }
        }
    }

    fun <T> Flow<T>.observeT(
        lifecycleOwner: LifecycleOwner = viewLifecycleOwner,
        observer: (CoroutineScope, T) -> Unit,
    ) = observe(lifecycleOwner, this, observer)

    fun Flow<Event<*>>.observeViewEvent(
        observer: (event: Any) -> Unit = {}
    ) = this.map { it.getContentIfNotHandled() }
        .filterNotNull()
        .observeT { _, it ->
            when (it) {
                is Navigate -> {
                    navigate(it)
                }
                is Toast -> {
                    toast(it)
                }
                else -> observer(it)
            }
        }

    /**
     * nullable 한 StateFlow 가 null이 아닐 때 딱 한번만 수행할 람다를 받음
     * 이미 데이터가 들어가 있으면 그 즉시 수행, 아니면 데이터가 들어오기 전 까지 대기
     */
    fun <T : Any> StateFlow<T?>.doOnceOnNotNull(
        action: (data: T) -> Unit,
    ) {
        // Reads the current value once; a later null-to-value change is caught only through the
        // flow below.
        val value = value

        if (value != null) {
            action(value)
        } else {
            filterNotNull()
                .take(1) // 한번받고 현재 Suspending 된 코루틴 도 함께 취소
                .observeT { _, data ->
                    action(data)
                }
        }
    }

    fun getColor(@ColorRes resId: Int) = ContextCompat.getColor(requireContext(), resId)
}
