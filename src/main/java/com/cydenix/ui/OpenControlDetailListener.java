/*
 * Opens ImptControlDetail for the related control of a TaskDetailMain, passing extraD as mcId.
 * TaskDetailLoadListener sets extraD only when the loaded detail names a related control.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 重要关联点击事件,跳转到关联标签详情界面
 */
class OpenControlDetailListener implements View.OnClickListener {

    private final TaskDetailMain taskDetail;

    OpenControlDetailListener(TaskDetailMain taskDetail) {
        this.taskDetail = taskDetail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(taskDetail, ImptControlDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putString("mcId", taskDetail.extraD);
        intent.putExtras(b);
        taskDetail.startActivity(intent);
    }
}
