/*
 * Gson maps the JSON field "Note" onto the note property.
 */
package com.evreren.ilamkidunya.css.model

import com.google.gson.annotations.SerializedName

data class SubscribeResponse(
        @SerializedName("Note")
        val note: String
)
