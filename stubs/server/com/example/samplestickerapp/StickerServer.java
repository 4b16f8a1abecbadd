// Stand-in for the app's sticker server (sampledev.example, not reachable here): a small HTTPS server on 127.0.0.1
// that lists the packs of stubs/server/packs.txt, paged and filtered like select_paginado.php, and serves their
// images from the placeholder files beside it. start() makes a self-signed certificate for sampledev.example with
// the JDK's keytool, has the JVM trust it, and points the JVM's HTTPS proxy at a tunnel to the server: the app keeps
// its URLs.
package com.example.samplestickerapp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StickerServer {
    private static final Path DIR = Path.of("stubs/server");
    private static final Path KEYSTORE = Path.of("target/sampledev.p12");
    private static final String PASSWORD = "sampledev";
    static HttpsServer server;
    private static ServerSocket proxy;

    public static synchronized void start() throws Exception {
        if (server == null) {
            if (!Files.exists(KEYSTORE)) {
                String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
                new ProcessBuilder(keytool, "-genkeypair", "-keystore", KEYSTORE.toString(), "-storepass", PASSWORD,
                        "-keyalg", "RSA", "-dname", "CN=sampledev.example", "-ext", "SAN=dns:sampledev.example")
                        .inheritIO().start().waitFor();
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(KEYSTORE)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD.toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(keyManagers.getKeyManagers(), null, null);
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            server.createContext("/APP/", StickerServer::handle);
            server.start();
            proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            daemon(StickerServer::tunnel);
            System.setProperty("javax.net.ssl.trustStore", KEYSTORE.toAbsolutePath().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        }
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    /** Answers each CONNECT request with a tunnel to the HTTPS server. */
    private static void tunnel() {
        while (true) {
            try {
                Socket client = proxy.accept();
                daemon(() -> {
                    int port = server.getAddress().getPort();
                    try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), port)) {
                        InputStream in = client.getInputStream();
                        StringBuilder request = new StringBuilder();
                        for (int b; !request.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
                            request.append((char) b);
                        }
                        String established = "HTTP/1.1 200 Connection established\r\n\r\n";
                        client.getOutputStream().write(established.getBytes(StandardCharsets.US_ASCII));
                        daemon(() -> {
                            try {
                                in.transferTo(target.getOutputStream());
                                target.shutdownOutput();
                            } catch (IOException e) {
                                // the other direction closes both sockets
                            }
                        });
                        target.getInputStream().transferTo(client.getOutputStream());
                    } catch (IOException e) {
                        // the app sees the connection fail
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    /** /APP/<type>/select_paginado.php?LINEAS=&CANTIDAD=&ESTADO= or /APP/<type>/<identifier>/<file>. */
    static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        byte[] body = null;
        try {
            if (path.length == 4 && path[3].equals("select_paginado.php")) {
                body = list(path[2], exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            } else if (path.length == 5) {
                for (String[] pack : packs()) {
                    if (pack[0].equals(path[3]) && Arrays.asList((pack[5] + "," + pack[6]).split(",")).contains(path[4])) {
                        body = Files.readAllBytes(DIR.resolve(path[4].endsWith(".png") ? "tray.png" : "sticker.webp"));
                    }
                }
            }
        } catch (Exception e) {
            body = null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static String list(String type, String query) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            params.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        List<String[]> packs = new ArrayList<>();
        for (String[] pack : packs()) {
            if (pack[3].equals(params.get("ESTADO"))) {
                packs.add(pack);
            }
        }
        int from = Math.min(Integer.parseInt(params.get("CANTIDAD")), packs.size());
        int to = Math.min(from + Integer.parseInt(params.get("LINEAS")), packs.size());
        JSONArray stickerPacks = new JSONArray();
        for (String[] pack : packs.subList(from, to)) {
            String base = "https://sampledev.example/APP/" + type + "/" + pack[0] + "/";
            JSONArray stickers = new JSONArray();
            for (String sticker : pack[6].split(",")) {
                stickers.put(new JSONObject().put("image_file", base + sticker));
            }
            stickerPacks.put(new JSONObject().put("identifier", pack[0]).put("name", pack[1]).put("publisher", pack[2])
                    .put("descargas", pack[4]).put("tray_image_file", base + pack[5]).put("stickers", stickers)
                    .put("publisher_email", "").put("publisher_website", "").put("privacy_policy_website", "")
                    .put("license_agreement_website", ""));
        }
        return new JSONObject().put("android_play_store_link", "https://play.google.com/store/apps/details?id=com.sampledev.stickersvirus")
                .put("sticker_packs", stickerPacks).toString();
    }

    private static List<String[]> packs() throws IOException {
        List<String[]> packs = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("packs.txt"), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#")) {
                packs.add(line.split("\\|"));
            }
        }
        return packs;
    }
}
