// Stand-in for the app's API: the vehicles and orders it keeps in memory, their validation, paging,
// search and the PDF reports built from them.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import stubs.ApiServer.Reply;
import stubs.ApiServer.User;

final class Records {

    static final class Table {
        final String noun;
        final Map<String, String> labels;
        final TreeMap<Integer, JsonObject> rows = new TreeMap<>();
        int nextId = 1;

        Table(String noun, Map<String, String> labels) {
            this.noun = noun;
            this.labels = labels;
        }
    }

    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Map<String, Map<String, String>> OPTIONS = Map.of(
            "engine_oil", labels("1", "Mecánica", "2", "Automática"),
            "gear_oil", labels("1", "Mecánica", "2", "Automática", "3", "CVT"),
            "brake_fluid_type", labels("1", "DOT3", "2", "DOT4", "3", "DOT5", "4", "DOT5.1"),
            "clutch_fluid_type", labels("1", "DOT3", "2", "DOT4", "3", "DOT5", "4", "DOT5.1"),
            "status", labels("1", "Recibido", "2", "En diagnóstico", "3", "En reparación",
                    "4", "En espera de repuesto", "5", "Finalizado", "6", "Entregado"),
            "priority", labels("1", "Bajo", "2", "Normal", "3", "Alto", "4", "Urgente"));

    final Table vehicles = new Table("Vehículo", labels(
            "brand", "marca", "model", "modelo", "color", "color", "license_plate", "placa de vehiculo",
            "vehicle_class", "clase de vehiculo", "engine_type", "tipo de motor",
            "traction_type", "tipo de tracción", "cylinder_capacity", "cilindrada", "mileage", "kilometraje",
            "chassis_number", "número de chasis", "country_of_origin", "pais", "engine_oil", "lubricante de motor",
            "gear_oil", "lubricante de caja", "differential_oil", "lubricante de corona",
            "transfer_case_oil", "lubricante de roster", "brake_fluid_type", "liquido de freno",
            "clutch_fluid_type", "liquido de embrague", "steering_fluid_type", "liquido de dirección",
            "antifreeze_fluid_type", "anticongelante", "owner_name", "nombre de propietario"));
    final Table orders = new Table("Servicio", labels(
            "order_number", "número de orden", "received_date", "fecha recibida", "delivery_date", "fecha entregada",
            "problem_description", "descripción del problema", "diagnosis", "diagnostico",
            "estimated_cost", "costo estimado", "final_cost", "costo final", "status", "estado",
            "priority", "prioridad", "vehicle_id", "vehículo"));

    Reply create(Table t, User user, JsonObject in) {
        JsonObject errors = validate(t, in);
        if (errors.size() > 0) return ApiServer.invalid(errors);
        JsonObject row = new JsonObject();
        int id = t.nextId++;
        row.addProperty("id", id);
        copy(t, in, row);
        if (t == orders && text(row, "order_number").isBlank())
            row.addProperty("order_number", String.format("OS-%05d", id));
        row.addProperty("user_id", user.id());
        row.addProperty("user_name", user.name());
        String now = ISO.format(Instant.now());
        row.addProperty("created_at", now);
        row.addProperty("updated_at", now);
        t.rows.put(id, row);
        return data(201, t.noun + " registrado correctamente", List.of(row));
    }

    Reply update(Table t, int id, JsonObject in) {
        JsonObject row = t.rows.get(id);
        if (row == null) return notFound(t);
        JsonObject errors = validate(t, in);
        if (errors.size() > 0) return ApiServer.invalid(errors);
        String number = text(row, "order_number");
        for (String field : t.labels.keySet()) row.remove(field);
        copy(t, in, row);
        if (t == orders && text(row, "order_number").isBlank()) row.addProperty("order_number", number);
        row.addProperty("updated_at", ISO.format(Instant.now()));
        return data(200, t.noun + " actualizado correctamente", List.of(row));
    }

    Reply delete(Table t, int id) {
        if (t.rows.remove(id) == null) return notFound(t);
        if (t == vehicles) orders.rows.values().removeIf(o -> o.get("vehicle_id").getAsInt() == id);
        return new Reply(200, ApiServer.message(true, t.noun + " eliminado correctamente"));
    }

    Reply find(Table t, int id) {
        JsonObject row = t.rows.get(id);
        return row == null ? notFound(t) : data(200, t.noun + " encontrado", List.of(row));
    }

