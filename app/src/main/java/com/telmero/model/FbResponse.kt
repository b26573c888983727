/*
 * Immutable data holder that pairs an email check and existing-user flag with a Profile and an
 * untyped subject list.
 */
package com.telmero.model

import com.evreren.fa.model.Profile

data class FbResponse(
        val EmailExist: String,
        val ExistingUser: Boolean,
        val Profile: Profile,
        val Subjects: List<Any>
)
