/*
 * Orders shop orders newest first by createdAt by swapping the compareValues arguments, so a null
 * order sorts last.
 */
package com.solbevia.fespli.model

class PickedUpCreatedAtDescComparator : Comparator<ShopOrder> {
  override fun compare(a: ShopOrder?, b: ShopOrder?) = compareValues(b?.createdAt, a?.createdAt)
}
