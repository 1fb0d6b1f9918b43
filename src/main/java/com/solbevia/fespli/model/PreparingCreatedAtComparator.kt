/*
 * Orders shop orders oldest first by createdAt; a null order sorts first.
 */
package com.solbevia.fespli.model

class PreparingCreatedAtComparator : Comparator<ShopOrder> {
  override fun compare(a: ShopOrder?, b: ShopOrder?) = compareValues(a?.createdAt, b?.createdAt)
}
