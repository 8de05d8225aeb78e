/*
 * getProxyUrl either returns a file URI for a finished cache entry or does three things: it
 * records the source URL in proxiedUrls, starts the loopback server once, and returns a local
 * address that carries the encoded URL. An acceptor thread gives each connection its own worker,
 * where serve decodes the URL, refuses any that is not listed, and streams the source through
 * copyAndCache. That method renames its temporary file to the cacheFile name only after the whole
 * body was copied, and from then on getProxyUrl returns the file.
 */
package com.ixlero.ownsdk.external_dependencies.VideoCache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A caching HTTP proxy for videos on this device's loopback. getProxyUrl gives the player a local
 * address for a remote video; the proxy streams the video from its source and keeps a copy in the
 * app's cache folder, and once a video is fully cached, getProxyUrl gives the cached file instead.
 * The server starts on a free loopback port the first time it is needed.
 */
public class HttpProxyCacheServer {
    private static final String TAG = "HttpProxyCacheServer";

    private final File cacheDir;
    /**
     * Written by getProxyUrl on the caller's thread and read by worker threads, hence the
     * synchronized set; serve fetches only URLs found here.
     */
    private final Set<String> proxiedUrls = Collections.synchronizedSet(new HashSet<>());
    private ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        this.cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    /**
     * Synchronized so that concurrent first calls create only one server socket.
     */
    public synchronized String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        try {
            startServer();
            proxiedUrls.add(url);
            // The whole source URL is encoded into one path segment, which serve decodes after
            // dropping the leading slash.
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            // Without the proxy the player reads the source directly.
            Log.w(TAG, "proxy not available", e);
            return url;
        }
    }

    private void startServer() throws IOException {
        if (serverSocket != null) {
            return;
        }
        serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> serve(socket), TAG + "-request");
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    Log.w(TAG, "accept failed", e);
                }
            }
        }, TAG);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Answers one GET /<encoded source url> with the whole video, caching it on the way. */
    private void serve(Socket socket) {
        try (Socket client = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String requestLine = reader.readLine();
            String line;
            // Header lines are read up to the blank line that ends them and are discarded.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            OutputStream out = client.getOutputStream();
            if (requestLine == null || requestLine.split(" ").length < 2) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Takes the second token of the request line: for GET /a%2Fb.mp4 HTTP/1.1 it drops the
            // slash and decodes a/b.mp4.
            String url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "UTF-8");
            URLConnection connection = proxiedUrls.contains(url) ? new URL(url).openConnection() : null;
            // An unlisted URL gives null, and a non-HTTP scheme gives another connection type;
            // both fail this test and get a 400.
            if (!(connection instanceof HttpURLConnection)) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            HttpURLConnection source = (HttpURLConnection) connection;
            try {
                int status = source.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    // Passes the source's status on with an empty body, so a 404 becomes HTTP/1.1
                    // 404 Source Error.
                    out.write(("HTTP/1.1 " + status + " Source Error\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                StringBuilder head = new StringBuilder("HTTP/1.1 200 OK\r\n");
                if (source.getContentType() != null) {
                    head.append("Content-Type: ").append(source.getContentType()).append("\r\n");
                }
                // getContentLength is -1 when the source gives no length, and then none is sent;
                // Connection: close marks that the body ends when the socket closes.
                if (source.getContentLength() >= 0) {
                    head.append("Content-Length: ").append(source.getContentLength()).append("\r\n");
                }
                head.append("Connection: close\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                copyAndCache(source.getInputStream(), out, url);
            } finally {
                source.disconnect();
            }
        } catch (IOException e) {
            Log.w(TAG, "request failed", e);
        }
    }

    private void copyAndCache(InputStream in, OutputStream out, String url) throws IOException {
        cacheDir.mkdirs();
        // A unique temporary name beside the final one keeps concurrent downloads of the same URL
        // apart and keeps getProxyUrl from seeing a partial file.
        File partial = File.createTempFile(cacheFile(url).getName(), ".download", cacheDir);
        boolean complete = false;
        try (InputStream input = in; FileOutputStream file = new FileOutputStream(partial)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                file.write(buffer, 0, read);
                // The file is written before the client. If the client stops reading, the write
                // throws, complete stays false and the partial file is deleted.
                out.write(buffer, 0, read);
            }
            out.flush();
            complete = true;
        } finally {
            if (complete) {
                partial.renameTo(cacheFile(url));
            } else {
                partial.delete();
            }
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            // Hashes the URL's UTF-8 bytes and pads the hex to 32 digits, so a given URL always
            // maps to the same fixed-length name.
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
