package app.state;

/**
 * The Spotify sign-in came back with neither a code, a token nor an error.
 */
public final class SpotifyAuthorizationException extends Exception {
}
