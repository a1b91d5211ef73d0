/*
 * Performs one HTTP exchange in run. The connection comes from client.a(url), the optional headers
 * are added and an optional body is written. The response code, header fields and body are then
 * collected. Each outcome ends in exactly one report carrying appId and callback: an IOException
 * is passed in and swallowed, while any other throwable is reported without it and rethrown.
 */
package com.google.android.gms.measurement.a;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Runs one HTTP request to the fixed URL and, on every exit path, passes a new x to
 * this.client.q().a before returning or rethrowing.
 */
final class y implements Runnable {
    private final u client;
    private final String appId;
    private final URL url;
    private final byte[] body;
    private final w callback;
    private final Map<String, String> headers;

    /**
     * appId, url and callback are each passed through p.a before being stored; body and headers
     * may be null.
     */
    public y(u client, String appId, URL url, byte[] body, Map headers, w callback) {
        this.client = client;
        com.google.android.gms.common.internal.p.a(appId);
        com.google.android.gms.common.internal.p.a(url);
        com.google.android.gms.common.internal.p.a(callback);
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.appId = appId;
        this.headers = headers;
    }

    @Override
    public final void run() {
        this.client.c();
        int responseCode = 0;
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        Map<String, List<String>> headerStrings = null;
        byte[] responseBody;

        try {
            connection = this.client.a(this.url);
            if (this.headers != null) {
                for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            // With a body, the request streams exactly the byte count returned by client.g().b,
            // labelled gzip; without one, the connection is used as it is.
            if (this.body != null) {
                byte[] compressedBody = this.client.g().b(this.body);
                this.client.r().x().a("Uploading data. size", compressedBody.length);
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Encoding", "gzip");
                connection.setFixedLengthStreamingMode(compressedBody.length);
                connection.connect();
                outputStream = connection.getOutputStream();
                outputStream.write(compressedBody);
                outputStream.close();
                // Nulled after closing so that neither catch block closes the stream a second
                // time.
                outputStream = null;
            }

            responseCode = connection.getResponseCode();
            headerStrings = connection.getHeaderFields();
            responseBody = this.client.a(connection);
        } catch (IOException uploadError) {
            // responseCode stays 0 and headerStrings stays null when the failure came before the
            // response was read.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    this.client.r().s_().a("Error closing HTTP compressed POST connection output stream. appId", q.a(this.appId), closeError);
                }
            }

            if (connection != null) {
                connection.disconnect();
            }

            this.client.q().a(new x(this.appId, this.callback, responseCode, uploadError, null, headerStrings));
            return;
        } catch (Throwable failure) {
            // Report the failed upload without an error, then rethrow.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    this.client.r().s_().a("Error closing HTTP compressed POST connection output stream. appId", q.a(this.appId), closeError);
                }
            }

            if (connection != null) {
                connection.disconnect();
            }

            this.client.q().a(new x(this.appId, this.callback, responseCode, null, null, headerStrings));
            throw failure;
        }

        if (connection != null) {
            connection.disconnect();
        }

        // Success path: no error, the response body and the header fields.
        this.client.q().a(new x(this.appId, this.callback, responseCode, null, responseBody, headerStrings));
    }
}
