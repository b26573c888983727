package com.telmero.feng.dataStructures;

/**
 * Legacy account answer (UserLoginAppData, EmailCheck2, SignUpAll) as Gson reads it: JSON keys
 * "Profile" and "AppData". Both start as fresh instances, so code that reads
 * StaticData.userProfile.Profile / .AppData before any legacy login finds objects, not null.
 * Gson keeps these defaults when a key is absent, but an explicit JSON null replaces them.
 */
public class User {

    public Profile Profile = new Profile();
    public AppDataDS AppData = new AppDataDS();

    /**
     * Filled locally by Repository.getUser from TinyDB; not part of the server answer, so they
     * stay null after parsing unless the JSON happens to carry the same keys.
     */
    public String email, name, memberId;

    public User() {
    }
}