    Reply list(Table t, Map<String, String> q) {
        int vehicleId = Integer.parseInt(q.getOrDefault("vehicle_id", "0"));
        String status = q.getOrDefault("status", "ALL");
        String term = q.getOrDefault("search", "").trim();
        // A term that is a record's id finds that record alone.
        JsonObject byId = term.matches("[1-9]\\d{0,8}") ? t.rows.get(Integer.parseInt(term)) : null;
        Predicate<JsonObject> filter = byId != null ? row -> row == byId : row -> matches(t, row, term);
        if (t == orders) filter = filter.and(row -> (vehicleId == 0 || row.get("vehicle_id").getAsInt() == vehicleId)
                && (status.isBlank() || status.equals("ALL") || text(row, "status").equals(status)));
        return page(t.noun + "s obtenidos", t.rows.descendingMap().values().stream().filter(filter).toList(), q);
    }

    /** Orders of one priority, each with the brand, plate and owner of its vehicle. */
    Reply home(Map<String, String> q) {
        String priority = q.getOrDefault("priority", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : orders.rows.descendingMap().values()) {
            if (!priority.isBlank() && !text(order, "priority").equals(priority)) continue;
            JsonObject row = order.deepCopy();
            JsonObject vehicle = vehicles.rows.get(order.get("vehicle_id").getAsInt());
            for (String field : List.of("brand", "license_plate", "owner_name"))
                row.addProperty(field, text(vehicle, field));
            if (matches(orders, row, q.get("search")) || matches(vehicles, vehicle, q.get("search"))) rows.add(row);
        }
        return page("Servicios obtenidos", rows, q);
    }

    JsonObject byPlate(String plate) {
        return vehicles.rows.values().stream()
                .filter(v -> text(v, "license_plate").equalsIgnoreCase(plate.trim())).findFirst().orElse(null);
    }

    Reply vehicleReport(int id) {
        JsonObject vehicle = vehicles.rows.get(id);
        if (vehicle == null) return notFound(vehicles);
        List<String> lines = lines(vehicles, vehicle);
        lines.add("");
        lines.add("Servicios:");
        for (JsonObject o : orders.rows.values()) {
            if (o.get("vehicle_id").getAsInt() != id) continue;
            lines.add(text(o, "order_number") + "  " + shown("status", text(o, "status")) + "  recibido: "
                    + text(o, "received_date").replaceAll("^$", "-") + "  costo final: "
                    + text(o, "final_cost").replaceAll("^$", "-"));
        }
        return report("Reporte del vehículo " + text(vehicle, "license_plate"), lines);
    }

    Reply orderReport(int vehicleId, int orderId) {
        JsonObject vehicle = vehicles.rows.get(vehicleId), order = orders.rows.get(orderId);
        if (vehicle == null) return notFound(vehicles);
        if (order == null || order.get("vehicle_id").getAsInt() != vehicleId) return notFound(orders);
        List<String> lines = new ArrayList<>();
        lines.add("Vehículo: " + text(vehicle, "brand") + " " + text(vehicle, "license_plate")
                + ", propietario " + text(vehicle, "owner_name"));
        lines.add("");
        lines.addAll(lines(orders, order));
        return report("Reporte del servicio " + text(order, "order_number"), lines);
    }

    private JsonObject validate(Table t, JsonObject in) {
        JsonObject e = new JsonObject();
        if (t == vehicles) {
            for (String f : List.of("brand", "license_plate", "owner_name"))
                if (text(in, f).isBlank()) ApiServer.addError(e, f, "El campo " + t.labels.get(f) + " es obligatorio");
            for (String f : t.labels.keySet()) {
                String value = text(in, f);
                if (OPTIONS.containsKey(f)) {
                    if (!value.isBlank() && !OPTIONS.get(f).containsKey(value)) notListed(e, t, f);
                } else if (f.equals("cylinder_capacity") || f.equals("mileage")) {
                    if (!value.isBlank() && !value.matches("-?\\d{1,9}"))
                        ApiServer.addError(e, f, "El campo " + t.labels.get(f) + " debe ser un número");
                } else if (value.length() > 50) {
                    ApiServer.addError(e, f, "El campo " + t.labels.get(f) + " no debe ser mayor a 50 caracteres");
                }
            }
            return e;
        }
        for (String f : List.of("status", "priority")) {
            String value = text(in, f);
            if (value.isBlank()) ApiServer.addError(e, f, "El campo " + t.labels.get(f) + " es obligatorio");
            else if (!OPTIONS.get(f).containsKey(value)) notListed(e, t, f);
        }
        for (String f : List.of("estimated_cost", "final_cost")) {
            String value = text(in, f);
            if (value.isBlank()) continue;
            String label = "El campo " + t.labels.get(f);
            try {
                BigDecimal cost = new BigDecimal(value.trim());
                if (cost.scale() > 2) ApiServer.addError(e, f, label + " debe tener hasta 2 cifras decimales");
                if (cost.signum() <= 0) ApiServer.addError(e, f, label + " debe ser mayor a 0");
            } catch (NumberFormatException ex) {
                ApiServer.addError(e, f, label + " debe ser un número");
            }
        }
        if (text(in, "order_number").length() > 50)
            ApiServer.addError(e, "order_number", "El campo número de orden no debe ser mayor a 50 caracteres");
        String vehicleId = text(in, "vehicle_id");
        if (vehicleId.isBlank()) ApiServer.addError(e, "vehicle_id", "El campo vehículo es obligatorio");
        else if (!vehicleId.matches("\\d{1,9}") || !vehicles.rows.containsKey(Integer.parseInt(vehicleId)))
            ApiServer.addError(e, "vehicle_id", "El vehículo seleccionado no existe");
        return e;
    }

