/*
 * Gives y one daemon worker thread, whose factory records it so that c() throws on any other
 * thread, plus HTTP connections with one-minute timeouts and no redirects, a reader for whole
 * response bodies, gzip compression, and java.util.logging at FINE or WARNING. Tasks handed to
 * q().a run in order on that thread.
 */
package com.google.android.gms.measurement.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the analytics client around y (Google's analytics service is not rebuilt here),
 * with only the members y calls: one worker thread, connections, gzip and logging.
 */
class u {
    private static final Logger LOG = Logger.getLogger("measurement");
    private volatile Thread workerThread;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement-worker");
        thread.setDaemon(true);
        workerThread = thread;
        return thread;
    });

    /** The worker check: network work runs on the client's worker only. */
    void c() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    HttpURLConnection a(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDefaultUseCaches(false);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(61000);
        connection.setInstanceFollowRedirects(false);
        connection.setDoInput(true);
        return connection;
    }

    /** Reads the whole response body. */
    byte[] a(HttpURLConnection connection) throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    Gzip g() {
        return new Gzip();
    }

    Logs r() {
        return new Logs();
    }

    Worker q() {
        return new Worker();
    }

    static final class Gzip {
        byte[] b(byte[] data) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(data);
            }
            return out.toByteArray();
        }
    }

    static final class Logs {
        Log x() {
            return new Log(Level.FINE);
        }

        Log s_() {
            return new Log(Level.WARNING);
        }
    }

    static final class Log {
        private final Level level;

        Log(Level level) {
            this.level = level;
        }

        void a(String message, Object value) {
            LOG.log(level, message + ": " + value);
        }

        void a(String message, Object value1, Object value2) {
            LOG.log(level, message + ": " + value1 + ", " + value2);
        }
    }

    final class Worker {
        void a(Runnable runnable) {
            worker.execute(runnable);
        }
    }
}
