/*
 * Runs OssManager against LocalOssServer: a temporary folder serves as the bucket, and JVM proxy
 * and trust-store properties send its HTTPS calls to the local server. Calls are asynchronous, so
 * each one goes through a Recorder that waits on a latch for onResult and keeps every progress
 * report. The tests cover: saving under the key's last segment; null for a missing key or a cut
 * stream; listing one level below a prefix; delivering progress; and JiQiaoModel's content keys.
 */
package tai.mengzhu.circle.oss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;
import ossserver.LocalOssServer;
import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.JiQiaoModel;

@RunWith(RobolectricTestRunner.class)
public class OssManagerTest {

    /**
     * Static so that every test in the class shares one server and one bucket, and stopServer
     * closes the server after the last test.
     */
    private static Path bucket;
    private static LocalOssServer server;

    /**
     * Started once, in the first test: only then has Robolectric installed Conscrypt, whose TLS
     * the server must use too.
     */
    @Before
    public void startServer() throws Exception {
        // JUnit makes a new instance for each test, so only this static field stops the server
        // from starting twice.
        if (server != null) {
            return;
        }
        bucket = Files.createTempDirectory("bucket");
        // a3 and a16 under a1 are the keys the listing must return. a1/b/c.txt sits one level
        // deeper and a2/x.txt has another prefix, so both must be left out.
        put("a1/a3.txt", "拍照技巧 three");
        put("a1/a16.txt", "sixteen");
        put("a1/b/c.txt", "deeper");
        put("a2/x.txt", "other prefix");
        // The override gives one key a broken response and hands every other request to the real
        // handler.
        server = new LocalOssServer(bucket, 0) {
            @Override
            protected void answer(String target, OutputStream out) throws IOException {
                if (target.startsWith("/a1/cut.txt")) { // the connection drops after 3 of 10 bytes
                    // Request id and CRC headers are sent, so the response looks like a normal
                    // GetObject until the body falls short.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 10\r\nx-oss-request-id: cut\r\nx-oss-hash-crc64ecma: 1\r\nConnection: close\r\n\r\nabc".getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    super.answer(target, out);
                }
            }
        };
        // Only HTTPS goes to the local server; the trust store holds its certificate, and the
        // verifier is the one Android has by default (the JVM's refuses every host).
        System.setProperty("https.proxyHost", "127.0.0.1");
        // Port 0 lets the system choose a free port, which is read back here.
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("javax.net.ssl.trustStore", server.getTrustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", LocalOssServer.TRUST_STORE_PASSWORD);
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    private static void put(String key, String text) throws Exception {
        Path file = bucket.resolve(key);
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Collects what a call hands its callback: the result and every progress report.
     */
    private static class Recorder<T> implements DownloadCallback<T> {
        /**
         * Counted down by the first onResult. onProgress is synchronized so that reports from
         * other threads append safely.
         */
        final CountDownLatch done = new CountDownLatch(1);
        final List<long[]> progress = new ArrayList<>();
        T result;

        @Override
        public void onResult(T result) {
            this.result = result;
            done.countDown();
        }

        @Override
        public synchronized void onProgress(long px, long total) {
            progress.add(new long[]{px, total});
        }

        T await() throws InterruptedException {
            // Waits up to 20 seconds, so a call that never reports fails here instead of hanging
            // the run.
            assertEquals(true, done.await(20, TimeUnit.SECONDS));
            return result;
        }
    }

    private static File download(String key) throws Exception {
        Recorder<File> recorder = new Recorder<>();
        OssManager.getInstance().downloadFile(key, recorder);
        File file = recorder.await();
        // A saved file must end with a complete report of (size, size). For a1/a3.txt that is 12
        // UTF-8 bytes for the four Chinese characters plus 6 for " three", giving {18, 18}.
        if (file != null) {
            long size = Files.size(bucket.resolve(key));
            assertArrayEquals(new long[]{size, size}, recorder.progress.get(recorder.progress.size() - 1));
        }
        return file;
    }

    @Test
    public void downloadSavesObjectsUnderTheKeysLastPart() throws Exception {
        for (String key : new String[]{"a1/a3.txt", "a1/b/c.txt"}) {
            File file = download(key);
            // a1/b/c.txt is saved as c.txt directly in the download folder, so the key's folder
            // parts are dropped.
            assertEquals(new File(App.getInstance().getDownloadPath(), key.substring(key.lastIndexOf('/') + 1)), file);
            assertArrayEquals(Files.readAllBytes(bucket.resolve(key)), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void missingKeyOrCutStreamGivesNullAndEmptyKeyCallsNothing() throws Exception {
        assertNull(download("a1/none.txt"));
        assertNull(download("a1/cut.txt"));
        // The cut download gives null and leaves no partial cut.txt behind.
        assertEquals(false, new File(App.getInstance().getDownloadPath(), "cut.txt").exists());
        Recorder<File> recorder = new Recorder<>();
        OssManager.getInstance().downloadFile("", recorder);
        OssManager.getInstance().downloadFile(null, recorder);
        // Empty and null keys never reach the callback, so the latch still counts 1; this is
        // checked without waiting.
        assertEquals(1, recorder.done.getCount());
    }

    @Test
    public void listGivesTheItemsOneLevelBelowThePrefix() throws Exception {
        Recorder<List<FileItem>> recorder = new Recorder<>();
        OssManager.getInstance().listObjects("a1/", recorder);
        List<String> found = new ArrayList<>();
        for (FileItem item : recorder.await()) {
            found.add(item.getName() + "=" + item.getKey());
        }
        // Only keys directly under a1/ come back, each named by its last segment and in string
        // order, so a16.txt comes before a3.txt.
        assertEquals(List.of("a16.txt=a1/a16.txt", "a3.txt=a1/a3.txt"), found);
    }

    @Test
    public void notifyProgressReachesTheCallback() {
        Recorder<File> recorder = new Recorder<>();
        ProgressHelper.notifyProgress(recorder, 3, 10);
        // A null callback is skipped without throwing.
        ProgressHelper.notifyProgress(null, 3, 10);
        assertArrayEquals(new long[]{3, 10}, recorder.progress.get(0));
    }

    @Test
    public void articleContentKeysDownload() throws Exception {
        List<JiQiaoModel> articles = JiQiaoModel.getData();
        assertEquals(16, articles.size());
        // The sixteenth article's content is an object key, and downloading it gives back the text
        // put under that key at startup.
        assertEquals("a1/a16.txt", articles.get(15).content);
        assertEquals("sixteen", new String(Files.readAllBytes(download(articles.get(15).content).toPath()), StandardCharsets.UTF_8));
    }
}
