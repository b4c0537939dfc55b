/*
 * Supplies CreationExtras for a view model, using a caller-supplied producer first, then the
 * owner's default extras, then empty extras.
 */
package kr.co.melneren.pllic.tableorder.ui.payment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    
    override fun invoke(): CreationExtras {
        extrasProducer?.let {
            return it.invoke()
        }
        
        // The lazy owner is resolved only when no explicit producer was given.
        val owner = ownerDelegate.value
        
        // An owner without default factory support has no default extras, so Empty is returned.
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
