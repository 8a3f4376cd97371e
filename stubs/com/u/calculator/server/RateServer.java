// A stand-in for the currency-rate server that TaxApi talks to (its address is not in the app):
// a small local HTTP server on this machine, at the app's tax_api_base setting.
package com.u.calculator.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the currency-rate server that TaxApi talks to (its address is not in the app): a
 * small local HTTP server on the loopback address, at the port of the app's tax_api_base setting.
 * It answers from the rates table it holds: exchange/currency lists every currency it knows, and
 * exchange/query gives the cross rate of two of them. A missing key or an unknown currency is
 * refused with a non-zero error_code.
 */
public class RateServer {

    /** Units of each currency per 1 CNY, and the currency's name. */
    private static final Map<String, String> NAMES = new LinkedHashMap<>();
    private static final Map<String, BigDecimal> PER_CNY = new HashMap<>();

    static {
        put("CNY", "人民币", "1");
        put("USD", "美元", "0.1557");
        put("EUR", "欧元", "0.1341");
        put("HKD", "港币", "1.2262");
        put("JPY", "日元", "18.0503");
        put("GBP", "英镑", "0.1172");
        put("AUD", "澳大利亚元", "0.2353");
        put("CAD", "加拿大元", "0.2145");
        put("CHF", "瑞士法郎", "0.1378");
        put("SGD", "新加坡元", "0.2089");
        put("KRW", "韩元", "215.43");
        put("TWD", "新台币", "4.9821");
        put("MOP", "澳门元", "1.2630");
        put("THB", "泰铢", "5.4312");
        put("NZD", "新西兰元", "0.2612");
        put("RUB", "卢布", "14.2385");
    }

    private final HttpServer server;

    private static void put(String code, String name, String perCny) {
        NAMES.put(code, name);
        PER_CNY.put(code, new BigDecimal(perCny));
    }

    private RateServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/exchange/currency", this::currencies);
        server.createContext("/exchange/query", this::query);
    }

    /**
     * Starts the server on the loopback address at the port of baseUrl (the tax_api_base setting).
     */
    public static RateServer start(String baseUrl) throws IOException {
        RateServer rateServer = new RateServer(URI.create(baseUrl).getPort());
        rateServer.server.start();
        return rateServer;
    }

    public void stop() {
        server.stop(0);
    }

    /** The rate from one currency to another, with six decimals at most. */
    static String rate(String from, String to) {
        return PER_CNY.get(to).divide(PER_CNY.get(from), 6, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private void currencies(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        if (isEmpty(params.get("key"))) {
            reply(exchange, "{\"error_code\":\"10001\",\"reason\":\"key missing\"}");
            return;
        }
        StringBuilder list = new StringBuilder();
        for (Map.Entry<String, String> currency : NAMES.entrySet()) {
            list.append(list.length() == 0 ? "" : ",")
                    .append("{\"code\":\"").append(currency.getKey()).append("\",\"name\":\"").append(currency.getValue()).append("\"}");
        }
        reply(exchange, "{\"error_code\":\"0\",\"result\":{\"list\":[" + list + "]}}");
    }

    private void query(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String from = params.get("from");
        String to = params.get("to");
        if (isEmpty(params.get("key"))) {
            reply(exchange, "{\"error_code\":\"10001\",\"reason\":\"key missing\"}");
        } else if (!PER_CNY.containsKey(from) || !PER_CNY.containsKey(to)) {
            reply(exchange, "{\"error_code\":\"10002\",\"reason\":\"unknown currency\"}");
        } else {
            String rate = rate(from, to);
            reply(exchange, "{\"error_code\":\"0\",\"result\":[{\"result\":\"" + rate + "\",\"rate\":\"" + rate + "\"}]}");
        }
    }

    private static Map<String, String> params(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
