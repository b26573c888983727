/*
 * Holds a member's profile, which Gson reads from keys such as "MemberID", and splits the nullable
 * phone number into a four-character code and the rest.
 */
package com.evreren.fa.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Profile(

		// profile information 
	@SerializedName("Email")
	val email: String,
	@SerializedName("CityId")
	val cityId: Int,
	@SerializedName("Designation")
	val designation: String,
	@SerializedName("FBUrl")
	val fBUrl: String,
	@SerializedName("File")
	val file: String,
	@SerializedName("FullName")
	val fullName: String,
	@SerializedName("MemberID")
	val memberID: Int,
	@SerializedName("PhoneNumber")
	val phoneNumber: String?,
	@SerializedName("ProfileImage")
	val profileImage: String,
	@SerializedName("Qualification")
	val qualification: String,
	@SerializedName("Year")
	val year: Int,
	@SerializedName("MemberType")
	val memberType: Int,
	val sourceId: String,
	val memberTypeId: String

): Serializable {
	/**
	 * For "+923001234567" this returns "+923" and getNumber returns "001234567"; a null number
	 * gives "" from both.
	 */
	fun getPhoneCode(): String
	{
		if(phoneNumber == null)
			return ""
		else {
			// A number under four characters counts wholly as the code, and getNumber returns ""
			// for the same input.
			if(phoneNumber.length < 4)
				return phoneNumber
			else
				return phoneNumber.substring(0, 4)
		}
	}

	fun getNumber(): String
	{
		if(phoneNumber == null)
			return ""
		else {
			if(phoneNumber.length < 4)
				return ""
			else
				return phoneNumber.substring(4)
		}
	}
}
