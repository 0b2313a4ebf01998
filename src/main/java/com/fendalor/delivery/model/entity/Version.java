package com.fendalor.delivery.model.entity;

/**
 * The newest version record from /version/show. status 0 allows a later update, 1 forces it.
 */
public class Version {
    private int code;
    private int status;
    private String url;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
