/*
 * Loops while the button's state is 1: after each 100 ms sleep it adds 0.1 to recordDuration and,
 * unless cancelled, stores the volume and messages the handler.
 */
package com.component;

class RecordTimerRunnable implements Runnable {
    final NewRecordButton button;

    RecordTimerRunnable(NewRecordButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        this.button.recordDuration = 0.0F;

        // An interrupt is only logged; the loop ends only when state changes from 1.
        while(this.button.state == 1) {
            try {
                Thread.sleep(100L);
                this.button.recordDuration = (float)((double)this.button.recordDuration + 0.1D);
                if (!this.button.cancelled) {
                    this.button.voiceValue = this.button.audioRecorder.getVolume();
                    this.button.handler.sendEmptyMessage(1);
                }
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        }
    }
}
