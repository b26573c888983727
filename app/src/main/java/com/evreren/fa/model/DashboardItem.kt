/*
 * Abstract contract for dashboard entries: an id, image name and title.
 */
package com.evreren.fa.model

abstract class DashboardItem {
    abstract val id: Int
    abstract val imageName:String
    abstract val title:String
}
