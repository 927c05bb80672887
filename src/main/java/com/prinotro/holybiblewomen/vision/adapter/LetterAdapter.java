/*
 * RecyclerView adapter that renders a chapter's verses as cards at a shared font size. The colours
 * come from a theme flag and from each verse's selecionar flag. Tapping a card flips that verse's
 * selecionar between 0 and 1, saves it through BibleDao.updateSelect, and redraws every row. The
 * theme flag and the font size are static, so all instances share them, and each constructor call
 * resets them. switchLight, textMaior and textMenor change these values and then redraw.
 */
package com.prinotro.holybiblewomen.vision.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.data.model.Bible;

import java.util.List;

public class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    private List<Bible> list;
    /**
     * Holds the constructor's items so that switchLight can reset list to them.
     */
    private List<Bible> listData;
    /**
     * Static and shared by all instances. The constructor sets it back to false.
     */
    private static boolean light = false;
    static final int MAX_FONT_SIZE = 60;
    static final int MIN_FONT_SIZE = 25;
    /**
     * Text size in pixels, applied with COMPLEX_UNIT_PX. It starts at 30 and the constructor
     * resets it to 30.
     */
    static float sizeStr = 30;

    public LetterAdapter(Context context, List<Bible> items) {
        this.mContext = context;
        this.list = items;
        this.listData = items;
        light = false;
        sizeStr = 30;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View v = mInflater.inflate(R.layout.cv_line, parent, false);
        CardView cardView = v.findViewById(R.id.card_view);
        cardView.setMaxCardElevation(1);
        cardView.setRadius(5);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Bible bible = list.get(position);
        viewHolder.text.setText(bible.getVerse());
        viewHolder.cap.setText(stringTo(bible.getNumverse()));
        viewHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeStr);
        if (light) {
            viewHolder.text.setTextColor(mContext.getResources().getColor(R.color.branco));
            viewHolder.cap.setTextColor(mContext.getResources().getColor(R.color.branco));
            viewHolder.layout.setBackgroundResource(R.color.backblackline);
        } else {
            viewHolder.text.setTextColor(mContext.getResources().getColor(R.color.preto));
            viewHolder.cap.setTextColor(mContext.getResources().getColor(R.color.preto));
            viewHolder.layout.setBackgroundResource(R.color.backcline);
        }
        // This runs after the theme colours, so a selected verse always shows the selection scheme
        // in either theme.
        if(list.get(position).getSelecionar()==1) {
            viewHolder.text.setTextColor(mContext.getResources().getColor(R.color.vermelho));
            viewHolder.cap.setTextColor(mContext.getResources().getColor(R.color.vermelho));
            viewHolder.layout.setBackgroundResource(R.color.backselectline);
        }



        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
             // Any value other than 1 counts as unselected and becomes 1.
             if(list.get(position).getSelecionar()==1){
                 list.get(position).setSelecionar(0);
             }else {
                 list.get(position).setSelecionar(1);
             }
             updateSelect(list.get(position));
            }
        });
    }

    /**
     * Opens a new BibleDao on each tap and closes it in finally. An exception from the update is
     * caught and not reported, and the in-memory flag stays flipped. notifyDataSetChanged then
     * rebinds all rows so the new colours show.
     */
    private void updateSelect(Bible bible) {
        BibleDao bibleDao= new BibleDao(mContext);
        bibleDao.openDB();
        try {
            bibleDao.updateSelect(bible);

        }catch(Exception e) {

        }finally{
            bibleDao.close();
        }

        notifyDataSetChanged();
    }

    /**
     * Here the test runs on the verse number itself: 7 gives "07", 9 gives "09" and 10 gives "10".
     */
    private String stringTo(int position) {
        if (position > 9) {
            return String.valueOf(position);
        } else {
            return "0" + position;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Flips the light theme and restores the full list; the return value is the new theme
     * state.
     */
    public boolean switchLight() {
        light = !light;
        list = listData;
        notifyDataSetChanged();
        return light;
    }

    /**
     * Grows by 10%, so 30 becomes 33. The condition reduces to size < MAX_FONT_SIZE, so a step
     * that would reach 60 is dropped (at 55, 60.5 is rejected). The view redraws either way.
     */
    public void textMaior() {
        float size = sizeStr * 1.1f;
        if (size < MAX_FONT_SIZE && size > MIN_FONT_SIZE || size <= MIN_FONT_SIZE) {
            sizeStr = size;
        }
        notifyDataSetChanged();
    }
    /**
     * Shrinks by 5%, so 30 becomes 28.5. The condition reduces to size > MIN_FONT_SIZE, so a step
     * that would reach 25 or lower is dropped (at 26, 24.7 is rejected).
     */
    public void textMenor() {
        float size = sizeStr * 0.95f;
        if (size < MAX_FONT_SIZE && size > MIN_FONT_SIZE || size >= MAX_FONT_SIZE) {
            sizeStr = size;
        }
        notifyDataSetChanged();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView cap, text;
        public LinearLayout layout;
        public CardView cardView;

        public ViewHolder(View view) {
            super(view);
            cap = view.findViewById(R.id.txtCap);
            text = view.findViewById(R.id.txtItem);
            cardView = view.findViewById(R.id.card_view);
            layout = view.findViewById(R.id.linear);
        }
    }
}
