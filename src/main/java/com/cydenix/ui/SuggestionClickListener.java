/*
 * Row click for the address popup. It closes the owner's popupWindow, then commits the row's name
 * into the editor as both arguments of commitEmail.
 */
package com.cydenix.ui;

import android.view.View;

class SuggestionClickListener implements View.OnClickListener {
    final EmailSuggestionAdapter adapter;
    private final String name;

    SuggestionClickListener(EmailSuggestionAdapter adapter, String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        this.adapter.owner.popupWindow.dismiss();
        this.adapter.textArea.commitEmail(this.name, this.name);
    }
}
