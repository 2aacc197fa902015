package com.msg91.sendotpandroid.library;

import android.content.Context;

/**
 * What one SendOTP request sends: the number (country code and number as digits), the sender id
 * and the code, with the optional message, expiry and length the server otherwise fills in.
 * Built with SendOtpVerification.config(mobile)....build().
 */
public class SendOTPConfig {

    private final Context context;
    private final String mobileNo;
    private final boolean autoVerification;
    private final String sender;
    private final String otp;
    private final String message;
    private final String otpExpiry;
    private final String otpLength;
    private final String verifyWithoutOtpType;
    private final String ip;
    private final boolean unicode;

    private SendOTPConfig(Builder builder) {
        context = builder.context;
        mobileNo = builder.mobileNo;
        autoVerification = builder.autoVerification;
        sender = builder.sender;
        otp = builder.otp;
        message = builder.message;
        otpExpiry = builder.otpExpiry;
        otpLength = builder.otpLength;
        verifyWithoutOtpType = builder.verifyWithoutOtpType;
        ip = builder.ip;
        unicode = builder.unicode;
    }

    public Context getContext() {
        return context;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Whether the caller asked for the code to be read from the incoming SMS. No SMS reaches this
     * device, so the flag is only carried.
     */
    public boolean isAutoVerification() {
        return autoVerification;
    }

    public String getsender() {
        return sender;
    }

    public String getotp() {
        return otp;
    }

    /**
     * Message text with ##OTP## where the code goes; null lets the server use its own text.
     */
    public String getmessage() {
        return message;
    }

    /**
     * Minutes the code stays valid; null lets the server decide.
     */
    public String getotpexpiry() {
        return otpExpiry;
    }

    public String getotplength() {
        return otpLength;
    }

    public String getverifyWithoutOtpType() {
        return verifyWithoutOtpType;
    }

    public String getIp() {
        return ip;
    }

    public boolean getUnicode() {
        return unicode;
    }

    public static class Builder {
        private final String mobileNo;
        private Context context;
        private boolean autoVerification;
        private String sender;
        private String otp;
        private String message;
        private String otpExpiry;
        private String otpLength;
        private String verifyWithoutOtpType;
        private String ip;
        private boolean unicode;

        Builder(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder autoVerification(boolean autoVerification) {
            this.autoVerification = autoVerification;
            return this;
        }

        public Builder senderId(String sender) {
            this.sender = sender;
            return this;
        }

        /**
         * The code to send; the server makes one when none is given.
         */
        public Builder otp(String otp) {
            this.otp = otp;
            return this;
        }

        public SendOTPConfig build() {
            if (context == null) {
                throw new IllegalStateException("SendOTPConfig needs a context");
            }
            return new SendOTPConfig(this);
        }
    }
}
