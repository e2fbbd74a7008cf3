/*
 * Checks that the donor date screen shows the day count passed in its "nn1" extra and that either
 * of its two buttons finishes it. The whole check runs once for each button on a fresh screen,
 * because a click finishes the screen it was made on.
 */
package com.galletor.galletor.Effectiveness;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.R;

import org.junit.Test;

public class DonorDateTest extends AppTest {

    @Test
    public void showsDaysLeftAndBothButtonsClose() {
        for (int button : new int[]{R.id.btn_oke, R.id.btn_cancel2}) {
            EffectivenessdonerDate screen = start(EffectivenessdonerDate.class,
                    new Intent(app(), EffectivenessdonerDate.class).putExtra("nn1", "80"));
            // The extra "80" appears followed by a fixed suffix and a trailing space, so the
            // comparison has to match that suffix exactly.
            assertEquals("80 يوم متبقي ", ((TextView) screen.findViewById(R.id.ount_donor)).getText().toString());
            screen.findViewById(button).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
