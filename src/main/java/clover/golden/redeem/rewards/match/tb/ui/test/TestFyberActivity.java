/*
 * Test screen that, on every resume, sets up the Fyber SDK with an app id and token and issues two
 * requests. The first request's callback keeps the Intent it is handed in pendingIntent; the
 * second only logs a success response. Tapping the floating action button launches that stored
 * Intent for a result, and does nothing until a callback has delivered one.
 */
package clover.golden.redeem.rewards.match.tb.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import clover.golden.redeem.rewards.match.tb.R;

import com.fyber.a_2;
import com.fyber.d.b_2;
import com.fyber.g.d_2;
import com.fyber.g.e_2;
import com.fyber.g.f;
import com.fyber.g.h;
import com.fyber.g.i;

import java.util.Objects;

public class TestFyberActivity extends AppCompatActivity {

    /**
     * Written by the request callback and read by startPendingIntent; it stays null until an
     * Intent arrives, and each later delivery replaces it.
     */
    private Intent pendingIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_fyber);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPendingIntent();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The requests repeat on each resume, so coming back from the launched Intent issues them
        // again and may replace the stored Intent.
        loadFyberOffers();
    }

    private void loadFyberOffers() {
        try {
            a_2.a("YOUR_FYBER_APP_ID", this)
                    .b("YOUR_FYBER_SECURITY_TOKEN")
                    .b();
            d_2.a(new e_2() {
                @Override
                public void a(f error) {
                }

                @Override
                public void a(Intent intent) {
                    pendingIntent = intent;
                }
            }).a(this);

            i.a(new h() {
                @Override
                public void a(f error) {
                }

                @Override
                public void a(com.fyber.d.a_2 errorResponse) {

                }

                @Override
                public void a(b_2 response) {
                    Log.e("TAG", "onSuccess: " + response.a());
                }
            }).a(this);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException thrown anywhere in the setup is logged, and any requests
            // after the failing call in the block are skipped.
            Log.d("TAG", Objects.requireNonNull(e.getLocalizedMessage()));
        }
    }

    /**
     * The call to start the pending intent retrieved by the previous methods.
     */
    protected void startPendingIntent() {

        if (pendingIntent != null) {
            startActivityForResult(pendingIntent, 8795);
        }

    }
}
