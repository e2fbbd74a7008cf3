/*
 * Checks the rating questionnaire that a signed-in donor fills in about another donor. The
 * questionnaire helper signs the rater in, puts the rated donor's ProfileFragment straight into
 * frame_main, sets a rating of 4 and follows the comment button into Effec_Questionnaire. Each yes
 * or no moves to the next of three questions, and a final confirm sends one message to the server
 * and one push, then finishes the screen. The second test also confirms while the server address
 * is unreachable and checks that the screen stays open.
 */
package com.galletor.galletor.donor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galletor.galletor.AppTest;
import com.galletor.galletor.Effectiveness.Effec_Questionnaire;
import com.galletor.galletor.Effectiveness.EffectivenessMain;
import com.galletor.galletor.GalletorDbHelper;
import com.galletor.galletor.R;
import com.galletor.galletor.model.Donor;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Map;

import standin.ServerStandIn.Account;

public class QuestionnaireTest extends AppTest {

    /** Signs in a rater, opens another donor's profile as the leader board does, rates: the questionnaire. */
    private static Activity questionnaire(String rater, Account rated) {
        Donor d = new Donor();
        d.setId(server.addDonor(rater, "pw", "Rater", "5", "A+").id);
        d.setMobile(rater);
        new GalletorDbHelper(app()).insertDonorAccount(d);
        EffectivenessMain main = start(EffectivenessMain.class, new Intent().putExtra("[SET]", ""));
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frame_main, ProfileFragment.newInstance("2", rated.get("name"), "O+", "3", "", "0", "0", "0", "1", rated.mobile, rated.id)).commit();
        // The commit runs later on the main thread, so the buttons exist only once the fragment's
        // view is in place.
        await(() -> main.findViewById(R.id.btn_comment) != null);
        ((RatingBar) main.findViewById(R.id.ratingBar)).setRating(4);
        main.findViewById(R.id.btn_comment).performClick();
        Intent next = nextStarted();
        assertEquals(Effec_Questionnaire.class.getName(), next.getComponent().getClassName());
        return start(Effec_Questionnaire.class, next);
    }

    private static String question(Activity a) {
        return ((TextView) a.findViewById(R.id.txt_q)).getText().toString();
    }

    private static void answer(Activity a, int button, String nextQuestion) {
        a.findViewById(button).performClick();
        // The question text changes after the click; an empty text is the end state after the
        // third answer.
        await(() -> question(a).equals(nextQuestion));
    }

    @Test
    public void answersThenSendsMessageAndPush() throws Exception {
        Account rated = server.addDonor("775000001", "pw", "Rated one", "3", "O+");
        Activity q = questionnaire("775000002", rated);
        assertEquals("هل رقم الهاتف متاح للاتصال", question(q));
        answer(q, R.id.yes, "هل هو جاد بالتبرع");
        answer(q, R.id.no, "هل تم التبرع لك بالدم");
        answer(q, R.id.yes, "");
        assertEquals("شكراً لك", ((TextView) q.findViewById(R.id.yes)).getText().toString());
        assertEquals(View.GONE, q.findViewById(R.id.no).getVisibility());
        assertEquals(View.GONE, q.findViewById(R.id.edit).getVisibility());
        // Answering yes, no, yes leaves a local total of 20; answering no to all three, in the
        // other test, leaves 0.
        assertEquals("20", new GalletorDbHelper(app()).getQuestionTotals());

        // Pushes are counted first so that the new one is found at that index.
        int pushed = server.pushes("USER").size();
        q.findViewById(R.id.yes).performClick();
        await(() -> q.isFinishing() && server.pushes("USER").size() > pushed);
        Map<String, String> m = server.messages.get(server.messages.size() - 1);
        assertEquals(rated.id, m.get("id"));
        assertEquals("20", m.get("points"));
        assertEquals("1", m.get("currect_number"));
        assertEquals("0", m.get("donation_intention"));
        assertEquals("1", m.get("donated_to"));
        assertEquals(20, rated.points);
        assertEquals(LocalDate.now().toString(), rated.get("donated"));
        JSONObject data = server.pushes("USER").get(pushed).getJSONObject("data");
        assertEquals(server.account("775000002").id, data.getString("id"));
        assertEquals("Rated one", data.getString("name"));
        // The city is entry 2 of the cities array, matching the "2" given to newInstance, not the
        // rated account's "3".
        assertEquals(app().getResources().getStringArray(R.array.cities)[2], data.getString("city"));
        assertTrue(new GalletorDbHelper(app()).isQuestionsEmpty());
    }

    @Test
    public void noAnswersAskForNotesAndErrorsKeepTheScreen() throws Exception {
        Account rated = server.addDonor("775000003", "pw", "Rated two", "7", "B-");
        Activity q = questionnaire("775000004", rated);
        answer(q, R.id.yes, "هل هو جاد بالتبرع");
        answer(q, R.id.yes, "هل تم التبرع لك بالدم");
        answer(q, R.id.no, "");
        q.findViewById(R.id.btn_cancel2).performClick();
        assertTrue(q.isFinishing());
        Activity again = start(Effec_Questionnaire.class, q.getIntent());
        answer(again, R.id.no, "هل هو جاد بالتبرع");
        answer(again, R.id.no, "هل تم التبرع لك بالدم");
        answer(again, R.id.no, "");
        // With every answer no, the notes field shows, while after yes, no, yes it stayed hidden;
        // the ampersand in the notes checks that the text reaches the server unaltered.
        assertEquals(View.VISIBLE, again.findViewById(R.id.edit).getVisibility());
        ((EditText) again.findViewById(R.id.edit)).setText("لم يرد & no");
        int sent = server.messages.size();
        // Port 1 on loopback refuses connections, so the send fails; the finally block points
        // requests back at the server for the later steps and tests.
        System.setProperty("volley.base.url", "http://127.0.0.1:1");
        try {
            again.findViewById(R.id.yes).performClick();
            // Two seconds of looper time, a real pause for the network thread, then another idle,
            // so the failure reply has reached the main thread before the checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(again.isFinishing());
            assertEquals("0", new GalletorDbHelper(app()).getQuestionTotals());
        } finally {
            System.setProperty("volley.base.url", server.url());
        }
        again.findViewById(R.id.yes).performClick();
        await(again::isFinishing);
        Map<String, String> m = server.messages.get(server.messages.size() - 1);
        // Exactly one new message arrived, so the failed attempt left nothing on the server.
        assertEquals(sent + 1, server.messages.size());
        assertEquals("لم يرد & no", m.get("notes"));
        assertEquals("0", m.get("points"));
        for (String k : new String[]{"currect_number", "donation_intention", "donated_to"}) assertEquals("0", m.get(k));
        assertEquals(0, rated.points);
    }
}
