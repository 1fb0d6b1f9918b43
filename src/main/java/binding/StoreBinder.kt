package binding

import app.dialog.FespliStore

/**
 * Keeps the application's store for code that is handed the binder rather than the store.
 */
class StoreBinder(val store: FespliStore)
