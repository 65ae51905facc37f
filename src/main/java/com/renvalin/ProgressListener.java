/*
 * Receives progress as an Object: ProgressReceiver accepts an Integer percent or the string
 * "finish".
 */
package com.renvalin;

public interface ProgressListener
{
	public void onProgressChanged( Object value );
}
