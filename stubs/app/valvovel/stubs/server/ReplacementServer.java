// Replacement server on 127.0.0.1 for the app's backend (api/*, customer-cashbacks/*) and the socket.io transfer service.
package app.valvovel.stubs.server;

import com.google.gson.Gson;
import io.socket.engineio.server.EngineIoServer;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/**
 * One HTTP port serves the backend's form posts, the cash-back service, the receipt files and socket.io.
 * Its data (merchants' phones, shops, cash-backs) comes from a JSON file, see stubs/server-data.json.
 * Run alone: {@code java -cp <classpath> app.valvovel.stubs.server.ReplacementServer [port] [data file]}.
 */
public class ReplacementServer {

    /** The data file's shape; the cash-back fields are the ones the app's CashBack class reads. */
    static class Data {
        List<String> merchants = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<CashBack> cashBacks = new ArrayList<>();
    }

    static class Shop {
        long zmc;
        Integer minAmount;
    }

    public static class CashBack {
        public long id, zsc, zcc, usedAtZmc;
        public List<Long> zmcs = new ArrayList<>();
        public boolean used, claimed;
        public float amount;
        public String expiryDate, createdAt, updatedAt;
    }

    private static final Pattern CASHBACKS =
            Pattern.compile("/customer-cashbacks/customer/(\\d+)(?:/claim/(\\d+)|/redeem/(\\d+))?");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Path dataFile;
    private Data data;
    private final Server jetty;
    private final AtomicLong fileSeq = new AtomicLong();

    private final Map<String, String[]> otpSessions = new ConcurrentHashMap<>(); // session -> {phone, code}
    private final Map<String, String> lastOtp = new ConcurrentHashMap<>();
    private final Map<String, String> paymentTokens = new ConcurrentHashMap<>(); // transactionKey -> token
    private final List<Map<String, String>> notifications = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> logs = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> receipts = new ConcurrentHashMap<>();
    private final List<List<String>> receivedReceipts = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, SocketIoSocket> transferClients = new ConcurrentHashMap<>(); // zmc+counter -> app

    public ReplacementServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        data = gson.fromJson(Files.readString(dataFile), Data.class);

        EngineIoServer engineIo = new EngineIoServer();
        new SocketIoServer(engineIo).namespace("/").on("connection", args -> onTransferConnect((SocketIoSocket) args[0]));

