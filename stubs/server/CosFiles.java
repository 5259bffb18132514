// Stand-in for Tencent COS storage: the backend stand-in keeps each object PUT to /cos/<bucket>/<key> and serves it back on GET.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CosFiles implements HttpHandler {
    /** The stored objects by path (e.g. /cos/bucket/key). */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status = 200;
        if ("PUT".equals(ex.getRequestMethod())) {
            objects.put(path, ex.getRequestBody().readAllBytes());
        } else if ((body = objects.get(path)) == null) {
            body = new byte[0];
            status = 404;
        } else {
            String type = URLConnection.guessContentTypeFromName(path);
            ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
