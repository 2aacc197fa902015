package com.allelor.module_commons.models;

/**
 * Posted when the session ends (logout, account deactivation or an expired token); the host
 * activity clears the session and returns to the login screen.
 */
public class LogoutEvent {
}