        jetty = new Server();
        ServerConnector connector = new ServerConnector(jetty);
        connector.setHost("127.0.0.1");
        connector.setPort(port);
        jetty.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler("/");
        ServletHolder socketIo = new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                engineIo.handleRequest(req, resp);
            }
        });
        socketIo.setAsyncSupported(true);
        context.addServlet(socketIo, "/socket.io/*");
        context.addServlet(new ServletHolder(new HttpServlet() {
            @Override
            protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
                handle(req, resp);
            }
        }), "/*");
        jetty.setHandler(context);
    }

    public static ReplacementServer start(int port, String dataFile) throws Exception {
        ReplacementServer server = new ReplacementServer(port, Path.of(dataFile));
        server.jetty.start();
        log("listening on " + server.url() + " with data " + dataFile);
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("valvovel.server.port", "0"));
        start(port, args.length > 1 ? args[1] : "stubs/server-data.json").jetty.join();
    }

    public void stop() throws Exception {
        jetty.stop();
    }

    public int port() {
        return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
    }

    /** The value for the app's valvovel.server setting. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---- API for tests

    /** Reloads the data file and forgets the sessions, records, receipts and the apps waiting at counters. */
    public synchronized void reset() throws IOException {
        data = gson.fromJson(Files.readString(dataFile), Data.class);
        for (Map<?, ?> m : List.of(otpSessions, lastOtp, paymentTokens, receipts, transferClients)) m.clear();
        for (List<?> l : List.of(notifications, logs, receivedReceipts)) l.clear();
    }

    public String lastOtp(String phone) {
        return lastOtp.get(phone);
    }

    /** Notify calls as received: "endpoint" (notify-order, notify-review, notify-message) and the form fields. */
    public List<Map<String, String>> notifications() {
        return new ArrayList<>(notifications);
    }

    /** Logger calls as received: the form fields. */
    public List<Map<String, String>> logs() {
        return new ArrayList<>(logs);
    }

    public String paymentToken(String transactionKey) {
        return paymentTokens.get(transactionKey);
    }

    public synchronized CashBack addCashBack(long zcc, float amount, List<Long> zmcs, String expiryDate) {
        CashBack c = new CashBack();
        c.id = data.cashBacks.stream().mapToLong(it -> it.id).max().orElse(0) + 1;
        c.zsc = c.id;
        c.zcc = zcc;
        c.amount = amount;
        c.zmcs = new ArrayList<>(zmcs);
        c.expiryDate = expiryDate;
        c.createdAt = c.updatedAt = now();
        data.cashBacks.add(c);
        return c;
    }

    public synchronized List<CashBack> cashBacks(long zcc) {
        return data.cashBacks.stream().filter(it -> it.zcc == zcc).toList();
    }

    /** The uid (Firebase zcc) of the app connected for this shop's counter, or null. */
    public String connectedApp(String zmc, String counter) {
        SocketIoSocket app = transferClients.get(zmc + counter);
        return app == null ? null : app.getInitialQuery().get("zcc");
    }

    /** Stores the receipt and pushes its file key to the app connected for the counter; null when none is. */
    public String sendReceipt(String zmc, String counter, byte[] pdf) {
        SocketIoSocket app = transferClients.get(zmc + counter);
        if (app == null) return null;
        String file = zmc + "_" + System.currentTimeMillis() + "_" + fileSeq.incrementAndGet() + ".pdf";
        receipts.put(file, pdf);
        app.send("update", "merchant_files/" + file);
        log("receipt " + file + " sent to " + zmc + counter);
        return file;
    }

    /** receive_complete events as the apps sent them: {zmc+counter, file}. */
    public List<List<String>> receivedReceipts() {
        return new ArrayList<>(receivedReceipts);
    }

    // ---- transfer service

    private void onTransferConnect(SocketIoSocket app) {
        String key = app.getInitialQuery().get("zmc");
        transferClients.put(key, app);
        log("transfer: app " + app.getInitialQuery().get("zcc") + " waits at " + key);
        app.on("receive_complete", args -> {
            receivedReceipts.add(List.of(String.valueOf(args[0]), String.valueOf(args[1])));
            log("transfer: " + args[0] + " received " + args[1]);
        });
        app.on("disconnect", args -> transferClients.remove(key, app));
    }

    // ---- HTTP

    private void handle(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        String path = req.getRequestURI();
        Matcher cashBacks = CASHBACKS.matcher(path);
        if (path.startsWith("/api/") && req.getMethod().equals("POST")) {
            api(path.substring(5), req, resp);
        } else if (path.startsWith("/receipts/") && receipts.containsKey(path.substring(10))) {
            resp.setContentType("application/pdf");
            resp.getOutputStream().write(receipts.get(path.substring(10)));
        } else if (cashBacks.matches()) {
            long zcc = Long.parseLong(cashBacks.group(1));
            if (cashBacks.group(2) != null && req.getMethod().equals("POST")) {
                claim(zcc, Long.parseLong(cashBacks.group(2)), resp);
            } else if (cashBacks.group(3) != null) {
                send(resp, 200, "application/json", gson.toJson(redeem(zcc, Long.parseLong(cashBacks.group(3)))));
            } else if (cashBacks.group(2) == null) {
                send(resp, 200, "application/json", gson.toJson(totals(zcc)));
            } else {
                send(resp, 405, "text/plain", "POST only");
            }
        } else if (path.equals("/")) {
            send(resp, 200, "text/plain", "replacement server");
        } else {
            send(resp, 404, "text/plain", "not found: " + path);
        }
    }

    private void api(String endpoint, HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        req.getParameterMap().forEach((k, v) -> form.put(k, v[0]));
        switch (endpoint) {
            case "send-otp" -> {
                String phone = form.get("phone");
                if (phone == null || digits(phone).length() < 10) {
                    send(resp, 400, "text/plain", "phone needed");
                    return;
                }
                String code = String.format("%04d", random.nextInt(10000));
                String session = UUID.randomUUID().toString();
                otpSessions.put(session, new String[]{phone, code});
                lastOtp.put(phone, code);
                log("SMS to " + phone + ": your code is " + code);
                send(resp, 200, "text/plain", session);
            }
            case "verify-otp" -> {
                String[] sent = otpSessions.get(String.valueOf(form.get("session")));
                if (sent == null || !sent[0].equals(form.get("phone")) || !sent[1].equals(form.get("otp"))) {
                    send(resp, 401, "text/plain", "wrong code");
                    return;
                }
                otpSessions.remove(form.get("session"));
                send(resp, 200, "text/plain", customToken(sent[0]));
            }
            case "logger" -> {
                logs.add(form);
                log("logger " + form);
                send(resp, 200, "application/json", gson.toJson(Map.of("logged", logs.size())));
            }
            case "notify-order", "notify-review", "notify-message" -> {
                Map<String, String> record = new LinkedHashMap<>(form);
                record.put("endpoint", endpoint);
                notifications.add(record);
                log(endpoint + " " + form);
                send(resp, 200, "application/json", gson.toJson(Map.of("recorded", notifications.size())));
            }
            case "test" -> send(resp, 200, "application/json", gson.toJson(user(String.valueOf(form.get("phone")))));
            case "create-token" -> {
                String key = form.get("transactionKey");
                if (key == null || key.isEmpty()) {
                    send(resp, 400, "text/plain", "transactionKey needed");
                    return;
                }
                String token = paymentTokens.computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", ""));
                send(resp, 200, "text/plain", token);
            }
            default -> send(resp, 404, "text/plain", "unknown endpoint " + endpoint);
        }
    }

    /** The user a phone signs in as: uid C + its last 10 digits, and the merchant claim from the data. */
    private Map<String, Object> user(String phone) {
        String digits = digits(phone);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", "C" + digits.substring(Math.max(0, digits.length() - 10)));
        user.put("phone", phone);
        user.put("claims", Map.of("merchant", data.merchants.stream().anyMatch(it -> digits(it).equals(digits))));
        return user;
    }

    /** The Firebase Auth stand-in's custom token: an unsigned JWT of the user. */
    private String customToken(String phone) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The header names alg none and the signature part is empty, and the payload has only uid,
        // phone and claims. Custom tokens from the Firebase Admin SDK are RS256-signed JWTs with
        // issuer, audience and expiry fields.
        return b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(gson.toJson(user(phone)).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    // ---- cash-backs

    private boolean usable(CashBack c) {
        return c.claimed && !c.used && (c.expiryDate == null || c.expiryDate.compareTo(now()) >= 0);
    }

    private synchronized Map<String, Object> totals(long zcc) {
        List<CashBack> all = cashBacks(zcc);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("usableAmount", sum(all.stream().filter(this::usable).toList()));
        result.put("totalAmount", sum(all));
        result.put("claimedAmount", sum(all.stream().filter(c -> c.claimed).toList()));
        result.put("unClaimedAmount", sum(all.stream().filter(c -> !c.claimed).toList()));
        result.put("usedAmount", sum(all.stream().filter(c -> c.used).toList()));
        result.put("unusedAmount", sum(all.stream().filter(c -> !c.used).toList()));
        result.put("cashBacks", all);
        return result;
    }

    private synchronized Map<String, Object> redeem(long zcc, long zmc) {
        List<CashBack> here = cashBacks(zcc).stream()
                .filter(c -> usable(c) && (c.zmcs.isEmpty() || c.zmcs.contains(zmc))).toList();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cashbacks", here);
        result.put("maxredeem", (int) sum(here));
        result.put("minamount", data.shops.stream().filter(s -> s.zmc == zmc).map(s -> s.minAmount).findFirst().orElse(null));
        return result;
    }

    private synchronized void claim(long zcc, long id, HttpServletResponse resp) throws IOException {
        CashBack c = cashBacks(zcc).stream().filter(it -> it.id == id).findFirst().orElse(null);
        if (c == null) {
            send(resp, 404, "application/json", gson.toJson(Map.of("error", "no cash-back " + id)));
            return;
        }
        if (!c.claimed) {
            c.claimed = true;
            c.updatedAt = now();
        }
        send(resp, 200, "application/json", gson.toJson(c));
    }

    private static float sum(List<CashBack> list) {
        float total = 0;
        for (CashBack c : list) total += c.amount;
        return total;
    }

    // ---- helpers

    private static String digits(String phone) {
        return phone.replaceAll("\\D", "");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void send(HttpServletResponse resp, int status, String type, String body) throws IOException {
        resp.setStatus(status);
        resp.setContentType(type + "; charset=utf-8");
        resp.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
    }

    private static void log(String message) {
        System.out.println("[ReplacementServer] " + message);
    }
}
