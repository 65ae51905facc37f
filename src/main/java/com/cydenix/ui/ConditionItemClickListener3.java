/*
 * Opens the chooser screen that matches the tapped option's name, passing the owner's loadType in
 * the extras and using request code 100. Only the 按执行人 option also adds a mainTitle, and it picks
 * one of two screens by loadType.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

// 根据列表项名称跳转按部门、执行人、工作类型、执行标准或任务状态筛选页。
class ConditionItemClickListener3 implements android.widget.AdapterView.OnItemClickListener {

    final Choose_Conditions owner;

    ConditionItemClickListener3(Choose_Conditions smartConditionChooser) {
        owner = smartConditionChooser;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int position, long id) {
        // The tapped position is recorded on the owner before any name is matched, so it is set
        // even when no screen is opened.
        owner.selectedIndex = position;
        String itemName = owner.getOptionName(position);
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putInt("LoadType", owner.loadType);
        if (itemName.equals("按部门"))
            intent = new Intent(owner, ChooseByDept.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        else
        if (itemName.equals("按执行人"))
        {
            bundle.putString("mainTitle", "执行人");
            // loadType 2 routes to ChooseByLLPerson; every other value, such as 0 or 1, routes to
            // ChooseByRunPerson.
            if (owner.loadType != 2)
                intent = new Intent(owner, ChooseByRunPerson.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            else
                intent = new Intent(owner, ChooseByLLPerson.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else
        if (itemName.equals("按工作类型"))
            intent = new Intent(owner, ChooseByWorkType.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        else
        if (itemName.equals("按执行标准"))
            intent = new Intent(owner, ChooseByRunStandard.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        else
        if (itemName.equals("按任务状态"))
            intent = new Intent(owner, ChooseByTaskState.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A name that matches none of the five labels leaves intent null, so nothing is started.
        if (intent != null)
        {
            intent.putExtras(bundle);
            owner.startActivityForResult(intent, 100);
        }
    }
}
