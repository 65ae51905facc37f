package com.cydenix.ui;

import android.view.View;

class DeptSearchClickListener2 implements View.OnClickListener {
    final ChooseByDept owner;

    DeptSearchClickListener2(ChooseByDept chooseByDept) {
        this.owner = chooseByDept;
    }

    @Override
    public void onClick(View v) {
        // Back returns with an empty state, unlike the confirm button's "1".
        ChooseByDept.finishWithDept(owner, "");
    }
}
