/*
 * Pairs a uuid with a clearall flag, both set by the constructor and changeable later.
 */
package com.allelor.sprouter.data.model;

public class DeleteRecentSearch {
	private String uuid;
	/**
	 * A Boolean object rather than boolean, so it can also be null.
	 */
	private Boolean clearall;

	public DeleteRecentSearch(String uuid, Boolean clearall) {
		this.uuid = uuid;
		this.clearall = clearall;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public Boolean getClearall() {
		return clearall;
	}

	public void setClearall(Boolean clearall) {
		this.clearall = clearall;
	}
}
