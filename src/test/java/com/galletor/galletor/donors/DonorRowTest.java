package com.galletor.galletor.donors;

import static com.galletor.galletor.donors.FindDonorsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.EffectivenessdonerDate;
import com.galletor.galletor.R;
import com.galletor.galletor.donor.ProfileFragment;
import com.galletor.galletor.model.Donor;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class DonorRowTest extends AppTest {

    /** A dialer on the device: the call only opens one that resolves. */
    public static void dialer() throws Exception {
        ComponentName dialer = new ComponentName("test.dialer", "test.dialer.Dial");
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(dialer);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(dialer, filter);
    }

    /** The donor's row, scrolled into view. */
    static View row(View list, String name) {
        ListView rows = list.findViewById(R.id.list_donors);
        int i = 0;
        while (!((Donor) rows.getItemAtPosition(i)).getName().equals(name)) i++;
        rows.setSelection(i);
        shown((Activity) rows.getContext());
        return rows.getChildAt(i - rows.getFirstVisiblePosition());
    }

    static Intent click(View list, String name, int id) {
        row(list, name).findViewById(id).performClick();
        return nextStarted();
    }

    static void donor(String mobile, String name, int daysAgo) {
        server.addDonor(mobile, "pw", name, "22", "A-").info.put("donated",
                daysAgo < 0 ? "0" : LocalDate.now().minusDays(daysAgo).toString());
    }

    @Test
    public void callSmsCopyAndOpenProfile() throws Exception {
        dialer();
        donor("774000011", "Row First", -1);
        donor("774000012", "Row Second", -1);
        server.account("774000011").points = 120;
        Activity main = main("CHOOSE_CITY");
        View list = openList(main, 22, "A-");
        Intent call = click(list, "Row First", R.id.img_call);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:774000011", call.getDataString());
        Intent sms = click(list, "Row First", R.id.img_sms);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:774000011", sms.getDataString());
        click(list, "Row First", R.id.img_copy);
        click(list, "Row Second", R.id.img_copy);
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://play.google.com/store/apps/details?id=com.galletor.galletor\nRow First\n774000011\n -------------"
                + "\nRow Second\n774000012\n -------------", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.copied), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        row(list, "Row First").performClick();
        await(() -> shown(main) instanceof ProfileFragment);
        View profile = shown(main).getView();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.calls).getVisibility());
        assertTrue(texts(profile).containsAll(java.util.List.of("Row First", "A-", "120", "فضي")));
    }

    @Test
    public void callAndSmsWaitAfterADonation() throws Exception {
        dialer();
        donor("774000013", "Row Recent", 100);
        donor("774000014", "Row Due", 180);
        donor("774000015", "Row Past", 181);
        Activity main = main("CHOOSE_CITY");
        View list = openList(main, 22, "A-");
        Intent wait = click(list, "Row Recent", R.id.img_call);
        assertEquals(EffectivenessdonerDate.class.getName(), wait.getComponent().getClassName());
        assertEquals("80", wait.getStringExtra("nn1"));
        assertEquals(main.getColor(R.color.gray),
                ((TextView) row(list, "Row Recent").findViewById(R.id.txt_name)).getCurrentTextColor());
        assertNull(click(list, "Row Recent", R.id.img_sms));
        assertEquals("tel:774000014", click(list, "Row Due", R.id.img_call).getDataString());
        assertNull(click(list, "Row Due", R.id.img_sms));
        assertEquals("sms:774000015", click(list, "Row Past", R.id.img_sms).getDataString());
    }
}
