package com.google.android.gms.measurement.a;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Runs one HTTP request to the fixed URL and, on every exit path, passes a new x to this.f.q().a
 * before returning or rethrowing.
 */
final class y implements Runnable {
    private final u f;
    private final String d;
    private final URL a;
    private final byte[] b;
    private final w c;
    private final Map<String, String> e;

    /**
     * appId, url and callback go through p.a. Body and headers may be null: null headers add no
     * request properties, and a null body sends no output.
     */
    public y(u client, String appId, URL url, byte[] body, Map headers, w callback) {
        this.f = client;
        com.google.android.gms.common.internal.p.a(appId);
        com.google.android.gms.common.internal.p.a(url);
        com.google.android.gms.common.internal.p.a(callback);
        this.a = url;
        this.b = body;
        this.c = callback;
        this.d = appId;
        this.e = headers;
    }

    @Override
    public final void run() {
        this.f.c();
        int responseCode = 0;
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        Map<String, List<String>> headerStrings = null;
        byte[] responseBody;

        try {
            connection = this.f.a(this.a);
            if (this.e != null) {
                for (Map.Entry<String, String> entry : this.e.entrySet()) {
                    connection.addRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if (this.b != null) {
                byte[] compressedBody = this.f.g().b(this.b);
                this.f.r().x().a("Uploading data. size", Integer.valueOf(compressedBody.length));
                // Output mode, headers and fixed-length streaming must all be set before
                // connect(). The length is the byte count returned by g().b, not the length of the
                // original body.
                connection.setDoOutput(true);
                connection.addRequestProperty("Content-Encoding", "gzip");
                connection.setFixedLengthStreamingMode(compressedBody.length);
                connection.connect();
                outputStream = connection.getOutputStream();
                outputStream.write(compressedBody);
                outputStream.close();
                // Cleared after a successful close so that neither catch block closes the stream a
                // second time.
                outputStream = null;
            }

            responseCode = connection.getResponseCode();
            headerStrings = connection.getHeaderFields();
            responseBody = this.f.a(connection);
        } catch (IOException uploadError) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    this.f.r().s_().a("Error closing HTTP compressed POST connection output stream. appId", q.a(this.d), closeError);
                }
            }

            if (connection != null) {
                connection.disconnect();
            }

            // responseCode stays 0 and headerStrings stays null when the failure comes before
            // getResponseCode or getHeaderFields.
            this.f.q().a(new x(this.d, this.c, responseCode, uploadError, null, headerStrings));
            return;
        } catch (Throwable failure) {
            // Report the failed upload without an error, then rethrow.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    this.f.r().s_().a("Error closing HTTP compressed POST connection output stream. appId", q.a(this.d), closeError);
                }
            }

            if (connection != null) {
                connection.disconnect();
            }

            this.f.q().a(new x(this.d, this.c, responseCode, null, null, headerStrings));
            throw failure;
        }

        if (connection != null) {
            connection.disconnect();
        }

        this.f.q().a(new x(this.d, this.c, responseCode, null, responseBody, headerStrings));
    }
}
