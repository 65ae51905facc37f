/*
 * Click handler that opens LL_Person with a fixed title extra and waits for its result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WorkReportOpenPersonListener implements View.OnClickListener {

    final LLWorkReport owner;

    WorkReportOpenPersonListener(LLWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, LL_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择下属");
        intent.putExtras(bundle);
        // Request code 12 marks this reply in LLWorkReport's onActivityResult.
        owner.startActivityForResult(intent, 12);
    }

}
