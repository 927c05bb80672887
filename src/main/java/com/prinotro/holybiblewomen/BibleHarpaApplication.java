/*
 * Builds app-wide data once per process start and keeps it in static fields for other screens to
 * read. onCreate first parses the raw "assunt" resource into listHymnAssunt, then opens the
 * database through BibleDao and copies it when checkAuto returns true. It then picks today's
 * message from the current month's raw file into paodiario, parses the quiz file into listReading,
 * and last schedules a daily broadcast to AlarmReceiver. Most steps catch their own exceptions, so
 * one failing step leaves its field as it was and the later steps still run.
 */
package com.prinotro.holybiblewomen;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prinotro.holybiblewomen.controller.provider.AlarmReceiver;
import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.data.model.Book;
import com.prinotro.holybiblewomen.data.model.Question;
import com.prinotro.holybiblewomen.data.model.Reading;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BibleHarpaApplication extends Application {

    /**
     * Rebuilt on every onCreate: section entries carry the category "assunt", and every other
     * entry carries the most recent ":" line as its category.
     */
    public static List<Book> listHymnAssunt;

    public static final String PREFS_NAME = "Preferences";
    /**
     * Holds Question objects, each with its Reading attached, filled by popularQuiz.
     */
    public static List<Question> listReading;
    /**
     * Stays empty when no line matches today's day or the month file cannot be read.
     */
    public static String paodiario = "";


    private static final String WELCOME_MESSAGE_CAPS = "sampledev_bibleharpagospel";
    private static final String TAG = "MainApplication TAG";


    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    private static boolean statusBanner;
    private SharedPreferences.Editor editor;

    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    private Calendar calendar;

    @Override
    public void onCreate() {
        super.onCreate();
        popularAssunt();

        // This DAO only asks checkAuto; geraDB runs while it is still open and uses its own
        // instance, and the finally block closes this one even when openDB or checkAuto throws.
        BibleDao bibleDao =  new BibleDao(BibleHarpaApplication.this);

        try {
            bibleDao.openDB();

            if(bibleDao.checkAuto())
                geraDB();

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
           bibleDao.close();
        }

        paoDiario();
        popularQuiz();
        ativeAlarme();

    }

    private void ativeAlarme(){

        // Fixes the first trigger at 08:00:00.000 today in the device time zone; if that moment
        // has already passed, the first delivery is due at once.
        calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 8);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        try {
            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(this, AlarmReceiver.class);
            // Request code 0 with the same intent gives an equal PendingIntent on every launch, so
            // each onCreate replaces the alarm instead of adding another.
            pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
            // The system may shift each inexact delivery to batch it with other alarms; RTC_WAKEUP
            // wakes the device for it.
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()
                    , AlarmManager.INTERVAL_DAY, pendingIntent);

            Toast.makeText(this, "Alarm Set", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

            Log.e("Error", e.getMessage());
        }

    }

    private void paoDiario(){
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int dia = Calendar.getInstance().get(Calendar.DATE);

       Context context = getApplicationContext();

        String PACKAGE_NAME = context.getPackageName();
        // Calendar.MONTH is zero-based, so March gives 2 and the resource name "mensege3".
        String NOME_LOCALE = "mensege" + (month + 1);

        // getIdentifier returns 0 when no raw resource has this name; openRawResource then throws
        // and the empty catch leaves paodiario unchanged.
        int idRaw = context.getResources().getIdentifier(NOME_LOCALE, "raw", PACKAGE_NAME);

        try (BufferedReader in = new BufferedReader(new InputStreamReader(getResources().openRawResource(idRaw)))) {
            String s;
            String[] temp;
            String cont = "";

            while ((s = in.readLine()) != null) {
                temp = s.split("=");
                // Compares only the text before the first '='; for day 5 a line "var
                // N05=\"Hello\"" matches, the prefix is removed and every quote stripped, giving
                // "Hello".
                if(temp[0].equals("var N" + stringTo(dia))) {
                    cont = s.replace("var N" + stringTo(dia) + "=\"","");

                    cont = cont.replace("\"", "");
                    paodiario = cont;
                   break;
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Pads days 1 to 9 with a leading zero: 7 becomes "07", while 15 stays "15".
     */
    private String stringTo(int dia){
        String aux;

        if(dia > 9)
            aux = String.valueOf(dia);
        else
            aux = "0" + String.valueOf(dia);

        return aux;
    }

    /**
     * Reads the file as six-line entries, with i as the line position: 0 is the question, 1 to 4
     * the replies, 5 the reference, then i returns to 0. A Question is added only when its
     * reference line is reached, so a trailing incomplete entry is dropped.
     */
    private void popularQuiz(){
        listReading = new ArrayList<>();

        try (BufferedReader in = new BufferedReader(new
                InputStreamReader(getResources().openRawResource(R.raw.pergunta)))) {
            int i = 0;
            String s;
            String[] reply = new String[4];
            Question question = new Question();

            // Each entry: question, four replies, then a comma-separated reading reference
            while ((s = in.readLine()) != null) {

               if(i == 0) {
                   question = new Question();
                   question.setQuestion(s);
                   i++;
               }else if(i == 1){
                   reply[0] = s;
                   i++;
               }else if(i == 2){
                   reply[1] = s;
                   i++;
               }else if(i == 3){
                   reply[2] = s;
                   i++;
               }else if(i == 4){
                   reply[3] = s;
                   question.setReply(reply);
                   i++;
                   // A fresh array per entry keeps the next entry's replies out of the array
                   // already handed to this Question.
                   reply = new String[4];
               }else if(i >= 5){
                   String data = s;
                   String temp = "";

                   Reading reading = new Reading();

                   int cont = 0;

                   // Splits on commas, with cont counting fields: 0 book, 1 chapter, 2 first
                   // verse, 3 and 4 skipped, 5 last verse. The last verse is stored only when a
                   // comma follows it: "Gn,1,3,x,y,10," gives book "Gn", chapter 1, verses 3 to
                   // 10. A non-numeric number field makes parseInt throw, ending the whole parse
                   // with earlier entries kept.
                   for(int x = 0; x < data.length(); x++){
                       if(String.valueOf(data.charAt(x)).equals(",") && cont == 0){
                           reading.setBook(temp);
                           temp = "";
                           cont++;
                       }else if(String.valueOf(data.charAt(x)).equals(",") && cont == 1){
                           reading.setChapter(Integer.parseInt(temp));
                           temp = "";
                           cont++;
                       }else if(String.valueOf(data.charAt(x)).equals(",") && cont == 2) {
                           reading.setBegVes(Integer.parseInt(temp));
                           temp = "";
                           cont++;
                       }else if((String.valueOf(data.charAt(x)).equals(",") && cont == 3) ||
                               String.valueOf(data.charAt(x)).equals(",") && cont == 4){
                           temp = "";
                           cont++;
                       }else if(String.valueOf(data.charAt(x)).equals(",") && cont == 5) {
                           reading.setEndVes(Integer.parseInt(temp));
                       }else
                           temp = temp + data.charAt(x);
                   }

                   question.setReading(reading);
                   listReading.add(question);
                   i = 0;
               }
            }

        }catch (Exception e) {
        }
    }

    /**
     * Copies the bundled database through copyDataBase; close sits after the catch, so it runs
     * even when opening or copying fails.
     */
    private void geraDB() {
        BibleDao dao = new BibleDao(this);

        try {
            dao.openDB();

            dao.copyDataBase(this);
        } catch (Exception e) {

            e.printStackTrace();
        }
        dao.close();
    }

    /**
     * Looks up R.raw.assunt by reflection; if that fails resId stays 0 and openRawResource throws
     * inside the next try.
     */
    private void popularAssunt() {

        int resId = 0;
        ArrayList<Book> aux = new ArrayList<>();

        String contAssunt = null;

        try {
            Field idField = R.raw.class.getField("assunt");
            resId = idField.getInt(null);
        } catch (Exception e) {
            Log.e("MyTag", "Failure to get drawable id.", e);
        }


        try (BufferedReader in = new BufferedReader(new
                InputStreamReader(getResources().openRawResource(resId)))) {
            String s;
            while ((s = in.readLine()) != null) {

                if (s.contains("$")) {
                    aux.add(new Book(s.replace("$", ""), "assunt", ""));
                } else if (s.contains(":")) {
                    contAssunt = s.replace(":", "");
                } else {

                    // Splits at the first ';' only, so "Hymn 1;a;b" yields name "Hymn 1" and rest
                    // "a;b"; a line without ';' throws and ends the parse, keeping entries read so
                    // far.
                    String[] aux2 = s.split(";", 2);

                    aux.add(new Book(aux2[0], contAssunt, aux2[1]));

                }
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }

        // A new list replaces the static field rather than appending to the list from an earlier
        // onCreate.
        listHymnAssunt = new ArrayList<>();
        listHymnAssunt.addAll(aux);


    }

}
