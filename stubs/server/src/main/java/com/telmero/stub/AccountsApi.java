package com.telmero.stub;

import static com.telmero.stub.Store.num;
import static com.telmero.stub.Store.obj;
import static com.telmero.stub.Store.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Accounts (accounts.json: Users, Cities, Settings, Resets): new API (LogIntest, SignUptest, ForgetPassword,
 * UpdateUserProfileDetailsTest, GetAppSettings, CheckuserName), classic LoginUser.asmx (UserLoginAppData, EmailCheck2,
 * SignUpAll, SaveUserCourseSetting) and AddUpdateAppSettings. Users live for the run: sign up, then log in.
 */
final class AccountsApi {
  static final String LOGIN_OK = "login successful", SIGNUP_OK = "Account Created Succesfully", UPDATE_OK = "Profile Updated";
  static final String CLASSIC_OK = "Successfull";

  private AccountsApi() {}

  static void register(StandInServer s) {
    Store st = s.store;
    // ---- new API (apps.studyportal.example)
    s.on("LogIntest", r -> {
      JsonObject u = check(st, r.p("userName"), r.p("UserPassword"));
      return u == null ? newUser("Invalid email or password", false, null) : newUser(LOGIN_OK, true, newProfile(st, u));
    });
    s.on("SignUptest", r -> {
      String email = r.p("Email");
      if (email.isBlank() || r.p("Password").isEmpty()) return newUser("Email and password are required", false, null);
      if (st.userByEmail(email) != null) return newUser("User already exist", true, null);
      JsonObject u = create(st, r.p("FullName"), email, r.p("Password"), r.p("PhoneNumber"), r.i("CityId", 0), r.i("MemberType", 0), "");
      return newUser(SIGNUP_OK, false, newProfile(st, u));
    });
    s.on("ForgetPassword", r -> {
      JsonObject u = st.userByEmail(r.p("email"));
      if (u == null) return obj("Note", "No account found for " + r.p("email"));
      st.list("accounts", "Resets").add(obj("MemberID", num(u, "MemberID"), "Email", str(u, "Email"), "Date", Store.now()));
      return obj("Note", "Password reset instructions have been sent to " + str(u, "Email"));
    });
    s.on("UpdateUserProfileDetailsTest", r -> {
      JsonObject u = st.user(r.i("UserId", -1));
      if (u == null) return newUser("User not found", false, null);
      if (r.params.containsKey("FullName") && !r.p("FullName").isBlank()) u.addProperty("FullName", r.p("FullName").trim());
      if (r.params.containsKey("PhoneNumber")) u.addProperty("PhoneNumber", r.p("PhoneNumber"));
      if (r.params.containsKey("CityId")) u.addProperty("CityId", r.i("CityId", num(u, "CityId")));
      Req.Upload photo = r.files.get("ProfileImage");
      if (photo != null) u.addProperty("File", st.saveUpload(photo));
      return newUser(UPDATE_OK, true, newProfile(st, u));
    });
    s.on("GetAppSettings", r -> settings(st, r.i("memberId", -1), r.i("appId", 71)));
    s.on("CheckuserName", r -> { // social sign-in (Facebook / Google): find or create by e-mail
      JsonObject u = st.userByEmail(r.p("email"));
      boolean created = u == null;
      if (created) {
        u = create(st, (r.p("firstname") + " " + r.p("lastname")).trim(), r.p("email"), "", "", 0, r.i("membertypeID", 1), r.p("photo"));
        u.addProperty("SourceId", r.p("sourceID"));
      }
      return obj("UserId", num(u, "MemberID"), "FirstName", first(u), "LastName", last(u), "email", str(u, "Email"),
          "sourceID", r.p("sourceID", str(u, "SourceId")), "membertypeID", r.p("membertypeID", str(u, "MemberType")),
          "Message", created ? "User Created" : "User Exist", "photo", str(u, "File"),
          "city", st.city(num(u, "CityId")), "phoneNo", str(u, "PhoneNumber"));
    });
    s.on("AddUpdateAppSettings", r -> {
      int member = r.i("memberId", -1), app = r.i("appId", 71);
      if (st.user(member) == null) return obj("Status", "Member not found", "has_settings", false);
      JsonElement set = JsonParser.parseString(r.p("settingsObject", "{}"));
      JsonObject all = st.get("accounts").getAsJsonObject("Settings");
      all.add(member + "/" + app, obj("date", Store.now(), "settings", set));
      return settings(st, member, app);
    });

    // ---- classic LoginUser.asmx (m.edu-portal.example, m.studyhub.example, api.studyportal.example, m.learnhub.example)
    s.on("UserLoginAppData", r -> {
      JsonObject u = check(st, r.p("email"), r.p("password"));
      return u == null ? classic(st, null, "Wrong Email or Password", r.i("APPID", 71)) : classic(st, u, CLASSIC_OK, r.i("APPID", 71));
    });
    s.on("EmailCheck2", r -> { // Facebook login, classic: find or create by e-mail
      JsonObject u = st.userByEmail(r.p("email"));
      if (u == null) {
        if (r.p("email").isBlank()) return classic(st, null, "Email required", r.i("APPID", 71));
        u = create(st, r.p("name"), r.p("email"), "", "", 0, r.i("MemberTypeID", 13), r.p("FacebookImage"));
        u.addProperty("DateofBirth", r.p("DateOfBirth"));
      }
      return classic(st, u, CLASSIC_OK, r.i("APPID", 71));
    });
    s.on("SignUpAll", r -> {
      if (r.p("email").isBlank() || r.p("password").isEmpty()) return classic(st, null, "Email and password are required", 71);
      if (st.userByEmail(r.p("email")) != null) return classic(st, null, "Exist", r.i("AppID", 71));
      JsonObject u = create(st, r.p("name"), r.p("email"), r.p("password"), r.p("phone"), r.i("cityId", 0), r.i("MemberType", 12), "");
      return classic(st, u, CLASSIC_OK, r.i("AppID", 71));
    });
    s.on("SaveUserCourseSetting", r -> {
      JsonObject u = st.user(r.i("memberId", -1));
      if (u == null) return obj("Status", "Member not found");
      u.addProperty("CollegeAdmissionType", r.i("Option", 0));
      return obj("Status", CLASSIC_OK, "MemberID", num(u, "MemberID"), "CollegeAdmissionType", num(u, "CollegeAdmissionType"));
    });
  }

