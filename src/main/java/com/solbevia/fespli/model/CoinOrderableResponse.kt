package com.solbevia.fespli.model

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.api.APIResourceMeta
import com.solbevia.fespli.api.CoinOrderableCategoryData
import com.solbevia.fespli.api.CoinOrderableData

/**
 * The coin orderables reply (GET v1/coin_orderables) as the coin purchase list reads it: the
 * category shown in the header is the first included one, and the orderables are those whose
 * category is included.
 */
class CoinOrderableResponse(val data: Data) {

    class Data(val category: CoinOrderableCategory?, val coinOrderables: List<CoinOrderable>)

    constructor(resource: APIResource<List<CoinOrderableData>, List<CoinOrderableCategoryData>, APIResourceMeta>) : this(
        Data(
            CoinOrderableCategory.fromIncludedData(resource.included.orEmpty()).firstOrNull(),
            CoinOrderable.fromIncluded(resource.data + resource.included.orEmpty())
        )
    )
}
