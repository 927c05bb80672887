/*
 * Drives the QuizVision screen under Robolectric. The tests pick the right or a wrong reply and
 * check the scores kept in the "Preferences" SharedPreferences, the result dialog's icon and text,
 * the share intent and the 30-second timer. shown() and reply() find the question by its text in a
 * copy of BibleHarpaApplication.listReading and treat its first reply as the right one. Each test
 * first sets the quiz field through Screens.launch, which both helpers read.
 */
package com.prinotro.holybiblewomen;

import static com.prinotro.holybiblewomen.Screens.drawable;
import static com.prinotro.holybiblewomen.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.prinotro.holybiblewomen.data.model.Question;
import com.prinotro.holybiblewomen.vision.view.QuizVision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Radio ids in screen order; shown() checks the displayed replies against them position by
     * position.
     */
    private static final int[] REPLIES = {R.id.rd01, R.id.rd02, R.id.rd03, R.id.rd04};

    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    /**
     * A copy, so the last test can compare its size with listReading after more questions than it
     * holds have been served.
     */
    private final List<Question> questions = new ArrayList<>(BibleHarpaApplication.listReading);
    private QuizVision quiz;


    /** The question on screen, after checking that its replies show in rotated order. */
    private Question shown() {
        String asked = text(quiz.getWindow().getDecorView(), R.id.txtquiz);
        // Matches by question text; findFirst().get() throws NoSuchElementException when the
        // screen shows a question that is not in the list.
        Question question = questions.stream().filter(q -> q.getQuestion().equals(asked)).findFirst().get();
        // The rotation offset is where the first radio's text sits in the reply array. For
        // example, if rd01 shows reply 2, then rd02 to rd04 must show replies 3, 0 and 1, from (2
        // + i) % 4. Text missing from the array gives -1, and the first lookup then throws.
        int offset = List.of(question.getReply()).indexOf(text(quiz.getWindow().getDecorView(), REPLIES[0]));
        for (int i = 0; i < 4; i++) {
            assertEquals(question.getReply()[(offset + i) % 4], text(quiz.getWindow().getDecorView(), REPLIES[i]));
        }
        return question;
    }

    /**
     * Returns the first radio whose text equals reply 0 when right is true, or the first whose
     * text differs when it is false; an AssertionError if none matches.
     */
    private RadioButton reply(Question question, boolean right) {
        for (int id : REPLIES) {
            RadioButton button = quiz.findViewById(id);
            if (button.getText().toString().equals(question.getReply()[0]) == right) {
                return button;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void rightAnswerScoresAndShowsTheReadingToShare() {
        // commit() writes at once, so the screen shows 5 when it starts.
        prefs.edit().putInt("Certo", 5).commit();
        quiz = Screens.launch(QuizVision.class, null);
        Screens.assertBanner(quiz);
        assertEquals("5", text(quiz.getWindow().getDecorView(), R.id.txtCerto));
        // Accepts 00:30 or 00:29, depending on whether a timer tick has already run by the time of
        // the check.
        assertTrue(text(quiz.getWindow().getDecorView(), R.id.txtTime).matches("00:(29|30)"));
        Question question = shown();

        reply(question, true).performClick();
        assertEquals(6, prefs.getInt("Certo", 0));
        assertEquals("6", text(quiz.getWindow().getDecorView(), R.id.txtCerto));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.ic_certo, drawable(result.findViewById(R.id.imgCheck)));
        String answer = ((TextView) result.findViewById(R.id.txtRespota)).getText().toString();
        String verses = "\nTexto de exemplo de " + question.getReading().getBook() + " " + question.getReading().getChapter();
        // The dialog text must open with the question, the right reply, and sample text for the
        // reading's book and chapter.
        assertTrue(answer, answer.startsWith(question.getQuestion() + "?\nResposta : " + question.getReply()[0] + verses));
        List<Integer> numbers = new ArrayList<>();
        // Collects every verse number in order; a reading of verses 3 to 5 must yield exactly [3,
        // 4, 5].
        Matcher verse = Pattern.compile("versículo (\\d+):").matcher(answer);
        while (verse.find()) {
            numbers.add(Integer.parseInt(verse.group(1)));
        }
        assertEquals(IntStream.rangeClosed(question.getReading().getBegVes(), question.getReading().getEndVes())
                .boxed().collect(Collectors.toList()), numbers);
        assertTrue(answer, answer.endsWith("\n" + question.getReading().toString()));

        // Next closes the dialog and loads another question; assertNotSame only checks for a
        // different object, not different text.
        result.findViewById(R.id.btn_next).performClick();
        assertFalse(result.isShowing());
        Question next = shown();
        assertNotSame(question, next);

        reply(next, true).performClick();
        // The share button sits in the newest dialog; sharedText then unwraps the chooser it
        // started.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnshared).performClick();
        String shared = Screens.sharedText();
        assertTrue(shared, shared.startsWith(next.getQuestion() + "?\nResposta : " + next.getReply()[0] + "\nTexto de exemplo"));
    }

    @Test
    public void wrongAnswerAndTimeoutAreMarked() {
        quiz = Screens.launch(QuizVision.class, null);
        // A wrong reply adds one to the "Error" preference, read with a default of 0.
        reply(shown(), false).performClick();
        assertEquals(1, prefs.getInt("Error", 0));
        assertEquals("1", text(quiz.getWindow().getDecorView(), R.id.txtErro));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(R.drawable.ic_erro, drawable(result.findViewById(R.id.imgCheck)));

        result.findViewById(R.id.btn_next).performClick();
        // Advancing the paused main looper 31 seconds passes the 30-second limit, so a timeout
        // dialog with ic_maismenos appears and all four replies are disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(R.drawable.ic_maismenos, drawable(ShadowDialog.getLatestDialog().findViewById(R.id.imgCheck)));
        for (int id : REPLIES) {
            assertFalse(quiz.findViewById(id).isEnabled());
        }
        // A timeout does not count as an error: the count stays at 1.
        assertEquals(1, prefs.getInt("Error", 0));
    }

    @Test
    public void aLeftQuizAsksNothingAndQuestionsLastPastTheirCount() {
        // A quiz destroyed before its time runs out must show no dialog after 31 seconds, so
        // leaving the screen has to stop its timer.
        ActivityController<QuizVision> left = Robolectric.buildActivity(QuizVision.class).setup();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(ShadowDialog.getLatestDialog());

        quiz = Screens.launch(QuizVision.class, null);
        // Presses next once per listed question, so the quiz must keep serving questions past the
        // list's length, and shown() must still find the last one.
        for (int i = 0; i < questions.size(); i++) {
            quiz.findViewById(R.id.btn_next).performClick();
        }
        shown();
        // Serving questions must leave the shared listReading at its original size.
        assertEquals(questions.size(), BibleHarpaApplication.listReading.size());
    }
}
