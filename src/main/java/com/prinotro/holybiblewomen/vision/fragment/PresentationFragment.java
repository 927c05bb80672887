/*
 * Shows the home menu: each CardView in the main grid opens an activity chosen by its child index,
 * and two buttons open the privacy screen or share. Every icon is drawn through ImageIconBitmap
 * with the same final argument. When the stored "banner_admob" preference is true, launches go
 * through the host activity's showInterstitial instead of startActivity. onCreateView casts the
 * host to PresentationBibleVision, so the fragment only works inside that activity.
 */
package com.prinotro.holybiblewomen.vision.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prinotro.holybiblewomen.PrivacyVision;
import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.controller.graphish.ImageIconBitmap;
import com.prinotro.holybiblewomen.controller.provider.SharedAction;
import com.prinotro.holybiblewomen.vision.view.ListBaseVision;
import com.prinotro.holybiblewomen.vision.view.PaoDiarioVision;
import com.prinotro.holybiblewomen.vision.view.PresentationBibleVision;
import com.prinotro.holybiblewomen.vision.view.QuizVision;

public class PresentationFragment extends Fragment {
    GridLayout gridLayout;
    /**
     * The hosting activity supplies showInterstitial; onCreateView takes it again, since a
     * fragment the system restores is built through the empty constructor.
     */
    private PresentationBibleVision activity;
    private FirebaseAnalytics mFirebaseAnalytics;
    public static final String URL_PRIVACY = "http://sample-studio.example/privacy.htm";
    public static final String URL_PLAYSTORE = "https://play.google.com/store/apps/developer?id=Sample%20Studio";

    public PresentationFragment() {
    }

    public PresentationFragment(PresentationBibleVision activity) {
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // The cast throws ClassCastException if the host is any other activity type.
        activity = (PresentationBibleVision) getActivity();
        View view = inflater.inflate(R.layout.pf_frame_menu
                , container, false);
        gridLayout = view.findViewById(R.id.mainGrid);

        // Listeners are attached right after inflation, one per grid child.
        setSingleEvent(gridLayout);

        view.findViewById(R.id.fb_policitca).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), PrivacyVision.class);

                startActivity(intent);
                // The host is finished after the privacy screen starts, so going back from it does
                // not return to this menu.
                getActivity().finish();
            }
        });
        view.findViewById(R.id.fb_what).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedAction action = new SharedAction(getActivity());
                // The share action is called with an empty string.
                action.shared("");
            }
        });

        ImageView ic_bible = view.findViewById(R.id.ic_bible);
        ic_bible.setImageBitmap(ImageIconBitmap.createSelectedBitmap(getResources(), R.drawable.ic_bible, 0));

        ImageView ic_dicionary = view.findViewById(R.id.ic_dicionary);
        ic_dicionary.setImageBitmap(ImageIconBitmap.createSelectedBitmap(getResources(), R.drawable.ic_dicionary, 0));

        ImageView ic_search = view.findViewById(R.id.ic_search);
        ic_search.setImageBitmap(ImageIconBitmap.createSelectedBitmap(getResources(), R.drawable.ic_search, 0));

        ImageView ic_favorite = view.findViewById(R.id.ic_favorite);
        ic_favorite.setImageBitmap(ImageIconBitmap.createSelectedBitmap(getResources(), R.drawable.ic_favorite, 0));

        ImageView ic_name = view.findViewById(R.id.ic_name);
        ic_name.setImageBitmap(ImageIconBitmap.createSelectedBitmap(getResources(), R.drawable.ic_name, 0));

        ImageView ic_radio = view.findViewById(R.id.ic_radio);
        ic_radio.setImageBitmap(ImageIconBitmap.createSelectedBitmap(getResources(), R.drawable.ic_radio, 0));

        return view;
    }

    private void setSingleEvent(GridLayout gridLayout) {
        // Every grid child is cast to CardView, so the layout must hold only CardViews, and the
        // child index becomes the position passed on.
        for (int i = 0; i < gridLayout.getChildCount(); i++) {
            CardView cardView = (CardView) gridLayout.getChildAt(i);
            // A final copy of i lets the anonymous listener capture the index of its own card.
            final int finalI = i;
            cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    fragmentSelect(finalI);
                }

            });
        }
    }

    /**
     * Position 6 opens QuizVision, 4 opens PaoDiarioVision, and any other position opens
     * ListBaseVision with "typehymn" set to that position; card index 2 gives ListBaseVision with
     * typehymn 2.
     */
    private void fragmentSelect(int position) {
        Intent intent;
        if (position == 6) {
            intent = new Intent(getActivity(), QuizVision.class);
        } else {
            if (position == 4) {
                intent = new Intent(getActivity(), PaoDiarioVision.class);
            } else {
                intent = new Intent(getActivity(), ListBaseVision.class);
                intent.putExtra("typehymn", position);
            }
        }
        // A missing preference reads as false, so the activity starts directly.
        if (getActivity().getSharedPreferences("Preferences", Context.MODE_PRIVATE).getBoolean("banner_admob", false)) {
            activity.showInterstitial(intent);
        } else {
            startActivity(intent);
        }
    }
}
