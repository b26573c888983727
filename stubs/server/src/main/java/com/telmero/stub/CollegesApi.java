package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Colleges (colleges.json "Colleges"), admissions (admissions.json "Addmission", each joined with its college's
 * CollegeName, CollegeImage and CityID) and study inquiries
 * (accounts.json "Inquiries"): CollegesAndServices.asmx CollegesAdvancedSearch, admissionservices.asmx
 * GetAdmissionsSearch (both Row = page index, Top = page size, CityID -1 = all), loadmore.asmx SaveCSSInquiry.
 */
final class CollegesApi {
  private CollegesApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    s.on("CollegesAdvancedSearch", r -> {
      int city = r.i("CityID", -1), top = r.i("Top", 50);
      List<JsonObject> l = Store.filter(st.list("colleges", "Colleges"), c -> city <= 0 || num(c, "CityID") == city);
      return obj("Colleges", Store.slice(l, r.i("Row", 0) * top, top));
    });
    s.on("GetAdmissionsSearch", r -> {
      int city = r.i("CityID", -1), college = r.i("CollegeID", -1), top = r.i("Top", 50);
      for (JsonElement e : st.list("admissions", "Addmission")) { // the college's name, logo and city join each notice
        JsonObject a = e.getAsJsonObject(), c = Store.find(st.list("colleges", "Colleges"), x -> num(x, "ID") == num(a, "CollegeID"));
        if (c != null) for (String[] k : new String[][] {{"CollegeName", "Title"}, {"CollegeImage", "Image"}, {"CityID", "CityID"}}) a.add(k[0], c.get(k[1]));
      }
      List<JsonObject> l = Store.filter(st.list("admissions", "Addmission"), a -> (city <= 0 || num(a, "CityID") == city)
          && (college <= 0 || num(a, "CollegeID") == college));
      l.sort((a, b) -> str(b, "StartDate").compareTo(str(a, "StartDate")));
      return obj("Addmission", Store.slice(l, r.i("Row", 0) * top, top));
    });
    s.on("SaveCSSInquiry", r -> {
      int id = st.nextId("accounts", "Inquiries", "InquiryID");
      JsonObject q = obj("InquiryID", id, "Date", Store.now());
      for (String k : new String[] {"CityID", "DivisionID", "DateofBirth", "Attempts", "EducationLevel", "CallMe", "Name", "Email", "Phone"}) {
        q.addProperty(k, r.p(k));
      }
      st.list("accounts", "Inquiries").add(q);
      return obj("Status", "Successfull", "InquiryID", id);
    });
  }
}