    private static void notListed(JsonObject e, Table t, String f) {
        ApiServer.addError(e, f, "El campo " + t.labels.get(f) + " no está en la lista de valores permitidos");
    }

    /** Copies the table's fields that were sent: costs and ids as numbers, the rest as text. */
    private static void copy(Table t, JsonObject in, JsonObject row) {
        for (String f : t.labels.keySet()) {
            String value = text(in, f);
            if (value.isBlank()) continue;
            if (f.endsWith("_cost")) row.addProperty(f, new BigDecimal(value.trim()));
            else if (f.equals("vehicle_id")) row.addProperty(f, Integer.parseInt(value));
            else row.addProperty(f, value);
        }
    }

    /** A blank term matches all; otherwise the id or any labelled field containing it, ignoring case. */
    private static boolean matches(Table t, JsonObject row, String term) {
        if (term == null || term.isBlank()) return true;
        if (row == null) return false;
        String needle = term.trim().toLowerCase();
        if (row.get("id").getAsString().equals(needle)) return true;
        for (String f : t.labels.keySet()) if (shown(f, text(row, f)).toLowerCase().contains(needle)) return true;
        return false;
    }

    private static Reply page(String message, List<JsonObject> rows, Map<String, String> q) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int perPage = Math.min(100, Math.max(1, Integer.parseInt(q.getOrDefault("per_page", "10"))));
        int from = Math.min(rows.size(), (page - 1) * perPage), to = Math.min(rows.size(), from + perPage);
        Reply reply = data(200, message, rows.subList(from, to));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("current_page", page);
        pagination.addProperty("per_page", perPage);
        pagination.addProperty("total", rows.size());
        pagination.addProperty("has_more", to < rows.size());
        reply.body().add("pagination", pagination);
        return reply;
    }

    private static Reply data(int status, String message, List<JsonObject> rows) {
        JsonObject body = ApiServer.message(true, message);
        JsonArray data = new JsonArray();
        rows.forEach(data::add);
        body.add("data", data);
        return new Reply(status, body);
    }

    private static Reply notFound(Table t) {
        return new Reply(404, ApiServer.message(false, t.noun + " no encontrado"));
    }

    private static Reply report(String title, List<String> lines) {
        JsonObject body = ApiServer.message(true, "Reporte generado correctamente");
        body.addProperty("base64", Pdf.base64(title, lines));
        return new Reply(200, body);
    }

    /** One "Label: value" line per field the record holds, codes shown by their names. */
    private static List<String> lines(Table t, JsonObject row) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String> e : t.labels.entrySet()) {
            String value = text(row, e.getKey());
            if (value.isBlank() || e.getKey().equals("vehicle_id")) continue;
            String label = e.getValue();
            out.add(Character.toUpperCase(label.charAt(0)) + label.substring(1) + ": " + shown(e.getKey(), value));
        }
        out.add("Registrado por: " + text(row, "user_name") + ", " + text(row, "created_at"));
        out.add("Actualizado: " + text(row, "updated_at"));
        return out;
    }

    private static String shown(String field, String value) {
        return OPTIONS.getOrDefault(field, Map.of()).getOrDefault(value, value);
    }

    /** The value as text, "" when absent or null. */
    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> labels(String... pairs) {
        Map<String, String> out = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) out.put(pairs[i], pairs[i + 1]);
        return out;
    }
}
