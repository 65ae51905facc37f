/*
 * Click handler set on the delete area of StandardFileAdapter rows. It posts the standard id and
 * full name captured at bind time to the adapter's Handler in a Bundle keyed standardId and
 * standardName.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

public class StandardFileClickListener implements View.OnClickListener
{
    final StandardFileAdapter adapter;
    String standardId;
    String standardName;

    public StandardFileClickListener(StandardFileAdapter adapter, String standardId, String standardName)
    {
        this.adapter = adapter;
        this.standardId = standardId;
        this.standardName = standardName;
    }

    @Override
    public void onClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putString("standardId", this.standardId);
        bundle.putString("standardName", this.standardName);
        Message msg = new Message();
        msg.setData(bundle);
        // The Message's what field stays at its default of 0, so the bundle is the only thing that
        // identifies the request.
        adapter.handler.sendMessage(msg);
    }

}
