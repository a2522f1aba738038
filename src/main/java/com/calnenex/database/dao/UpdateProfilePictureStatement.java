/*
 * Supplies Room with a reusable one-placeholder UPDATE that sets profile_picture on every
 * USER_DETAILS row; updateProfilePicture binds position 1.
 */
package com.calnenex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateProfilePictureStatement extends SharedSQLiteStatement {
  public UpdateProfilePictureStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE USER_DETAILS SET profile_picture =?";
  }
}
