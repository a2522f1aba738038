package com.calnenex.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnenex.database.entity.UserDetails;

/**
 * Binds one UserDetails into the 18-placeholder insert. Positions 1–18 follow the column list in
 * b() exactly.
 */
class UserDetailsInsertionAdapter extends EntityInsertionAdapter<UserDetails> {
  public UserDetailsInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String b() {
    // OR REPLACE turns a key conflict into replacing the old row, so a duplicate never raises a
    // constraint error to the caller.
    return "INSERT OR REPLACE INTO `USER_DETAILS` (`uid`,`profile_picture`,`name`,`email_id`,`country_code`,`phone_number`,`dob`,`gender`,`access_token`,`refresh_token`,`is_email_verified`,`is_phone_verified`,`full_name`,`address`,`city`,`country`,`state`,`zipcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void d(SupportSQLiteStatement statement, UserDetails entity) {
    if (entity.getUserId() == null) {
      statement.Q0(1);
    } else {
      statement.M(1, entity.getUserId());
    }
    if (entity.getProfilePicture() == null) {
      statement.Q0(2);
    } else {
      statement.M(2, entity.getProfilePicture());
    }
    if (entity.getName() == null) {
      statement.Q0(3);
    } else {
      statement.M(3, entity.getName());
    }
    if (entity.getEmail() == null) {
      statement.Q0(4);
    } else {
      statement.M(4, entity.getEmail());
    }
    if (entity.getCountryCode() == null) {
      statement.Q0(5);
    } else {
      statement.M(5, entity.getCountryCode());
    }
    if (entity.getPhone() == null) {
      statement.Q0(6);
    } else {
      statement.M(6, entity.getPhone());
    }
    if (entity.getDob() == null) {
      statement.Q0(7);
    } else {
      statement.M(7, entity.getDob());
    }
    if (entity.getGender() == null) {
      statement.Q0(8);
    } else {
      statement.M(8, entity.getGender());
    }
    if (entity.getAccesstoken() == null) {
      statement.Q0(9);
    } else {
      statement.M(9, entity.getAccesstoken());
    }
    if (entity.getRefreshToken() == null) {
      statement.Q0(10);
    } else {
      statement.M(10, entity.getRefreshToken());
    }
    // Booleans are stored as nullable 0/1 integers
    final Integer _tmp;
    if (entity.getEmailVerified() == null) {
      _tmp = null;
    } else {
      // true is stored as 1 and false as 0. Reading back treats any non-zero as true, so true,
      // false and null all survive the round trip.
      _tmp = entity.getEmailVerified() ? 1 : 0;
    }
    if (_tmp == null) {
      statement.Q0(11);
    } else {
      statement.j0(11, _tmp);
    }
    final Integer _tmp_1;
    if (entity.getPhoneVerified() == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = entity.getPhoneVerified() ? 1 : 0;
    }
    if (_tmp_1 == null) {
      statement.Q0(12);
    } else {
      statement.j0(12, _tmp_1);
    }
    // Indexes 13–18 follow the insert's column list, where country (16) comes before state (17)
    // and zipcode (18).
    if (entity.getFullName() == null) {
      statement.Q0(13);
    } else {
      statement.M(13, entity.getFullName());
    }
    if (entity.getAddress() == null) {
      statement.Q0(14);
    } else {
      statement.M(14, entity.getAddress());
    }
    if (entity.getCity() == null) {
      statement.Q0(15);
    } else {
      statement.M(15, entity.getCity());
    }
    if (entity.getCountry() == null) {
      statement.Q0(16);
    } else {
      statement.M(16, entity.getCountry());
    }
    if (entity.getState() == null) {
      statement.Q0(17);
    } else {
      statement.M(17, entity.getState());
    }
    if (entity.getZipcode() == null) {
      statement.Q0(18);
    } else {
      statement.M(18, entity.getZipcode());
    }
  }
}
