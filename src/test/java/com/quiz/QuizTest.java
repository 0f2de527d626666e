/*
 * Drives the quiz activities under Robolectric as the game host starts them, with an intent that
 * carries no extras, and checks scoring, the stored high score, the language switch, the
 * starred-answer quiz and the Play Games screen. Helpers read the question on screen, find its row
 * in a question table by matching that text against each row's first cell, and pick a visible
 * option button whose text does or does not equal the right answer. Tests read and write the
 * default SharedPreferences, so a high score or language choice written by one start is seen by a
 * later start in the same test.
 */
package com.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvetia.twibibleofflineaudio.GMSActivity;
import com.melvetia.twibibleofflineaudio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The quiz as the game host starts it (no extras), and the Play Games screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preferences the quiz writes; tests read its first-time flags here and seed the high
     * score directly.
     */
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * setup() takes the activity through create, start and resume to visible, using a bare
     * explicit intent as the host does, and returns the live instance.
     */
    static <T extends Activity> T start(Class<T> quiz) {
        return Robolectric.buildActivity(quiz, new Intent(RuntimeEnvironment.getApplication(), quiz))
                .setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Index of the question on screen in a table. */
    static int shownIndex(Activity quiz, String[] table, int stride) {
        String question = text(quiz, R.id.quiz_question);
        // Only row starts (every stride-th cell) are compared, so an option whose text equals the
        // question is never matched; in a 6-column table the row starting at cell 18 gives 18 / 6
        // = 3.
        for (int i = 0; i < table.length; i += stride)
            if (table[i].trim().equals(question))
                return i / stride;
        // Reached when the screen shows text from a different table than the one passed, for
        // example the English table after a language switch.
        throw new AssertionError("not in the table: " + question);
    }

    /**
     * With right true, returns the first visible button whose text equals rightText; with right
     * false, the first visible one whose text differs, which is a wrong choice. Hidden buttons are
     * skipped, so the grace quiz's unused fifth slot is never picked.
     */
    static Button button(Activity quiz, boolean right, String rightText) {
        int[] ids = {R.id.quiz_option1, R.id.quiz_option2, R.id.quiz_option3, R.id.quiz_option4,
                R.id.quiz_option5};
        for (int id : ids) {
            Button b = quiz.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(rightText) == right)
                return b;
        }
        throw new AssertionError("no such option: " + rightText);
    }

    /** The right answer of the question shown by the male-voice quiz: the first option. */
    static String rightAnswer(Activity quiz) {
        // Each male-voice row is the question followed by five options, so cell index * 6 + 1 is
        // the first option, which the table tests require to be the right one.
        return BibleQuizQuestions.questions[shownIndex(quiz, BibleQuizQuestions.questions, 6) * 6 + 1].trim();
    }

    @Test
    public void roundScoresRightAndWrongAnswersAndKeepsTheHighScore() {
        Options quiz = start(Options.class);
        assertEquals("Score: 0", text(quiz, R.id.quiz_score));

        // One right answer lifts both score and high score to 1 at once, stores the best, and
        // clears the first-time flag.
        button(quiz, true, rightAnswer(quiz)).performClick();
        assertEquals("Right!", text(quiz, R.id.quiz_result));
        assertEquals("Score: 1", text(quiz, R.id.quiz_score));
        assertEquals("High score: 1", text(quiz, R.id.quiz_high_score));
        assertEquals(1, Options.getHighScore(app));
        assertFalse(prefs.getBoolean("isFirstTimeQuiz", true));

        // Next clears the result line before the new question is answered.
        quiz.findViewById(R.id.quiz_next).performClick();
        assertEquals("", text(quiz, R.id.quiz_result));
        String right = rightAnswer(quiz);
        button(quiz, false, right).performClick();
        assertEquals("Wrong. The right answer: " + right, text(quiz, R.id.quiz_result));
        assertEquals("Score: 1", text(quiz, R.id.quiz_score));
        // Answering disables the options; the first button stands for all five.
        assertFalse(quiz.findViewById(R.id.quiz_option1).isEnabled());

        // A new round starts from 0 and keeps the best score.
        Options again = start(Options.class);
        assertEquals("Score: 0", text(again, R.id.quiz_score));
        // A wrong answer in the new round leaves the stored best of 1 as it was.
        button(again, false, rightAnswer(again)).performClick();
        assertEquals("High score: 1", text(again, R.id.quiz_high_score));
        assertEquals(1, Options.getHighScore(app));
    }

    @Test
    public void aQuestionAskedTwiceHasOneRightAnswer() {
        for (String[] table : new String[][] {BibleQuizQuestions.questions, BibleQuiz.questionBank}) {
            java.util.Map<String, String> right = new java.util.HashMap<>();
            for (int i = 0; i + 1 < table.length; i += 6) {
                // Strips a leading number such as "12." so the same question asked in two rows
                // compares equal.
                String asked = table[i].replaceFirst("^\\s*\\d+\\.", "").trim();
                // getOrDefault falls back to this row's own answer, so a first occurrence always
                // passes and only a repeat with a different first option fails.
                assertEquals(table[i], right.getOrDefault(asked, table[i + 1].trim()), table[i + 1].trim());
                right.put(asked, table[i + 1].trim());
            }
        }
    }

    @Test
    public void languageSwitchShowsTheSameQuestionFromTheEnglishTable() {
        Options quiz = start(Options.class);
        int index = shownIndex(quiz, BibleQuizQuestions.questions, 6);
        quiz.findViewById(R.id.quiz_language).performClick();
        // The switch keeps the row index and swaps tables, so the same index is found in the
        // English table.
        assertEquals(index, shownIndex(quiz, BibleQuiz.questionBank, 6));
        button(quiz, true, BibleQuiz.questionBank[index * 6 + 1].trim()).performClick();
        assertEquals("Right!", text(quiz, R.id.quiz_result));
        // The choice is kept for the next start.
        Options again = start(Options.class);
        // The stored language choice makes a fresh start show a question from the English table.
        shownIndex(again, BibleQuiz.questionBank, 6);
        assertEquals("Twi", text(again, R.id.quiz_language));
    }

    @Test
    public void graceQuizTakesTheStarredOptionAsRight() {
        OptionsGrace quiz = start(OptionsGrace.class);
        int index = shownIndex(quiz, QuizData.items, 5);
        // Shown in the table's order, the mark dropped from the right one.
        String right = null;
        int[] ids = {R.id.quiz_option1, R.id.quiz_option2, R.id.quiz_option3, R.id.quiz_option4};
        for (int o = 0; o < 4; o++) {
            String option = QuizData.items[index * 5 + 1 + o].trim();
            if (option.startsWith("*"))
                option = right = option.substring(1).trim();
            assertEquals(option, text(quiz, ids[o]));
        }
        // Grace rows hold four options, so the fifth button is hidden.
        assertEquals(View.GONE, quiz.findViewById(R.id.quiz_option5).getVisibility());
        button(quiz, true, right).performClick();
        assertEquals("Right!", text(quiz, R.id.quiz_result));
        // The grace quiz records its best under the same key that Options.getHighScore reads.
        assertEquals(1, Options.getHighScore(app));
        assertFalse(prefs.getBoolean("isFirstTimeGrace", true));
    }

    @Test
    public void highScoreOpensTheGamesScreenSignedOut() {
        // Seeds the best score under the key the quiz reads, so the games screen has 120 to show.
        prefs.edit().putInt("quizHighScore", 120).apply();
        Options quiz = start(Options.class);
        quiz.findViewById(R.id.quiz_high_score).performClick();
        // Robolectric records the started intent instead of launching it; the test replays it
        // below.
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(GMSActivity.class.getName(), next.getComponent().getClassName());

        GMSActivity games = Robolectric.buildActivity(GMSActivity.class, next).setup().get();
        assertEquals("120", text(games, R.id.highScore));
        assertEquals(app.getString(R.string.signed_out_greeting), text(games, R.id.hello));
        assertEquals(View.VISIBLE, games.findViewById(R.id.sign_in_bar).getVisibility());
        assertEquals(View.GONE, games.findViewById(R.id.sign_out_bar).getVisibility());

        // Clicking sign-in in this environment does not switch to the signed-in bar.
        games.findViewById(R.id.sign_in_button).performClick();
        assertEquals(View.GONE, games.findViewById(R.id.sign_out_bar).getVisibility());
        // With no signed-in player, achievements answer with an alert dialog carrying that
        // message.
        games.findViewById(R.id.achievements).performClick();
        assertEquals(app.getString(R.string.achievements_not_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
