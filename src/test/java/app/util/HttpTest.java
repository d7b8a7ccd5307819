/*
 * Robolectric tests that run real HTTP against a JDK HttpServer on a free loopback port. The
 * server logs each request as its method, apiver header, Content-Type and body, then replies 200
 * with "reply to " plus the body. The tests cover HttpHelper's encoding and headers, NetUtil's
 * callbacks including a refused connection, APN proxy normalising, and FileUtils.renameFileInPlace
 * refusing a taken name.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mt.util.ControlCenter;
import com.prirarel.common.bean.HttpResult;
import com.sun.net.httpserver.HttpServer;
import com.util.NetUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty each time and index 0 is
     * that test's first request.
     */
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;
    private String url;

    /** Answers every request with "reply to " and its body, in the codec's encoding under /encoded. */
    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port. url is read back from the bound address after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A missing header is recorded as the text null, as the GET row below shows.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("apiver") + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
            String reply = "reply to " + body;
            if (exchange.getRequestURI().getPath().equals("/encoded")) {
                // Only /encoded replies go through PayloadCodec, to exercise HttpHelper's
                // decoding. /plain replies stay raw for NetUtil.
                reply = PayloadCodec.encode(reply);
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The length given is the byte count of the UTF-8 reply.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void httpHelperEncodesTheBodyAndDecodesTheReply() {
        HttpResult post = HttpHelper.httpPost(RuntimeEnvironment.getApplication(), url + "/encoded", "订单 1");
        assertEquals(200, post.code);
        // The server receives the body already encoded and encodes its reply again. HttpHelper
        // decodes that once, so result is "reply to " followed by the encoded body.
        assertEquals("reply to " + PayloadCodec.encode("订单 1"), post.result);
        // HttpHelper's POST carries apiver 3 and a text/html UTF-8 content type.
        assertEquals("POST 3 text/html;charset=utf-8 " + PayloadCodec.encode("订单 1"), requests.get(0));

        HttpResult get = HttpHelper.httpGet(RuntimeEnvironment.getApplication(), url + "/encoded");
        // A GET sends no body and no Content-Type, so the reply ends right after "reply to ".
        assertEquals("reply to ", get.result);
        assertEquals("GET 3 null ", requests.get(1));
    }

    @Test
    public void netUtilHandsTheReplyOrAnEmptyTextToTheCallback() throws Exception {
        BlockingQueue<String> replies = new ArrayBlockingQueue<>(3);
        NetUtil.post(url + "/plain", "ping", false, replies::add);
        assertEquals("reply to ping", replies.poll(10, TimeUnit.SECONDS));
        NetUtil.get(url + "/plain", replies::add);
        assertEquals("reply to ", replies.poll(10, TimeUnit.SECONDS));

        // A ServerSocket on port 0 reserves a free port and is closed straight away. The post to
        // that port is then refused, and NetUtil passes the callback an empty string instead of
        // failing.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        NetUtil.post("http://127.0.0.1:" + closedPort + "/", "ping", false, replies::add);
        assertEquals("", replies.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void apnProxyIsNormalised() {
        // The proxy has surrounding spaces and a leading zero in its first part, and normalising
        // removes both.
        ApnInfo apn = new ApnInfo(1, "net", "46000", "460", "00", "cmwap", null, null, null,
                " 010.0.0.172 ", "80", null, null, null, "default", 1);
        assertEquals("10.0.0.172", ApnReader.getNormalizedProxy(apn));
        apn.proxy = "proxy.example";
        assertEquals("proxy.example", ApnReader.getNormalizedProxy(apn));
        apn.proxy = "";
        // An empty proxy gives null rather than an empty string.
        assertNull(ApnReader.getNormalizedProxy(apn));
    }

    @Test
    public void renameInPlaceShowsAMessageWhenTheNameIsTaken() throws IOException {
        // This gives ControlCenter the application, so ControlCenter.getContext(), which
        // MessageHelper's toast uses, has a context.
        ControlCenter.init(RuntimeEnvironment.getApplication(), null);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File original = new File(dir, "a.txt");
        assertTrue(original.createNewFile());
        assertTrue(new File(dir, "b.txt").createNewFile());

        // b.txt already exists, so a.txt is left in place and the latest toast names the taken
        // file.
        FileUtils.renameFileInPlace(original.getPath(), "b.txt");
        assertTrue(original.exists());
        assertEquals("b.txt已经存在！", ShadowToast.getTextOfLatestToast());

        FileUtils.renameFileInPlace(original.getPath(), "c.txt");
        assertFalse(original.exists());
        assertTrue(new File(dir, "c.txt").exists());
    }
}
