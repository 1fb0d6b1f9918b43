package app.effects

/**
 * A server response that a ResourceSync reads its items from. Kotlin (the spot responses) overrides
 * items as a property; Java reads getItems().
 */
interface ItemSource<T> {
    val items: List<T>
}
