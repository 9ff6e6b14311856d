/*
 * Account server stand-in: a small HTTP server on loopback that answers the app's requests
 * (unnamed.AccountApi) from the data file stubs/accounts.txt. It keeps the accounts bound to each
 * device under the device token the app sends, in memory. Start it with
 *   mvn -q compile exec:java -Dexec.args="8686 stubs/accounts.txt"
 * Every request is a form POST to /<name>; the answer is {"status": "0", "msg": "", "data": ...},
 * or a non-zero status and a message for a request it refuses.
 */
package accountserver;

import com.google.gson.Gson;
import com.ixraro.zb.CYJSecure;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccountServer {
    static class Account {
        String name;
        String password;
        int step;
        String serial;
        String key;
        String question;
        Map<String, String> answers = new HashMap<>();
    }

    final Gson gson = new Gson();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    int privacyVersion;
    String privacyText;
    /** token -> account -> bind time */
    final Map<String, Map<String, String>> bindings = new HashMap<>();
    /** token -> accounts whose password was right and whose next step is due */
    final Map<String, Set<String>> pending = new HashMap<>();

    public AccountServer(Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("privacy")) {
                privacyVersion = Integer.parseInt(f[1]);
                privacyText = f[2];
            } else if (f[0].equals("account")) {
                Account a = new Account();
                a.name = f[1];
                a.password = f[2];
                a.step = f[3].equals("-") ? 0 : Integer.parseInt(f[3]);
                if (a.step == 5) {
                    a.question = f[4];
                    for (int i = 5; i < f.length; i++) {
                        a.answers.put(f[i].substring(0, 1), f[i].substring(2));
                    }
                } else if (a.step != 0) {
                    a.serial = f[4];
                    a.key = f[5];
                }
                accounts.put(a.name, a);
            }
        }
    }

    /** Serves on loopback; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        AccountServer server = new AccountServer(data);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", server::handle);
        http.start();
        return http;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        HttpServer http = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/accounts.txt"));
        System.out.println("account server stand-in on http://localhost:" + http.getAddress().getPort() + "/");
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Object answer;
        int code = 200;
        if (path.equals("/")) {
            answer = "account server stand-in: POST /privacy /bind /verify /verifyCode /unbind /accounts /time";
        } else {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (this) {
                answer = answer(path.substring(1), form);
            }
            if (answer == null) {
                code = 404;
                answer = "no such request: " + path;
            }
        }
        byte[] body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    Object answer(String request, Map<String, String> form) {
        if (request.equals("privacy")) {
            Map<String, Object> policy = new LinkedHashMap<>();
            policy.put("version", privacyVersion);
            policy.put("text", privacyText);
            return ok(policy);
        }
        if (request.equals("time")) {
            return ok(Map.of("timestring", String.valueOf(System.currentTimeMillis())));
        }
        if (!List.of("bind", "verify", "verifyCode", "unbind", "accounts").contains(request)) {
            return null;
        }
        String token = form.getOrDefault("token", "");
        if (token.isEmpty()) {
            return failed("1001", "缺少设备令牌");
        }
        Map<String, String> bound = bindings.computeIfAbsent(token, t -> new LinkedHashMap<>());
        Set<String> due = pending.computeIfAbsent(token, t -> new HashSet<>());
        Account account = accounts.get(form.getOrDefault("account", ""));
        switch (request) {
            case "accounts":
                List<Map<String, String>> list = new ArrayList<>();
                for (Map.Entry<String, String> e : bound.entrySet()) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("djcn", e.getKey());
                    row.put("id", String.valueOf(new ArrayList<>(accounts.keySet()).indexOf(e.getKey()) + 1));
                    row.put("bindStatus", "1");
                    row.put("createtime", e.getValue());
                    list.add(row);
                }
                return ok(list);
            case "bind":
                if (account == null || !account.password.equals(form.get("pwd"))) {
                    return ok(step(false, false, "账号或密码错误", 0, null));
                }
                if (bound.containsKey(account.name)) {
                    return ok(step(false, false, "该账号已绑定本设备", 0, null));
                }
                if (account.step == 0) {
                    return bind(bound, account);
                }
                due.add(account.name);
                return ok(step(true, false, "", account.step, account));
            case "verify":
                if (account == null || !due.contains(account.name) || account.step != 5) {
                    return failed("1002", "请先输入账号和密码");
                }
                String expected = account.answers.get(form.getOrDefault("type", ""));
                if (expected == null || !expected.equals(form.get("value"))) {
                    return ok(step(false, false, "验证信息不正确", 0, null));
                }
                due.remove(account.name);
                return bind(bound, account);
            case "verifyCode":
                if (account == null || !due.contains(account.name) || !String.valueOf(account.step).equals(form.get("type"))) {
                    return failed("1002", "请先输入账号和密码");
                }
                String serial = account.step == 2 ? account.serial
                        : account.serial.substring(account.serial.length() - 4).toLowerCase();
                // The hero app (type 3) may be confirmed with its code alone.
                String sent = form.getOrDefault("serial", "");
                boolean serialOk = serial.equals(sent) || account.step == 3 && sent.isEmpty();
                if (!serialOk || !codeMatches(account.key, form.getOrDefault("code", ""))) {
                    return ok(step(false, false, "序列号或动态码错误", 0, null));
                }
                due.remove(account.name);
                return bind(bound, account);
            default: // unbind
                if (account == null || !bound.containsKey(account.name)) {
                    return failed("1003", "该账号未绑定本设备");
                }
                if (!account.password.equals(form.get("pwd"))) {
                    return ok(false);
                }
                bound.remove(account.name);
                return ok(true);
        }
    }

    /** The code of the current minute, or of the one before or after it, for clock drift. */
    static boolean codeMatches(String key, String code) {
        long minute = System.currentTimeMillis() / 60000;
        for (long m = minute - 1; m <= minute + 1; m++) {
            if (CYJSecure.otp6(null, key, Long.toString(m)).equals(code)) {
                return true;
            }
        }
        return false;
    }

    Object bind(Map<String, String> bound, Account account) {
        bound.put(account.name, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return ok(step(true, true, "绑定成功", 0, account));
    }

    static Map<String, Object> step(boolean success, boolean end, String msg, int next, Account account) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("success", success);
        step.put("end", end);
        step.put("bindMsg", msg);
        step.put("nextType", next);
        step.put("type", next);
        if (account != null) {
            step.put("cn", account.name);
            step.put("secretQuestion", account.question);
        }
        return step;
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", "0");
        body.put("msg", "");
        body.put("data", data);
        return body;
    }

    static Map<String, Object> failed(String status, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("msg", msg);
        return body;
    }
}
