// Backend replacement for the app's server, which is not in the tree: a small HTTP server the app reaches through the JVM proxy settings.
package backend;

import backend.Store.Fail;
import backend.Store.Req;
import backend.Store.Upload;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's server, answering every operation (picked by the {@code interfaceName} parameter), the pages its
 * WebViews open, the pictures it shows, uploads and the update APK. Requests arrive through an HTTP proxy
 * setting, so the request URI is absolute and the host is ignored. Each instance has its own fresh state,
 * seeded from {@code /backend/seed.json}.
 * <p>
 * Controls for the start command and tests: {@link #lastCode} reads the SMS code last issued to a mobile (it is
 * also printed as "SMS code for &lt;mobile&gt;: &lt;code&gt;"); {@link #setVersion} changes what getVersion
 * answers (the app prompts for an update whenever the version differs from its versionName); {@link #advanceOrder}
 * does the merchant's next step on an order (ship goods; accept, dispatch, deliver food), which otherwise happens
 * by itself after the seed's progressSeconds; {@link #addBalance} is the cash-desk top-up of a user's balance.
 */
public final class Backend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final Map<String, Store.Op> ops = new HashMap<>();
    private final Pages pages = new Pages(store);
    private final HttpServer server;
    private final ExecutorService pool;

    private Backend(int port) throws IOException {
        new Account(store).register(ops);
        new Catalog(store).register(ops);
        new Shop(store).register(ops);
        new Orders(store).register(ops);
        new Life(store).register(ops);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a backend on 127.0.0.1 at the port (0 = any free port). */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code issued to that mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (store) { return store.lastCodes.get(mobile); }
    }

    /** What getVersion answers: versionName is compared with the app's own; versionCode names the APK file. */
    public void setVersion(String versionCode, String versionName) {
        synchronized (store) {
            store.versionCode = versionCode;
            store.versionName = versionName;
        }
    }

    /** The merchant's next step on an order; false when the order waits for the customer or does not exist. */
    public boolean advanceOrder(String outTradeNo) {
        synchronized (store) {
            Store.Order o = store.orders.get(outTradeNo);
            return o != null && !o.hidden && store.advance(o);
        }
    }

    /** Tops up the balance of the user with that mobile; false when there is no such user. */
    public boolean addBalance(String mobile, String amount) {
        synchronized (store) {
            Store.User u = store.byMobile(mobile);
            if (u == null) return false;
            BigDecimal v = Store.money(amount);
            u.balance = u.balance.add(v);
            store.ledger(u, "余额充值", "+" + Store.fmt(v));
            return true;
        }
    }

    static String apkUrl(String versionCode) { return "http://www.app-server.example/download/app-" + versionCode + ".apk"; }

    public static void main(String[] args) throws InterruptedException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend listening on 127.0.0.1:" + b.port());
        new CountDownLatch(1).await();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            Req r = new Req();
            parseForm(uri.getRawQuery(), r);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
            if (lower.startsWith("multipart/form-data")) parseMultipart(body, type, r);
            else if (body.length > 0 && (lower.isEmpty() || lower.contains("x-www-form-urlencoded"))) parseForm(new String(body, StandardCharsets.UTF_8), r);
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String low = path.toLowerCase(Locale.ROOT);
            if (low.contains("/interface.php") && r.p.containsKey("interfaceName")) {
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(call(r)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            int up = low.indexOf("/public/upload/");
            if (up >= 0) {
                Upload f;
                synchronized (store) { f = store.uploads.get(path.substring(up + "/public/upload/".length())); }
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType, f.bytes);
            } else if (low.contains("/public/img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (low.startsWith("/download/") && low.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else {
                String html;
                synchronized (store) { html = pages.render(path, r.p); }
                if (html == null) send(ex, 404, "text/html;charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Runs one operation and wraps it in the envelope {code, msg, data}. */
    private JsonObject call(Req r) {
        String name = r.get("interfaceName");
        int code;
        String msg;
        JsonElement data;
        synchronized (store) {
            store.progress();
            Store.Op op = ops.get(name);
            if (op == null) {
                code = 0; msg = "未知接口：" + name; data = new JsonObject();
            } else {
                try {
                    data = op.run(r);
                    code = 1; msg = "成功";
                } catch (Fail f) {
                    code = f.code; msg = f.getMessage(); data = f.data;
                }
            }
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("msg", msg);
        env.add("data", data);
        return env;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.flush();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String v) {
        try {
            return URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    /** key=value&... pairs; empty pairs (the "?&a=b" form) are skipped. */
    static void parseForm(String text, Req r) {
        if (text == null) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!k.isEmpty()) r.p.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** multipart/form-data: text parts become parameters, file parts are kept as bytes. */
    static void parseMultipart(byte[] body, String contentType, Req r) {
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int he = indexOf(body, headEnd, start);
            if (he >= 0 && he < next) {
                String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, he + 4, Math.max(he + 4, next - 2));
                Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers), t = PART_TYPE.matcher(headers);
                if (n.find()) {
                    if (f.find()) {
                        List<Upload> l = r.files.get(n.group(1));
                        if (l == null) r.files.put(n.group(1), l = new ArrayList<>());
                        l.add(new Upload(f.group(1), t.find() ? t.group(1) : "application/octet-stream", content));
                    } else r.p.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- generated files ----

    /** The update package: a small zip carrying the version it stands for. */
    private byte[] apk() throws IOException {
        String text;
        synchronized (store) { text = "versionName=" + store.versionName + "\nversionCode=" + store.versionCode + "\n"; }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    /** A picture drawn from its path: a symmetric 5x5 block pattern in two colours (a 12x12 grid for QR codes). */
    static byte[] png(String path) throws IOException {
        int size = 120;
        Random rnd = new Random(path.hashCode());
        boolean qr = path.toLowerCase(Locale.ROOT).contains("qrcode");
        int cells = qr ? 12 : 5;
        boolean[][] on = new boolean[cells][cells];
        for (int y = 0; y < cells; y++)
            for (int x = 0; x < (cells + 1) / 2; x++) on[y][x] = on[y][cells - 1 - x] = rnd.nextBoolean();
        int[] fg = qr ? new int[]{0, 0, 0} : new int[]{rnd.nextInt(160), rnd.nextInt(160), rnd.nextInt(160)};
        int[] bg = {240, 240, 240};
        byte[] raw = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0;
            for (int x = 0; x < size; x++) {
                int[] c = on[y * cells / size][x * cells / size] ? fg : bg;
                raw[i++] = (byte) c[0]; raw[i++] = (byte) c[1]; raw[i++] = (byte) c[2];
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
