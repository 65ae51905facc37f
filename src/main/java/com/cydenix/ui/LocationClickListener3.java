/*
 * Opens the map screen with the task's location, using extraA as longitude, extraB as latitude and
 * extraC as the position text.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LocationClickListener3 implements View.OnClickListener {
    final TaskDetailMain main;

    LocationClickListener3(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        // All three fields must be non-null. If any of them is empty the map does not open.
        if (this.main.extraA.equals("") || this.main.extraB.equals("") || this.main.extraC.equals("")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("longitude", this.main.extraA);
        bundle.putString("latitude", this.main.extraB);
        bundle.putString("position", this.main.extraC);
        Intent intent = new Intent(this.main, PositionMap.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        this.main.startActivity(intent);
    }
}
