/*
 * Opens the picker screen for the condition row tapped on the conditions screen, choosing it by
 * matching the row's title text. The progress, control-type and department rows each start their
 * own activity, with request codes 100, 101 and 102. Every other row goes to a person picker under
 * request code 100. The bundle always carries the screen's LoadType, and most rows also add an
 * scType number and a mainTitle.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ConditionItemClickListener implements AdapterView.OnItemClickListener {

    final ImportentConrolConditionsAty activity;

    ConditionItemClickListener(ImportentConrolConditionsAty importentConrolConditionsAty) {
        this.activity = importentConrolConditionsAty;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // The tapped row index is stored on the activity before any picker starts.
        this.activity.selectedPosition = position;
        String title = this.activity.getTitleAt(position);
        Bundle b = new Bundle();
        b.putInt("LoadType", this.activity.loadType);
        Intent intent;
        // Person rows only fill the bundle here and fall through to the shared launch below. For
        // example, "按参与人" gives scType 2 and opens ConditionPersonOfProcess unless loadType is 2.
        if (title.equals("按负责人")) {
            b.putInt("scType", 6);
            b.putString("mainTitle", "按负责人");
        } else if (title.equals("按参与人")) {
            b.putInt("scType", 2);
            b.putString("mainTitle", "按参与人");
        } else if (title.equals("按管控进度")) {
            b.putInt("scType", 3);
            b.putString("mainTitle", "按管控进度");
            intent = new Intent(this.activity, MCChooseByProgress.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(b);
            // Progress uses request code 100, the same as the person rows, so results from both
            // arrive under one code.
            this.activity.startActivityForResult(intent, 100);
            return;
        } else if (title.equals("按创建人")) {
            b.putInt("scType", 4);
            b.putString("mainTitle", "按创建人");
        } else if (title.equals("按管控类别")) {
            b.putInt("ScType", 5);
            b.putString("mainTitle", "按管控类别");
            intent = new Intent(this.activity, ChooseByMCType.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(b);
            this.activity.startActivityForResult(intent, 101);
            return;
        } else if (title.equals("按部门")) {
            // The department picker is started with no extras, not even LoadType.
            intent = new Intent(this.activity, ChooseByDept.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.activity.startActivityForResult(intent, 102);
            return;
        }
        // Person-based rows (scType 6, 2, 4) share request code 100; list type 2 uses the LL
        // variant.
        if (this.activity.loadType == 2) {
            // A title that matches none of the branches also reaches this point, with only
            // LoadType in the bundle.
            intent = new Intent(this.activity, ConditionLLPersonOfProcess.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(this.activity, ConditionPersonOfProcess.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (intent != null) {
            intent.putExtras(b);
            this.activity.startActivityForResult(intent, 100);
        }

    }
}
