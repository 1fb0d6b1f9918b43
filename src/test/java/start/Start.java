package start;

import java.io.File;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import server.FestivalServer;

/**
 * The start command: opens the app in Robolectric ({@link Session}), which runs the backend stand-in
 * on this machine, points the app's base URLs at it and reads one command a line on standard input.
 */
public final class Start {
    public static void main(String[] args) throws Exception {
        // The session starts the backend itself: it runs in Robolectric's class loader, and reads the
        // codes the stand-in sends from the same server object.
        if (args.length > 0) System.setProperty("start.data", args[0]);
        // The app reads some base URLs as it starts, before the session's backend runs: the port is
        // chosen here, so that they point at it from the start.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            System.setProperty("start.port", String.valueOf(free.getLocalPort()));
        }
        pointAt("http://localhost:" + System.getProperty("start.port") + "/");
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the backend stand-in on a free local port and points the app's base URLs at it (the tests share this). */
    public static FestivalServer startBackend(File data) throws Exception {
        FestivalServer server = FestivalServer.start(data, Integer.getInteger("start.port", 0));
        pointAt(server.url());
        return server;
    }

    private static void pointAt(String url) {
        for (String key : new String[] {"fespli.baseUrl", "tixplus.sdkHost", "fespli.soltaraBaseUrl"}) {
            System.setProperty(key, url);
        }
        System.setProperty("fespli.spotifyBaseUrl", url + "spotify/"); // the stand-in's Spotify and Apple Music APIs
        System.setProperty("fespli.appleMusicBaseUrl", url + "apple-music/");
        System.setProperty("stripe.apiBase", url + "stripe/"); // the stand-in's Stripe API
        System.setProperty("tixplus.myPageHost", url.substring(0, url.length() - 1)); // the SDK's my-page menu host
    }
}
