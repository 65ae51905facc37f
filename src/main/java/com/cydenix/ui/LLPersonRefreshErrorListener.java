/*
 * On a failed colleague request it hides progress and shows the load-failed text in the colleague
 * empty state. unusedTab stays as it was, so the retry button still works.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class LLPersonRefreshErrorListener implements ErrorListener {
    final ChooseByLLPerson owner;

    LLPersonRefreshErrorListener(ChooseByLLPerson chooseByLLPerson) {
        this.owner = chooseByLLPerson;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showPersonEmpty(owner.getResources().getString(R.string.loading_failed));
    }
}
