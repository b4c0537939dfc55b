package kr.co.melneren.pllic.tableorder.ui.payment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    
    /**
     * Returns the view model store of the lazily resolved owner, forcing the owner on the first
     * call.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
