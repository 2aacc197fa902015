/*
 * Bundles a status, an encounter id and a receiver id; the only constructor needs all three,
 * though each can be changed afterwards through its setter.
 */
package com.allelor.sprouter.data.model;

public class FriendRequestModel {


	/**
	 * Status is free text; nothing here limits which values it may hold.
	 */
	String status;
	String encounter_id;
	String reciever_id;

	public String getReciever_id() {
		return reciever_id;
	}

	public void setReciever_id(String reciever_id) {
		this.reciever_id = reciever_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getEncounter_id() {
		return encounter_id;
	}

	public void setEncounter_id(String encounter_id) {
		this.encounter_id = encounter_id;
	}

	public FriendRequestModel(String status, String encounter_id,String reciever_id) {
		this.status = status;
		this.encounter_id = encounter_id;
		this.reciever_id = reciever_id;
	}
}
