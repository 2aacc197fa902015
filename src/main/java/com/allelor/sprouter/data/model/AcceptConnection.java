/*
 * Holds an encounter id and a user id together, set by the constructor and changeable through
 * plain getters and setters.
 */
package com.allelor.sprouter.data.model;

public class AcceptConnection {

    /**
     * Both fields are package-private, so classes in this package can read them without the
     * accessors.
     */
    String encounter_id;
    String user_id;

    public AcceptConnection(String encounter_id, String user_id) {
        this.encounter_id = encounter_id;
        this.user_id = user_id;
    }

    public String getEncounter_id() {
        return encounter_id;
    }

    public void setEncounter_id(String encounter_id) {
        this.encounter_id = encounter_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
