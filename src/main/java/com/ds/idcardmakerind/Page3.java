/*
 * Collects the name, father's name and birth date from the form and, on next, copies them into
 * static fields before opening FrameWorkingActivity; nothing is put in the intent, so the statics
 * are the only place the values are kept.
 */
package com.ds.idcardmakerind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class Page3 extends Activity {

    /**
     * Null until next is first tapped; each tap overwrites all three, so they hold the last
     * submitted form for as long as the process lives.
     */
    public static String name, fatherName, birthDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page3);

        final EditText nameEdit = (EditText) findViewById(R.id.edit_name);
        final EditText fatherNameEdit = (EditText) findViewById(R.id.edit_father_name);
        final EditText birthDateEdit = (EditText) findViewById(R.id.edit_birth_date);

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name = nameEdit.getText().toString();
                fatherName = fatherNameEdit.getText().toString();
                birthDate = birthDateEdit.getText().toString();
                startActivity(new Intent(getApplicationContext(), FrameWorkingActivity.class));
            }
        });
    }
}
