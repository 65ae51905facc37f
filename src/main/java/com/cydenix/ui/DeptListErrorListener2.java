/*
 * On a failed department request it hides progress and shows the load-failed message. It leaves
 * currentIndex untouched, so refresh can still retry.
 */
package com.cydenix.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralritor.R;

class DeptListErrorListener2 implements ErrorListener {
    final ChooseByDept owner;

    DeptListErrorListener2(ChooseByDept chooseByDept) {
        this.owner = chooseByDept;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        owner.dismissProgress();
        owner.showNoDataMessage(owner.getResources().getString(R.string.loading_failed));
    }
}
