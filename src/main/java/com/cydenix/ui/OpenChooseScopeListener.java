/*
 * Click handler that opens the Choose_Zhihui screen with a title and type "8". SendReport receives
 * its result under request code 12.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenChooseScopeListener implements View.OnClickListener{
	final SendReport report;
	OpenChooseScopeListener(SendReport report){
		this.report=report;
	}
	@Override
	public void onClick(View view) {

		 Intent intent = new Intent(report,Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		 Bundle bundle = new Bundle();
		 bundle.putString("title","知会范围");
		 bundle.putString("type","8");
		 intent.putExtras(bundle);
		 // The request code 12 lets SendReport's result handling tell this screen's reply apart.
		 report.startActivityForResult(intent, 12);
	}
	
}
