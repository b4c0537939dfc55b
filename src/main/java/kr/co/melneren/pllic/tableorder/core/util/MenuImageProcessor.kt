/*
 * Builds menu image URLs from the business number and shop code held in DataStoreManager and
 * fetches them through Coil. Requester enqueues requests with no target, so images only fill
 * Coil's caches, and it can wipe those caches. Loader requests the same URL for a Menu and draws
 * the result into an ImageView. It shows a fallback drawable when an identifier is missing or the
 * request fails. Both subclasses get one process-wide ImageLoader from the companion, so
 * prefetched images serve later loads.
 */
package kr.co.melneren.pllic.tableorder.core.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import kr.co.melneren.pllic.tableorder.R
import kr.co.melneren.pllic.tableorder.core.DataStoreManager
import kr.co.melneren.pllic.tableorder.core.data.model.Menu

/* 메뉴 이미지 프로세서
*
* 로컬 필요 라이브러리 : Coil
* 생성자에서 Application 혹은 Activity Context 로 파라미터를 전달하세요.
* */
sealed class MenuImageProcessor {

    private companion object {
        @Volatile
        private var sharedLoader: ImageLoader? = null

        /**
         * Double-checked locking: the first read skips the lock once a loader exists, and the
         * second read inside synchronized stops two threads from each building a loader. The
         * loader is built from the application context, not from the context that was passed in.
         */
        fun sharedImageLoader(context: Context): ImageLoader =
            sharedLoader ?: synchronized(this) {
                sharedLoader ?: ImageLoader.Builder(context.applicationContext).build()
                    .also { sharedLoader = it }
            }
    }

    /* 메뉴 이미지를 First-Request 할 때 사용합니다. */
    class Requester(
        private val context: Context, private val dataStoreManager: DataStoreManager
    ) : MenuImageProcessor() {

        private val imageLoader = sharedImageLoader(context)

        /* 파라미터로 넘겨받은 메뉴의 이미지를 Cache 에 update 합니다. */
        fun requestImages(menuIdList: List<String>) {
            // If either identifier is not yet set, no request is made and the menu ids are dropped
            // without notice.
            val businessNum = dataStoreManager.businessNumber.value ?: return
            val shopCode = dataStoreManager.shopCode.value ?: return

            menuIdList.forEach { menuId ->
                val url = "https://cdn.tableorder.example/menuimage/$businessNum/$shopCode/${menuId}.png"
                imageLoader.enqueue(ImageRequest.Builder(context).data(url).build())
            }
        }

        /* 캐시를 모두 지웁니다. */
        fun clearCache() {
            // The disk cache is cleared first and then the memory cache; either step is skipped
            // when the loader has no such cache.
            imageLoader.diskCache?.clear()
            imageLoader.memoryCache?.clear()
        }
    }

    /* 메뉴 이미지를 Load 할 때 사용합니다. */
    class Loader(
        private val context: Context,
        private val dataStoreManager: DataStoreManager,
    ) : MenuImageProcessor() {

        /**
         * This is the same ImageLoader instance as the one in Requester.
         */
        private val imageLoader = sharedImageLoader(context)

        fun loadMenuImage(menu: Menu, target: ImageView) {
            // Missing identifiers show the fallback at once instead of leaving the view's previous
            // image in place.
            val businessNumber = dataStoreManager.businessNumber.value ?: run {
                setFallbackImage(target)
                return
            }
            val shopCode = dataStoreManager.shopCode.value ?: run {
                setFallbackImage(target)
                return
            }
            val imageRequest = ImageRequest.Builder(context)
                .data("https://cdn.tableorder.example/menuimage/$businessNumber/$shopCode/${menu.id}.png")
                .target(object : Target {
                    override fun onSuccess(result: Drawable) {
                        target.setImageDrawable(result)
                    }

                    override fun onError(error: Drawable?) {
                        setFallbackImage(target)
                    }
                }).build()

            imageLoader.enqueue(imageRequest)
        }

        private fun setFallbackImage(view: ImageView) {
            view.setImageResource(R.drawable.fallback_image)
        }
    }
}
