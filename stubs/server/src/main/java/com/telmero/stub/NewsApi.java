package com.telmero.stub;

import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonObject;

import java.util.List;

/** News (news.json "News"): GetLatestNews?Row=&lt;offset&gt;&amp;Top&amp;Keyword, newest first. */
final class NewsApi {
  private NewsApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    s.on("GetLatestNews", r -> {
      String kw = r.p("Keyword").trim().toLowerCase();
      List<JsonObject> hits = Store.filter(st.list("news", "News"), n -> kw.isEmpty()
          || (str(n, "Heading") + " " + str(n, "ShortDescription") + " " + str(n, "Keywords")).toLowerCase().contains(kw));
      hits.sort((a, b) -> str(b, "Date").compareTo(str(a, "Date")));
      // Row is an offset: NewsViewModel.loadData(items.size)
      return obj("News", Store.slice(hits, r.i("Row", 0), r.i("Top", 20)));
    });
  }
}
