/*
 * Shows the new-version introduction as a swipeable ViewFlow fed by ImageGridAdapter3, with a
 * circle indicator and a back button.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.adapter.ImageGridAdapter3;
import com.ralritor.R;
import com.ralritor.base.BaseActivity;
import com.widget.viewflow.CircleFlowIndicator;
import com.widget.viewflow.ViewFlow;

/**
 * 系统新版介绍页面
 */
public class NewVerson_Introduction extends BaseActivity {

    private ViewFlow viewFlow;
    private View.OnClickListener backClickListener = new NewVersonIntroCloseListener(
            this);

    private void initViewFlow() {
        ImageGridAdapter3 upInGridAdapter = new ImageGridAdapter3(this);
        viewFlow.setAdapter(upInGridAdapter);
        viewFlow.setmSideBuffer(5);
        // The indicator is looked up from the layout and linked to the flow after the adapter is
        // set.
        CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.main_viewFlowIndicator);
        viewFlow.setFlowIndicator(indic);
    }

    @Override
    public void initViews() {
        super.initViews();

        ImageButton btnMainBack = (ImageButton) findViewById(R.id.imgbtn_mainback);
        btnMainBack.setOnClickListener(backClickListener);

        viewFlow = (ViewFlow) findViewById(R.id.main_viewFlow);

        // initViewFlow reads viewFlow, so it must run after the lookup above, or setAdapter would
        // be called on a null field.
        initViewFlow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        super.setContentView(R.layout.newverson_introduction);

        this.initViews();
    }
}
