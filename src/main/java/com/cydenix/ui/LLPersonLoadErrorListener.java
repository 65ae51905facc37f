/*
 * On a failed request it hides progress and shows the load-failed message through showEmptyState,
 * the same empty state the recent-contacts reply uses. currentTab is not set, so refreshing can
 * still retry.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class LLPersonLoadErrorListener implements ErrorListener {
    final ChooseByLLPerson owner;

    LLPersonLoadErrorListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        // 数据请求失败
        owner.showEmptyState(owner.getResources().getString(
                R.string.loading_failed));
    }
}
