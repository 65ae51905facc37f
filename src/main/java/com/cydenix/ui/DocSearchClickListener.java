/*
 * Runs a keyword search on the document screen. It stores the trimmed keyword, switches to search
 * mode 1 and, when the button label equals the fixed literal, reloads from page 1.
 */
package com.cydenix.ui;

import android.view.View;

class DocSearchClickListener
implements View.OnClickListener {
    final AllDocument document;

    DocSearchClickListener(AllDocument d) {
        this.document = d;
    }

    public void onClick(View v) {
        this.document.searchWord = this.document.searchEdit.getText().toString().trim();
        // The label is read before switchSearchMode runs, so the check sees the label shown at tap
        // time.
        String searchText = this.document.searchButton.getText().toString();
        this.document.switchSearchMode(1);
        if (searchText.equals("\u641c\u7d22")) {
            this.document.emptyState = 0;
            // Paging, data, adapter and position are all reset so the load starts a fresh list.
            this.document.pageNumber = 1;
            this.document.documentArray = null;
            this.document.documentList.setAdapter(null);
            this.document.currentPosition = 0;
            this.document.loadDocuments();
        }
    }
}
