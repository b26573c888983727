package com.telmero.feng.retrofit;

/**
 * Body of BrainUpApis.getAppSettings ("results-app-settings.json") and StaticData.appSettings.
 * Nothing reads a member of it, so Gson skips whatever keys the answer carries.
 */
public class AppSettings {

    public AppSettings() {
    }
}
