package com.allelor.sprouter.roomDatabase.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.allelor.sprouter.data.model.PostUpdateResponse;

import java.util.List;

/**
 * Offline copy of the first page of the signed-in user's post history.
 */
@Dao
public interface PostHistoryDao {

    /**
     * ABORT: a post whose id is already stored throws SQLiteConstraintException, which the caller
     * (PostHistoryFragment) catches, so the first stored copy is kept.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void setPostHistory(PostUpdateResponse data);

    /**
     * Every stored post, in storage order. The caller sorts by posted_on.
     */
    @Query("select * from postHistory")
    List<PostUpdateResponse> getPostHistory();

    @Query("DELETE FROM postHistory")
    void removePostHistory();
}
