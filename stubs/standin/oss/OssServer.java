// Stand-in for the Aliyun OSS server, which can't be had here: a small local HTTP server on
// 127.0.0.1, a port of its own. It takes OSS's PutObject in path style (PUT /<bucket>/<key>),
// stores the body as <root>/<bucket>/<key> and answers 200 with the ETag of what it stored. The
// buckets that it holds are the folders under root; any other bucket gets OSS's XML error
// NoSuchBucket (404).
package standin.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class OssServer {
    private final File root;
    private final HttpServer server;

    public OssServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String endpoint() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        exchange.getResponseHeaders().add("x-oss-request-id", requestId);
        String[] bucketAndKey = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        File bucket = new File(root, bucketAndKey[0]);
        // Only PutObject is served; every other method gets 405 here, unlike OSS, which also
        // answers GET, DELETE and the rest.
        if (!"PUT".equals(exchange.getRequestMethod()) || bucketAndKey.length < 2) {
            error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.", requestId);
        } else if (bucketAndKey[0].isEmpty() || !bucket.isDirectory()) {
            error(exchange, 404, "NoSuchBucket", "The specified bucket does not exist.", requestId);
        } else {
            // No Authorization header or signature is checked, unlike OSS, which refuses an
            // unsigned or wrongly signed request to a private bucket.
            byte[] body = exchange.getRequestBody().readAllBytes();
            File object = new File(bucket, bucketAndKey[1]);
            object.getParentFile().mkdirs();
            Files.write(object.toPath(), body);
            exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        }
    }

    private static void error(HttpExchange exchange, int status, String code, String message, String requestId)
            throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n"
                + "  <Message>" + message + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n"
                + "  <HostId>127.0.0.1</HostId>\n</Error>\n").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/xml");
        exchange.sendResponseHeaders(status, xml.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(xml);
        }
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
