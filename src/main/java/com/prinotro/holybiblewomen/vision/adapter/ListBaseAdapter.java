/*
 * A single RecyclerView adapter serves several Book lists. scanContent chooses the card layout,
 * the icon, which widgets are visible, and what a tap does. The meaning of Book's fields depends
 * on the mode: book is always the title, cap the subtitle, and in mode 2 adv carries a
 * "book-chapter" reference. A tap starts ChapterVision, ListBaseVision or LetterBibleVison with
 * extras built from the row. In mode 7 it instead stores the row in Radio's static fields and
 * calls PresentationBibleVision.activity.selectRadioPlayer(). filterData and filterFavoriteData
 * swap the shown list using BibleDao, and listData keeps the constructor's items so an empty query
 * can restore them.
 */
package com.prinotro.holybiblewomen.vision.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.controller.graphish.ImageIconBitmap;
import com.prinotro.holybiblewomen.controller.provider.SharedAction;
import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.data.model.Book;
import com.prinotro.holybiblewomen.data.model.Radio;
import com.prinotro.holybiblewomen.vision.view.ChapterVision;
import com.prinotro.holybiblewomen.vision.view.LetterBibleVison;
import com.prinotro.holybiblewomen.vision.view.ListBaseVision;
import com.prinotro.holybiblewomen.vision.view.PresentationBibleVision;

import java.util.ArrayList;
import java.util.List;

