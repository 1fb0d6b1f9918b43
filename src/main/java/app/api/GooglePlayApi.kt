package app.api

/**
 * The Google Play purchase service that ApiClient2 creates; no screen calls an endpoint of it yet,
 * so it declares none.
 */
interface GooglePlayApi
