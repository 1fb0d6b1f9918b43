/*
 * Declares read calls for the news list, one news item, and two endpoints that both return
 * SpecialNewsData. Nothing here is the type imported from the api package, not Kotlin's built-in
 * Nothing, because an explicit import takes precedence over default imports.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.NewsData
import com.solbevia.fespli.api.Nothing
import com.solbevia.fespli.api.SpecialNewsData
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface NewsService {

    @GET("v1/news")
    fun getNewsList(): Observable<APIResource<List<NewsData>, Nothing, Nothing>>

    @GET("v1/news/{id}")
    fun getNews(@Path("id") id: Int, @Header("X-Api-Request-Mode") apiRequestMode: String): Observable<APIResource<NewsData, Nothing, Nothing>>

    @GET("v1/news/special")
    fun getSpecialNews(@Header("X-Api-Request-Mode") apiRequestMode: String): Observable<APIResource<SpecialNewsData, Nothing, Nothing>>

    /**
     * Same return type as getSpecialNews; only the path differs.
     */
    @GET("v1/news/flash")
    fun getFlashNews(@Header("X-Api-Request-Mode") apiRequestMode: String): Observable<APIResource<SpecialNewsData, Nothing, Nothing>>
}
