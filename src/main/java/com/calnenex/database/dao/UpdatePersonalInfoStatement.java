/*
 * Supplies Room with a reusable UPDATE that has five placeholders and no WHERE clause, applied to
 * every USER_DETAILS row; updateUserDetails binds name, phone, email, dob and gender in that
 * order.
 */
package com.calnenex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdatePersonalInfoStatement extends SharedSQLiteStatement {
  public UpdatePersonalInfoStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE USER_DETAILS SET name = ?,phone_number =?,email_id = ?,dob =?,gender =?";
  }
}