  static JsonObject check(Store st, String email, String password) {
    JsonObject u = st.userByEmail(email);
    return u != null && !str(u, "Password").isEmpty() && str(u, "Password").equals(password) ? u : null;
  }

  static JsonObject create(Store st, String name, String email, String password, String phone, int city, int type, String image) {
    int id = st.nextId("accounts", "Users", "MemberID");
    JsonObject u = obj("MemberID", id, "FullName", name.isBlank() ? email.replaceFirst("@.*", "") : name.trim(),
        "Email", email.trim(), "Password", password, "PhoneNumber", phone, "CityId", city, "MemberType", type,
        "File", image.isBlank() ? Store.IMAGES + "profilepic/default.png" : image, "CollegeAdmissionType", 0,
        "DateofBirth", "", "SourceId", "", "Joined", Store.now());
    st.list("accounts", "Users").add(u);
    return u;
  }

  static String first(JsonObject u) {
    return str(u, "FullName").replaceFirst(" .*", "");
  }

  static String last(JsonObject u) {
    String n = str(u, "FullName");
    return n.contains(" ") ? n.substring(n.indexOf(' ') + 1) : "";
  }

  /** com.evreren.fa.model.User: {Message, ExistingUser, Profile}. */
  static JsonObject newUser(String message, boolean existing, JsonObject profile) {
    return obj("Message", message, "ExistingUser", existing, "Profile", profile);
  }

  /** com.evreren.fa.model.Profile keys. */
  static JsonObject newProfile(Store st, JsonObject u) {
    return obj("Email", str(u, "Email"), "CityId", num(u, "CityId"), "Designation", "", "FBUrl", "", "File", str(u, "File"),
        "FullName", str(u, "FullName"), "MemberID", num(u, "MemberID"), "PhoneNumber", str(u, "PhoneNumber"),
        "ProfileImage", str(u, "File"), "Qualification", "", "Year", 0, "MemberType", num(u, "MemberType"),
        "sourceId", str(u, "SourceId"), "memberTypeId", str(u, "MemberType"));
  }

  /** CheckSetting: {appId, date, has_settings, id, memberId, settings}. */
  static JsonObject settings(Store st, int member, int app) {
    JsonObject all = st.get("accounts").getAsJsonObject("Settings");
    JsonObject s = all.getAsJsonObject(member + "/" + app);
    return obj("appId", app, "date", s == null ? "" : str(s, "date"), "has_settings", s != null, "id", s == null ? 0 : member,
        "memberId", member, "settings", s == null ? null : s.get("settings"));
  }

  /** Legacy dataStructures.User: {Profile{…, Message}, AppData{…}, email, name, memberId}. */
  static JsonObject classic(Store st, JsonObject u, String message, int app) {
    JsonObject p = obj("MemberID", 0, "CollegeAdmissionType", 0, "CityID", 0, "FirstName", "", "LastName", "", "DateofBirth", "",
        "MobileNumber", "", "MemberTypeID", "", "ImageName", "-1", "Message", message, "Gender", null, "IsTutor", false);
    JsonObject a = obj("MemberID", "0", "PastPaperClassID", "", "StudyClassID", "", "BoardID", "", "StudyType", "", "RecordExist", false);
    if (u != null) {
      int id = num(u, "MemberID");
      p = obj("MemberID", id, "CollegeAdmissionType", num(u, "CollegeAdmissionType"), "CityID", num(u, "CityId"),
          "FirstName", first(u), "LastName", last(u), "DateofBirth", str(u, "DateofBirth"), "MobileNumber", str(u, "PhoneNumber"),
          "MemberTypeID", str(u, "MemberType"), "ImageName", str(u, "File"), "Message", message, "Gender", null, "IsTutor", false);
      JsonObject set = settings(st, id, app);
      JsonObject v = set.get("settings").isJsonObject() ? set.getAsJsonObject("settings") : new JsonObject();
      a = obj("MemberID", "" + id, "PastPaperClassID", str(v, "PastPaperClassID"), "StudyClassID", str(v, "StudyClassID"),
          "BoardID", str(v, "boardId"), "StudyType", str(v, "StudyTypeID"), "RecordExist", set.get("has_settings").getAsBoolean());
    }
    return obj("Profile", p, "AppData", a, "email", u == null ? "" : str(u, "Email"), "name", u == null ? "" : str(u, "FullName"),
        "memberId", u == null ? "" : "" + num(u, "MemberID"));
  }
}
