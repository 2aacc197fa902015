/*
 * Empty marker type with no state and no ErrorEvent parent; its type alone conveys the signal.
 */
package com.allelor.sprouter.data.model.event;

public class OfflineEvent {
}
