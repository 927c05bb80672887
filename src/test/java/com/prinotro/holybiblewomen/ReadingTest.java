/*
 * Exercises the chapter list (ChapterVision) and the chapter reader (LetterBibleVison) under
 * Robolectric with the app's sample text data. Screens are opened through Intent extras and their
 * rows are read through Screens.row. The tests check text size, night mode, favourites stored
 * through BibleDao, sharing of marked verses, and audio played through ShadowMediaPlayer. The
 * audio tests call Screens.recordStreams first, so MediaPlayer prepares at once and AsyncTask work
 * runs inline.
 */
package com.prinotro.holybiblewomen;

import static com.prinotro.holybiblewomen.Screens.drawable;
import static com.prinotro.holybiblewomen.Screens.list;
import static com.prinotro.holybiblewomen.Screens.row;
import static com.prinotro.holybiblewomen.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.vision.view.ChapterVision;
import com.prinotro.holybiblewomen.vision.view.LetterBibleVison;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opens the reader for one chapter; the play test expects a fav of 1 to come back as the
     * "resposta" result extra.
     */
    private LetterBibleVison chapter(String book, int number, int fav) {
        return Screens.launch(LetterBibleVison.class, new Intent(context, LetterBibleVison.class)
                .putExtra("book", book).putExtra("chapter", number).putExtra("fav", fav));
    }


    @Test
    public void bookChaptersAreNumberedAndOpenTheTappedOne() {
        // numberChapter is passed as the String "4", and the list must show that many rows.
        ChapterVision chapters = Screens.launch(ChapterVision.class, new Intent(context, ChapterVision.class)
                .putExtra("book", "Rute").putExtra("numberChapter", "4").putExtra("icone", R.drawable.ic_old));
        assertEquals(4, list(chapters).getItemCount());
        Screens.assertBanner(chapters);
        // Row 1 is the second chapter, labelled "02"; tapping its card must start the reader for
        // chapter 2 of the same book.
        View second = row(chapters, 1);
        assertEquals("02", text(second, R.id.country_name));
        second.findViewById(R.id.card_view).performClick();
        Intent opened = Screens.nextStarted();
        assertEquals(LetterBibleVison.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("chapter", 0));
        assertEquals("Rute", opened.getStringExtra("book"));
    }

    @Test
    public void chapterShowsVersesWithSizeNightAndFavouriteControls() {
        LetterBibleVison letter = chapter("Rute", 1, 0);
        // The title is the two-digit chapter, two tabs, then the book.
        assertEquals("01\t\tRute", text(letter.getWindow().getDecorView(), R.id.txtTitle));
        // The sample data gives Rute 1 its 22 verses.
        assertEquals(22, list(letter).getItemCount());
        Screens.assertBanner(letter);
        View first = row(letter, 0);
        assertEquals("01", text(first, R.id.txtCap));
        assertEquals("Texto de exemplo de Rute 1, versículo 1: fé.", text(first, R.id.txtItem));
        // Rows are rebuilt through Screens.row after each press, so they pick up the adapter's
        // current text size.
        float size = ((TextView) first.findViewById(R.id.txtItem)).getTextSize();

        letter.findViewById(R.id.imgPlus).performClick();
        float larger = ((TextView) row(letter, 0).findViewById(R.id.txtItem)).getTextSize();
        assertTrue(larger > size);
        letter.findViewById(R.id.imgmenor).performClick();
        assertTrue(((TextView) row(letter, 0).findViewById(R.id.txtItem)).getTextSize() < larger);

        // imgLight toggles: the first press shows ic_night and gives rows the backblackline
        // colour, and the second shows ic_light again.
        letter.findViewById(R.id.imgLight).performClick();
        assertEquals(R.drawable.ic_night, drawable(letter.findViewById(R.id.imgLight)));
        ColorDrawable night = (ColorDrawable) row(letter, 0).findViewById(R.id.linear).getBackground();
        assertEquals(context.getColor(R.color.backblackline), night.getColor());
        letter.findViewById(R.id.imgLight).performClick();
        assertEquals(R.drawable.ic_light, drawable(letter.findViewById(R.id.imgLight)));

        // A separate BibleDao on the same context reads the favourites the screen writes; it is
        // closed at the end.
        BibleDao dao = new BibleDao(context);
        dao.openDB();
        letter.findViewById(R.id.imgFav).performClick();
        assertEquals(R.drawable.ic_favorite_on, drawable(letter.findViewById(R.id.imgFav)));
        // The first press stores Rute 1 as a favourite and the second removes it, each shown by
        // the icon.
        assertTrue(dao.checkFavorite("Rute", 1));
        letter.findViewById(R.id.imgFav).performClick();
        assertEquals(R.drawable.ic_favorite_off, drawable(letter.findViewById(R.id.imgFav)));
        assertFalse(dao.checkFavorite("Rute", 1));
        dao.close();
    }

    @Test
    public void shareSendsTheMarkedVersesOrTheFallback() {
        LetterBibleVison letter = chapter("Rute", 1, 0);
        // Tapping row 2 (verse 3) marks it with backselectline; share then sends the verse number
        // and text, a blank line and "Rute-1".
        row(letter, 2).findViewById(R.id.card_view).performClick();
        ColorDrawable marked = (ColorDrawable) row(letter, 2).findViewById(R.id.linear).getBackground();
        assertEquals(context.getColor(R.color.backselectline), marked.getColor());
        letter.findViewById(R.id.imgshared).performClick();
        String shared = Screens.sharedText();
        assertTrue(shared, shared.startsWith("3 Texto de exemplo de Rute 1, versículo 3: esperança.\n\nRute-1\n"));

        // Tapping the same row again unmarks it, so share falls back to the app name, the download
        // text and "Rute 1".
        row(letter, 2).findViewById(R.id.card_view).performClick();
        letter.findViewById(R.id.imgshared).performClick();
        assertTrue(Screens.sharedText().startsWith(context.getString(R.string.app_name)
                + context.getString(R.string.downlaod_free) + "Rute 1"));
    }

    @Test
    public void playStreamsTheChapterAudioAndBackReturnsTheFavourite() {
        // Set up before launch so the play press below prepares at once and records its address.
        List<DataSource> streamed = Screens.recordStreams();
        LetterBibleVison letter = chapter("Jonas", 2, 1);
        letter.findViewById(R.id.imgPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The address ends in the book's code and a two-digit chapter: Jonas 2 gives jn-02.mp3.
        assertEquals(DataSource.toDataSource("http://audio.example/iBibliaSagradaMP3/jn-02.mp3"), streamed.get(0));
        assertEquals(R.drawable.ic_pause_menu, drawable(letter.findViewById(R.id.imgPlay)));
        // A second press pauses, and the icon returns to play.
        letter.findViewById(R.id.imgPlay).performClick();
        assertEquals(R.drawable.ic_play_menu, drawable(letter.findViewById(R.id.imgPlay)));

        // Back must finish with RESULT_OK and return the fav value 1, given at launch, under
        // "resposta".
        letter.onBackPressed();
        assertTrue(letter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(letter).getResultCode());
        assertEquals(1, shadowOf(letter).getResultIntent().getIntExtra("resposta", 0));
    }

    @Test
    public void audioThatFailsOrEndsLeavesTheChapterUsable() {
        Screens.recordStreams();
        // With ASSERT, any MediaPlayer call made in a wrong state throws, so failing or finished
        // playback must not make one.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT));
        // Setting the source for Jonas 1 throws IOException, and the play icon must stay
        // ic_play_menu.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://audio.example/iBibliaSagradaMP3/jn-01.mp3"), new IOException("unreachable"));
        LetterBibleVison failed = chapter("Jonas", 1, 0);
        failed.findViewById(R.id.imgPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_play_menu, drawable(failed.findViewById(R.id.imgPlay)));

        Intent jonas = new Intent(context, LetterBibleVison.class).putExtra("book", "Jonas").putExtra("chapter", 2);
        ActivityController<LetterBibleVison> ended = Robolectric.buildActivity(LetterBibleVison.class, jonas).setup();
        ended.get().findViewById(R.id.imgPlay).performClick();
        // The recorded media lasts 60000 ms, so idling 61 seconds plays it to the end; the icon
        // must go back to play.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(R.drawable.ic_play_menu, drawable(ended.get().findViewById(R.id.imgPlay)));
        // Going back and tearing down after playback has ended must not make an illegal player
        // call.
        ended.get().onBackPressed();
        ended.pause().stop().destroy();

        // The screen is destroyed right after play is pressed, and the final idle then runs
        // whatever was still posted.
        ActivityController<LetterBibleVison> leftLoading = Robolectric.buildActivity(LetterBibleVison.class, jonas).setup();
        leftLoading.get().findViewById(R.id.imgPlay).performClick();
        leftLoading.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
