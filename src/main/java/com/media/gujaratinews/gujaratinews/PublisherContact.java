/*
 * Screen that shows publisher contact details (email, website and postal address) written from
 * code, and closes when the back view is tapped.
 */
package com.media.gujaratinews.gujaratinews;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class PublisherContact extends Activity {
    TextView gmail, website, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        gmail = findViewById(R.id.gmail);
        website = findViewById(R.id.website);
        address = findViewById(R.id.address);

        // These strings replace whatever text the layout gives the three views.
        gmail.setText("contact@publisher.example");
        website.setText("https://publisher.example/home");
        address.setText("12 Sample Street, Example Town - 000000");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns the user to the screen that opened this one.
                finish();
            }
        });
    }
}
