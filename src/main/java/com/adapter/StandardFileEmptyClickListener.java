/*
 * Click listener with an empty onClick, attached to every file row by StandardFileAdapter.
 */
package com.adapter;

import android.view.View;

class StandardFileEmptyClickListener implements View.OnClickListener
{
    final StandardFileAdapter adapter;

    StandardFileEmptyClickListener(StandardFileAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {

    }
}
