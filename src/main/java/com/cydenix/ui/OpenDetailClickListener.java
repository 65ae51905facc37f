/*
 * Opens CompanyDetail from CompanySet. FLAG_ACTIVITY_CLEAR_TOP brings an existing CompanyDetail in
 * the task forward, closing the activities above it, instead of creating a second copy.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class OpenDetailClickListener implements View.OnClickListener {
    final CompanySet companySet;

    OpenDetailClickListener(CompanySet companySet) {
        this.companySet = companySet;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(companySet, CompanyDetail.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        companySet.startActivity(intent);
    }
}
