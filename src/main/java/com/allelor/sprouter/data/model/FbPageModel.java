/*
 * Describes a page by id, access token, name and category, mapped by Gson to JSON keys of the same
 * names and passable as Serializable or through its Parcelable wrapper.
 */
package com.allelor.sprouter.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel

public class FbPageModel implements Serializable {
	@SerializedName("page_id")
	String page_id;
	@SerializedName("page_access_token")
	String page_access_token;
	@SerializedName("page_name")
	String page_name;
	@SerializedName("category")
	String category;

	/**
	 * The no-argument constructor is what FbPageModel$$Parcelable uses before filling the fields
	 * one by one.
	 */
	public FbPageModel(){

	}
	/**
	 * Argument order differs from field order: token, category, name, id; swapping two String
	 * arguments still compiles.
	 */
	public FbPageModel(String page_access_token, String category, String page_name, String page_id) {
		this.page_access_token = page_access_token;
		this.category = category;
		this.page_name = page_name;
		this.page_id = page_id;
	}

	public String getAccesstoken() {
		return page_access_token;
	}

	public void setAccesstoken(String page_access_token) {
		this.page_access_token = page_access_token;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getName() {
		return page_name;
	}

	public void setName(String page_name) {
		this.page_name = page_name;
	}

	public String getId() {
		return page_id;
	}

	public void setId(String page_id) {
		this.page_id = page_id;
	}
}
