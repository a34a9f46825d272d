/*
 * Stand-in for the ad configuration server (addmob_admin/api.php), which can't be had here. It
 * answers on this machine with the configuration that a JSON object holds for the posted
 * package_name (stubs/adserver/ads.json for the start), and with 404 for a package it doesn't hold.
 */
package adserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class AdConfigServer extends Dispatcher {

    /** The value of the multipart field package_name: the line after its part's headers. */
    private static final Pattern PACKAGE_NAME =
            Pattern.compile("name=\"package_name\"\r\n(?:[^\r\n]+\r\n)*\r\n([^\r\n]*)\r\n");

    private final JsonObject configurations;
    private final MockWebServer server = new MockWebServer();

    /** configurations: each package name with its ad configuration. */
    public AdConfigServer(JsonObject configurations) {
        this.configurations = configurations;
        server.setDispatcher(this);
    }

    /** The configurations in stubs/adserver/ads.json. */
    public static JsonObject load() throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/adserver/ads.json")), StandardCharsets.UTF_8);
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** Starts on localhost and gives the base URL that the app's ApiClient takes. */
    public String start() throws IOException {
        server.start();
        return server.url("/").toString();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (!"POST".equals(request.getMethod()) || !"/addmob_admin/api.php".equals(request.getPath())) {
            return new MockResponse().setResponseCode(404);
        }
        Matcher field = PACKAGE_NAME.matcher(request.getBody().readUtf8());
        if (!field.find() || !configurations.has(field.group(1))) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse()
                .setHeader("Content-Type", "application/json")
                .setBody(configurations.get(field.group(1)).toString());
    }
}
