/*
 * Stands in for the app's backend server (and for the picture store and the event/goods APIs it
 * reaches). It keeps what the app sends in memory and answers each URL that the app's request
 * classes build, in the JSON shape their parsing code reads.
 *
 * The app joins JSON objects, spaces and Chinese text into its query strings without encoding
 * them, which the JDK's com.sun.net.httpserver rejects (400 on '{' and '"') or cuts at the first
 * space; so this server reads the HTTP/1.1 request line itself, on a plain ServerSocket, taking
 * the target as everything between the method and the final " HTTP/1.x".
 *
 * Start: StandInServer.start(18264) (the port that R.string.base_url names); stop(); reset()
 * clears every kept record between tests. java ... StandInServer [port] runs it alone.
 */
package com.bj8264.alvetor.stub.server;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final int DEFAULT_PORT = 18264;

    private static ServerSocket sSocket;
    private static ExecutorService sPool;
    private static Thread sAcceptThread;
    private static final java.util.Set<Socket> OPEN = java.util.Collections.synchronizedSet(new java.util.HashSet<Socket>());
    private static final Store STORE = new Store();
    private static final Router ROUTER = new Router(STORE);

    private StandInServer() {
    }

    /** Starts listening on 127.0.0.1:port; a second call while running does nothing. */
    public static synchronized void start(int port) {
        if (sSocket != null) {
            return;
        }
        try {
            final ServerSocket socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
            sSocket = socket;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
        STORE.baseUrl = "http://127.0.0.1:" + port + "/";
        sPool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        final ServerSocket socket = sSocket;
        sAcceptThread = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    final Socket client = socket.accept();
                    sPool.execute(() -> serve(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "stand-in-server-accept");
        sAcceptThread.setDaemon(true);
        sAcceptThread.start();
    }

    public static synchronized void stop() {
        if (sSocket == null) {
            return;
        }
        try {
            sSocket.close();
        } catch (IOException e) {
            // ignore
        }
        sPool.shutdownNow();
        synchronized (OPEN) {
            for (Socket c : OPEN) {
                try {
                    c.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            OPEN.clear();
        }
        sSocket = null;
        sPool = null;
        sAcceptThread = null;
    }

    /** Forgets every user, token, code, feed, picture... kept so far. */
    public static void reset() {
        STORE.clear();
    }

    /** The push channel id the app registered for this user (addPush), or null once unbound or never bound. */
    public static String pushChannel(long userId) {
        synchronized (STORE) {
            com.google.gson.JsonObject ps = STORE.pushBindings.get(userId);
            return ps == null ? null : Json.str(ps, "channelId");
        }
    }

    public static boolean isRunning() {
        return sSocket != null;
    }

    /** The last verification code "sent" to this phone (null if none): what the user would read in the SMS. */
    public static String verificationCode(String phone) {
        return STORE.lastCode(phone);
    }

    /** The last picture code "shown" for this phone (null if none). */
    public static String pictureCode(String phone) {
        return STORE.lastPicCode(phone);
    }

    /**
     * Puts one goods record of the operator's catalogue (the JSON fields models.entity.Goods and
     * GoodsDetail read: goods_id, title, price, start_place, cate_name, default_image, goods_images,
     * spec_info...) into the store, as the operator's back office would. Returns its goods_id.
     */
    public static String addGoods(String goodsJson) {
        com.google.gson.JsonObject g = com.google.gson.JsonParser.parseString(goodsJson).getAsJsonObject();
        synchronized (STORE) {
            long id = STORE.nextId();
            if (!g.has("goods_id")) {
                g.addProperty("goods_id", String.valueOf(id));
            }
            STORE.goods.put(id, g);
        }
        return g.get("goods_id").getAsString();
    }

    /** The last position this user's app reported (UpdateOrientation) as "lat,lng", or null. */
    public static String reportedLocation(long userId) {
        synchronized (STORE) {
            com.google.gson.JsonObject or = STORE.orientations.get(userId);
            return or == null ? null : Json.dbl(or, "lat", 0) + "," + Json.dbl(or, "lng", 0);
        }
    }

    /**
     * The operator's release: the newest version, the oldest version still allowed to run, and the
     * note the update dialog shows. checkVersion compares the app's versionNum with them.
     */
    public static void setRelease(double newest, double oldestAllowed, String note) {
        synchronized (STORE) {
            STORE.newestVersion = newest;
            STORE.oldestAllowedVersion = oldestAllowed;
            STORE.releaseNote = note;
        }
    }

    /**
     * The operator's splash advertisement: its picture (served from the picture store), its id and
     * the link of its page, where a click on it (advertiseClickTo) leads; fetchAdvertise hands it
     * out until reset. Returns the picture's url.
     */
    public static String setAdvertisement(long id, byte[] picture, String link) {
        synchronized (STORE) {
            String key = "zaiwaiimage/adv/" + id + ".jpg";
            STORE.uploads.put(key, picture);
            STORE.uploadTypes.put(key, "image/jpeg");
            com.google.gson.JsonObject adv = new com.google.gson.JsonObject();
            adv.addProperty("id", id);
            com.google.gson.JsonObject pic = new com.google.gson.JsonObject();
            pic.addProperty("id", id);
            pic.addProperty("url", STORE.baseUrl + "upyun/" + key);
            com.google.gson.JsonObject ca = new com.google.gson.JsonObject();
            ca.addProperty("ifLinkTrue", link == null ? 0 : 1);
            ca.add("advertisement", adv);
            ca.add("picture", pic);
            STORE.advertisement = ca;
            STORE.advertisementLink = link;
            return STORE.baseUrl + "upyun/" + key;
        }
    }

    /**
     * The operator's travel note on the discover page (长途旅行): its title, author and cover picture
     * (served from the picture store). Returns the cover's url.
     */
    public static String setLongJourney(String subject, String author, byte[] cover) {
        synchronized (STORE) {
            String key = "zaiwaiimage/journey/" + STORE.nextId() + ".jpg";
            STORE.uploads.put(key, cover);
            STORE.uploadTypes.put(key, "image/jpeg");
            com.google.gson.JsonObject j = new com.google.gson.JsonObject();
            j.addProperty("subject", subject);
            j.addProperty("author", author);
            j.addProperty("coverpic", STORE.baseUrl + "upyun/" + key);
            STORE.longJourney = j;
            return STORE.baseUrl + "upyun/" + key;
        }
    }

    /**
     * Registers a phone user with this password and name, as the register page does after its SMS
     * code (for tests that begin with a user who already has an account). Returns the user's id.
     */
    public static long addUser(String phone, String password, String name) {
        synchronized (STORE) {
            com.google.gson.JsonObject u = new Accounts(ROUTER).newUser(phone, name);
            long id = Json.lng(u, "userId", 0);
            STORE.passwords.put(id, Accounts.md5(password));
            return id;
        }
    }

    /** Makes a user an app administrator, who may block, unblock and recommend feeds. */
    public static void setAppAdmin(long userId) {
        synchronized (STORE) {
            com.google.gson.JsonObject u = STORE.users.get(userId);
            if (u != null) {
                u.addProperty("isAppAdmin", 1);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stand-in server listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    // ---- HTTP/1.1, one request per connection is enough for Volley (it reconnects) ----

    private static void serve(Socket client) {
        OPEN.add(client);
        try {
            client.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            while (true) {
                Req req = readRequest(in);
                if (req == null) {
                    break;
                }
                Resp resp;
                try {
                    resp = ROUTER.handle(req);
                } catch (Exception e) {
                    e.printStackTrace();
                    resp = Resp.json(Json.error(Json.FAIL, "服务器错误：" + e));
                }
                boolean keepAlive = !"close".equalsIgnoreCase(req.header("connection"));
                writeResponse(out, req, resp, keepAlive);
                if (!keepAlive) {
                    break;
                }
            }
        } catch (SocketException e) {
            // client went away
        } catch (IOException e) {
            // read timeout or broken pipe
        } finally {
            OPEN.remove(client);
            try {
                client.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            buf.write(c);
        }
        if (c == -1 && buf.size() == 0) {
            return null;
        }
        String s = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        if (s.endsWith("\r")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private static Req readRequest(InputStream in) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) {
            line = readLine(in);
        }
        if (line == null) {
            return null;
        }
        int sp = line.indexOf(' ');
        int httpAt = line.lastIndexOf(" HTTP/");
        if (sp < 0) {
            return null;
        }
        String method = line.substring(0, sp).toUpperCase(Locale.ROOT);
        String target = httpAt > sp ? line.substring(sp + 1, httpAt) : line.substring(sp + 1);
        Req req = new Req(method, target);
        String h;
        while ((h = readLine(in)) != null && !h.isEmpty()) {
            int colon = h.indexOf(':');
            if (colon > 0) {
                req.headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
        }
        String len = req.header("content-length");
        if (len != null) {
            int n = Integer.parseInt(len.trim());
            byte[] body = new byte[n];
            int off = 0;
            while (off < n) {
                int r = in.read(body, off, n - off);
                if (r < 0) {
                    break;
                }
                off += r;
            }
            req.body = body;
        } else if ("chunked".equalsIgnoreCase(req.header("transfer-encoding"))) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                if (sizeLine == null) {
                    break;
                }
                int semi = sizeLine.indexOf(';');
                int size = Integer.parseInt((semi >= 0 ? sizeLine.substring(0, semi) : sizeLine).trim(), 16);
                if (size == 0) {
                    while ((h = readLine(in)) != null && !h.isEmpty()) {
                        // trailers
                    }
                    break;
                }
                byte[] chunk = new byte[size];
                int off = 0;
                while (off < size) {
                    int r = in.read(chunk, off, size - off);
                    if (r < 0) {
                        break;
                    }
                    off += r;
                }
                all.write(chunk, 0, off);
                readLine(in);
            }
            req.body = all.toByteArray();
        }
        req.parseBody();
        return req;
    }

    private static void writeResponse(OutputStream out, Req req, Resp resp, boolean keepAlive) throws IOException {
        byte[] body = resp.body == null ? new byte[0] : resp.body;
        StringBuilder sb = new StringBuilder();
        sb.append("HTTP/1.1 ").append(resp.status).append(' ').append(resp.status == 200 ? "OK" : resp.status == 302 ? "Found" : "Error").append("\r\n");
        sb.append("Content-Type: ").append(resp.contentType).append("\r\n");
        sb.append("Content-Length: ").append(body.length).append("\r\n");
        if (resp.location != null) {
            sb.append("Location: ").append(resp.location).append("\r\n");
        }
        sb.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        if (!"HEAD".equals(req.method)) {
            out.write(body);
        }
        out.flush();
    }
}
