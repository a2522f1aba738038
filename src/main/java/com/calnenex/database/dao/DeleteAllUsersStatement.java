/*
 * Supplies Room with a reusable DELETE that has no WHERE clause and no placeholders, so each run
 * empties the USER_DETAILS table; UserDetailsDao_Impl.clearUsers acquires and releases it.
 */
package com.calnenex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllUsersStatement extends SharedSQLiteStatement {
  public DeleteAllUsersStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final StringBuilder stringbuilder = new StringBuilder();
    stringbuilder.append("DELETE FROM USER_DETAILS");
    return stringbuilder.toString();
  }
}
