/*
 * Opens the FileLists screen for the current attachment type under request code 14, but only when
 * AppDataDao holds at least one stored file path of that type.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.db.RecordSet;

class FileListClickListener2 implements View.OnClickListener {
    final SendSuggest outer;
    FileListClickListener2(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        RecordSet recordset = AppDataDao.queryFilePathByType(outer.attachmentIndex);
        // With no stored paths the click does nothing, so FileLists never opens on an empty list.
        if(recordset.getCount() > 0)
        {
            Intent intent = new Intent(outer, FileLists.class);
            Bundle bundle = new Bundle();
            bundle.putInt("filetype", outer.attachmentIndex);
            intent.putExtras(bundle);
            outer.startActivityForResult(intent, 14);
        }
    }
}
