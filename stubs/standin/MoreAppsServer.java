// Stand-in for the more-apps server (an outside server that can't be had here). For the one app
// id it is given it answers GET /digital_photo_capture_exit_2/<id> with the JSON that the exit
// screen reads, built from a plain data file, and 404 for any other id. In the file each line
// holds tab-separated fields: two for a link of the answer (privacy_link, ac_link), three for an
// app (application_name, application_link, icon).
// Run: java stubs/standin/MoreAppsServer.java <port> <app id> <data file>
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class MoreAppsServer {

    public static HttpServer start(int port, String appId, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/digital_photo_capture_exit_2/", exchange -> {
            byte[] body = new byte[0];
            if (exchange.getRequestURI().getPath().equals("/digital_photo_capture_exit_2/" + appId)) {
                body = json(Files.readAllLines(dataFile)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    static String json(List<String> lines) {
        StringBuilder answer = new StringBuilder("{");
        StringBuilder apps = new StringBuilder();
        for (String line : lines) {
            String[] f = line.split("\t");
            if (f.length == 2) {
                answer.append(quote(f[0])).append(':').append(quote(f[1])).append(',');
            } else if (f.length == 3) {
                apps.append(apps.length() > 0 ? "," : "").append("{\"application_name\":").append(quote(f[0]))
                        .append(",\"application_link\":").append(quote(f[1])).append(",\"icon\":").append(quote(f[2])).append('}');
            }
        }
        return answer.append("\"data\":[").append(apps).append("]}").toString();
    }

    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], Paths.get(args[2]));
        System.out.println("More-apps stand-in on http://localhost:" + args[0] + "/ for app id " + args[1]);
    }
}
