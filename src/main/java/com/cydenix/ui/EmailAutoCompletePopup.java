/*
 * Base activity for mail editors that offers address completion. Given a typed prefix, it builds
 * one suggestion per entry in EmailSuffixes.SUFFIXES and shows them in a PopupWindow under an
 * anchor layout. EmailTextWatcher triggers it through access$000, EmailSuggestionAdapter renders
 * the rows, and SuggestionClickListener commits a pick. recipientType and popupWindow are shared
 * with those helpers, and popupWindow stays null until the first list is shown.
 */
package com.cydenix.ui;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.component.email.QCEmailTextArea;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.ralritor.ui.email.EmailSuffixes;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailAutoCompletePopup extends BaseActivity {
    protected LinearLayout footerLayout;
    protected LinearLayout headerLayout;
    /**
     * EmailTextWatcher calls equals on this, so it must be set before typing starts. The value
     * "inner" turns suggestions off.
     */
    public String recipientType;
    /**
     * Replaced on each showSuggestions call, after the previous window is dismissed.
     */
    protected PopupWindow popupWindow;
	protected EmailSuggestionAdapter popupAdapter;

    /** Shows the given view (the editors' send button) again. */
    public void showView(android.view.View view) {
        view.setVisibility(android.view.View.VISIBLE);
    }

    static void access$000(EmailAutoCompletePopup popup, String prefix, QCEmailTextArea qcEmailTextArea, LinearLayout anchor) {
        popup.showSuggestions(prefix, qcEmailTextArea, anchor);
    }

    // Offers the typed prefix combined with each known mail domain
    private void showSuggestions(String prefix, QCEmailTextArea qcEmailTextArea, LinearLayout anchor) {
        // Each item's name is the prefix followed by one suffix entry, in SUFFIXES order.
        JSONArray suggestions = new JSONArray();
        String[] suffixes = EmailSuffixes.SUFFIXES;
        int length = suffixes.length;

        for(int i = 0; i < length; ++i) {
            String suffix = suffixes[i];
            JSONObject item = new JSONObject();

            try {
                item.put("name", prefix + suffix);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            suggestions.put(item);
        }

        this.popupAdapter = new EmailSuggestionAdapter(this, this, suggestions, qcEmailTextArea);
        ListView listView = new ListView(this);
        listView.setAdapter(this.popupAdapter);
        // Dismissing the old window first keeps only one suggestion list on screen.
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
        // The width matches the anchor and the height is a third of the screen, so a 1920-pixel
        // screen gives 640. The true flag makes the window focusable, which setFocusable(false)
        // then undoes so that key input stays in the editor.
        this.popupWindow = new PopupWindow(listView, anchor.getWidth(), DefaultApplication.getScreenHeight(this) / 3, true);
        this.popupWindow.setFocusable(false);
        // Outside touches close it; the background drawable is set because older PopupWindow
        // versions only dismiss on outside touch when one is present.
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.popview_backcolor));
        this.popupWindow.showAsDropDown(anchor);
    }
}
