package com.telmero.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * One request to the stand-in: method, host, path, and all parameters from the query, an urlencoded form,
 * multipart text parts and a JSON object body, looked up case-insensitively. Multipart file parts are in {@link #files}.
 */
public final class Req {
  public record Upload(String field, String filename, String contentType, byte[] bytes) {}

  public final String method, scheme, host, path;
  /** Last path segment, lower-cased: the operation name the handlers are registered under. */
  public final String op;
  public final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
  public final Map<String, Upload> files = new HashMap<>();
  public JsonObject json;

  public Req(String method, String scheme, String host, String path, String rawQuery, String contentType, byte[] body) {
    this.method = method;
    this.scheme = scheme;
    this.host = host;
    this.path = path;
    String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    this.op = p.substring(p.lastIndexOf('/') + 1).toLowerCase();
    form(rawQuery);
    String ct = contentType == null ? "" : contentType.toLowerCase();
    if (body.length > 0) {
      if (ct.startsWith("multipart/")) multipart(contentType, body);
      else if (ct.contains("json") || (body[0] == '{' && !ct.contains("urlencoded"))) jsonBody(body);
      else form(new String(body, StandardCharsets.UTF_8));
    }
  }

  static Req of(HttpExchange ex, String scheme) throws IOException {
    String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "").toLowerCase();
    byte[] body = ex.getRequestBody().readAllBytes();
    return new Req(ex.getRequestMethod(), scheme, host, ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(),
        ex.getRequestHeaders().getFirst("Content-Type"), body);
  }

  public String p(String name) {
    return p(name, "");
  }

  public String p(String name, String def) {
    String v = params.get(name);
    return v == null ? def : v;
  }

  public int i(String name, int def) {
    try {
      return (int) Double.parseDouble(p(name).trim());
    } catch (NumberFormatException e) {
      return def;
    }
  }

  private void form(String s) {
    if (s == null || s.isEmpty()) return;
    for (String kv : s.split("&")) {
      if (kv.isEmpty()) continue;
      int eq = kv.indexOf('=');
      String k = eq < 0 ? kv : kv.substring(0, eq);
      String v = eq < 0 ? "" : kv.substring(eq + 1);
      params.put(dec(k), dec(v));
    }
  }

  private static String dec(String s) {
    try {
      return URLDecoder.decode(s, StandardCharsets.UTF_8);
    } catch (IllegalArgumentException e) {
      return s;
    }
  }

  private void jsonBody(byte[] body) {
    try {
      JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
      if (!e.isJsonObject()) return;
      json = e.getAsJsonObject();
      for (Map.Entry<String, JsonElement> m : json.entrySet()) {
        if (m.getValue().isJsonPrimitive()) params.put(m.getKey(), m.getValue().getAsString());
      }
    } catch (RuntimeException ignored) {
      // not JSON after all: leave the parameters as they are
    }
  }

  private void multipart(String contentType, byte[] body) {
    String b = contentType.replaceFirst("(?i).*boundary=", "").replaceFirst(";.*", "").replace("\"", "").trim();
    byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
    int pos = indexOf(body, delim, 0);
    while (pos >= 0) {
      int start = pos + delim.length;
      if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
      start += 2; // CRLF
      int next = indexOf(body, delim, start);
      if (next < 0) break;
      int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      if (headEnd < 0 || headEnd > next) break;
      String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
      int end = next - 2; // CRLF before the delimiter
      byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
      String name = attr(head, "name");
      String filename = attr(head, "filename");
      String type = head.replaceFirst("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
      if (name != null) {
        if (filename != null) {
          if (content.length > 0) files.put(name, new Upload(name, filename, type.equals(head) ? "" : type, content));
        } else {
          params.put(name, new String(content, StandardCharsets.UTF_8));
        }
      }
      pos = next;
    }
  }

  private static String attr(String head, String a) {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + a + "=\"([^\"]*)\"").matcher(head);
    return m.find() ? m.group(1) : null;
  }

  private static int indexOf(byte[] a, byte[] n, int from) {
    outer:
    for (int i = from; i <= a.length - n.length; i++) {
      for (int j = 0; j < n.length; j++) if (a[i + j] != n[j]) continue outer;
      return i;
    }
    return -1;
  }
}
