/*
 * Callback carrying a lecture's id, URL, title and category strings.
 */
package com.telmero.feng.custom_interfaces;

public interface WebviewUrlCallBack {
    void getEmbedCodeLecture(String id, String url, String title, String category);
}
