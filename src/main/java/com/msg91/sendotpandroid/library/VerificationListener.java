package com.msg91.sendotpandroid.library;

/**
 * Callbacks of a Verification, delivered on the main thread.
 */
public interface VerificationListener {

    /**
     * The SendOTP server accepted the request; the argument is its answer (the request id for a
     * new code).
     */
    void onInitiated(String response);

    /**
     * The code could not be sent: no setting, no connection, or the server refused the request.
     */
    void onInitiationFailed(Exception exception);

    void onVerified(String response);

    void onVerificationFailed(Exception exception);
}
