package com.calnenex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calnenex.database.entity.UserDetails

@Dao
interface UserDetailsDao {

    /**
     * Default ABORT conflict strategy: inserting an existing userId throws, so clear or delete the
     * old row first.
     */
    @Insert
    fun insertUser(savedProfileEntity: UserDetails)

    @Query("DELETE FROM UserDetails")
    fun clearUsers()

    /**
     * These reads assume a single stored user; with several rows the query does not fix which one
     * comes back.
     */
    @Query("SELECT * FROM UserDetails")
    fun getUser() : UserDetails?

    @Query("SELECT userId FROM UserDetails")
    fun getUserId(): String?

    @Query("SELECT accesstoken FROM UserDetails")
    fun getAccessToken(): String?

    @Query("SELECT refreshToken FROM UserDetails")
    fun getRefreshToken(): String?

    @Query("UPDATE UserDetails SET userId = :userId, accesstoken = :accesstoken,refreshToken = :refreshToken,name = :name,email = :email,profilePicture = :profilePicture")
    fun updateUser(userId : String?,accesstoken: String?,refreshToken: String?, name: String?, email: String?, profilePicture: String?)

    /**
     * There is no WHERE clause, so every row is overwritten, the same as updateUser above.
     */
    @Query("UPDATE UserDetails SET userId = :userId, accesstoken = :accessToken, refreshToken = :refreshToken, name = :name, email = :email")
    fun saveUserSession(userId: String?, accessToken: String?, refreshToken: String?, name: String?, email: String?)


    @Query("DELETE FROM UserDetails WHERE userId = :userId")
    fun deleteUser(userId: String)
}
