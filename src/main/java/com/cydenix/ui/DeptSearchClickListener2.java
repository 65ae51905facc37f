package com.cydenix.ui;

import android.view.View;

class DeptSearchClickListener2 implements View.OnClickListener {
    final ChooseByDept owner;

    DeptSearchClickListener2(ChooseByDept chooseByDept) {
        this.owner = chooseByDept;
    }

    @Override
    public void onClick(View v) {
        // An empty string is passed, unlike the confirm button's "1".
        owner.filterDepts("");
    }
}
