/*
 * Carries out the UserDetailsDao operations on the USER_DETAILS table through Room, using SQL with
 * positional bind parameters. The constructor builds one insertion adapter and four shared
 * statements over the same RoomDatabase. Writes that use a shared statement acquire it, bind their
 * arguments, run it inside a transaction and release it in a finally block, while deleteUser,
 * saveUserSession and updateUser compile their SQL on each call through executeUpdate. Reads take
 * a pooled RoomSQLiteQuery, look only at the first row of the cursor and return null when the
 * table is empty. None of the UPDATE statements has a WHERE clause, so each one changes every row.
 */
package com.calnenex.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnenex.database.entity.UserDetails;

public final class UserDetailsDao_Impl implements UserDetailsDao {
  /**
   * Database that owns the transactions each method begins and ends; the adapter and the shared
   * statements are built over this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertUser for every insert.
   */
  public final EntityInsertionAdapter<UserDetails> __insertionAdapterOfUserDetails;

  /**
   * Each shared statement caches one compiled query; a method must release what it acquires, or
   * later acquires compile a fresh statement instead of reusing the cached one.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

  public final SharedSQLiteStatement __preparedStmtOfUpdateProfilePicture;

  public final SharedSQLiteStatement __preparedStmtOfUpdatePersonalInfo;

  public final SharedSQLiteStatement __preparedStmtOfUpdateAddress;

  /**
   * Creates every helper up front, but each shared statement compiles its SQL only on its first
   * acquire.
   */
  public UserDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserDetails = new UserDetailsInsertionAdapter(__db);
    this.__preparedStmtOfDeleteAllUsers = new DeleteAllUsersStatement(__db);
    this.__preparedStmtOfUpdateProfilePicture = new UpdateProfilePictureStatement(__db);
    this.__preparedStmtOfUpdatePersonalInfo = new UpdatePersonalInfoStatement(__db);
    this.__preparedStmtOfUpdateAddress = new UpdateAddressStatement(__db);
  }

  @Override
  public void insertUser(final UserDetails users) {
    // This is Room's guard that this blocking call is not made from within a suspending
    // transaction; every method here calls it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert acquires the shared insert statement, binds the entity and releases it again
      __insertionAdapterOfUserDetails.insert(users);
      // Marking success before endTransaction commits the insert; if insert throws, this line is
      // skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser(final String userId) {
    // A null userId binds NULL, and uid = NULL is never true in SQL, so that call deletes nothing;
    // otherwise only rows whose uid equals the id are removed.
    executeUpdate("DELETE FROM USER_DETAILS WHERE uid = ?", userId);
  }

  @Override
  public void saveUserSession(final String userId, final String accessToken,
      final String refreshToken, final String name, final String email) {
    // Binds userId, accessToken, refreshToken, name and email to positions 1 to 5 in that order;
    // with no WHERE clause every row takes the new session values, and a null argument stores
    // NULL.
    executeUpdate("UPDATE USER_DETAILS SET uid = ?,access_token = ?,refresh_token = ?,name = ?,email_id = ?",
        userId, accessToken, refreshToken, name, email);
  }

  @Override
  public void updateUser(final String userId, final String accesstoken, final String refreshToken,
      final String name, final String email, final String profilePicture) {
    // Same as saveUserSession plus profilePicture at position 6; the argument order must match the
    // SET order in the SQL string.
    executeUpdate("UPDATE USER_DETAILS SET uid = ?,access_token = ?,refresh_token = ?,name = ?,email_id = ?,profile_picture = ?",
        userId, accesstoken, refreshToken, name, email, profilePicture);
  }

  /**
   * Runs one of the three statements above on USER_DETAILS's columns, binding each argument in
   * order and a null one as NULL.
   */
  private void executeUpdate(final String sql, final String... args) {
    __db.assertNotSuspendingTransaction();
    // Compiles a new statement on every call instead of using a shared one, which is what lets any
    // SQL string be passed in.
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    // Placeholders are 1-based while the array is 0-based, hence args[_argIndex - 1]; for example,
    // three args bind positions 1, 2 and 3 from indices 0, 1 and 2.
    for (int _argIndex = 1; _argIndex <= args.length; _argIndex++) {
      // Null goes through bindNull, so callers may pass null for any column.
      if (args[_argIndex - 1] == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, args[_argIndex - 1]);
      }
    }
    // Binding happens before the transaction opens; only the execution and the success mark sit
    // inside it, and a throw from executeUpdateDelete leads endTransaction to roll back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProfilePicture(final String profilePicture) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding; the finally block releases it after endTransaction, even if the
    // update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProfilePicture.acquire();
    int _argIndex = 1;
    // Unlike executeUpdate, the shared-statement methods bind with bindString only and have no
    // null branch.
    _stmt.bindString(_argIndex, profilePicture);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateProfilePicture.release(_stmt);
    }
  }

  @Override
  public void clearUsers() {
    __db.assertNotSuspendingTransaction();
    // The DELETE has no parameters, so nothing is bound between acquire and execute; a successful
    // run leaves the table empty.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUsers.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUsers.release(_stmt);
    }
  }

  @Override
  public void updateUserDetails(final String name, final String mobileNumber, final String emailId,
      final String dob, final String gender) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePersonalInfo.acquire();
    int _argIndex = 1;
    // Positions must follow the SET order name, phone_number, email_id, dob, gender, so
    // mobileNumber goes to position 2, the phone_number column.
    _stmt.bindString(_argIndex, name);
    _argIndex = 2;
    _stmt.bindString(_argIndex, mobileNumber);
    _argIndex = 3;
    _stmt.bindString(_argIndex, emailId);
    _argIndex = 4;
    _stmt.bindString(_argIndex, dob);
    _argIndex = 5;
    _stmt.bindString(_argIndex, gender);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePersonalInfo.release(_stmt);
    }
  }

  @Override
  public void updateBillingAddress(final String full_name, final String address, final String city,
      final String state, final String zipcode, final String country) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAddress.acquire();
    int _argIndex = 1;
    // Positions follow the SET order full_name, address, city, state, zipcode, country; swapping
    // two binds would store, say, the zipcode in the state column.
    _stmt.bindString(_argIndex, full_name);
    _argIndex = 2;
    _stmt.bindString(_argIndex, address);
    _argIndex = 3;
    _stmt.bindString(_argIndex, city);
    _argIndex = 4;
    _stmt.bindString(_argIndex, state);
    _argIndex = 5;
    _stmt.bindString(_argIndex, zipcode);
    _argIndex = 6;
    _stmt.bindString(_argIndex, country);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAddress.release(_stmt);
    }
  }

  @Override
  public UserDetails getUser() {
    final String _sql = "SELECT * FROM USER_DETAILS";
    // The query has zero bind arguments; the query object comes from Room's pool and goes back
    // through release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are found by name, so their order in the table does not matter; a missing column
      // makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_picture");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email_id");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_number");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "dob");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "access_token");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refresh_token");
      final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_email_verified");
      final int _cursorIndexOfPhoneVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "is_phone_verified");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "full_name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
      final UserDetails _result;
      // Only the first row is read; an empty table gives null, and any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpProfilePicture;
        if (_cursor.isNull(_cursorIndexOfProfilePicture)) {
          _tmpProfilePicture = null;
        } else {
          _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final String _tmpDob;
        if (_cursor.isNull(_cursorIndexOfDob)) {
          _tmpDob = null;
        } else {
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
        }
        final String _tmpGender;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmpGender = null;
        } else {
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
        }
        final String _tmpAccesstoken;
        if (_cursor.isNull(_cursorIndexOfAccessToken)) {
          _tmpAccesstoken = null;
        } else {
          _tmpAccesstoken = _cursor.getString(_cursorIndexOfAccessToken);
        }
        final String _tmpRefreshToken;
        if (_cursor.isNull(_cursorIndexOfRefreshToken)) {
          _tmpRefreshToken = null;
        } else {
          _tmpRefreshToken = _cursor.getString(_cursorIndexOfRefreshToken);
        }
        // Booleans are stored as nullable 0/1 integers
        final Boolean _tmpEmailVerified;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEmailVerified)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEmailVerified);
        }
        if (_tmp == null) {
          _tmpEmailVerified = null;
        } else {
          // Any non-zero value reads as true, so a stored 1 or 2 gives true, 0 gives false and
          // NULL stays null.
          _tmpEmailVerified = _tmp != 0;
        }
        final Boolean _tmpPhoneVerified;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPhoneVerified)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPhoneVerified);
        }
        if (_tmp_1 == null) {
          _tmpPhoneVerified = null;
        } else {
          _tmpPhoneVerified = _tmp_1 != 0;
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpZipcode;
        if (_cursor.isNull(_cursorIndexOfZipcode)) {
          _tmpZipcode = null;
        } else {
          _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
        }
        // The argument order must match the parameter order of the UserDetails constructor, since
        // all 18 values are passed by position.
        _result = new UserDetails(_tmpUserId,_tmpProfilePicture,_tmpName,_tmpEmail,_tmpCountryCode,_tmpPhone,_tmpDob,_tmpGender,_tmpAccesstoken,_tmpRefreshToken,_tmpEmailVerified,_tmpPhoneVerified,_tmpFullName,_tmpAddress,_tmpCity,_tmpCountry,_tmpState,_tmpZipcode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getAccessToken() {
    final String _sql = "SELECT access_token FROM USER_DETAILS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Column 0 is access_token, the only selected column; null comes back both for an empty
      // table and for a NULL value in the first row, so callers cannot tell the two apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally, as in getUser, so the pooled query returns to the pool even if
      // reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getRefreshToken() {
    final String _sql = "SELECT refresh_token FROM USER_DETAILS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Follows the same first-row rule as getAccessToken, here for refresh_token, with null
      // meaning either no row or a NULL value.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getUserId() {
    final String _sql = "SELECT uid FROM USER_DETAILS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Follows the same first-row rule for uid, with null meaning either no row or a NULL value.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
