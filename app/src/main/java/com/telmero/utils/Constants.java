/*
 * Holds string keys for stored values. Each value spells the constant's own name exactly,
 * including case.
 */
package com.telmero.utils;

/**
 * Keys of the values TinyDB stores.
 */
public class Constants {
    /**
     * The stored key is the value, not the constant's name, so changing a value strands what was
     * stored under the old key.
     */
    public static final String AppId = "AppId";
    public static final String StudyClass = "StudyClass";
    public static final String StudyTypeID = "StudyTypeID";
    public static final String accessToken = "accessToken";
    public static final String admissionKeyword = "admissionKeyword";
    public static final String admissionLevel = "admissionLevel";
    public static final String boardId = "boardId";
    public static final String boardName = "boardName";
    public static final String boardURl = "boardURl";
    public static final String cityID = "cityID";
    public static final String cityList = "cityList";
    public static final String classurl = "classurl";
    public static final String colgCati = "colgCati";
    public static final String colgKeyword = "colgKeyword";
    public static final String colgLevel = "colgLevel";
    public static final String idUser = "idUser";
    public static final String loging = "loging";
    public static final String nameOfUser = "nameOfUser";
    public static final String pastpaperId = "pastpaperId";
    public static final String prefMediumName = "prefMediumName";
    public static final String profile = "profile";
    public static final String userEmail = "userEmail";
    public static final String userImage = "userImage";
}
