/*
 * Chooses the ViewModelProvider.Factory for a view model: the resolved owner's default factory
 * when it has one, otherwise the fragment's default factory.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner, so the owner must be resolvable by the time this
        // runs.
        val owner = ownerDelegate.value
        
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelProviderFactory
        else
            fragment.defaultViewModelProviderFactory
    }
}
