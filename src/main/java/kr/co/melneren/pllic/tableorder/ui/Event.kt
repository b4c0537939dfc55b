package kr.co.melneren.pllic.tableorder.ui

/**
 * A one-shot value sent from a ViewModel to its screen; it is handed out once.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
