// Stand-in for the Facebook SDK's com.facebook.HttpMethod (the SDK's login and Graph API are replaced here).
package com.facebook;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}
