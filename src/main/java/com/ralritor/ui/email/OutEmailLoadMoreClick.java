/*
 * Retries loading users on click and swaps the empty view back for the list. Once loadState is 1,
 * which is set when the server returned no users, the click does nothing.
 */
package com.ralritor.ui.email;

import android.view.View;

//点击重新加载用户
class OutEmailLoadMoreClick implements View.OnClickListener {

    private final OutEmailUser user;

    OutEmailLoadMoreClick(OutEmailUser user) {
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (user.loadState != 1) {
            user.loadUsers();
            user.userListView.setVisibility(View.VISIBLE);
            user.emptyLayout.setVisibility(View.GONE);
        }
    }
}
