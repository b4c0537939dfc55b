package kr.co.melneren.pllic.tableorder.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kr.co.melneren.pllic.tableorder.ui.Event

/**
 * Screens observe viewEvent: Navigate and Toast are handled by BaseFragment, anything else by the
 * screen's own observer.
 */
abstract class BaseViewModel : ViewModel() {
    private val _viewEvent = MutableSharedFlow<Event<Any>>()
    val viewEvent: SharedFlow<Event<Any>> get() = _viewEvent

    fun viewEvent(content: Any) {
        viewModelScope.launch { _viewEvent.emit(Event(content)) }
    }

    /** For screens that have no state of their own. */
    class EmptyViewModel : BaseViewModel()
}
