package ossserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Stand-in for the OSS server: serves a folder as the bucket on 127.0.0.1, GetObject (with the
 * Content-Length and CRC-64 headers the SDK checks, NoSuchKey for a missing key) and ListObjects
 * (prefix, max-keys). It checks no signature. Clients reach it as an HTTPS proxy: CONNECT, then
 * TLS with a certificate for oss-cn-shanghai.aliyuncs.com that keytool makes at start, in a
 * PKCS12 trust store (getTrustStore, TRUST_STORE_PASSWORD) that the client must trust.
 * Run: java -cp target/classes ossserver.LocalOssServer FOLDER [PORT]
 */
public class LocalOssServer implements AutoCloseable {

    public static final String TRUST_STORE_PASSWORD = "localoss";

    private final Path root;
    private final ServerSocket socket;
    private final Path trustStore;
    private final SSLSocketFactory tls;

    public LocalOssServer(Path root, int port) throws IOException, GeneralSecurityException, InterruptedException {
        this.root = root.toAbsolutePath().normalize();
        trustStore = Files.createTempDirectory("local-oss").resolve("local-oss.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", trustStore.toString(), "-storetype", "PKCS12", "-storepass", TRUST_STORE_PASSWORD,
                "-alias", "oss", "-keyalg", "RSA", "-validity", "30", "-dname", "CN=local-oss",
                "-ext", "SAN=dns:oss-cn-shanghai.aliyuncs.com,dns:*.oss-cn-shanghai.aliyuncs.com").inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(trustStore)) {
            keys.load(in, TRUST_STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, TRUST_STORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "local-oss");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public Path getTrustStore() {
        return trustStore;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }

    public static void main(String[] args) throws Exception {
        LocalOssServer server = new LocalOssServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("serving " + server.root + " on 127.0.0.1:" + server.getPort() + ", trust store " + server.getTrustStore());
        Thread.currentThread().join();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                if (readHead(client.getInputStream()).startsWith("CONNECT ")) {
                    client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    try (SSLSocket secure = (SSLSocket) tls.createSocket(client, null, client.getPort(), true)) {
                        secure.setUseClientMode(false);
                        // Headers are read and dropped, so a Range request still gets the whole
                        // object with status 200. OSS, by contrast, answers 206 with only the
                        // requested range.
                        String requestLine = readHead(secure.getInputStream());
                        if (!requestLine.isEmpty()) {
                            // Only one request is answered per connection before it closes, while
                            // OSS keeps HTTP/1.1 connections open for further requests.
                            answer(requestLine.split(" ")[1], secure.getOutputStream());
                        }
                    }
                }
            } catch (IOException e) {
                // the connection or the server was closed
            }
        }
    }

    /**
     * Reads a request line and its headers, and gives the request line ("" when the client closed).
     */
    private static String readHead(InputStream stream) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(stream, StandardCharsets.ISO_8859_1));
        String requestLine = in.readLine();
        String line;
        while ((line = in.readLine()) != null && !line.isEmpty()) {
            // headers: no signature is checked
        }
        return requestLine == null ? "" : requestLine;
    }

    /**
     * Answers one request; target is its path and query.
     */
    protected void answer(String target, OutputStream out) throws IOException {
        int q = target.indexOf('?');
        String key = URLDecoder.decode(q < 0 ? target.substring(1) : target.substring(1, q), StandardCharsets.UTF_8);
        Map<String, String> query = new HashMap<>();
        if (q >= 0) {
            for (String pair : target.substring(q + 1).split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        // Only prefix and max-keys are read; a delimiter or marker is ignored. So deeper keys are
        // listed too, no CommonPrefixes or NextMarker appear, and each Contents entry carries only
        // Key and Size. OSS, by contrast, groups deeper keys under CommonPrefixes when given a
        // delimiter and also returns ETag and LastModified.
        if (key.isEmpty()) {
            respond(out, 200, "application/xml", list(query.getOrDefault("prefix", ""),
                    Integer.parseInt(query.getOrDefault("max-keys", "100"))).getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        Path file = root.resolve(key).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><Key>" + escape(key) + "</Key></Error>";
            respond(out, 404, "application/xml", error.getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        byte[] body = Files.readAllBytes(file);
        respond(out, 200, "application/octet-stream", body, "x-oss-hash-crc64ecma: " + Long.toUnsignedString(crc64(body)) + "\r\n");
    }

    private String list(String prefix, int maxKeys) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ListBucketResult><Name>bucket</Name><Prefix>")
                .append(escape(prefix)).append("</Prefix><MaxKeys>").append(maxKeys).append("</MaxKeys>");
        int count = 0;
        boolean truncated = false;
        for (Path file : files) {
            String key = root.relativize(file).toString().replace(File.separatorChar, '/');
            if (!key.startsWith(prefix)) {
                continue;
            }
            if (count++ == maxKeys) {
                truncated = true;
                break;
            }
            xml.append("<Contents><Key>").append(escape(key)).append("</Key><Size>").append(Files.size(file)).append("</Size></Contents>");
        }
        return xml.append("<IsTruncated>").append(truncated).append("</IsTruncated></ListBucketResult>").toString();
    }

    private static void respond(OutputStream out, int status, String type, byte[] body, String extraHeader) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nx-oss-request-id: local\r\nConnection: close\r\n"
                + (extraHeader == null ? "" : extraHeader) + "\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * CRC-64/ECMA-182 as OSS gives it: reflected, initial value and final xor all ones.
     */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int i = 0; i < 8; i++) {
                crc = (crc >>> 1) ^ (0xC96C5795D7870F42L & -(crc & 1));
            }
        }
        return ~crc;
    }
}
