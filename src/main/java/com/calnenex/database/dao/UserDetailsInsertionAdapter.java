/*
 * Supplies the insert that UserDetailsDao_Impl.insertUser runs for one UserDetails: Room compiles
 * createQuery, then bind fills its placeholders from the entity's getters. Because of OR REPLACE,
 * a new row that clashes with an existing one on a unique or primary key replaces it instead of
 * failing. Each string field binds as NULL when its getter returns null, and the two verification
 * flags become 0, 1 or NULL.
 */
package com.calnenex.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calnenex.database.entity.UserDetails;

/**
 * Binds one UserDetails into the 18-placeholder insert. Positions 1–18 follow the column list in
 * createQuery() exactly.
 */
class UserDetailsInsertionAdapter extends EntityInsertionAdapter<UserDetails> {
  public UserDetailsInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The column names must match those getUser reads back, and the 18 placeholders must stay
    // equal in count to the positions bind fills.
    return "INSERT OR REPLACE INTO `USER_DETAILS` (`uid`,`profile_picture`,`name`,`email_id`,`country_code`,`phone_number`,`dob`,`gender`,`access_token`,`refresh_token`,`is_email_verified`,`is_phone_verified`,`full_name`,`address`,`city`,`country`,`state`,`zipcode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, UserDetails entity) {
    // Each field follows the same pattern: a null getter result binds NULL, and anything else
    // binds as text at its fixed position.
    if (entity.getUserId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getUserId());
    }
    if (entity.getProfilePicture() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getProfilePicture());
    }
    if (entity.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getName());
    }
    if (entity.getEmail() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getEmail());
    }
    if (entity.getCountryCode() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getCountryCode());
    }
    if (entity.getPhone() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getPhone());
    }
    if (entity.getDob() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getDob());
    }
    if (entity.getGender() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getGender());
    }
    if (entity.getAccesstoken() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getAccesstoken());
    }
    if (entity.getRefreshToken() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getRefreshToken());
    }
    // Booleans are stored as nullable 0/1 integers
    final Integer _tmp;
    // True becomes 1 and false becomes 0, bound with bindLong at position 11; getUser turns any
    // non-zero value back into true.
    if (entity.getEmailVerified() == null) {
      _tmp = null;
    } else {
      _tmp = entity.getEmailVerified() ? 1 : 0;
    }
    if (_tmp == null) {
      statement.bindNull(11);
    } else {
      statement.bindLong(11, _tmp);
    }
    final Integer _tmp_1;
    // The same conversion applies to the phone flag at position 12, so a null flag stays NULL
    // instead of becoming false.
    if (entity.getPhoneVerified() == null) {
      _tmp_1 = null;
    } else {
      _tmp_1 = entity.getPhoneVerified() ? 1 : 0;
    }
    if (_tmp_1 == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, _tmp_1);
    }
    // Positions 13 to 18 hold full_name, address, city, country, state and zipcode in that order,
    // which differs from the order in UpdateAddressStatement; each file's binds must follow its
    // own column list.
    if (entity.getFullName() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getFullName());
    }
    if (entity.getAddress() == null) {
      statement.bindNull(14);
    } else {
      statement.bindString(14, entity.getAddress());
    }
    if (entity.getCity() == null) {
      statement.bindNull(15);
    } else {
      statement.bindString(15, entity.getCity());
    }
    if (entity.getCountry() == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, entity.getCountry());
    }
    if (entity.getState() == null) {
      statement.bindNull(17);
    } else {
      statement.bindString(17, entity.getState());
    }
    if (entity.getZipcode() == null) {
      statement.bindNull(18);
    } else {
      statement.bindString(18, entity.getZipcode());
    }
  }
}
