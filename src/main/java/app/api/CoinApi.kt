/*
 * Declares two Retrofit reads for coins, each returning a list of records inside the APIResource
 * envelope. The two reads differ in their included slot.
 */
package app.api

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceData
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CoinAttributes
import com.solbevia.fespli.api.CoinOrderIncludedData
import com.solbevia.fespli.api.CoinRelathionships
import com.solbevia.fespli.api.CoinTransactionAttributes
import com.solbevia.fespli.api.CoinTransactionRelathionships
import com.solbevia.fespli.api.Nothing
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Observable

interface CoinApi {
    /**
     * The included slot is typed List<Nothing>, whereas fetchExpirations decodes
     * CoinOrderIncludedData alongside its records.
     */
    @GET("v1/my/coin_transactions")
    fun fetchTransactions(): Observable<APIResource<List<APIResourceData<CoinTransactionAttributes, CoinTransactionRelathionships>>, List<Nothing>, APIResourceMeta>>

    /**
     * Reads v1/my/coins and pairs each CoinAttributes record with CoinRelathionships.
     */
    @GET("v1/my/coins")
    fun fetchExpirations(): Observable<APIResource<List<APIResourceData<CoinAttributes, CoinRelathionships>>, List<CoinOrderIncludedData>, APIResourceMeta>>
}
