// Stand-in for the app's backend (its HTTP gateway and its website; no real server is reachable
// here): a small HTTP server on 127.0.0.1. /api/gateway answers every gateway method through
// Backend; /site/ serves the pages in stubs/gateway/site/ plus a generated isx.apk, agreement.pdf
// and img/*.png. The app is pointed here by the system properties isuixin.gateway and
// isuixin.website.
package gateway;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class GatewayServer {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private static String base;
    private static Backend backend;
    private static File dir;

    /**
     * Starts the server once (port 0 = any free port) and returns its base, "http://127.0.0.1:PORT";
     * later calls return the running one's base. Data and pages are read from the folder named by
     * the system property isuixin.gateway.dir (default stubs/gateway, from the project folder).
     * "Once" is per class loader: a Robolectric sandbox that loads this class afresh starts its own.
     */
    public static synchronized String start(int port) {
        if (base != null) return base;
        try {
            dir = new File(System.getProperty("isuixin.gateway.dir", "stubs/gateway"));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            String data = new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8);
            backend = new Backend(data.replace("{site}", url + "/site/"), url + "/site/");
            server.createContext("/api/gateway", GatewayServer::gateway);
            server.createContext("/site/", GatewayServer::site);
            server.createContext("/api/notify", GatewayServer::notice);
            server.start();
            base = url;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return base;
    }

    /** The last SMS code issued for this mobile, or null. */
    public static String lastCode(String mobile) {
        return backend == null ? null : backend.codes.get(mobile);
    }

    public static void main(String[] args) {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("gateway: " + url + "/api/gateway");
        System.out.println("website: " + url + "/site/");
    }

    private static void gateway(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonObject biz = new JsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(query.getOrDefault("bizContent", ""));
            if (parsed.isJsonObject()) biz = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            // "" and `""` (an empty body) stay an empty object, as does text that is not JSON.
        }
        Backend.Reply reply;
        try {
            reply = backend.call(query.get("method"), query.get("token"), biz);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Backend.Reply("50000", "系统异常", null);
        }
        Map<String, String> body = new LinkedHashMap<>();
        body.put("code", reply.code);
        body.put("msg", reply.msg);
        body.put("bizContent", reply.bizContent);
        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(body);
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The billing service's payment notice: /api/notify?payNo=... */
    private static void notice(HttpExchange exchange) throws IOException {
        String payNo = String.valueOf(exchange.getRequestURI().getQuery()).replace("payNo=", "");
        send(exchange, 200, "text/plain; charset=utf-8", (backend.paid(payNo) ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
    }

    private static void site(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/site/".length()).replaceAll("^/+", "");
        byte[] bytes = null;
        String type = "text/html; charset=utf-8";
        if (name.equals("isx.apk")) {
            ByteArrayOutputStream apk = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(apk)) {
                zip.putNextEntry(new ZipEntry("README.txt"));
                zip.write("Stand-in update package of the stand-in website.\n".getBytes(StandardCharsets.UTF_8));
            }
            bytes = apk.toByteArray();
            type = "application/vnd.android.package-archive";
        } else if (name.equals("agreement.pdf")) {
            String query = exchange.getRequestURI().getQuery();
            bytes = pdf("Lease service agreement" + (query == null ? "" : " (" + query + ")"));
            type = "application/pdf";
        } else if (name.startsWith("img/") && name.endsWith(".png")) {
            bytes = PNG;
            type = "image/png";
        } else if (!name.contains("..")) {
            File file = new File(new File(dir, "site"), name.isEmpty() ? "service.html" : name);
            if (file.isFile()) bytes = Files.readAllBytes(file.toPath());
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
    }

    /** A one-page PDF showing one line of ASCII text. */
    private static byte[] pdf(String line) {
        String text = line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 16 Tf 72 770 Td (" + text + ") Tj ET";
        String[] objects = {
                "<</Type/Catalog/Pages 2 0 R>>",
                "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type /Page /Parent 2 0 R /MediaBox[0 0 595 842]/Resources<</Font<</F1 5 0 R>>>>/Contents 4 0 R>>",
                "<</Length " + stream.length() + ">>\nstream\n" + stream + "\nendstream",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
