package app.ids

/** The ids a Like/Unlike action takes, for one item. */
fun wrapItemId(id: Int): List<Int> = listOf(id)
