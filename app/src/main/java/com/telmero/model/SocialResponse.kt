/*
 * Immutable data holder for one user record with identity, contact and profile fields plus a
 * message string.
 */
package com.telmero.model

data class SocialResponse(
        val UserId: Int,
        val FirstName: String,
        val LastName: String,
        val email: String,
        val sourceID: String,
        val membertypeID: String,
        val Message: String,
        val photo: String,
        val city:String,
        val phoneNo:String
)
