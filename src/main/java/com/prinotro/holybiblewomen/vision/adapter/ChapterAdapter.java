/*
 * RecyclerView adapter that shows one card per chapter of a single book. Each card has the same
 * icon and a two-digit chapter number. Tapping a card opens LetterBibleVison with the 1-based
 * chapter and the book title as extras. The row count is parsed from numberChapter each time
 * RecyclerView asks for it.
 */
package com.prinotro.holybiblewomen.vision.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.vision.view.LetterBibleVison;

public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private String book;
    private int icone;
    private String numberChapter;
    Context mContext;
    private int scanContent;

    /**
     * numberChapter is the chapter count as text and is parsed on every getItemCount call, so it
     * must hold a plain integer.
     */
    public ChapterAdapter(Context context, String titulo, String numberChapter, int imgID) {
        this.book = titulo;
        this.mContext = context;
        icone = imgID;
        this.numberChapter = numberChapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View v = mInflater.inflate(R.layout.cv_chapter, parent, false);
        CardView cardView = v.findViewById(R.id.card_view);
        cardView.setMaxCardElevation(5);
        cardView.setRadius(12);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.img.setImageResource(icone);
        viewHolder.text.setText(stringTo(position));
        // Positions are 0-based and chapters 1-based, so position 0 opens chapter 1. The value is
        // copied into a final local so the listener can capture it.
        final int item = position+1;
        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                  Intent it =new Intent(mContext,LetterBibleVison.class);
                  it.putExtra("chapter",item);
                  it.putExtra("book",book);
                mContext.startActivity(it);
            }
        });
    }

    /**
     * The test runs on the position, not the chapter: position 0 gives "01", 8 gives "09", and 9
     * gives "10" with no padding.
     */
    private String stringTo(int position) {
        if (position >= 9) {
            return String.valueOf(position + 1);
        } else {
            return "0" + (position + 1);
        }
    }

    @Override
    public int getItemCount() {
        // "0" gives an empty list. Text that is not an integer throws NumberFormatException during
        // layout.
        return Integer.parseInt(numberChapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView text;
        public CardView cardView;

        public ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.country_photo);
            text = view.findViewById(R.id.country_name);
            cardView = view.findViewById(R.id.card_view);
        }
    }
}
