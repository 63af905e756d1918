package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1.
 * It answers each request with the envelope that the app's response parsing reads, its data being
 * what the run or test put in for that path, and keeps what the app sent.
 *
 * <p>Two protocols reach it. The tool client (NetworkClient) and the ad SDK's plain requests send
 * their header as "phead" and read {"code", "msg", "data"}. The ad SDK's secure requests send a
 * Base64-encoded body and read a Base64-encoded answer whose keys are hidden in the app (they read
 * as ""), so the stand-in puts the data, or the error code, under that key. The same hidden name
 * is their header's, so it reads header lines leniently: a line ": value" is a header named "".
 * A file put for a path (a web page, an apk, a plugin, a game page) is answered as it is.
 */
public final class BackendStandIn implements Closeable {

    /** One request as the app sent it: the body decoded. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Received(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name)) {
                    return entry.getValue();
                }
            }
            return null;
        }
    }

    private static final class Answer {
        final Object data;
        final int code;
        final String msg;
        final byte[] file;

        Answer(Object data, int code, String msg, byte[] file) {
            this.data = data;
            this.code = code;
            this.msg = msg;
            this.file = file;
        }
    }

    private final ServerSocket server;

    private final Map<String, Answer> answers = new ConcurrentHashMap<>();

    private final List<Received> received = new CopyOnWriteArrayList<>();

    private BackendStandIn(ServerSocket server) {
        this.server = server;
    }

    /**
     * Starts on the port (0: any free one) and points the app at it (the system property
     * stepaward.server).
     */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn backend = new BackendStandIn(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread acceptor = new Thread(backend::serve, "backend-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty("stepaward.server", backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    /** The data (a JSON value: object, array, number, string) that the path answers. */
    public BackendStandIn put(String path, Object data) {
        answers.put(path, new Answer(data, 0, "", null));
        return this;
    }

    /** The file's bytes that the path answers, as they are. */
    public BackendStandIn putFile(String path, byte[] bytes) {
        answers.put(path, new Answer(null, 0, "", bytes));
        return this;
    }

    /** The error that the path answers. */
    public BackendStandIn fail(String path, int code, String msg) {
        answers.put(path, new Answer(null, code, msg, null));
        return this;
    }

    public List<Received> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (IOException e) {
            // closing a server socket twice is harmless
        }
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                handle(new BufferedInputStream(socket.getInputStream()), socket.getOutputStream());
            } catch (IOException | RuntimeException e) {
                // a broken connection ends that request only
            }
        }
    }

    private void handle(InputStream in, OutputStream out) throws IOException {
        String[] requestLine = readLine(in).split(" ");
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        String path = requestLine[1].split("\\?")[0].substring(1);
        Received request = new Received(requestLine[0], path, headers, "");
        String length = request.header("Content-Length");
        byte[] raw = new byte[length == null ? 0 : Integer.parseInt(length)];
        for (int read = 0; read < raw.length; ) {
            int n = in.read(raw, read, raw.length - read);
            if (n < 0) {
                throw new IOException("body cut short");
            }
            read += n;
        }
        if ("gzip".equalsIgnoreCase(request.header("Content-Encoding"))) {
            raw = readAll(new GZIPInputStream(new ByteArrayInputStream(raw)));
        }
        boolean plain = request.header("phead") != null;
        String body = new String(raw, StandardCharsets.UTF_8);
        if (!plain && !body.isEmpty()) {
            body = new String(Base64.getDecoder().decode(body), StandardCharsets.UTF_8);
        }
        received.add(new Received(requestLine[0], path, headers, body));
        Answer answer = answers.get(path);
        if (answer == null) {
            send(out, 404, "no data for " + path);
            return;
        }
        if (answer.file != null) {
            send(out, 200, "application/octet-stream", answer.file);
            return;
        }
        try {
            JSONObject envelope = new JSONObject();
            if (plain) {
                envelope.put("code", answer.code).put("msg", answer.msg);
                if (answer.data != null) {
                    envelope.put("data", answer.data);
                }
                send(out, 200, envelope.toString());
            } else {
                envelope.put("", answer.data != null ? answer.data : answer.code);
                send(out, 200, Base64.getEncoder().encodeToString(
                        envelope.toString().getBytes(StandardCharsets.UTF_8)));
            }
        } catch (JSONException e) {
            send(out, 500, String.valueOf(e.getMessage()));
        }
    }

    private static void send(OutputStream out, int status, String text) throws IOException {
        send(out, status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(OutputStream out, int status, String type, byte[] bytes) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + type + "\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
