/*
 * Shows menus in a diffed list, where rows match by id and count as unchanged when the Menu
 * objects are equal. Each bind fills the image, name, price and badges. It also handles event
 * pricing, dimming for sold-out or out-of-hours menus, row click handling and the detail shortcut
 * button. Every view property is set on both branches of each condition because row views are
 * reused. The two click callbacks are stored by their setters and read when a click happens.
 */
package kr.co.melneren.pllic.tableorder.ui.menu.menuList.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.data.model.Menu
import kr.co.melneren.pllic.tableorder.core.util.setStrikethrough
import kr.co.melneren.pllic.tableorder.core.util.toMoneyForm
import kr.co.melneren.pllic.tableorder.core.util.MenuImageProcessor
import kr.co.melneren.pllic.tableorder.databinding.ItemComponentMenuListBinding
import kr.co.melneren.pllic.tableorder.ui.base.BaseListAdapter

/**
 * The callback sits in the companion because it must exist before the superclass constructor runs.
 */
class MenuListAdapter(private val imageLoader: MenuImageProcessor.Loader) : BaseListAdapter<Menu, ItemComponentMenuListBinding>(diffUtil) {
    companion object {
        private val diffUtil =
            object : DiffUtil.ItemCallback<Menu>() {
                override fun areItemsTheSame(
                    oldItem: Menu,
                    newItem: Menu,
                ): Boolean = oldItem.id == newItem.id

                override fun areContentsTheSame(
                    oldItem: Menu,
                    newItem: Menu,
                ): Boolean = oldItem == newItem
            }
    }

    private var onDetailButtonClickListener: ((item: Menu) -> Unit)? = null
    private var onItemClickListener: ((item: Menu) -> Unit)? = null

    override fun inflateViewHolderLayout(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemComponentMenuListBinding {
        return ItemComponentMenuListBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.binding) {
            // Only badgeType values 1, 2 and 3 show a badge, one each, and any other value hides
            // all three.
            val menu = currentList[holder.bindingAdapterPosition]

            // 아이템 이미지
            root.clipToOutline = true
            menuImage.run {
                clipToOutline = true
                loadMenuImage(this, menu)
            }

            // 아이템명
            menuName.text = menu.name

            // 아이템 가격
            menuCost.text = menu.price.toMoneyForm()

            // 추천 메뉴 뱃지
            recommendBadge.isVisible = menu.badgeType == 1

            // best 뱃지
            bestBadge.isVisible = menu.badgeType == 2

            // new 뱃지
            newBadge.isVisible = menu.badgeType == 3

            // 이벤트 관리
            if (menu.isEventTime()) {
                // During an event the normal price is struck through and recoloured, and the event
                // price is shown beside it.
                eventInfo.isVisible = true
                menuCost.apply {
                    // The strike is applied to the plain price text set earlier in this bind.
                    text = text?.setStrikethrough()
                    setTextColor(ContextCompat.getColor(context, R.color.text_purple002))
                }
                eventPrice.text = menu.eventPrice.toMoneyForm()
            } else {
                // The colour is reset here because a reused row may still carry the event colour.
                eventInfo.isVisible = false
                menuCost.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.text_purple000))
                }
            }

            // 상품 클릭
            if (menu.soldOut) {
                // A sold-out state takes priority over order hours, so the row is dimmed and gets
                // the sold-out overlay. It also receives no click handler.
                menuName.alpha = 0.5f
                menuCost.alpha = 0.5f
                eventPriceSeparator.alpha = 0.5f
                eventPrice.alpha = 0.5f

                soldOutLayer.apply {
                    isVisible = true
                    text = context.getString(R.string.soldOut)
                }

                root.setOnClickListener(null)
            } else {
                // A menu outside its order time is dimmed to 0.5 and covered with the
                // unable-to-order text. An orderable menu gets alpha 1 and a hidden overlay.
                val isNotProvide = !menu.isOrderAbleTime()
                val alpha = (
                    if (isNotProvide) {
                        0.5f
                    } else {
                        1f
                    }
                )

                menuName.alpha = alpha
                menuCost.alpha = alpha
                eventPriceSeparator.alpha = alpha
                eventPrice.alpha = alpha

                soldOutLayer.apply {
                    isVisible = isNotProvide

                    if (isNotProvide) {
                        text = context.getString(R.string.unableToOrderTime)
                    }
                }

                // A click is wired only when the menu is currently orderable, so dimmed rows
                // ignore taps.
                root.setOnClickListener(
                    if (isNotProvide) {
                        null
                    } else {
                        View.OnClickListener { _ -> onItemClickListener?.invoke(menu) }
                    },
                )
            }

            // 상세 바로가기 버튼
            if (menu.optionId.isEmpty() && menu.description.isNotEmpty()) {
                // The detail button appears only for a menu with an empty optionId and a non-empty
                // description. In every other case its handler is cleared so a reused row cannot
                // fire it.
                goDetailButton.run {
                    isVisible = true
                    setOnClickListener { _ -> onDetailButtonClickListener?.invoke(menu) }
                }
            } else {
                goDetailButton.run {
                    isVisible = false
                    setOnClickListener(null)
                }
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: ((item: Menu) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnDetailButtonClickListener(onDetailButtonClickListener: ((item: Menu) -> Unit)?) {
        this.onDetailButtonClickListener = onDetailButtonClickListener
    }

    private fun loadMenuImage(
        imageView: ImageView,
        menu: Menu,
    ) {
        // The loading is handed to the injected loader, which receives both the menu and the
        // target view.
        imageLoader.loadMenuImage(menu, imageView)
    }
}
