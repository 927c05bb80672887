/*
 * These Robolectric tests cover each list that ListBaseVision builds from its "typehymn" extra:
 * books (0), dictionary letters (1) with entries (15), verse search (2), favourites (3), name
 * letters (5) with names (16), and radio (7). Each test opens the screen, reads rows through the
 * Screens helpers and checks the intent a tap starts against the bundled data. The favourites test
 * also writes to the database through BibleDao before reopening the list.
 */
package com.prinotro.holybiblewomen;

import static com.prinotro.holybiblewomen.Screens.list;
import static com.prinotro.holybiblewomen.Screens.nextStarted;
import static com.prinotro.holybiblewomen.Screens.row;
import static com.prinotro.holybiblewomen.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.vision.view.ChapterVision;
import com.prinotro.holybiblewomen.vision.view.LetterBibleVison;
import com.prinotro.holybiblewomen.vision.view.ListBaseVision;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    /**
     * Builds the intent that the home grid sends: typehymn picks the list, and search is an extra
     * that is null in every call here.
     */
    private static ListBaseVision open(int typehymn, String search) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListBaseVision.class)
                .putExtra("typehymn", typehymn).putExtra("search", search);
        return Screens.launch(ListBaseVision.class, intent);
    }


    @Test
    public void booksListTheBundledBooksAndOpenTheirChapters() {
        ListBaseVision books = open(0, null);
        // The bundled data has five books. Tapping the Rute row opens ChapterVision with
        // numberChapter "4" as a string extra, not an int.
        assertEquals(5, list(books).getItemCount());
        Screens.assertBanner(books);
        View rute = row(books, 0);
        assertEquals("Rute", text(rute, R.id.txtItem));
        rute.findViewById(R.id.card_view).performClick();
        Intent chapters = nextStarted();
        assertEquals(ChapterVision.class.getName(), chapters.getComponent().getClassName());
        assertEquals("4", chapters.getStringExtra("numberChapter"));
    }

    @Test
    public void dictionaryLettersOpenTheirEntriesToShare() {
        ListBaseVision letters = open(1, null);
        // There are 22 letter rows, each with its letter in txtCap. Row 14 is P and row 15 is Q,
        // and each row's txtItem is a tab-separated range.
        assertEquals(22, list(letters).getItemCount());
        assertEquals("P", text(row(letters, 14), R.id.txtCap));
        assertEquals("Q", text(row(letters, 15), R.id.txtCap));
        View a = row(letters, 0);
        assertEquals("Abraão\t\tà\t\tAltar", text(a, R.id.txtItem));
        a.findViewById(R.id.card_view).performClick();
        Intent entries = nextStarted();
        // Tapping letter A reopens ListBaseVision as type 15 with two entries. Sharing an entry
        // sends its word, a newline, then its meaning.
        assertEquals(15, entries.getIntExtra("typehymn", -1));

        ListBaseVision words = Screens.launch(ListBaseVision.class, entries);
        assertEquals(2, list(words).getItemCount());
        View abraao = row(words, 0);
        assertEquals("Abraão", text(abraao, R.id.txtItem));
        abraao.findViewById(R.id.btn_shared).performClick();
        assertTrue(Screens.sharedText().startsWith("Abraão\nPai de muitas nações"));
    }

    @Test
    public void searchListsMatchingVersesThatOpenTheirChapter() {
        ListBaseVision search = open(2, null);
        // The search type shows the toolbar with a SearchView. The list is empty before any query,
        // stays empty for "pa", and lists 19 verses for "paz".
        Toolbar toolbar = search.findViewById(R.id.toolbar);
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_searchable_activity).getActionView();
        assertEquals(0, list(search).getItemCount());

        searchView.setQuery("pa", false);
        assertEquals(0, list(search).getItemCount());
        searchView.setQuery("paz", false);
        assertEquals(19, list(search).getItemCount());
        View verse = row(search, 0);
        // The matched text shows in capitals, so "paz" appears as "PAZ".
        assertEquals("Texto de exemplo de Rute 1, versículo 4: PAZ.", text(verse, R.id.txtItem));
        assertEquals("Rute - 1 : 4", text(verse, R.id.txtCap));
        // A verse row opens LetterBibleVison with book, chapter and the verse number in "search";
        // Rute 1:4 sends 4.
        verse.findViewById(R.id.card_view).performClick();
        Intent chapter = nextStarted();
        assertEquals(LetterBibleVison.class.getName(), chapter.getComponent().getClassName());
        assertEquals("Rute", chapter.getStringExtra("book"));
        assertEquals(1, chapter.getIntExtra("chapter", 0));
        assertEquals(4, chapter.getIntExtra("search", 0));

        // A submitted query matches regardless of case: "a." finds verse 3 ending "esperançA.".
        searchView.setQuery("a.", true);
        assertEquals("Texto de exemplo de Rute 1, versículo 3: esperançA.", text(row(search, 0), R.id.txtItem));

        // An empty query clears the list again.
        searchView.setQuery("", false);
        assertEquals(0, list(search).getItemCount());
    }

    @Test
    public void favouritesOpenForResultAndDropAnUnfavouritedChapter() {
        Context context = RuntimeEnvironment.getApplication();
        // With no favourites, the list shows one placeholder row with the no_favorite text, and
        // tapping it starts nothing.
        ListBaseVision none = open(3, null);
        View placeholder = row(none, 0);
        assertEquals(context.getString(R.string.no_favorite), text(placeholder, R.id.txtItem));
        placeholder.findViewById(R.id.card_view).performClick();
        assertNull(nextStarted());

        BibleDao dao = new BibleDao(context);
        dao.openDB();
        // updateFavorite with 1 marks Jonas 2. Its row then opens the chapter for result with
        // request code 1, chapter 2 and fav 1.
        dao.updateFavorite("Jonas", 2, 1);
        ListBaseVision favourites = open(3, null);
        View jonas = row(favourites, 0);
        assertEquals("Jonas", text(jonas, R.id.txtItem));
        jonas.findViewById(R.id.card_view).performClick();
        ShadowActivity.IntentForResult chapter = shadowOf(favourites).getNextStartedActivityForResult();
        assertEquals(1, chapter.requestCode);
        assertEquals(2, chapter.intent.getIntExtra("chapter", 0));
        assertEquals(1, chapter.intent.getIntExtra("fav", 0));

        // The chapter is unmarked before a result with "resposta" 1 arrives. The list must then
        // reload from the database and fall back to the placeholder.
        dao.updateFavorite("Jonas", 2, 0);
        dao.close();
        shadowOf(favourites).receiveResult(chapter.intent, Activity.RESULT_OK, new Intent().putExtra("resposta", 1));
        assertEquals(1, list(favourites).getItemCount());
        assertEquals(context.getString(R.string.no_favorite), text(row(favourites, 0), R.id.txtItem));
    }

    @Test
    public void nameLettersOpenTheirNamesToShare() {
        // Tapping letter A in the name letters opens type 16 with two names. A name row shows
        // origin and meaning in txtCap, and sharing sends the name followed by them.
        ListBaseVision letters = open(5, null);
        View a = row(letters, 0);
        assertEquals("Ana\t\tà\t\tAbigail", text(a, R.id.txtItem));
        a.findViewById(R.id.card_view).performClick();
        Intent names = nextStarted();
        assertEquals(16, names.getIntExtra("typehymn", -1));

        ListBaseVision named = Screens.launch(ListBaseVision.class, names);
        assertEquals(2, list(named).getItemCount());
        View ana = row(named, 0);
        assertEquals("Origem :Hebraico\nSignificado : Cheia de graça", text(ana, R.id.txtCap));
        ana.findViewById(R.id.btn_shared).performClick();
        assertTrue(Screens.sharedText().startsWith("Ana\nOrigem :Hebraico"));
    }

    @Test
    public void radioPlaysTheTappedStationAndSwitches() {
        // Records each data source given to a MediaPlayer. A station's stream URL is the first
        // comma-separated field of its radialist item.
        List<DataSource> streamed = Screens.recordStreams();
        ListBaseVision radio = open(7, null);
        assertEquals(View.VISIBLE, radio.findViewById(R.id.linear).getVisibility());
        String[] stations = radio.getResources().getStringArray(R.array.radialist);
        assertEquals(stations.length, list(radio).getItemCount());

        // Tapping a station and then play shows its name and the pause icon. Tapping another
        // station resets the icon to play until play is pressed again.
        row(radio, 0).findViewById(R.id.card_view).performClick();
        radio.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rádio Louvor", ((TextView) radio.findViewById(R.id.txtRadio)).getText().toString());
        assertEquals(R.drawable.ic_pause, Screens.drawable(radio.findViewById(R.id.btn_play)));

        row(radio, 1).findViewById(R.id.card_view).performClick();
        assertEquals(R.drawable.ic_play, Screens.drawable(radio.findViewById(R.id.btn_play)));
        radio.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(stations[0].split(",")[0]), streamed.get(0));
        assertEquals(DataSource.toDataSource(stations[1].split(",")[0]), streamed.get(1));

        // Players now assert on calls made in an invalid state, and station 0's URL throws
        // IOException. After play, the button must fall back to the play icon without any such
        // call.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.ASSERT));
        ShadowMediaPlayer.addException(DataSource.toDataSource(stations[0].split(",")[0]), new IOException("unreachable"));
        row(radio, 0).findViewById(R.id.card_view).performClick();
        radio.findViewById(R.id.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_play, Screens.drawable(radio.findViewById(R.id.btn_play)));

        // With no active network, play shows the no_conecte toast instead of streaming.
        ConnectivityManager network = (ConnectivityManager) radio.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        radio.findViewById(R.id.btn_play).performClick();
        assertEquals(radio.getString(R.string.no_conecte), ShadowToast.getTextOfLatestToast());
    }
}
