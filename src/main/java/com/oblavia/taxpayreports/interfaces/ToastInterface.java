/*
 * Single hook for showing a text message to the user.
 */
package com.oblavia.taxpayreports.interfaces;

public interface ToastInterface {
    void showMsg(String message);
}
