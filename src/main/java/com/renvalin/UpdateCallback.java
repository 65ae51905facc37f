/*
 * Interface with no methods, implemented by NotificationUpdateCallbackImpl.
 */
package com.renvalin;

public interface UpdateCallback
{
}
