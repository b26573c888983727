package com.telmero.feng.standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

/**
 * Plain JUnit (no app classes): the hosts file and trust store from surefire's argLine bring OkHttp 3 to the
 * stand-in started by StandInListener, over https and http on the default ports.
 */
public class StandInReachTest {
  private final OkHttpClient client = new OkHttpClient();

  private String get(String url) throws Exception {
    try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
      assertEquals(url, 200, r.code());
      return r.body().string();
    }
  }

  @Test
  public void httpsAndHttpReachTheStandIn() throws Exception {
    assertTrue(get("https://m.edu-portal.example/API/ots/OTSFunctions.asmx/GetAllChaptersBySubjectID?SubjectID=101")
        .contains("Physics chapter 1"));
    assertTrue(get("http://m.quizportal.example/api/ots/otsfunctions.asmx/GetAllSubjectsByClassID?ClassID=4")
        .contains("\"Chemistry\""));
  }
}
