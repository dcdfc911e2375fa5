/*
 * Stand-in back end (not the real service): a small object storage in place of the OSS the app uploads its
 * pictures and videos to (OSSManager, on the served OSS SDK). POST /unauth/oss/app/get hands out a bucket,
 * temporary credentials this stand-in issues and, as the endpoint, a port of its own on this machine under
 * the name "localhost": the SDK takes a host that is not Aliyun's for the bucket's own domain (object URL
 * endpoint/<key>), while with an IP it would send a Host header the app's configuration never sets. The
 * SDK reads response headers by their exact names (Content-Type, ETag), which the JDK's HTTP server does
 * not keep, so that port is a plain socket server. There a multipart upload (initiate, parts, complete) or
 * a plain PUT signed with issued credentials stores the bytes; a GET of the object, there or on the base
 * URL, serves them back. The SDK's signed URL names no port: the app keeps http://localhost/<key>, so the storage
 * listens on port 80 where it can.
 */
package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

class OssLogic {

    static final String BUCKET = "dwxc-standin";

    private final ServerSocket socket = open();
    /** issued access key id -> its security token */
    private final Map<String, String> issued = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> contentTypes = new ConcurrentHashMap<>();
    /** upload id -> its parts by number (the SDK sends the parts at once, each on a connection of its own) */
    private final Map<String, ConcurrentSkipListMap<Integer, byte[]>> uploads = new ConcurrentHashMap<>();

    /**
     * The storage's port: HTTP's own (80), as the SDK's signed URLs name no port (the app keeps http://localhost/<key>,
     * which loads back from there); where 80 is taken or not allowed, a free one, whose URLs do not load back.
     */
    private static ServerSocket open() throws IOException {
        Integer port = Integer.getInteger("standin.ossPort");
        try {
            return new ServerSocket(port == null ? 80 : port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            if (port != null) {
                throw e;
            }
            StandInServer.log("OSS: port 80 is not free, the object URLs the app keeps will not load back");
            return new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        }
    }

    OssLogic() throws IOException {
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    Thread t = new Thread(() -> connection(s), "standin-oss");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "standin-oss-accept");
        accept.setDaemon(true);
        accept.start();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** On the base URL: the config path and the reads of stored objects; false for every other call. */
    boolean serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (path.equals("/unauth/oss/app/get")) {
            readAll(ex.getRequestBody(), -1);
            byte[] out = StandInServer.GSON.toJson(config()).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
            return true;
        }
        String key = URLDecoder.decode(path.substring(1).replace("+", "%2B"), "UTF-8");
        if (!ex.getRequestMethod().equals("GET") || !objects.containsKey(key)) {
            return false;
        }
        byte[] data = objects.get(key);
        ex.getResponseHeaders().set("Content-Type", contentTypes.get(key));
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
        return true;
    }

    /** The config the app builds its client from: this storage's endpoint, the bucket and new credentials. */
    private JsonObject config() {
        String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString();
        issued.put(keyId, token);
        JsonObject data = new JsonObject();
        data.addProperty("bucketName", BUCKET);
        data.addProperty("accessKeyId", keyId);
        data.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("securityToken", token);
        data.addProperty("endpoint", "http://localhost:" + socket.getLocalPort());
        JsonObject env = new JsonObject();
        env.addProperty("code", 200);
        env.addProperty("message", "操作成功");
        env.add("data", data);
        StandInServer.log("POST /unauth/oss/app/get -> " + keyId + " " + data.get("endpoint").getAsString());
        return env;
    }

