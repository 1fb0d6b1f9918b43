package unnamed

/**
 * The spot detail list's row kinds, in the order of their view type numbers: the action buttons,
 * the image strip and the description text.
 */
enum class SpotDetailViewType {
    ACTION,
    IMAGES,
    DESCRIPTION;

    companion object
}
