/*
 * Opens Conditions_document from AllDocument with LoadType 2 and waits for its result.
 * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance of that screen.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenConditionsClickListener3 implements View.OnClickListener {
    OpenConditionsClickListener3(AllDocument alldocument) {
        document = alldocument;
    }

    @Override
    public void onClick(View view) {
        // The result comes back to AllDocument under request code 101.
        Intent intent = (new Intent(document, Conditions_document.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putInt("LoadType", 2);
        intent.putExtras(bundle);
        document.startActivityForResult(intent, 101);
    }

    final AllDocument document;
}
