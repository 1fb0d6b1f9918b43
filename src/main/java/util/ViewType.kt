package util

/**
 * The spot list's row kinds, in the order of their view type numbers: section header, featured
 * category menu, group header and spot cell.
 */
enum class ViewType {
    SECTION_HEADER,
    CATEGORY_MENU,
    GROUP_HEADER,
    SPOT;

    companion object
}
