package com.telmero.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The stand-in's state for one run: the seed JSON files (data/*.json, from the class path or -Dstandin.data=dir),
 * changed in memory by the handlers, plus uploaded files under a run-local directory. Not written back.
 */
public final class Store {
  public static final String IMAGES = "https://images.example/";
  public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

  private final Map<String, JsonObject> files = new HashMap<>();
  private final Map<String, Integer> ids = new HashMap<>();
  public final Path uploads;
  public final byte[] png;

  public Store() throws IOException {
    uploads = Files.createTempDirectory("standin-uploads");
    uploads.toFile().deleteOnExit();
    BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, 0x3F7FBF);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(img, "png", out);
    png = out.toByteArray();
  }

  /** The whole data file {@code data/<name>.json}, loaded once; handlers change it in place. */
  public synchronized JsonObject get(String name) {
    return files.computeIfAbsent(name, n -> {
      try {
        String dir = System.getProperty("standin.data");
        InputStream in = dir != null ? Files.newInputStream(Path.of(dir, n + ".json"))
            : Store.class.getResourceAsStream("data/" + n + ".json");
        if (in == null) throw new IllegalStateException("no data file " + n + ".json");
        try (in) {
          return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    });
  }

  /** {@code get(file).get(key)} as an array, created empty if absent. */
  public JsonArray list(String file, String key) {
    JsonObject o = get(file);
    if (!o.has(key)) o.add(key, new JsonArray());
    return o.getAsJsonArray(key);
  }

  /** The next id for the objects of {@code list(file, key)}: one more than the largest {@code idKey} there. */
  public synchronized int nextId(String file, String key, String idKey) {
    String k = file + "/" + key;
    int max = ids.getOrDefault(k, 0);
    for (JsonElement e : list(file, key)) max = Math.max(max, num(e.getAsJsonObject(), idKey));
    ids.put(k, max + 1);
    return max + 1;
  }

  public static JsonObject find(JsonArray a, Predicate<JsonObject> p) {
    for (JsonElement e : a) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
    return null;
  }

  public static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
    List<JsonObject> out = new ArrayList<>();
    for (JsonElement e : a) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
    return out;
  }

  /** Items [from, from+count) as a JSON array; out of range gives an empty array. */
  public static JsonArray slice(List<JsonObject> all, int from, int count) {
    JsonArray out = new JsonArray();
    if (from < 0) from = 0;
    if (count <= 0) count = all.size();
    for (int i = from; i < Math.min(all.size(), from + count); i++) out.add(all.get(i).deepCopy());
    return out;
  }

  public static int num(JsonObject o, String key) {
    JsonElement e = o.get(key);
    if (e == null || e.isJsonNull()) return 0;
    try {
      return (int) Double.parseDouble(e.getAsString());
    } catch (NumberFormatException ex) {
      return 0;
    }
  }

  public static String str(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  public static String now() {
    return LocalDateTime.now().withNano(0).format(DATE);
  }

  public static JsonObject obj(Object... kv) {
    JsonObject o = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) {
      Object v = kv[i + 1];
      String k = (String) kv[i];
      if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
      else if (v instanceof JsonElement je) o.add(k, je);
      else if (v instanceof Number n) o.addProperty(k, n);
      else if (v instanceof Boolean b) o.addProperty(k, b);
      else o.addProperty(k, v.toString());
    }
    return o;
  }

  /** Keeps an uploaded file for this run; returns the URL that serves it back (any host, path /uploads/...). */
  public synchronized String saveUpload(Req.Upload u) throws IOException {
    String safe = u.filename().replaceAll("[^A-Za-z0-9._-]", "_");
    if (safe.isEmpty()) safe = "file";
    String name = (ids.merge("uploads", 1, Integer::sum)) + "-" + safe;
    Files.write(uploads.resolve(name), u.bytes());
    uploads.resolve(name).toFile().deleteOnExit();
    return IMAGES + "uploads/" + name;
  }

  public byte[] upload(String name) throws IOException {
    Path f = uploads.resolve(name).normalize();
    return f.startsWith(uploads) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
  }

  // ---- members, shared by several areas (accounts.json "Users", "Cities")

  public JsonObject user(int memberId) {
    return find(list("accounts", "Users"), u -> num(u, "MemberID") == memberId);
  }

  public JsonObject userByEmail(String email) {
    return find(list("accounts", "Users"), u -> str(u, "Email").equalsIgnoreCase(email.trim()));
  }

  public String city(int id) {
    JsonObject c = find(list("accounts", "Cities"), o -> num(o, "Id") == id);
    return c == null ? "" : str(c, "Title");
  }
}
