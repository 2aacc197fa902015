/*
 * Carries a registration request with names, contact details, visibility flags, a
 * SocialMediaInfoModel network, device type, slug, email verification and account type. Every
 * field is public and also has a getter and setter, so it can be filled either way.
 */
package com.allelor.sprouter.data.model;

public class SocialMediaRegisterRequest {
	public String first_name;
	public String last_name;
	public String email;
	public String country_code;
	public String country_name;
	public String phone;
	public String username;
	public String notification_id;
	/**
	 * total_connections is a String, not a number, so callers convert it themselves.
	 */
	public String total_connections;
	/**
	 * Primitive booleans default to false, so any visibility flag never set is sent as false.
	 */
	public boolean searchable_phone;
	public boolean searchable_email;
	public boolean viewable_connections;
	public boolean viewable_profile;
	public boolean viewable_phone;
	public boolean viewable_email;
	/**
	 * subscribe is a String here, unlike the boolean used in Register.
	 */
	public  String subscribe;
	/**
	 * setNetwork stores the object it is given, so later changes to that SocialMediaInfoModel show
	 * through this request.
	 */
	public SocialMediaInfoModel network;
	public String device_type;
	public String slug;
	/**
	 * Primitive, so it cannot be null and starts false.
	 */
	public boolean email_verified;

	/**
	 * Defaults to 0 when never set.
	 */
	public int account_type;

	public String getFirst_name() {
		return first_name;
	}

	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}

	public String getLast_name() {
		return last_name;
	}

	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getCountry_name() {
		return country_name;
	}

 public void setCountry_name(String country_name) {
  this.country_name = country_name;
 }

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNotification_id() {
		return notification_id;
	}

	public void setNotification_id(String notification_id) {
		this.notification_id = notification_id;
	}

	public String getTotal_connections() {
		return total_connections;
	}

	public void setTotal_connections(String total_connections) {
		this.total_connections = total_connections;
	}

	/**
	 * Each of these boolean fields has two getters, a get form here and an is form further down,
	 * both returning the same field.
	 */
	public boolean getSearchable_phone() {
		return searchable_phone;
	}

	public void setSearchable_phone(boolean searchable_phone) {
		this.searchable_phone = searchable_phone;
	}

	public boolean getSearchable_email() {
		return searchable_email;
	}

	public void setSearchable_email(boolean searchable_email) {
		this.searchable_email = searchable_email;
	}

	public boolean getViewable_connections() {
		return viewable_connections;
	}

	public void setViewable_connections(boolean viewable_connections) {
		this.viewable_connections = viewable_connections;
	}

	public boolean getViewable_profile() {
		return viewable_profile;
	}

	public void setViewable_profile(boolean viewable_profile) {
		this.viewable_profile = viewable_profile;
	}

	public boolean getViewable_phone() {
		return viewable_phone;
	}

	public void setViewable_phone(boolean viewable_phone) {
		this.viewable_phone = viewable_phone;
	}

	public boolean getViewable_email() {
		return viewable_email;
	}

	public void setViewable_email(boolean viewable_email) {
		this.viewable_email = viewable_email;
	}

	public String getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(String subscribe) {
		this.subscribe = subscribe;
	}

	public String getDevice_type() {
		return device_type;
	}

	public void setDevice_type(String device_type) {
		this.device_type = device_type;
	}

	public SocialMediaInfoModel getNetwork() {
		return network;
	}

	public void setNetwork(SocialMediaInfoModel network) {
		this.network = network;
	}

 /**
  * These is forms return the same values as the get forms above.
  */
 public boolean isSearchable_phone() {
  return searchable_phone;
 }

 public boolean isSearchable_email() {
  return searchable_email;
 }

 public boolean isViewable_connections() {
  return viewable_connections;
 }

 public boolean isViewable_profile() {
  return viewable_profile;
 }

 public boolean isViewable_phone() {
  return viewable_phone;
 }

 public boolean isViewable_email() {
  return viewable_email;
 }

 public String getSlug() {
  return slug;
 }

 public void setSlug(String slug) {
  this.slug = slug;
 }

 /**
  * email_verified has only this is form, with no get form.
  */
 public boolean isEmail_verified() {
  return email_verified;
 }

 public void setEmail_verified(boolean email_verified) {
  this.email_verified = email_verified;
 }

 public int getAccount_type() {
  return account_type;
 }

 public void setAccount_type(int account_type) {
  this.account_type = account_type;
 }
}
