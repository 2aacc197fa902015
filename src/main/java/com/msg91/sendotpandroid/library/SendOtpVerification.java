package com.msg91.sendotpandroid.library;

/**
 * Entry point of the SendOTP client: config(mobile) starts a request's configuration and
 * createSmsVerification turns it into a Verification that sends the code by SMS.
 */
public final class SendOtpVerification {

    private SendOtpVerification() {
    }

    /**
     * mobile: the country code and number as digits, e.g. "919812345678".
     */
    public static SendOTPConfig.Builder config(String mobile) {
        return new SendOTPConfig.Builder(mobile);
    }

    public static Verification createSmsVerification(SendOTPConfig config, VerificationListener listener) {
        return new Verification(config, listener);
    }
}
