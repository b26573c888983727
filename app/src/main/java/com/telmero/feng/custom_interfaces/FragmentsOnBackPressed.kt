/*
 * Lets a fragment handle a back press that its host passes on.
 */
package com.telmero.feng.custom_interfaces

interface FragmentsOnBackPressed {

    fun onBackPressed()

}
