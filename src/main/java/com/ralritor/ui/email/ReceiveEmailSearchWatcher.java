/*
 * Runs the mail search. Typing into an empty box first saves the current mail list and page
 * number. Each non-empty text then reloads page 0 filtered by that text, and clearing the box
 * restores what was saved. The page number is saved in pageSize.
 */
package com.ralritor.ui.email;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

//搜索监听
class ReceiveEmailSearchWatcher implements TextWatcher {

    private final ReceiveEmailData data;

    ReceiveEmailSearchWatcher(ReceiveEmailData data) {
        this.data = data;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        if (!keyword.equals("")) {
            //每次加载第一页
            data.pageNumber = 0;
            // mailArray is cleared so the search results are not merged onto the list that was
            // showing.
            data.mailArray = null;
            data.loadMails(keyword);
        } else {
            data.hideSoftInput(data.titleText);
            // Clearing the text restores the list and page saved before the search; sourceArray
            // may be null if nothing had loaded yet.
            data.mailArray = data.sourceArray;
            data.loadState = 0;
            // Back to the saved page, for example 2, so the next load-more continues from where
            // the list stood before the search.
            data.pageNumber = data.pageSize;
            ReceiveEmailAdapter receiveEmailAdapter = new ReceiveEmailAdapter(data,data, data.mailArray);
            data.mailList.setAdapter(receiveEmailAdapter);
            // With 40 saved mails this gives a title ending in "(40)".
            data.count = (data.mailArray == null ? 0 : data.mailArray.length()) + "";
            data.titleText.setText(data.title + "(" + data.count + ")");
            data.mailList.setVisibility(View.VISIBLE);
            data.emptyLayout.setVisibility(View.GONE);
            data.mailList.setPullLoadEnable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String keyword = s.toString();
        // beforeTextChanged sees the old text, so saving happens only when the first character is
        // typed. For example, at page 2 with 40 mails, pageSize becomes 2 and sourceArray holds
        // those 40.
        if (keyword.equals("")) {//开始搜索前保存当前数据
            data.pageSize = data.pageNumber;
            data.sourceArray = data.mailArray;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        data.mailList.setVisibility(View.VISIBLE);
        data.emptyLayout.setVisibility(View.GONE);
    }
}
