/*
 * Click handler that closes the NotifyListAdapter's popup when tapped; the clicked view is ignored
 * and nothing else changes.
 */
package com.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final NotifyListAdapter host;

    DismissClickListener(NotifyListAdapter paramNotifyListAdapter)
    {
        this.host = paramNotifyListAdapter;
    }

    @Override
    public void onClick(View paramView)
    {
        this.host.popup.dismiss();
    }
}
