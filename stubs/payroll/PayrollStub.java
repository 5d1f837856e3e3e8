/*
 * Stand-in for the payroll web service (<url>/getdata.jsp?r=...), which can't be had here. It
 * answers the calls of com.talvebex.railways.services.ServiceHelper on 127.0.0.1 from the employee
 * records in employees.json beside it; passwords set by r=reg last as long as it runs.
 * By hand: mvn -q compile exec:java -Dexec.mainClass=payroll.PayrollStub -Dexec.args=8080
 */
package payroll;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PayrollStub {
    public static final String DATA = "stubs/payroll/employees.json";

    /** Calls that answer the rows of one period: the row key, and the query parameter it starts with. */
    private static final Map<String, String[]> PERIODS = Map.of(
            "sd2", new String[] {"PAYBILLID", "Paybillid"},
            "sd", new String[] {"PAYPERIOD", "Payperiod"},
            "ot", new String[] {"PAYCALPERIOD", "Payperiod"},
            "ta", new String[] {"PAYPERIOD", "Payperiod"});

    private final JsonArray employees;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts serving on 127.0.0.1:port (0 picks a free port). */
    public PayrollStub(int port, String dataFile) throws IOException {
        employees = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/websc/getdata.jsp", exchange -> {
            byte[] body = answer(query(exchange.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonArray answer(Map<String, String> query) {
        JsonArray answer = new JsonArray();
        String empno = query.get("Empno");
        JsonObject employee = null;
        for (JsonElement e : employees) {
            if (e.getAsJsonObject().getAsJsonArray("bd").get(0).getAsJsonObject().get("EMPNO").getAsString().equals(empno)) {
                employee = e.getAsJsonObject();
            }
        }
        String call = query.getOrDefault("r", "");
        if (employee == null) {
            return answer;
        }
        JsonObject bio = employee.getAsJsonArray("bd").get(0).getAsJsonObject();
        if (call.equals("lq2")) {
            // first sign-in: the joining date, until a password is set; then only that password
            String password = passwords.get(empno);
            String given = query.get("Joiningdate");
            String result = password == null ? (bio.get("RLYJOINDATE").getAsString().equals(given) ? "1" : null)
                    : (password.equals(given) ? "2" : null);
            if (result != null) {
                JsonObject login = new JsonObject();
                login.addProperty("result", result);
                login.add("EMPNAME", bio.get("EMPNAME"));
                login.add("DESIGNATION", bio.get("DESIGNATION"));
                answer.add(login);
            }
        } else if (call.equals("reg") && query.get("np") != null) {
            passwords.put(empno, query.get("np"));
            JsonObject reg = new JsonObject();
            reg.addProperty("result", "2");
            answer.add(reg);
        } else if (PERIODS.containsKey(call)) {
            String[] period = PERIODS.get(call);
            String wanted = query.get(period[1]);
            for (JsonElement row : employee.getAsJsonArray(call)) {
                if (wanted != null && row.getAsJsonObject().get(period[0]).getAsString().startsWith(wanted)) {
                    answer.add(row);
                }
            }
        } else if (employee.has(call)) {
            // bd, nd, pb, pl, td: all of the employee's rows
            answer = employee.getAsJsonArray(call);
        }
        return answer;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        PayrollStub stub = new PayrollStub(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA);
        System.out.println("Payroll stand-in on http://127.0.0.1:" + stub.getPort() + "/websc");
    }
}
