/*
 * Turns the typed text into a black, anti-aliased, size-40 bitmap that just fits it, appends it to
 * the static textBitmaps list and finishes with result code 2. The list grows by one bitmap per
 * done and is never cleared here, so callers can index or remove entries afterwards.
 */
package com.ds.idcardmakerind;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class TextView_Tabs_Activity extends Activity {

    public static List<Bitmap> textBitmaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_view_tabs_activity);

        final EditText textInput = (EditText) findViewById(R.id.text_input);

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString();
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.BLACK);
                paint.setTextSize(40);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                // Width is the measured advance and height spans ascent to descent; Math.max(1,
                // ...) keeps both at least 1 because createBitmap rejects a zero size, which an
                // empty string would otherwise give as width.
                int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
                int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // ascent is negative, so drawing at y = -ascent puts the baseline low enough for
                // the tallest glyph to start at the top edge.
                new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
                textBitmaps.add(bitmap);
                setResult(2);
                finish();
            }
        });
    }
}
