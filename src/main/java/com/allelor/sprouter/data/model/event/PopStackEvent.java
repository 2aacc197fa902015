/*
 * Stateless marker with an explicit empty constructor; it does not extend ErrorEvent, so it has no
 * success flag.
 */
package com.allelor.sprouter.data.model.event;

public class PopStackEvent {

    public PopStackEvent() {

    }
}