public class ListBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Activity mContext;
    List<Book> list;
    private List<Book> listData;
    /**
     * Mode code fixed at construction. The code here branches on 0, 1, 2, 3, 4, 5, 7, 15 and 16.
     * Any other value gets the default layout, the ic_old icon and no tap action.
     */
    private int scanContent;

    public static final String urlMsg= "#Meu_Celular_e_pra_Evangelizar";

    public ListBaseAdapter(Activity context, List<Book> mItems , int scanContent) {

        this.list = mItems;
        this.listData = mItems;
        this.mContext = context;
        this.scanContent = scanContent;
    }
    /**
     * Returns true only when an active network exists and reports itself both available and
     * connected. If there is no active network info, the result is false before the other two
     * calls run.
     */
    public boolean isOnline() {
        ConnectivityManager cm =(ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isAvailable() &&
                cm.getActiveNetworkInfo().isConnected();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View v = null;
        // Modes 4, 15 and 16 inflate cv_detail and every other mode inflates cardview_line. Both
        // branches set the same elevation and radius.
        switch (scanContent) {
            case 4:
            case 15:
            case 16:v = mInflater.inflate(R.layout.cv_detail, parent, false);
                CardView   cardView = v.findViewById(R.id.card_view);
                cardView.setMaxCardElevation(5);
                cardView.setRadius(5);
                break;
             default:v = mInflater.inflate(R.layout.cardview_line, parent, false);
                 cardView = v.findViewById(R.id.card_view);
                cardView.setMaxCardElevation(5);
                cardView.setRadius(5);
                break;
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.text.setText(list.get(position).getBook());
            viewHolder.cap.setText(list.get(position).getCap());
            // Fallback icon for any mode without a case below, such as 4.
            int icon= R.drawable.ic_old;
            switch (scanContent) {
                // Row position decides the icon: position 38 gets ic_old and position 39 gets
                // ic_new.
                case 0:if (position < 39) {
                    icon= R.drawable.ic_old;
                } else {
                    icon= R.drawable.ic_new;
                }break;
                case 1:
                case 15:icon= R.drawable.ic_dicionary;break;
                // Search rows hide the share button.
                case 2:icon= R.drawable.ic_search;
                    viewHolder.btn.setVisibility(View.GONE);break;
                case 3:icon= R.drawable.ic_favorite;break;
                case 5:
                case 16:icon= R.drawable.ic_name;break;
                case 7:
                    // Radio rows hide cap because it holds the url that the tap stores in Radio.
                    icon= R.drawable.ic_radio;
                    viewHolder.cap.setVisibility(View.GONE);break;
            }
            // The share button is wired only in modes 15 and 16. It passes book and cap, joined by
            // a newline, to SharedAction.
            if(scanContent==15||scanContent==16){
                viewHolder.btn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        SharedAction sharedAction= new SharedAction(mContext);
                        sharedAction.shared(list.get(position).getBook() + "\n" + list.get(position).getCap());
                    }
                });
            }
            // The plain resource is set first. In every mode except 0 it is then replaced by the
            // bitmap ImageIconBitmap.createSelectedBitmap builds from the same icon, with 0 as the
            // last argument.
            viewHolder.img.setImageResource(icon);
            if(scanContent!=0){
            viewHolder.img.setImageBitmap(ImageIconBitmap.createSelectedBitmap(mContext.getResources(),icon,0));}
           final int finalIcon = icon;
            // Listeners read list at click time using the bind-time position. Both filter methods
            // call notifyDataSetChanged, so rows are rebound after the list is swapped.
            viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if(scanContent==0){

                        // Mode 0 passes cap unparsed as numberChapter and the row's icon as icone.
                        Intent vs = new Intent(mContext, ChapterVision.class);
                        vs.putExtra("book",list.get(position).getBook());
                        vs.putExtra("numberChapter",list.get(position).getCap());
                        vs.putExtra("icone",finalIcon);
                        mContext.startActivity(vs);
                    }else if(scanContent==1){
                        // Mode 1 sends cap as the search text with typehymn 15. Mode 5 below uses
                        // the same shape with 16.
                        Intent vs = new Intent(mContext, ListBaseVision.class);
                        vs.putExtra("search",list.get(position).getCap());
                        vs.putExtra("typehymn",15);
                        mContext.startActivity(vs);

                    }else if(scanContent==2){

                        Intent it = new Intent(mContext,LetterBibleVison.class);
                        // Mode 2 expects adv as "book-chapter" and cap as "x:verse"; a missing
                        // separator or a non-number throws at click time.
                        it.putExtra("chapter",Integer.parseInt(list.get(position).getAdv().split("-")[1]));
                        it.putExtra("book",list.get(position).getAdv().split("-")[0]);
                        // For cap "x: 16" the segment after the first ':' is " 16", which is
                        // trimmed before parsing. So adv "John-3" with this cap opens chapter 3 of
                        // "John" at search 16.
                        it.putExtra("search",Integer.parseInt(list.get(position).getCap().split(":")[1].trim()));
                        mContext.startActivity(it);
                    }else if(scanContent==3){

                        // The placeholder row from filterFavoriteData is recognised by its title
                        // and opens nothing. Other rows parse cap as the chapter and start for a
                        // result with request code 1.
                        if(!list.get(position).getBook().equals(mContext.getResources().getString(R.string.no_favorite))){
                            Intent it = new Intent(mContext, LetterBibleVison.class);
                            it.putExtra("chapter",Integer.parseInt(list.get(position).getCap()));
                            it.putExtra("book",list.get(position).getBook());
                            it.putExtra("fav",1);
                            mContext.startActivityForResult(it,1);                       }

                    }else if(scanContent==5){
                        Intent vs = new Intent(mContext, ListBaseVision.class);
                        vs.putExtra("search",list.get(position).getCap());
                        vs.putExtra("typehymn",16);
                        mContext.startActivity(vs);

                    }else if(scanContent==7){
                        // The row's title and cap are stored in the static Radio fields before the
                        // call. PresentationBibleVision.activity must be non-null at this point,
                        // or the call throws NullPointerException.
                        Radio.radio=list.get(position).getBook();
                        Radio.url=list.get(position).getCap();
                        PresentationBibleVision.activity.selectRadioPlayer();
                    }
                }
            });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only recycled into
     * the same position. onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    /**
     * Lowercases the query. An empty query restores listData; any other query loads rows from
     * BibleDao.searchLike. If opening or searching throws, list stays the new empty ArrayList and
     * nothing is shown. A null query throws NullPointerException at toLowerCase.
     */
    public void filterData(String query) {
        query = query.toLowerCase();
        list = new ArrayList<>();
        if (query.isEmpty()) {
           list=listData;
        } else {
            BibleDao bibleDao = new BibleDao(mContext);
            try {
                bibleDao.openDB();
               list = bibleDao.searchLike(query);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            bibleDao.close();
        }
        notifyDataSetChanged();
    }
    /**
     * Reloads the favourites and shows them, or the placeholder row when there are none.
     */
    public void filterFavoriteData() {
        List<Book> newFilterBook = new ArrayList<>();
        List<Book> listFav = new ArrayList<>();
        BibleDao bibleDao = new BibleDao(mContext);
        try {
            bibleDao.openDB();
            listFav = bibleDao.favoriteBible();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            bibleDao.close();
        }
        // The placeholder appears only when favoriteBible returns null. If opening or the query
        // throws, listFav stays an empty list and no rows show. The placeholder has title
        // no_favorite, adv "" and cap " ", and the mode 3 click check matches that title.
        if (listFav == null) { Book book = new Book(mContext.getString(R.string.no_favorite), ""," ");newFilterBook.add(book);}
        else { newFilterBook = listFav; }
        list = newFilterBook;
        notifyDataSetChanged();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text,cap;
        public ImageView img;
        public CardView cardView;
        public ImageButton btn;
        public ViewHolder(View view) {
            super(view);
            text = view.findViewById(R.id.txtItem);
            cap = view.findViewById(R.id.txtCap);
            img = view.findViewById(R.id.imgIcon);
            cardView = view.findViewById(R.id.card_view);
            btn = view.findViewById(R.id.btn_shared);
        }
    }

    /**
     * Maps txtItem to cap and txtCap to text, the reverse of ViewHolder, and has no share button.
     */
    public class DicionaryViewHolder extends RecyclerView.ViewHolder {
        public TextView text,cap;
        public ImageView img;
        public CardView cardView;
        public DicionaryViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.imgIcon);
            cap = view.findViewById(R.id.txtItem);
            text = view.findViewById(R.id.txtCap);
            cardView = view.findViewById(R.id.card_view);
        }
    }
}
