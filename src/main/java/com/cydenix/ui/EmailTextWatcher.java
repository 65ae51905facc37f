/*
 * Watches the mail address editor and drives the suggestion popup. Before each change it keeps the
 * old text in pText. After the change, the popup is closed for inner recipients, for empty text,
 * or for text ending in ';'. When the text grew, it offers suggestions for the segment after the
 * last ';' until that segment contains '@'.
 */
package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import com.component.email.QCEmailTextArea;

public class EmailTextWatcher implements TextWatcher {
    final EmailAutoCompletePopup owner;
    private LinearLayout linearLayout;
    private String pText;
    private QCEmailTextArea textArea;

    public EmailTextWatcher(EmailAutoCompletePopup owner, QCEmailTextArea textArea, LinearLayout linearLayout) {
        this.owner = owner;
        this.textArea = textArea;
        this.linearLayout = linearLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Android calls this before onTextChanged, which compares lengths against pText.
        this.pText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (owner.recipientType.equals("inner") || text.equals("")) {
            if (owner.popupWindow != null) {
                owner.popupWindow.dismiss();
            }
        } else if (text.substring(text.length() - 1).equals(";")) {
            if (owner.popupWindow != null) {
                owner.popupWindow.dismiss();
            }
        } else if (text.length() > this.pText.length()) {
            String dd = text.substring(text.lastIndexOf(";") + 1);
            if (!dd.contains("@")) {
                EmailAutoCompletePopup.access$000(owner, dd, this.textArea, this.linearLayout);
            } else if (owner.popupWindow != null) {
                owner.popupWindow.dismiss();
            }
            // Focus is requested back and the caret moved to the end, so typing continues in the
            // editor after the popup appears.
            this.textArea.setFocusable(true);
            this.textArea.setFocusableInTouchMode(true);
            this.textArea.requestFocus();
            this.textArea.requestFocusFromTouch();
            this.textArea.findFocus();
            this.textArea.setSelection(this.textArea.getText().toString().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
