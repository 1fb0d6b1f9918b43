package start;

import java.io.File;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

import server.FestivalServer;

/**
 * The start command: runs the backend stand-in on this machine, points the app's base URLs at it,
 * then opens the app in Robolectric ({@link Session}) and reads one command a line on standard input.
 */
public final class Start {
    public static void main(String[] args) throws Exception {
        FestivalServer server = FestivalServer.start(new File(args.length > 0 ? args[0] : "../stubs/server-data"), 0);
        System.setProperty("fespli.baseUrl", server.url());
        System.setProperty("tixplus.sdkHost", server.url());
        System.setProperty("fespli.soltaraBaseUrl", server.url());
        System.setProperty("fespli.spotifyBaseUrl", server.url());
        System.setProperty("fespli.appleMusicBaseUrl", server.url());
        Result result = new JUnitCore().run(Session.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
