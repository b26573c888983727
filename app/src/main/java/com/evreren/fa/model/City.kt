/*
 * City fills the DashboardItem contract from capitalized JSON keys, defaults to zero and empty
 * text, and prints as its title.
 */
package com.evreren.fa.model

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("Id") override val id: Int = 0,
    @SerializedName("ImageName") override val imageName: String = "",
    @SerializedName("Title") override val title: String = ""
) : DashboardItem() {
    override fun toString(): String {
        return title
    }
}
