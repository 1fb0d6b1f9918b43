package app.catalog

/** How many choices a choice dialog takes; value is the dialog's "mode" argument. */
enum class Mode(val value: String) {
    ONE("one"),
    MULTIPLE("multiple")
}
