/*
 * When the mail text area loses focus, commits the unfinished last address, passing the text after
 * the final ';' to commitEmail. Nothing happens if the text is empty or already ends in ';'.
 */
package com.cydenix.ui;

import android.view.View;

import com.component.email.QCEmailTextArea;

public class EmailFocusListener implements View.OnFocusChangeListener {
    final EmailAutoCompletePopup owner;
    private QCEmailTextArea textArea;

    public EmailFocusListener(EmailAutoCompletePopup owner, QCEmailTextArea textArea) {
        this.owner = owner;
        this.textArea = textArea;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            String text = this.textArea.getText().toString();
            if (!text.equals("") && !text.substring(text.length() - 1).equals(";")) {
                if (text.contains(";")) {
                    text = text.substring(text.lastIndexOf(";") + 1);
                }
                this.textArea.commitEmail(text, text);
            }
        }
    }
}
