/*
 * Holds a mobile number and country code, mapped by Gson to the keys "mobile" and "country_code".
 */
package com.allelor.sprouter.data.model;

import com.google.gson.annotations.SerializedName;

public class Phone {
	@SerializedName("mobile")
	private String mobile;

	@SerializedName("country_code")
	private String countryCode;

	/**
	 * Private, so a Phone comes only from Builder.build, which copies the builder's values; with
	 * no accessors, Phone itself offers no way to change them afterwards.
	 */
	private Phone(Builder builder) {
		countryCode = builder.countryCode;
		mobile = builder.mobile;
	}


	public static class Builder {

		private String countryCode;
		private String mobile;

		public String getCountryCode() {
			return countryCode;
		}

		public Builder setCountry(String countryCode) {
			this.countryCode = countryCode;
			return this;
		}

		public String getMobile() {
			return mobile;
		}

		public Builder setMobile(String mobile) {
			this.mobile = mobile;
			return this;
		}

		public Phone build() {
			return new Phone(this);
		}
	}
}
