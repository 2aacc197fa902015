/*
 * Marker type with no fields, no ErrorEvent parent and no success flag; its type alone carries the
 * signal.
 */
package com.allelor.sprouter.data.model.event;

public class HasNotificationEvent {
}
