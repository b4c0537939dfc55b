/*
 * Retrofit endpoint that fetches the ad image list for one business and shop code pair, both
 * placed into the path.
 */
package kr.co.melneren.pllic.tableorder.ui.home.screensaver

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ScreenImageApi {

    @GET("/ads/{businessCode}/{shopCode}/list")
    fun requestImageList(@Path("businessCode")businessCode: String, @Path("shopCode")shopCode: String): Call<ImageResponseFormat>
}
