package com.allelor.sprouter.data.model;

import java.io.Serializable;

/**
 * How a post went on one network: slug names the network and status is "sent" when it was
 * published (anything else is shown as an error, whose text is messageError.message). Kept as JSON
 * in Room (PhNetworkDataConverter) and inside Serializable draft and schedule replies.
 */
public class NetworkStatus implements Serializable {

    String slug;
    String status;
    MessageError messageError;

    public NetworkStatus() {
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Why the post failed on this network; null when it was sent.
     */
    public MessageError getMessageError() {
        return messageError;
    }

    public void setMessageError(MessageError messageError) {
        this.messageError = messageError;
    }

    /**
     * The network's error for a failed post: {"message": "..."}.
     */
    public static class MessageError implements Serializable {

        String message;

        public MessageError() {
        }

        public MessageError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
