package com.allelor.sprouter.roomDatabase.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.allelor.sprouter.data.model.RecentSearchedUser;

import java.util.List;

/**
 * Local copy of the recent-search list shown by global search.
 */
@Dao
public interface RecentSearchedUserDao {

    /**
     * REPLACE: the server's recent list is stored row by row after clearing the table, so an id
     * that comes twice overwrites the first copy instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void setRecentSearchedUserData(RecentSearchedUser user);

    /**
     * Rows are matched by id. A user with no stored row changes nothing.
     */
    @Update
    void updateRecentSearchedUserData(RecentSearchedUser user);

    @Delete
    void deleteRecentSearchedUserData(RecentSearchedUser user);

    @Query("DELETE FROM RecentSearchedUser")
    void clearAllRecentSearchedUserData();

    @Query("select * from RecentSearchedUser")
    List<RecentSearchedUser> geRecentSearchedUsersData();

    @Query("SELECT EXISTS(SELECT 1 FROM RecentSearchedUser WHERE id = :id)")
    boolean isUserExist(String id);
}
