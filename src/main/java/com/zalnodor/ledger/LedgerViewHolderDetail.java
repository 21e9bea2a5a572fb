/*
 * Looks up the date, description and amount TextViews of one inflated ledger row once, when the
 * holder is created, so the adapter can set their text without repeated findViewById calls.
 */
package com.zalnodor.ledger;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnodor.R;

class LedgerViewHolderDetail extends RecyclerView.ViewHolder {
    public TextView txtDate,txtDescription,txtAmount;
    public LedgerViewHolderDetail(View itemView) {
        super(itemView);
        txtDate=itemView.findViewById(R.id.txtLedgerDate);
        txtDescription=itemView.findViewById(R.id.txtLedgerDescription);
        txtAmount=itemView.findViewById(R.id.txtLedgerAmount);
    }
}
