/* Stand-in for the channel-config server that PayAnZhi.start asks for its secret; it answers from payconfig/params.json. */
package payconfig;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Reads a queryThirdSdkParams post and answers
 * {"queryThirdSdkParamsRes":{"code":1,"params":{...}}} with the params held for that thirdSdkName,
 * or code 0 for an SDK it does not know. stubs/hosts points the code's host name at it. It speaks
 * TLS with the key in server.p12; the test JVM trusts its certificate through trust.p12.
 */
public class ChannelConfigServer {
    public static final int PORT = 28077;
    private static final String PARAMS_FILE = "stubs/payconfig/params.json";
    private static final String KEY_FILE = "stubs/payconfig/server.p12";
    private static final char[] KEY_PASSWORD = "stand-in".toCharArray();
    private static HttpsServer server;

    /** Starts the server once; a server already on the port is kept. */
    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(KEY_FILE))) {
            keys.load(in, KEY_PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, KEY_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        try {
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            byte[] reply;
            try {
                reply = answer(read(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                reply = ("{\"error\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(reply);
            }
        });
        server.start();
    }

    static String answer(String request) throws Exception {
        String sdkName = new JSONObject(request).getJSONObject("queryThirdSdkParams").optString("thirdSdkName");
        JSONObject all = new JSONObject(new String(Files.readAllBytes(Paths.get(PARAMS_FILE)), StandardCharsets.UTF_8));
        JSONObject res = new JSONObject();
        JSONObject params = all.optJSONObject(sdkName);
        res.put("code", params == null ? 0 : 1);
        if (params != null) {
            res.put("params", params);
        }
        return new JSONObject().put("queryThirdSdkParamsRes", res).toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
