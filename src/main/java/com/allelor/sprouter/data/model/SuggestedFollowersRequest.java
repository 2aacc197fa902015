/*
 * Holds one mobile_numbers string, which is set by the constructor or setter and returned
 * unchanged, with no splitting or checking.
 */
package com.allelor.sprouter.data.model;

public class SuggestedFollowersRequest {

    String mobile_numbers;

    public SuggestedFollowersRequest(String mobile_numbers) {
        this.mobile_numbers = mobile_numbers;
    }
    public String getMobile_numbers() {
        return mobile_numbers;
    }

    public void setMobile_numbers(String mobile_numbers) {
        this.mobile_numbers = mobile_numbers;
    }
}
