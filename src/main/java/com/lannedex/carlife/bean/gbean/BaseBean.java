package com.lannedex.carlife.bean.gbean;

import java.io.Serializable;

/**
 * Common answer fields: status 0 ok, 1 refused (message says why), 3 session invalid.
 */
public class BaseBean implements Serializable {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
