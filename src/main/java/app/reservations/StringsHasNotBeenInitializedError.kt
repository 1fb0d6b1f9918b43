package app.reservations

/** The app's localized strings were not loaded yet when a screen needed them. */
class StringsHasNotBeenInitializedError : Error("Strings have not been initialized")
