/*
 * Fills a single-column RecyclerView with Book rows whose source is chosen by the integer code
 * given to newInstance: string-array resources, a BibleDao database query, or the raw names
 * resource. onCreate reads the code and letter from the arguments. onCreateView then sets the
 * visibility of the host activity's static toolbar and layout for that code, builds the list with
 * one of the popular* methods and hands it, with the code, to ListBaseAdapter. The options-menu
 * SearchView forwards text to the adapter's filterData, and a result from a started activity can
 * make the adapter reload favorites.
 */
package com.prinotro.holybiblewomen.vision.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.controller.utils.IOnBackPressed;
import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.data.model.Book;
import com.prinotro.holybiblewomen.vision.adapter.ListBaseAdapter;
import com.prinotro.holybiblewomen.vision.view.PresentationBibleVision;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ListFragment extends Fragment implements IOnBackPressed {

    /**
     * Shared by several builders: popularDictionary, popularBook, popularSearch, popularName,
     * popularSearchName and popularRadio assign it while building, and onCreateView assigns the
     * returned list to it again.
     */
    private List<Book> list;
    /**
     * Twenty-two letters that set the row order of the per-letter lists; K, W, X and Y are absent,
     * so no row is ever built for them.
     */
    private String[] alfa = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "Z"};
    private int scanContent;
    private String strContent;
    private static String SCAN_CONTENT = "SCAN_CONTENT";
    private static String SCAN_LETTER = "SCAN_LETTER";
    private RecyclerView rclView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created in onCreateView; the search listener and onActivityResult use it, so they rely on
     * the view having been created first.
     */
    ListBaseAdapter adapter;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * scanContent picks what gets listed; letter is only read by codes 15 and 16, which filter by
     * first letter.
     */
    public static final ListFragment newInstance(int scanContent, String letter) {
        ListFragment fragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SCAN_CONTENT, scanContent);
        bundle.putString(SCAN_LETTER, letter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance or given a bundle with the same keys.
        scanContent = getArguments().getInt(SCAN_CONTENT);
        strContent = getArguments().getString(SCAN_LETTER);

    }

    @SuppressLint("RestrictedApi")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        View view = inflater.inflate(R.layout.linearbook, container, false);
        // Changes views held statically by PresentationBibleVision: code 1 hides both, 2 shows
        // only the toolbar and leaves the layout as it was, 7 shows only the layout and leaves the
        // toolbar, and any other code hides both.
        switch (scanContent) {
            case 1:
                PresentationBibleVision.linearLayout.setVisibility(View.GONE);
                PresentationBibleVision.toolbar.setVisibility(View.GONE);
                break;
            case 2:
                PresentationBibleVision.toolbar.setVisibility(View.VISIBLE);
                break;
            case 7:
                PresentationBibleVision.linearLayout.setVisibility(View.VISIBLE);
                break;

            default:
                PresentationBibleVision.linearLayout.setVisibility(View.GONE);
                PresentationBibleVision.toolbar.setVisibility(View.GONE);
                break;

        }
        rclView = view.findViewById(R.id.rclview);
        rclView.setHasFixedSize(true);
        // A grid with a span of 1 lays the rows out as a plain vertical list.
        mLayoutManager = new GridLayoutManager(getActivity(), 1);
        rclView.setLayoutManager(mLayoutManager);
        // Code 2 starts with an empty list, and any code not listed, like 0, falls back to the
        // book list.
        switch (scanContent) {
            case 0:
                list = popularBook();
                    break;
            case 1:
                list = popularDictionary();
                    break;
            case 2:
                    list = new ArrayList<Book>();
                    break;
            case 3:
                    list = popularFavorite();
                    break;
            case 5:
                    list = popularName();
                    break;
            case 7:
                    list = popularRadio();
                    break;
            case 15:
                    list = popularSearchDicionary();
                    break;
            case 16:
                    list = popularSearchName();
                    break;
            default:
                list = popularBook();
                    break;
        }
        adapter = new ListBaseAdapter(getActivity(), list, scanContent);
        rclView.setAdapter(adapter);
        return view;
    }

    /**
     * Builds one row per letter with the letter's query result as text and the letter as the third
     * argument. Each letter opens and closes its own dao, and a letter whose query throws is
     * skipped, so the list can hold fewer than 22 rows.
     */
    private List<Book> popularDictionary() {
        BibleDao dao;
        list = new ArrayList<Book>();
        for (String alf : alfa) {
            dao = new BibleDao(getActivity());
            try {
                dao.openDB();
                list.add(new Book(dao.searchLetter(alf), "", alf));
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                dao.close();
            }
        }
        return list;
    }

    private List<Book> popularBook() {
        List<Book> lst;

        lst = new ArrayList<Book>();
        // Pairs listbook[i] with listmp3[i], with the loop bound taken from listbook, so listmp3
        // must have at least as many entries; the arrays are fetched again on every pass.
        for (int i = 0; i < getContext().getResources().getStringArray(R.array.listbook).length; i++) {
            lst.add(new Book(getContext().getResources().getStringArray(R.array.listbook)[i],
                    getContext().getResources().getStringArray(R.array.listmp3)[i]));
        }

        list = lst;
        return lst;
    }

    /**
     * Returns an empty list when the query throws; the dao is closed either way.
     */
    private List<Book> popularSearchDicionary() {
        List<Book> dataList = new ArrayList<Book>();
        BibleDao dao = new BibleDao(getActivity());
        try {
            dao.openDB();
            // strContent is the letter from the arguments, so code 15 lists only dictionary
            // entries for that one letter.
            dataList = dao.searchDicionaryLetter(strContent);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.close();
        }
        return dataList;
    }

    /**
     * Builds the same per-letter rows as popularDictionary, with the same skip-on-failure rule.
     */
    private List<Book> popularSearch() {
        list = new ArrayList<Book>();
        BibleDao dao;
        for (String alf : alfa) {
            dao = new BibleDao(getActivity());
            try {
                dao.openDB();
                list.add(new Book(dao.searchLetter(alf), "", alf));
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                dao.close();
            }
        }
        return list;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_searchable, menu);

        super.onCreateOptionsMenu(menu, inflater);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.action_searchable_activity);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting filters the adapter with the full query.
                    adapter.filterData(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    // Only an empty text is passed on, so clearing the box re-runs the filter with
                    // no text, while other edits take effect only on submit.
                    if (newText.isEmpty()) {
                        adapter.filterData(newText);
                    }
                    return true;
                }
            });
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setQueryHint(getResources().getString(R.string.search_hint));
        }
    }

    /**
     * The placeholder row appears only when the dao returns null; if the query throws, dataList
     * stays the empty list made above and no placeholder is added.
     */
    private List<Book> popularFavorite() {
        List<Book> dataList = new ArrayList<Book>();
        BibleDao dao = new BibleDao(getActivity());
        try {
            dao.openDB();
            dataList = dao.favoriteBible();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.close();
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
            dataList.add(new Book(getString(R.string.no_favorite), "", " "));

        }
        return dataList;
    }

    @Override
    public boolean onBackPressed() {
        // True only for code 2, the list that starts empty; false for every other code.
        return scanContent == 2;

    }

    /**
     * Reads the raw names file, keeping lines longer than 5 characters and taking the text before
     * the first colon as the name, then builds one summary row per letter.
     */
    private List<Book> popularName() {
        list = new ArrayList<>();
        List<Book> dataList = new ArrayList<Book>();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.nomes)))) {
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                if (mLine.length() > 5) {
                    dataList.add(new Book(mLine.split(":")[0], "", ""));
                }
            }
        } catch (Exception e) {
            // A read failure is logged, and names read before it are still used.
            Log.e("Error", e.getMessage());
        }
        for (String alf : alfa) {
            String first = "";
            String last = "";

            // first is the earliest name in file order for the letter and last is the final later
            // match. For Ana, Abel, Ada in that order, A gives first Ana and last Ada. A single
            // match leaves last empty.
            for (Book liv : dataList) {
                if (String.valueOf(liv.getBook().charAt(0)).equals(alf)) {
                    if (first.equals("")) {
                        first = liv.getBook();
                    } else {
                        last = liv.getBook();
                    }
                }
            }
            // A row is added for every letter, even one with no names, where first and last are
            // both empty.
            list.add(new Book(first + "\t\t" + "à" + "\t\t" + last, "", alf));
        }
        return list;
    }

    /**
     * Keeps only lines whose name starts with strContent, compared as a one-character string and
     * case-sensitive. A line Name:Origin:Meaning gives the row Name with a description built from
     * the second and third colon-separated fields.
     */
    private List<Book> popularSearchName() {
        list = new ArrayList<Book>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.nomes)))) {
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                if (mLine.length() > 5) {
                    if (String.valueOf(mLine.split(":")[0].charAt(0)).equals(strContent)) {
                        String desc = "Origem :" + mLine.split(":")[1] + "\nSignificado : " + mLine.split(":")[2];
                        list.add(new Book(mLine.split(":")[0], "", desc));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while reading or splitting ends the loop; rows added before it are
            // kept.
            Log.e("Error", e.getMessage());
        }
        return list;
    }

    /**
     * Strips every double quote from each radialist entry, then splits it on commas: field 1
     * becomes the row text and field 0 the third argument, so an entry "a","b" gives Book("b", "",
     * "a").
     */
    private List<Book> popularRadio() {

        list = new ArrayList<Book>();

        for (String item : getContext().getResources().getStringArray(R.array.radialist)) {
            item = item.replace("\"", "");
            list.add(new Book(item.split(",")[1], "", item.split(",")[0]));
        }
        return list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 with RESULT_OK reloads the favorites.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            adapter.filterFavoriteData();
        }
    }
}
