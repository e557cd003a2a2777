/*
 * Builds the start screen in code from one styled Button that fills the window. A click starts
 * TEMP_mainActivity with the "isaddshow" extra set, and this screen is never finished, so Back
 * returns to it.
 */
package com.fenvolin.cartoonphoto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import unnamed.BaseActivity;

/**
 * Start screen: its button opens the home screen.
 */
public class TEMP_start_activity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button startButton = new Button(this);
        startButton.setText("Start");
        startButton.setTextColor(getResources().getColor(R.color.text_color));
        startButton.setBackgroundResource(R.drawable.start_back);
        setContentView(startButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TEMP_mainActivity.class);
                // Readers that use hasExtra look only at the key, so the value just repeats it.
                intent.putExtra("isaddshow", "isaddshow");
                startActivity(intent);
            }
        });
    }
}
