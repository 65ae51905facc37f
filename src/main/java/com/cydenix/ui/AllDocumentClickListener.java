/*
 * Click handler that clears the AllDocument search word, then calls switchSearchMode with 0, so
 * the mode switch sees an empty word.
 */
package com.cydenix.ui;

import android.view.View;

class AllDocumentClickListener implements View.OnClickListener {

    private final AllDocument document;

    AllDocumentClickListener(AllDocument document) {
        this.document = document;
    }

    @Override
    public void onClick(View view) {
        document.searchWord = "";
        document.switchSearchMode(0);
    }
}
