/*
 * Supplies Room with a reusable UPDATE that has six placeholders and no WHERE clause, so every
 * USER_DETAILS row gets the same billing fields; updateBillingAddress binds positions 1 to 6.
 */
package com.calnenex.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class UpdateAddressStatement extends SharedSQLiteStatement {
  public UpdateAddressStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "UPDATE USER_DETAILS SET full_name = ?,address =?,city = ?,state =?,zipcode =?,country =?";
  }
}
