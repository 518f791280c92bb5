/*
 * Start screen with two buttons: one opens Page2 to make a new card, the other opens MyCreation to
 * browse saved ones; it keeps no state and passes no extras.
 */
package com.ds.idcardmakerind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Page1 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page1);

        // Both buttons start plain intents with no request code, so this screen never expects a
        // result back.
        findViewById(R.id.make_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Page2.class));
            }
        });
        findViewById(R.id.my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MyCreation.class));
            }
        });
    }
}