    /** One request on the storage's port: request line, headers, a body of Content-Length; one answer, then close. */
    private void connection(Socket s) {
        try (Socket c = s; InputStream in = c.getInputStream(); OutputStream out = c.getOutputStream()) {
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
            byte[] body = readAll(in, Integer.parseInt(headers.getOrDefault("content-length", "0")));
            Reply r = request(line[0], line[1], headers, body);
            StringBuilder head = new StringBuilder("HTTP/1.1 " + r.status + (r.status == 200 ? " OK" : " Error") + "\r\n");
            head.append("Content-Type: ").append(r.type).append("\r\nContent-Length: ").append(r.body.length)
                    .append("\r\nx-oss-request-id: ").append(UUID.randomUUID().toString().replace("-", ""));
            if (r.etag != null) {
                head.append("\r\nETag: ").append(r.etag);
            }
            out.write(head.append("\r\nConnection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            out.write(r.body);
            out.flush();
        } catch (IOException | RuntimeException e) {
            StandInServer.log("OSS request failed: " + e);
        }
    }

    private static class Reply {
        int status = 200;
        String type = "application/xml";
        byte[] body = new byte[0];
        String etag;
    }

    private Reply request(String verb, String target, Map<String, String> headers, byte[] body) throws IOException {
        int q = target.indexOf('?');
        String key = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).substring(1).replace("+", "%2B"), "UTF-8");
        Map<String, String> query = new TreeMap<>();
        for (String pair : q < 0 ? new String[0] : target.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        StandInServer.log("OSS " + verb + " " + key + " " + query.keySet() + " " + body.length + " bytes");
        Reply r = new Reply();
        String auth = headers.getOrDefault("authorization", "");
        if (verb.equals("GET") && !auth.startsWith("OSS ")) {
            if (objects.containsKey(key)) {
                r.body = objects.get(key);
                r.type = contentTypes.get(key);
                return r;
            }
            return error(404, "NoSuchKey", "The specified key does not exist.");
        }
        // writing needs the credentials handed out: "Authorization: OSS <AccessKeyId>:<signature>" and their token
        String keyId = auth.startsWith("OSS ") && auth.indexOf(':') > 0 ? auth.substring(4, auth.lastIndexOf(':')) : "";
        if (!issued.containsKey(keyId) || !issued.get(keyId).equals(headers.get("x-oss-security-token"))) {
            return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        if (verb.equals("POST") && query.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            uploads.put(id, new ConcurrentSkipListMap<>());
            contentTypes.put(key, headers.getOrDefault("content-type", "application/octet-stream"));
            r.body = xml("InitiateMultipartUploadResult", "<Bucket>" + BUCKET + "</Bucket><Key>" + esc(key)
                    + "</Key><UploadId>" + id + "</UploadId>");
        } else if (query.containsKey("uploadId") && !uploads.containsKey(query.get("uploadId"))) {
            return error(404, "NoSuchUpload", "The specified upload does not exist.");
        } else if (verb.equals("PUT") && query.containsKey("uploadId")) {
            uploads.get(query.get("uploadId")).put(Integer.parseInt(query.get("partNumber")), body);
            r.etag = etag(body);
        } else if (verb.equals("POST") && query.containsKey("uploadId")) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (byte[] part : uploads.remove(query.get("uploadId")).values()) {
                all.write(part);
            }
            objects.put(key, all.toByteArray());
            r.body = xml("CompleteMultipartUploadResult", "<Location>" + esc(headers.get("host") + "/" + key) + "</Location><Bucket>"
                    + BUCKET + "</Bucket><Key>" + esc(key) + "</Key><ETag>" + etag(all.toByteArray()) + "</ETag>");
        } else if (verb.equals("PUT")) {
            objects.put(key, body);
            contentTypes.put(key, headers.getOrDefault("content-type", "application/octet-stream"));
            r.etag = etag(body);
        } else {
            return error(405, "MethodNotAllowed", "The specified method is not allowed.");
        }
        return r;
    }

    private static Reply error(int status, String code, String message) {
        Reply r = new Reply();
        r.status = status;
        r.body = xml("Error", "<Code>" + code + "</Code><Message>" + message + "</Message>");
        return r;
    }

    private static byte[] xml(String root, String inner) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + ">" + inner + "</" + root + ">").getBytes(StandardCharsets.UTF_8);
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder s = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                s.append(String.format("%02X", b));
            }
            return s.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /** length bytes, or (length < 0) all there is. */
    private static byte[] readAll(InputStream in, int length) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((length < 0 || out.size() < length) && (n = in.read(buf, 0, length < 0 ? buf.length : Math.min(buf.length, length - out.size()))) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
