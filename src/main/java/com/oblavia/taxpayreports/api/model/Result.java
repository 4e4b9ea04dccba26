/*
 * Carries the outcome of an operation: a valid flag, a message, an optional UUID Id and a
 * WarmingMessage. All four are set through setters after the empty constructor, so valid starts
 * false and the others start null.
 */
package com.oblavia.taxpayreports.api.model;

import java.util.UUID;

public class Result {
    private boolean valid;
    private String Message;
    private UUID Id;
    private String WarmingMessage;

    public Result() {

    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public UUID getId() {
        return Id;
    }

    public void setId(UUID id) {
        Id = id;
    }

    public String getWarmingMessage() {
        return WarmingMessage;
    }

    public void setWarmingMessage(String warmingMessage) {
        WarmingMessage = warmingMessage;
    }
}
