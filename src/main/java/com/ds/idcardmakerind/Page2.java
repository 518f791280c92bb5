/*
 * Card-picking screen: each of six views shows a card drawable as its top icon and, when tapped,
 * stores its 1-based category under "category" in the shared preferences before opening Page3.
 */
package com.ds.idcardmakerind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.AppHelper;

public class Page2 extends Activity {

    private static final int[] cardViewIds = {R.id.card1, R.id.card2, R.id.card3, R.id.card4, R.id.card5, R.id.card6};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page2);

        for (int i = 0; i < cardViewIds.length; i++) {
            // category is i + 1, so card1 stores 1 and card6 stores 6; a fresh final per pass lets
            // each listener keep its own value.
            final int category = i + 1;
            TextView card = (TextView) findViewById(cardViewIds[i]);
            // cardViewIds and FrameWorkingActivity.cardLayoutIds are read with the same index, so
            // the latter needs at least six entries in the same order.
            card.setCompoundDrawablesWithIntrinsicBounds(0, FrameWorkingActivity.cardLayoutIds[i], 0, 0);
            card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AppHelper().putPreferenceInt(Page2.this, category, "category");
                    startActivity(new Intent(getApplicationContext(), Page3.class));
                }
            });
        }
    }
}
