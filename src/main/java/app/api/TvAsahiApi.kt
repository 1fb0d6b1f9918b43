package app.api

/**
 * The TV Asahi ID link service that ApiClient2 creates; no screen calls an endpoint of it yet, so it
 * declares none.
 */
interface TvAsahiApi
