/*
 * Callback that receives a picked start time and end time as strings.
 */
package com.ralritor.flows;

public interface OnPickListener {
    public void onPicked(String startTime, String endTime);
}
