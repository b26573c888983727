package com.telmero.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The stand-in's own rules, over plain http on a free port (no certificates needed). */
public class ServerRulesTest {
  private static StandInServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new StandInServer(null, 0, 0);
  }

  @AfterClass
  public static void stop() {
    server.stop();
  }

  static JsonObject call(String method, String path, String contentType, String body) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.httpPort() + path).openConnection(Proxy.NO_PROXY);
    c.setRequestMethod(method);
    if (body != null) {
      c.setDoOutput(true);
      c.setRequestProperty("Content-Type", contentType);
      try (OutputStream o = c.getOutputStream()) {
        o.write(body.getBytes(StandardCharsets.UTF_8));
      }
    }
    try (InputStream in = c.getInputStream()) {
      return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
  }

  @Test
  public void signUpThenLoginAndWrongPasswordRefused() throws Exception {
    JsonObject up = call("POST", "/SignUptest", "application/json",
        "{\"FullName\":\"Test User\",\"Email\":\"t1@mail.example\",\"Password\":\"pw1\",\"PhoneNumber\":\"+92300\",\"CityId\":2,\"AppId\":71}");
    assertEquals("Account Created Succesfully", up.get("Message").getAsString());
    int id = up.getAsJsonObject("Profile").get("MemberID").getAsInt();
    JsonObject in = call("GET", "/LogIntest?userName=t1@mail.example&UserPassword=pw1&deviceToken=", null, null);
    assertEquals("login successful", in.get("Message").getAsString());
    assertEquals(id, in.getAsJsonObject("Profile").get("MemberID").getAsInt());
    JsonObject bad = call("GET", "/LogIntest?userName=t1@mail.example&UserPassword=nope&deviceToken=", null, null);
    assertTrue(bad.get("Profile").isJsonNull());
    // the classic login sees the same user; a second sign-up with the e-mail is refused
    JsonObject classic = call("GET", "/API/Login/LoginUser.asmx/UserLoginAppData?email=t1@mail.example&password=pw1&APPID=71", null, null);
    assertEquals("Successfull", classic.getAsJsonObject("Profile").get("Message").getAsString());
    JsonObject again = call("GET", "/api/login/loginUser.asmx/SignUpAll?name=X&email=t1@mail.example&password=z", null, null);
    assertEquals("Exist", again.getAsJsonObject("Profile").get("Message").getAsString());
  }

  @Test
  public void newsPagingAndKeyword() throws Exception {
    JsonObject p0 = call("GET", "/API/News/News_Service.asmx/GetLatestNews?Row=0&Top=20&Keyword=intermediate", null, null);
    JsonObject p1 = call("GET", "/api/news/news_service.asmx/getlatestnews?Row=20&Top=20&Keyword=intermediate", null, null);
    assertEquals(20, p0.getAsJsonArray("News").size());
    assertEquals(6, p1.getAsJsonArray("News").size()); // 26 intermediate items: offset 20 leaves 6
    JsonObject uni = call("GET", "/API/News/News_Service.asmx/GetLatestNews?Row=0&Top=20&Keyword=university", null, null);
    assertEquals(2, uni.getAsJsonArray("News").size());
  }

  @Test
  public void postedCommentCountsAndReachesFeed() throws Exception {
    String url = "https://www.studyportal.example/fsc-pre-medical/";
    String b = "----x1";
    String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"comments\"\r\n\r\nHello class\r\n"
        + "--" + b + "\r\nContent-Disposition: form-data; name=\"url\"\r\n\r\n" + url + "\r\n"
        + "--" + b + "\r\nContent-Disposition: form-data; name=\"AppID\"\r\n\r\n71\r\n"
        + "--" + b + "\r\nContent-Disposition: form-data; name=\"MemberId\"\r\n\r\n1\r\n"
        + "--" + b + "\r\nContent-Disposition: form-data; name=\"FileName\"; filename=\"a.png\"\r\nContent-Type: image/png\r\n\r\nPNGDATA\r\n"
        + "--" + b + "--\r\n";
    JsonObject r = call("POST", "/API/Comments_Notification/Comments_Notification.asmx/PostCommentWithAttachments",
        "multipart/form-data; boundary=" + b, body);
    assertEquals("Comment Successfull", r.get("Note").getAsString());
    JsonObject count = call("GET", "/API/Comments_Notification/Comments_Notification.asmx/CommentsCounterByUrl?url=" + url, null, null);
    assertEquals(1, count.get("CommentsCount").getAsInt());
    JsonObject feed = call("GET", "/api/sectionactivity/sectionactivity.asmx/ActivityForTestingPurposeOnly?Row=0&Top=20&AppID=71", null, null);
    JsonObject first = feed.getAsJsonArray("stream").get(0).getAsJsonObject();
    assertEquals("Hello class", first.get("Comments").getAsString());
    assertEquals(67, first.get("SectionID").getAsInt());
    String attachment = r.get("Attachment").getAsString();
    HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.httpPort()
        + attachment.substring(attachment.indexOf("/uploads/"))).openConnection(Proxy.NO_PROXY);
    try (InputStream in = c.getInputStream()) {
      assertEquals("PNGDATA", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }
}
