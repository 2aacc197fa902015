/*
 * Pairs a numeric post id with a post time string under the JSON keys "post_id" and "post_time";
 * there are no setters.
 */
package com.allelor.sprouter.data.model;

import com.google.gson.annotations.SerializedName;

public class PostNow {

	@SerializedName("post_id")
	int postId;

	@SerializedName("post_time")
	String dateString;

	public PostNow(int postId, String dateString) {
		this.postId = postId;
		this.dateString = dateString;
	}

	public int getPostId() {
		return postId;
	}

	public String getDateString() {
		return dateString;
	}
}
