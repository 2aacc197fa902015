package com.allelor.sprouter.roomDatabase.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.allelor.sprouter.data.model.User;

/**
 * The signed-in user. The table holds one row; callers read it with getUserData and keep it
 * fresh with updateUserData, or setUserData when nothing is stored yet.
 */
@Dao
public interface UserHolderDao {

    /**
     * ABORT: storing a second row with the same id fails instead of replacing the first, so
     * callers check getUserData() for null and call updateUserData when a row exists.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void setUserData(User data);

    @Delete
    void deleteUserData(User data);

    /**
     * Rows are matched by id. A user with no stored row changes nothing.
     */
    @Update
    void updateUserData(User data);

    /**
     * The first stored row, or null when nobody is signed in.
     */
    @Query("select * from userHolder")
    User getUserData();
}
