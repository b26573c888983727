/*
 * Shared top-level constants for list view types, preference keys, user messages, media selection
 * values and activity request codes.
 */
package com.telmero.feng.data

/**
 * The ITEM_ and *_VIEW_TYPE values must stay distinct from each other, because a list adapter that
 * switches on them would confuse matching values.
 */
const val ITEM_COMMENT = 1
const val ITEM_QUESTION = 59
const val ITEM_NEW_MEMBER = 2
const val ITEM_REPLY_NEW = 120
const val ITEM_QUIZ = 122
const val ITEM_SCORE = 123
const val HEADER_VIEW_TYPE = 2035
const val FOOTER_VIEW_TYPE = 2036
const val SCORE_VIEW_TYPE = 2019

const val MSG_UPDATE_SUCCESS = "Profile Updated"
const val MSG_SIGN_UP_SUCCESS = "Account Created Succesfully"
const val MSG_LOGIN_SUCCESS = "login successful"
const val KEY_USER_OBJ = "css_user"
const val KEY_TEACHER_PROFILE = "user_profile"
const val KEY_COMMENT_ID = "comment_id"
const val COMMENT_PAGE_NO = 0xD9C
const val COMMENT_SUCCESS = "Comment Successfull"
const val APP_ID = 71
const val KEY_DEVICE_TOKEN = "device_token"
const val CONTENT_TYPE = "application/json"
const val FILE_SELECT_VALUE = 5
const val VIDEO_SELECT_VALUE = 4
const val IMAGE_SELECT_VALUE = 2
const val KEY_IMAGE_RESOURCE = "image_resource"
/**
 * Request codes are kept distinct so a result can be matched to the capture that started it.
 */
const val REQUEST_FILE_CAPTURE = 1863
const val REQUEST_IMAGE_CAPTURE = 1893
const val REQUEST_VIDEO_CAPTURE = 1843
const val TEST_BASE_URL = "https://www.edu-portal.example/css-pakistan/"
const val APP_TAG = "evreren.com.css"
