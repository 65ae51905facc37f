/*
 * Settings screen with two clickable elements: the back button, handled by backClickListener, and
 * a row that passes its clicks to openDetailClickListener. Both handlers are created with this
 * activity, and initViews wires them up once onCreate has set the companyset layout.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ralritor.R;
import com.ralritor.base.BaseActivity;

public class CompanySet extends BaseActivity
{
	private View.OnClickListener backClickListener = new CloseClickListener2(this);
	
	private RelativeLayout openDetailLayout;
	private View.OnClickListener openDetailClickListener = new OpenDetailClickListener(this);
	
	@Override
	public void initViews()
	{
		super.initViews();
		
		ImageButton imgbtn_mainback = (ImageButton) findViewById(R.id.imgbtn_mainback);
		imgbtn_mainback.setOnClickListener(this.backClickListener);
		
		openDetailLayout = (RelativeLayout) findViewById(R.id.rll_opencmpdtl);
		openDetailLayout.setOnClickListener(openDetailClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.companyset);

		initViews();
	}
}
