/*
 * Lists the file names in the fake_id folder of external storage and opens DisplyImage for a
 * tapped row. It passes the row's position as the "POS" extra rather than the file name, so both
 * screens must see the folder in the same order.
 */
package com.ds.idcardmakerind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyCreation extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_creation);

        // Listed in listFiles() order, the order in which DisplyImage finds the card at "POS".
        List<String> names = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), "fake_id").listFiles();
        // listFiles() returns null when the folder is missing or cannot be read; the list is then
        // shown empty instead of failing.
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }

        ListView list = (ListView) findViewById(R.id.creation_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getApplicationContext(), DisplyImage.class).putExtra("POS", position));
            }
        });
    }
}
