/*
 * Holds a text message, its length as a String and a list of media strings, filled all at once by
 * the three-argument constructor or through setters after the empty one.
 */
package com.allelor.sprouter.data.model;

import java.util.ArrayList;

public class Draft {

    String textMessage;
    String textLength;
    /**
     * The list is stored as given, so later changes by the caller show through
     * getReturnMediaListUpdated.
     */
    ArrayList<String> returnMediaListUpdated;

    public Draft(){

    }
    public Draft(String textMessage, String textLength, ArrayList<String> returnMediaListUpdated) {
        this.textMessage = textMessage;
        this.textLength = textLength;
        this.returnMediaListUpdated = returnMediaListUpdated;
    }

    public String getTextMessage() {
        return textMessage;
    }

    public String getTextLength() {
        return textLength;
    }

    public void setTextLength(String textLength) {
        this.textLength = textLength;
    }

    public ArrayList<String> getReturnMediaListUpdated() {
        return returnMediaListUpdated;
    }

    public void setTextMessage(String textMessage) {
        this.textMessage = textMessage;
    }

    public void setReturnMediaListUpdated(ArrayList<String> returnMediaListUpdated) {
        this.returnMediaListUpdated = returnMediaListUpdated;
    }
}
