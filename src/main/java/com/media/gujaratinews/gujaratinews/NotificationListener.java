/*
 * Declares one callback, stopNotification, which takes and returns nothing.
 */
package com.media.gujaratinews.gujaratinews;

public interface NotificationListener {
    void stopNotification();
}
