package app.shopdetail

/** The row kinds of OrderCarouselAdapter; the view type is the ordinal. */
enum class ViewType {
    Order,
    Banner;

    fun viewType(): Int = ordinal
}
