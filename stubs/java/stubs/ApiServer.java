// Stand-in for the app's API, which can't be had here: a small HTTP server on the loopback address
// that keeps users, tokens, vehicles and orders in memory and answers every call of ApiService.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServer {

    record Reply(int status, JsonObject body) {}

    record User(int id, String name, String email, String password) {
        JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("name", name);
            o.addProperty("email", email);
            o.addProperty("status", true);
            return o;
        }
    }

    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    private final HttpServer server;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Records records = new Records();
    private final SecureRandom random = new SecureRandom();

    private ApiServer(HttpServer server) {
        this.server = server;
    }

    public static ApiServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiServer api = new ApiServer(http);
        http.createContext("/api/", api::handle);
        http.start();
        return api;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        Thread.currentThread().join();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(ex);
        } catch (RuntimeException e) {
            reply = new Reply(400, message(false, "Solicitud no válida: " + e.getMessage()));
        }
        byte[] out = reply.body().toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Reply route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = raw.isBlank() ? new JsonObject() : JsonParser.parseString(raw).getAsJsonObject();
        List<Integer> ids = new ArrayList<>();
        Matcher m = NUMBER.matcher(path);
        while (m.find()) ids.add(Integer.parseInt(m.group()));
        String key = method + " " + NUMBER.matcher(path).replaceAll("#");

        switch (key) {
            case "POST login": return login(body);
            case "POST register": return register(body);
            case "GET guest/report": return guestReport(query.getOrDefault("license_plate", ""));
            default: break;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
        User user = tokens.get(token);
        if (user == null) return new Reply(401, message(false, "No autenticado"));

        Records.Table v = records.vehicles, o = records.orders;
        switch (key) {
            case "POST logout":
                tokens.remove(token);
                return new Reply(200, message(true, "Sesión cerrada correctamente"));
            case "GET apk-url": {
                JsonObject r = message(true, "Enlace de descarga generado");
                r.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/downloads/app-release.apk");
                return new Reply(200, r);
            }
            case "GET home": return records.home(query);
            case "GET vehicles": return records.list(v, query);
            case "POST vehicles": return records.create(v, user, body);
            case "GET vehicles/#": return records.find(v, ids.get(0));
            case "PUT vehicles/#": return records.update(v, ids.get(0), body);
            case "DELETE vehicles/#": return records.delete(v, ids.get(0));
            case "GET vehicles/#/report": return records.vehicleReport(ids.get(0));
            case "GET vehicles/#/orders/#/report": return records.orderReport(ids.get(0), ids.get(1));
            case "GET orders": return records.list(o, query);
            case "POST orders": return records.create(o, user, body);
            case "GET orders/#": return records.find(o, ids.get(0));
            case "PUT orders/#": return records.update(o, ids.get(0), body);
            case "DELETE orders/#": return records.delete(o, ids.get(0));
            default: return new Reply(404, message(false, "Ruta no encontrada"));
        }
    }

    private Reply login(JsonObject body) {
        String email = Records.text(body, "email"), password = Records.text(body, "password");
        JsonObject errors = new JsonObject();
        if (email.isBlank()) addError(errors, "email", "El campo correo electrónico es obligatorio");
        if (password.isBlank()) addError(errors, "password", "El campo contraseña es obligatorio");
        if (errors.size() == 0) {
            User user = users.get(email.trim().toLowerCase());
            if (user == null) {
                addError(errors, "email", "Estas credenciales no coinciden con nuestros registros");
            } else if (!user.password().equals(password)) {
                addError(errors, "password", "La contraseña es incorrecta");
            } else {
                byte[] bytes = new byte[20];
                random.nextBytes(bytes);
                String token = HexFormat.of().formatHex(bytes);
                tokens.put(token, user);
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                data.add("user", user.toJson());
                JsonObject r = message(true, "Bienvenido " + user.name());
                r.add("data", data);
                return new Reply(200, r);
            }
        }
        return invalid(errors);
    }

    private Reply register(JsonObject body) {
        String name = Records.text(body, "name"), email = Records.text(body, "email").trim().toLowerCase();
        String password = Records.text(body, "password");
        JsonObject errors = new JsonObject();
        if (name.isBlank()) addError(errors, "name", "El campo nombre es obligatorio");
        else if (name.length() > 50) addError(errors, "name", "El campo nombre no debe ser mayor a 50 caracteres");
        if (email.isBlank()) addError(errors, "email", "El campo correo electrónico es obligatorio");
        else if (!EMAIL.matcher(email).matches())
            addError(errors, "email", "El campo correo electrónico debe ser una dirección de correo válida");
        else if (users.containsKey(email)) addError(errors, "email", "El correo electrónico ya ha sido registrado");
        if (password.isBlank()) addError(errors, "password", "El campo contraseña es obligatorio");
        else if (password.length() < 8)
            addError(errors, "password", "El campo contraseña debe tener al menos 8 caracteres");
        if (errors.size() > 0) return invalid(errors);
        User user = new User(users.size() + 1, name.trim(), email, password);
        users.put(email, user);
        JsonObject data = new JsonObject();
        data.add("user", user.toJson());
        JsonObject r = message(true, "Usuario registrado correctamente");
        r.add("data", data);
        return new Reply(201, r);
    }

    private Reply guestReport(String plate) {
        JsonObject errors = new JsonObject();
        if (plate.isBlank()) {
            addError(errors, "license_plate", "El campo placa de vehiculo es obligatorio");
            return invalid(errors);
        }
        JsonObject vehicle = records.byPlate(plate);
        if (vehicle == null) {
            addError(errors, "license_plate", "La placa " + plate.trim() + " no está registrada");
            return invalid(errors);
        }
        return records.vehicleReport(vehicle.get("id").getAsInt());
    }

    static JsonObject message(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    static Reply invalid(JsonObject errors) {
        JsonObject o = message(false, "Error en la validación de los datos proporcionados");
        o.add("errors", errors);
        return new Reply(422, o);
    }

    static void addError(JsonObject errors, String field, String text) {
        if (!errors.has(field)) errors.add(field, new JsonArray());
        errors.getAsJsonArray(field).add(text);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }
}
