/*
 * Shows the photo the editor left in FrameWorkingActivity.capturedBitmap and, on done, hands it
 * back through the static resultBitmap with result code 5. The caller reads that static field once
 * the result arrives, so the field is set before setResult and finish.
 */
package com.ds.idcardmakerind;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import unnamed.AppHelper;

public class MainActivity extends Activity {

    public static Bitmap resultBitmap;
    Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // The editor stores 2 under "bitmap" when its picked photo waits in capturedBitmap.
        if (new AppHelper().getPreferenceInt(this, "bitmap") == 2) {
            photo = FrameWorkingActivity.capturedBitmap;
        }
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(photo);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultBitmap = photo;
                setResult(5);
                finish();
            }
        });
    }
}
