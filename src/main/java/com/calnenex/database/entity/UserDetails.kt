/*
 * One class serves as both the Room entity for the stored user and the Gson model of the user
 * JSON. SerializedName gives each JSON key, and each ColumnInfo without a name makes the column
 * take the property name. userId, read from _id, is the primary key; the first ten properties are
 * non-null Strings and become NOT NULL columns.
 */
package com.calnenex.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * With no no-argument constructor, Gson allocates the object without running the constructor, so a
 * key missing from the JSON leaves its non-null property holding null.
 */
@Entity
class UserDetails(
        @PrimaryKey
        @ColumnInfo
        @SerializedName("_id")
        var userId : String,

        @ColumnInfo
        @SerializedName("profile_picture")
        var profilePicture : String,

        @ColumnInfo
        @SerializedName("name")
        var name : String,

        @ColumnInfo
        @SerializedName("email")
        var email : String,

        @ColumnInfo
        @SerializedName("country_code")
        var countryCode : String,

        @ColumnInfo
        @SerializedName("phone")
        var phone : String,

        @ColumnInfo
        @SerializedName("dob")
        var dob : String,

        @ColumnInfo
        @SerializedName("gender")
        var gender : String,

        @ColumnInfo
        @SerializedName("access_token")
        var accesstoken : String,

        @ColumnInfo
        @SerializedName("refresh_token")
        var refreshToken : String,

        @ColumnInfo
        @SerializedName("is_email_verified")
        var emailVerified: Boolean?,

        @ColumnInfo
        @SerializedName("is_phone_verified")
        var phoneVerified: Boolean?,


        @ColumnInfo
        @SerializedName("full_name")
        var fullName : String?,

        @ColumnInfo
        @SerializedName("address")
        var address : String?,

        @ColumnInfo
        @SerializedName("city")
        var city : String?,

        @ColumnInfo
        @SerializedName("country")
        var country : String?,

        @ColumnInfo
        @SerializedName("state")
        var state : String?,

        @ColumnInfo
        @SerializedName("zipcode")
        var zipcode : String?
)
