/*
 * Callback that hands a lecture's embed code, topic, URL and details on.
 */
package com.telmero.feng.custom_interfaces;

public interface WebViewUrlTopicActivity {
    void getEmbedCodeLecture(String embedCode, String topicName, String lectureurl, String lectureDetails);
}
