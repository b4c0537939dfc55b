/*
 * Fetches the screen-saver file list as a cold Flow. Nothing happens until the flow is collected.
 * On collection a Retrofit client is built, the request runs synchronously, and the file names
 * reach the callback before a single Unit is emitted. execute blocks the collecting thread, so
 * collection belongs off the main thread, and any exception from execute is thrown into the
 * collector.
 */
package kr.co.melneren.pllic.tableorder.ui.home.screensaver

import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit

class ScreenSaverImageManager {
    fun requestImageList(
        businessCode: String,
        shopCode: String,
        callback: suspend (String) -> Unit
    ): Flow<Unit> = flow<Unit> {
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.tableorder.example")
            .addConverterFactory(object : Converter.Factory() {
                // Returns the same plain-text converter whatever type is requested.
                override fun responseBodyConverter(
                    type: Type,
                    annotations: Array<out Annotation>,
                    retrofit: Retrofit
                ): Converter<ResponseBody, ImageResponseFormat> {
                    // Plain-text body in the form "result:fileNames"
                    return Converter { value ->
                        value.string().split(":").let {
                            // "OK:a.jpg" gives result "OK" and fileNames "a.jpg". A body without a
                            // colon makes it[1] throw.
                            ImageResponseFormat(it[0], it[1])
                        }
                    }
                }
            })
            .client(
                OkHttpClient.Builder()
                    .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .addNetworkInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                    .build()
            )
            .build()
            .create(ScreenImageApi::class.java)

        val response =
            retrofit.requestImageList(businessCode = businessCode, shopCode = shopCode).execute()

        // The callback runs only for a 2xx response that has a body, and Unit is emitted either
        // way to mark completion.
        if (response.isSuccessful) {
            response.body()?.let { callback(it.fileNames) }
        }

        emit(Unit)
    }
}
