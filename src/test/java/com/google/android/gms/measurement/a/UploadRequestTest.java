/*
 * Tests an upload request against a JDK `HttpServer` on a free loopback port. The server completes
 * `received` with the method, the `X-Test` header, `Content-Encoding` and the gunzipped body. It
 * replies `pong` with an `X-Reply` header: status 500 for `/fail` and 200 otherwise. `upload`
 * builds a `y` from a new `u`, hands it to `client.q().a(...)`, and waits up to ten seconds for
 * the five values passed to the `w` callback. One test checks a successful POST; the other checks
 * a refused connection and a server error.
 */
package com.google.android.gms.measurement.a;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

public class UploadRequestTest {
    private HttpServer server;
    /**
     * Only the first request is kept, because completing an already completed future has no
     * effect.
     */
    private final CompletableFuture<Object[]> received = new CompletableFuture<>();

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port; `base()` reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            received.complete(new Object[]{ex.getRequestMethod(), ex.getRequestHeaders().getFirst("X-Test"),
                    ex.getRequestHeaders().getFirst("Content-Encoding"),
                    new GZIPInputStream(ex.getRequestBody()).readAllBytes()});
            byte[] reply = "pong".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("X-Reply", "yes");
            // The declared length matches the reply bytes exactly. Only `/fail` gets status 500.
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Object[] upload(String url, byte[] body) throws Exception {
        CompletableFuture<Object[]> result = new CompletableFuture<>();
        // The callback's arguments are packed in order. Assertions read index 0 as the app id, 1
        // as the code, 2 as the error, 3 as the response body and 4 as the headers.
        w callback = (appId, code, error, responseBody, headers) ->
                result.complete(new Object[]{appId, code, error, responseBody, headers});
        u client = new u();
        client.q().a(new y(client, "app", new URL(url), body, Map.of("X-Test", "t1"), callback));
        // The timeout turns a callback that never arrives into a failure instead of a hung test.
        return result.get(10, TimeUnit.SECONDS);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void postsGzippedBodyWithHeadersAndReportsResponse() throws Exception {
        Object[] r = upload(base() + "/upload", "hello".getBytes(StandardCharsets.UTF_8));
        Object[] req = received.get(10, TimeUnit.SECONDS);
        assertEquals("POST", req[0]);
        assertEquals("t1", req[1]);
        assertEquals("gzip", req[2]);
        assertEquals("hello", new String((byte[]) req[3], StandardCharsets.UTF_8));
        assertEquals("app", r[0]);
        assertEquals(200, r[1]);
        assertNull(r[2]);
        assertEquals("pong", new String((byte[]) r[3], StandardCharsets.UTF_8));
        // The header name is matched ignoring case, and the value must be exactly the single
        // `yes`.
        assertTrue(((Map<String, List<String>>) r[4]).entrySet().stream().anyMatch(
                e -> "X-Reply".equalsIgnoreCase(e.getKey()) && e.getValue().equals(List.of("yes"))));
    }

    @Test
    public void failuresReportCodeAndIOException() throws Exception {
        int closedPort;
        // The socket is opened and closed only to get a port with nothing listening, so the
        // connection is refused. The test expects code 0, an `IOException`, and neither body nor
        // headers.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = s.getLocalPort();
        }
        Object[] r = upload("http://127.0.0.1:" + closedPort + "/", new byte[]{1});
        assertEquals(0, r[1]);
        assertTrue(r[2] instanceof IOException);
        assertNull(r[3]);
        assertNull(r[4]);

        r = upload(base() + "/fail", new byte[]{1}); // error after the response code is read
        assertEquals(500, r[1]);
        assertTrue(r[2] instanceof IOException);
        assertNull(r[3]);
        // Unlike the refused connection, a 500 still reports the response headers.
        assertNotNull(r[4]);
    }
}
