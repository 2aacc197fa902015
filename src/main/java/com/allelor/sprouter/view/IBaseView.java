package com.allelor.sprouter.view;

/**
 * Every View of our application should implement this interface.
 */
public interface IBaseView {
    /**
     * Displays a progress indicator in the UI
     */
    void showProgress();

    /**
     * Displays a progress indicator in the UI with a custom message.
     */
    void showProgress(String msgId);

    /**
     * Hides the current progress indicator in the UI
     */
    void hideProgress();

    /**
     * Displays a generic error message from a network operation.
     */
    void showNetworkError(String errorMsg, boolean useSnackbar);


    /**
     * Validation errors in this view
     */
    void showValidationError(String errorMsg,String title);

}
