/*
 * Room access to the stored user in UserDetails. The reads have no filter and return one value, so
 * they assume a single row: Room returns the first row the query yields, or null when the table is
 * empty.
 */
package com.calnenex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calnenex.database.entity.UserDetails

@Dao
interface UserDetailsDao {

    /**
     * No conflict strategy is set, so the default ABORT makes inserting a second row with an
     * existing userId throw a constraint error.
     */
    @Insert
    fun insertUser(savedProfileEntity: UserDetails)

    /**
     * Removes every row, so a following insertUser cannot collide with a stored userId.
     */
    @Query("DELETE FROM UserDetails")
    fun clearUsers()

    @Query("SELECT * FROM UserDetails")
    fun getUser() : UserDetails?

    @Query("SELECT userId FROM UserDetails")
    fun getUserId(): String?

    @Query("SELECT accesstoken FROM UserDetails")
    fun getAccessToken(): String?

    @Query("SELECT refreshToken FROM UserDetails")
    fun getRefreshToken(): String?

    @Query("UPDATE USER_DETAILS SET full_name = :fullName,address = :address,city = :city,state = :state,zipcode = :zipcode,country = :country")
    fun updateBillingAddress(fullName: String, address: String, city: String, state: String, zipcode: String, country: String)

    /**
     * There is no WHERE clause, so every row is overwritten, the same as updateBillingAddress above.
     */
    @Query("UPDATE USER_DETAILS SET name = :name,phone_number = :phone,email_id = :email,dob = :dob,gender = :gender")
    fun updateUserDetails(name: String, phone: String, email: String, dob: String, gender: String)


    @Query("UPDATE USER_DETAILS SET profile_picture = :profilePicture")
    fun updateProfilePicture(profilePicture: String)

    // The first form of the statements above, kept under their first names; DAO_Impl runs each
    // on USER_DETAILS's own columns (uid, access_token, refresh_token, email_id, profile_picture).
    @Query("UPDATE UserDetails SET userId = :userId, accesstoken = :accesstoken,refreshToken = :refreshToken,name = :name,email = :email,profilePicture = :profilePicture")
    fun updateUser(userId : String?,accesstoken: String?,refreshToken: String?, name: String?, email: String?, profilePicture: String?)

    /**
     * Overwrites the session fields on every row and, unlike updateUser, leaves profilePicture
     * unchanged.
     */
    @Query("UPDATE UserDetails SET userId = :userId, accesstoken = :accessToken, refreshToken = :refreshToken, name = :name, email = :email")
    fun saveUserSession(userId: String?, accessToken: String?, refreshToken: String?, name: String?, email: String?)


    /**
     * Deletes only the row with this userId, where clearUsers empties the table.
     */
    @Query("DELETE FROM UserDetails WHERE userId = :userId")
    fun deleteUser(userId: String)
}
