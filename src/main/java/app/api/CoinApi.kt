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
import ns.f_2

interface CoinApi {
    /**
     * Unlike getCoins, the included slot here is a list of Nothing, so no related records come
     * alongside the transactions.
     */
    @f_2("v1/my/coin_transactions")
    fun getCoinTransactions(): ij.g<APIResource<List<APIResourceData<CoinTransactionAttributes, CoinTransactionRelathionships>>, List<Nothing>, APIResourceMeta>>

    /**
     * Included entries are typed as coin order data.
     */
    @f_2("v1/my/coins")
    fun getCoins(): ij.g<APIResource<List<APIResourceData<CoinAttributes, CoinRelathionships>>, List<CoinOrderIncludedData>, APIResourceMeta>>
}
