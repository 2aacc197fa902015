/*
 * Builds a registration request that extends User with password, confirmation, country, device
 * type and subscribe fields. Builder collects every value through chained setters, and build hands
 * it to the private constructor, which copies the User fields through inherited setters and the
 * rest directly. Gson maps the annotated fields to keys such as "password_confirmation" and
 * "country_code".
 */
package com.allelor.sprouter.data.model;

import com.google.gson.annotations.SerializedName;

public class Register extends User {
	/**
	 * No annotation, so unless a naming policy is configured Gson uses the field name itself as
	 * the key; the same holds for subscribe.
	 */
	private String password;

	@SerializedName("password_confirmation")
	private String passwordConfirmation;

	@SerializedName("country_code")
	private String Countrycode;

	@SerializedName("country_name")
	private String countryName;

	@SerializedName("device_type")
	private String devicetype;

	/**
	 * A primitive boolean, so a subscribe value never set on the builder arrives here as false.
	 */
	private boolean subscribe;

	public String getPassword() {
		return password;
	}

	public String getPasswordConfirmation() {
		return passwordConfirmation;
	}

	/**
	 * Private, so instances come only from Builder.build; every builder value is copied, with
	 * nulls and defaults passed through unchanged.
	 */
	private Register(Builder builder) {
		setFirstName(builder.firstName);
		setLastName(builder.lastName);
		setEmail(builder.email);
		setPhone(builder.phone);
		setUsername(builder.username);
		setPhone_verified(builder.phone_verified);
		// The builder's primitive booleans default to false, so unset visibility options reach
		// User as false.
		setSearchablePhone(builder.isSearchablePhone);
		setSearchableEmail(builder.isSearchableEmail);
		setViewableProfile(builder.isViewableProfile);
		// email_verified is a Boolean object on the builder, so an unset value is null when handed
		// to setEmail_verified.
		setEmail_verified(builder.email_verified);
		setAccount_type(builder.account_type);

		password = builder.password;
		passwordConfirmation = builder.passwordConfirmation;
		subscribe = builder.subscribe;
		Countrycode = builder.country_code;
		devicetype = builder.device_type;
		countryName = builder.country_name;
		this.account_type = builder.account_type;
	}


	/**
	 * Every setter returns this, so calls chain, e.g. new
	 * Builder().setEmail(e).setPassword(p).build(); build accepts any subset of values set.
	 */
	public static class Builder {
		private String country_name;
		private String country_code;
		private String device_type;
		private String phone_verified;
		private String firstName;
		private String lastName;
		private String email;
		private String phone;
		private String username;
		private Boolean email_verified;
		private boolean isSearchablePhone;
		private boolean isSearchableEmail;
		private boolean isViewableProfile;
		private String password;
		private String passwordConfirmation;
		private boolean subscribe;
		/**
		 * An int defaulting to 0 when setAccount_type is never called.
		 */
		private int account_type;

		public String getFirstName() {
			return firstName;
		}

		public Builder setFirstName(String firstName) {
			this.firstName = firstName;
			return this;
		}

		public String getLastName() {
			return lastName;
		}

		public Builder setLastName(String lastName) {
			this.lastName = lastName;
			return this;
		}

		public String getEmail() {
			return email;
		}

		public Builder setEmail(String email) {
			this.email = email;
			return this;
		}

		public String getPhone() {
			return phone;
		}

		public Builder setPhone(String phone) {
			this.phone = phone;
			return this;
		}

		public String getUsername() {
			return username;
		}
		public String getCountry_code() {
			return country_code;
		}

		/**
		 * Setter names do not always match the getters: setCountrycode pairs with getCountry_code,
		 * setDevicetype with getDevice_type, and setSubscribed with isSubscribed.
		 */
		public Builder setCountrycode(String country_code) {
			this.country_code = country_code;
			return this;
		}

		public String getDevice_type() {
			return device_type;
		}

		public Builder setDevicetype(String device_type) {
			this.device_type = device_type;
			return this;
		}

		public Builder setUsername(String username) {
			this.username = username;
			return this;
		}

		public boolean isSearchablePhone() {
			return isSearchablePhone;
		}

		public Builder setSearchablePhone(boolean searchablePhone) {
			isSearchablePhone = searchablePhone;
			return this;
		}

		public boolean isSearchableEmail() {
			return isSearchableEmail;
		}

		public Builder setSearchableEmail(boolean searchableEmail) {
			isSearchableEmail = searchableEmail;
			return this;
		}

		public boolean isViewableProfile() {
			return isViewableProfile;
		}

		public Builder setViewableProfile(boolean isViewableProfile) {
			this.isViewableProfile = isViewableProfile;
			return this;
		}

		public boolean isSubscribed() {
			return subscribe;
		}

		public Builder setSubscribed(boolean subscribe) {
			this.subscribe = subscribe;
			return this;
		}

		public String getPassword() {
			return password;
		}

		public Builder setPassword(String password) {
			this.password = password;
			return this;
		}

		public String getPasswordConfirmation() {
			return passwordConfirmation;
		}

		public Builder setPasswordConfirmation(String passwordConfirmation) {
			this.passwordConfirmation = passwordConfirmation;
			return this;
		}

		public String getCountry_name() {
			return country_name;
		}

		public Builder setCountry_name(String country_name) {
			this.country_name = country_name;
			return this;
		}

		public String getPhone_verified() {
			return phone_verified;
		}

		public Builder setPhone_verified(String phone_verified) {
			this.phone_verified = phone_verified;
			return this;
		}

		public Boolean getEmail_verified() {
			return email_verified;
		}

		public Builder setEmail_verified(Boolean email_verified) {
			this.email_verified = email_verified;
			return this;
		}

		public int getAccount_type() {
			return account_type;
		}

		public Builder setAccount_type(int account_type) {
			this.account_type = account_type;
			return this;
		}

		/**
		 * Each call makes a new Register from the builder's current values, so one builder can
		 * produce several requests.
		 */
		public Register build() {
			return new Register(this);
		}
	}
}
