/*
 * Runs a timed multiple-choice quiz. Each round draws a random question from a private copy of the
 * application's question list, shows its four replies in a rotated order and gives the player 30
 * seconds to pick one. A tap scores the answer into running totals kept in SharedPreferences. A
 * tap or the timeout then opens a result dialog whose text also pulls an explanation from
 * BibleDao. The dialog's next button, or the screen's own next button, starts the following round
 * through preencherCampos, which resets the buttons, the check flag and the timer. Alongside the
 * quiz, the screen gathers ad consent and initialises the Mobile Ads SDK once before showing a
 * banner.
 */
package com.prinotro.holybiblewomen.vision.view;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.prinotro.holybiblewomen.BibleHarpaApplication;
import com.prinotro.holybiblewomen.R;
import com.prinotro.holybiblewomen.controller.provider.SharedAction;
import com.prinotro.holybiblewomen.controller.utils.Banner;
import com.prinotro.holybiblewomen.controller.utils.GoogleMobileAdsConsentManager;
import com.prinotro.holybiblewomen.data.dao.BibleDao;
import com.prinotro.holybiblewomen.data.model.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class QuizVision extends AppCompatActivity  implements View.OnClickListener {

    TextView textCerto;
    TextView textError;
    /**
     * The current question's four replies in stored order; element 0 is the right answer, since
     * onClick compares against getReply()[0].
     */
    Vector replies;
    TextView textQuestion;
    AlertDialog ad;
    private String prays;
    private int number;
    TextView TextView02;
    TextView textTime;
    private String sharedText;
    private ImageButton btnnext;
    Question quiz;
    AlertDialog.Builder dialog;
    RadioGroup radioGroup;
    /**
     * Index into replies of the reply placed on the next button while preencherCampos fills rd01
     * to rd04; it wraps from 3 to 0.
     */
    private int offset;
    RadioGroup group;
    /**
     * Name of the preferences file that holds the running totals under the keys "Certo" and
     * "Error".
     */
    public static final String PREFS_NAME = "Preferences";

    RadioButton rd01;
    RadioButton rd02;
    RadioButton rd03;
    RadioButton rd04;
    /**
     * Ends as the 1-based number of the button showing reply 3 (4 when rd04 shows it), so the
     * right answer, reply 0, sits on the button after it, or on rd01 when the value is 4.
     */
    private int correctIndex;
    private CountDownTimer countTimer;
    /**
     * Static totals of right and wrong answers, reloaded from preferences at each new question, so
     * the stored values replace any in-memory ones.
     */
    public static int certo;
    public static int error;
    private static int start;
    /**
     * True while the current question is open; onClick sets it false after scoring so a further
     * tap adds nothing, and the timer's onFinish shows the timeout dialog only while it is true.
     */
    private boolean check = true;

    private SharedPreferences sharedPreference;

    private SharedPreferences.Editor editor;
    private SharedPreferences settings;
    private List<Question> listQuestion;

    private FrameLayout adContainerView;
    private AdView adView;

    private boolean adIsLoading = true;
    private InterstitialAd interstitialAd;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * initializeMobileAdsSdk loads the banner at once only when this is true; otherwise the banner
     * waits for the SDK's initialisation callback.
     */
    private AtomicBoolean initialLayoutComplete = new AtomicBoolean(false);

    private static final int AD_UNIT_ID = R.string.interstitial_ad_unit_id;
    private static final int AD_BANNER_ID = R.string.banner_ad_unit_id;

    private boolean adsIsLoading = true;

    /**
     * Lets initializeMobileAdsSdk run its body once, whether the consent callback or startInicio
     * reaches it first.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz);
        // A copy, so preencherCampos can remove drawn questions without touching
        // BibleHarpaApplication.listReading; that list must already hold questions before this
        // screen opens.
        listQuestion = new ArrayList<>(BibleHarpaApplication.listReading);
        // Must follow setContentView, since it looks up the views; it also shows the first
        // question and starts its timer.
        QuizVision.this.populaViewQuiz();

        this.btnnext = findViewById(R.id.btn_next);
        // The screen's own next button is hidden while a question is open and shown once it is
        // answered or times out.
        this.btnnext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                QuizVision.this.preencherCampos();
            }
        });

        adContainerView = findViewById(R.id.ad_view_container);
        // Ads start only after the first question is on screen.
        startInicio();
    }

    /**
     * Binds the quiz views from the activity layout, routes the four reply buttons to onClick, and
     * shows the first question.
     */
    private void populaViewQuiz() {
        this.settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        this.textCerto = findViewById(R.id.txtCerto);
        this.textQuestion = findViewById(R.id.txtquiz);
        this.textError = findViewById(R.id.txtErro);
        this.textTime = findViewById(R.id.txtTime);
        this.btnnext = findViewById(R.id.btn_next);
        this.group = findViewById(R.id.rdGroup);
        this.rd01 = findViewById(R.id.rd01);
        this.rd02 = findViewById(R.id.rd02);
        this.rd03 = findViewById(R.id.rd03);
        this.rd04 = findViewById(R.id.rd04);
        this.rd01.setOnClickListener(this);
        this.rd02.setOnClickListener(this);
        this.rd03.setOnClickListener(this);
        this.rd04.setOnClickListener(this);
        preencherCampos();
    }

    /**
     * Shows a new random question and resets the answer buttons and timer. Each call removes the
     * shown question from this screen's copy of the list, so no question repeats until all were
     * shown; the copy is then filled again, because nextInt(0) throws.
     */
    private void preencherCampos() {
        check = true;
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Totals are read back each round, so the values written by onClick's commit in the last
        // round appear here.
        certo = settings.getInt("Certo", 0);
        error = settings.getInt("Error", 0);
        textCerto.setText(String.valueOf(certo));
        textError.setText(String.valueOf(error));
        if (listQuestion.isEmpty()) {
            listQuestion.addAll(BibleHarpaApplication.listReading);
        }
        // Picks an index from 0 to size-1; with 5 questions left the draw is 0 to 4.
        number = new Random().nextInt(listQuestion.size());

        quiz = listQuestion.get(number);
        // Removing the question from the list keeps it from being drawn again. The list is this
        // screen's copy, so the application-wide one stays whole.
        listQuestion.remove(number);
        textQuestion.setText(quiz.getQuestion());
        replies = new Vector();
        Random rand = new Random();
        replies.add(quiz.getReply()[0]);
        replies.add(quiz.getReply()[1]);
        replies.add(quiz.getReply()[2]);
        replies.add(quiz.getReply()[3]);
        // Rotates the reply order: with offset 2 the buttons show replies 2, 3, 0, 1, so the right
        // answer lands on rd03 and correctIndex ends at 2.
        offset = rand.nextInt(4);
        correctIndex = 4;
        sharedText = quiz.getQuestion() + "\n"  + quiz.getReply()[0];

        this.rd01.setText(replies.get(offset).toString());
        // Each step moves offset to the next reply, wrapping 3 to 0 and noting in correctIndex
        // which button showed reply 3.
        if (this.offset == 3) {
            this.offset -= 3;
            this.correctIndex = 1;
        } else {
            this.offset++;
        }
        this.rd02.setText(replies.get(offset).toString());
        if (this.offset == 3) {
            this.offset -= 3;
            this.correctIndex = 2;
        } else {
            this.offset++;
        }
        this.rd03.setText(replies.get(offset).toString());
        if (offset == 3) {
            offset -= 3;
            correctIndex = 3;
        } else {
            offset++;
        }
        this.rd04.setText(replies.get(offset).toString());

        // Clears the colours, checks and disabled state left by the last answer or timeout.
        this.rd01.setTextColor(getResources().getColor(R.color.preto));
        this.rd02.setTextColor(getResources().getColor(R.color.preto));
        this.rd03.setTextColor(getResources().getColor(R.color.preto));
        this.rd04.setTextColor(getResources().getColor(R.color.preto));
        this.rd01.setBackgroundResource(android.R.color.transparent);
        this.rd02.setBackgroundResource(android.R.color.transparent);
        this.rd03.setBackgroundResource(android.R.color.transparent);
        this.rd04.setBackgroundResource(android.R.color.transparent);
        this.rd01.setChecked(false);
        this.rd02.setChecked(false);
        this.rd03.setChecked(false);
        this.rd04.setChecked(false);
        this.rd01.setOnClickListener(this);
        this.rd02.setOnClickListener(this);
        this.rd03.setOnClickListener(this);
        this.rd04.setOnClickListener(this);
        this.rd01.setEnabled(true);
        this.rd02.setEnabled(true);
        this.rd03.setEnabled(true);
        this.rd04.setEnabled(true);
        // Kept hidden so the screen's next button only appears once the round is over.
        this.btnnext.setVisibility(View.GONE);
        // 30 s with a tick each second; the timeout scores nothing, it only shows the result
        // dialog with outcome 2, disables the replies and reveals the next button.
        countTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                textTime.setText(formatTimer(millisUntilFinished / 1000));
            }

            public void onFinish() {
                if (check) {
                    showResult(2, quiz);
                    rd01.setEnabled(false);
                    rd02.setEnabled(false);
                    rd03.setEnabled(false);
                    rd04.setEnabled(false);
                    btnnext.setVisibility(View.VISIBLE);
                }
            }
        }.start();
        start++;
    }

    /**
     * Formats seconds under a minute with a zero pad: 25 gives "00:25", 7 gives "00:07".
     */
    private String formatTimer(long timeSecund) {
        if (timeSecund > 9) {
            return "00:" + timeSecund;
        } else {
            return "00:0" + timeSecund;
        }
    }

    /**
     * Marks the right reply green by comparing each button's text with getReply()[0], then, only
     * while check is true, scores the tapped button: a match adds one to Certo, otherwise the
     * tapped button turns red and Error grows by one. The totals are committed, the timer
     * cancelled and the result dialog shown.
     */
    @Override
    public void onClick(View v) {
        // 0 means correct and 1 wrong, as showResult reads it.
        int outcome = 0;
        btnnext.setVisibility(View.VISIBLE);
        // The right reply is shown green on every tap, even after scoring has closed.
        if (rd01.getText().toString().equals(quiz.getReply()[0])) {
            rd01.setBackgroundResource(R.color.verde);
            rd01.setTextColor(getResources().getColor(R.color.branco));
        } else if (rd02.getText().toString().equals(quiz.getReply()[0])) {
            rd02.setBackgroundResource(R.color.verde);
            rd02.setTextColor(getResources().getColor(R.color.branco));
        } else if (rd03.getText().toString().equals(quiz.getReply()[0])) {
            rd03.setBackgroundResource(R.color.verde);
            rd03.setTextColor(getResources().getColor(R.color.branco));
        } else if (rd04.getText().toString().equals(quiz.getReply()[0])) {
            rd04.setBackgroundResource(R.color.verde);
            rd04.setTextColor(getResources().getColor(R.color.branco));
        }
        if (check) {
            settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
            editor = settings.edit();
            if (v.getId() == R.id.rd01) {
                int mais;
                if (rd01.getText().toString().equals(quiz.getReply()[0])) {
                    mais = certo + 1;
                    certo = mais;
                    // The new total goes to the editor here and is written by the commit below.
                    editor.putInt("Certo", mais);
                    textCerto.setText(String.valueOf(certo));
                    rd01.setBackgroundResource(R.color.verde);
                    rd01.setTextColor(getResources().getColor(R.color.branco));
                } else {
                    rd01.setBackgroundResource(R.color.vermelho);
                    rd01.setTextColor(getResources().getColor(R.color.branco));
                    mais = error + 1;
                    error = mais;
                    editor.putInt("Error", mais);
                    textError.setText(String.valueOf(error));
                    outcome = 1;
                }
            } else if (v.getId() == R.id.rd02) {
                int mais;
                if (rd02.getText().toString().equals(quiz.getReply()[0])) {
                    mais = certo + 1;
                    certo = mais;
                    editor.putInt("Certo", mais);
                    textCerto.setText(String.valueOf(certo));
                    rd02.setBackgroundResource(R.color.verde);
                    rd02.setTextColor(getResources().getColor(R.color.branco));
                } else {
                    rd02.setBackgroundResource(R.color.vermelho);
                    rd02.setTextColor(getResources().getColor(R.color.branco));
                    mais = error + 1;
                    error = mais;
                    editor.putInt("Error", mais);
                    textError.setText(String.valueOf(error));
                    outcome = 1;
                }
            } else if (v.getId() == R.id.rd03) {
                int mais;

                if (rd03.getText().toString().equals(quiz.getReply()[0])) {
                    mais = certo + 1;

                    certo = mais;
                    editor.putInt("Certo", mais);
                    textCerto.setText(String.valueOf(certo));
                    rd03.setBackgroundResource(R.color.verde);
                    rd03.setTextColor(getResources().getColor(R.color.branco));
                } else {
                    rd03.setBackgroundResource(R.color.vermelho);
                    rd03.setTextColor(getResources().getColor(R.color.branco));
                    mais = error + 1;
                    error = mais;
                    editor.putInt("Error", mais);
                    textError.setText(String.valueOf(error));
                    outcome = 1;
                }
            } else if (v.getId() == R.id.rd04) {
                int mais;

                if (rd04.getText().toString().equals(quiz.getReply()[0])) {
                    mais = certo + 1;
                    certo = mais;
                    editor.putInt("Certo", mais);
                    textCerto.setText(String.valueOf(certo));
                    rd04.setBackgroundResource(R.color.verde);
                    rd04.setTextColor(getResources().getColor(R.color.branco));
                } else {
                    rd04.setBackgroundResource(R.color.vermelho);
                    rd04.setTextColor(getResources().getColor(R.color.branco));
                    mais = error + 1;
                    error = mais;
                    editor.putInt("Error", mais);
                    textError.setText(String.valueOf(error));
                    outcome = 1;
                }
            }
            // commit writes synchronously, so the next preencherCampos reads the new totals.
            editor.commit();
            countTimer.cancel();
            showResult(outcome, quiz);
            // Closing scoring and disabling the buttons means only the first tap of a round
            // counts.
            check = false;
            rd01.setEnabled(false);
            rd02.setEnabled(false);
            rd03.setEnabled(false);
            rd04.setEnabled(false);
        }
    }

    /**
     * Same binding as populaViewQuiz() but looks the views up inside the given view instead of the
     * activity layout, then shows a question.
     */
    private void populaViewQuiz(View view) {
        settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        textCerto = view.findViewById(R.id.txtCerto);
        textQuestion = view.findViewById(R.id.txtquiz);
        textError = view.findViewById(R.id.txtErro);
        textTime = view.findViewById(R.id.txtTime);
        btnnext = view.findViewById(R.id.btn_next);
        group = view.findViewById(R.id.rdGroup);
        rd01 = view.findViewById(R.id.rd01);
        rd02 = view.findViewById(R.id.rd02);
        rd03 = view.findViewById(R.id.rd03);
        rd04 = view.findViewById(R.id.rd04);
        rd01.setOnClickListener(this);
        rd02.setOnClickListener(this);
        rd03.setOnClickListener(this);
        rd04.setOnClickListener(this);
        preencherCampos();
    }

    /**
     * Shows the result dialog. outcome is 1 for wrong, 2 for timeout, and any other value for
     * correct. The dialog's next button loads the following question.
     */
    private void showResult(int outcome, Question verseQuestion) {
        // Inflated without a parent; the builder's setView attaches it to the dialog.
        View messageView = LayoutInflater.from(QuizVision.this).inflate(R.layout.dialog, null, false);
        ImageView imgcheck = messageView.findViewById(R.id.imgCheck);
        // This next button belongs to the dialog layout and hides the field of the same name.
        ImageButton btnnext = messageView.findViewById(R.id.btn_next);
        ImageButton btnshared = messageView.findViewById(R.id.btnshared);
        TextView textView = messageView.findViewById(R.id.txtRespota);
        // Body text: the question with a question mark, the right reply after a label, BibleDao's
        // explanation (empty if the lookup fails) and the question's reading.
        String cabecalho = quiz.getQuestion() + '?' + "\n" + getString(R.string.txtquestion) + " : " + quiz.getReply()[0] + "\n" + resultQuiz(quiz) + "\n" + quiz.getReading().toString();
        textView.setText(cabecalho);

        if (outcome == 1) {
            imgcheck.setImageResource(R.drawable.ic_erro);
        } else if (outcome == 2) {
            imgcheck.setImageResource(R.drawable.ic_maismenos);
        } else {
            imgcheck.setImageResource(R.drawable.ic_certo);
        }
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setView(messageView);
        // show() both builds and displays the dialog; the returned instance is the one the buttons
        // dismiss.
        androidx.appcompat.app.AlertDialog dialog = builder.show();
        btnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next question is loaded before the dialog closes, which also starts a fresh
                // timer.
                preencherCampos();
                dialog.dismiss();
            }
        });
        btnshared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the same text as the dialog body through SharedAction.
                sharedWhatsapp(quiz.getQuestion() + '?' + "\n" + getString(R.string.txtquestion) + " : " + quiz.getReply()[0] + "\n" + resultQuiz(quiz) + "\n" + quiz.getReading().toString());
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the database for one lookup; any exception is printed and leaves the result empty, and
     * the finally block closes the connection either way.
     */
    private String resultQuiz(Question p) {
        String txt = "";
        BibleDao dao = new BibleDao(this);
        try {
            dao.openDB();
            txt = dao.resultQuiz(p);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dao.close();
        }
        return txt;
    }

    private void sharedWhatsapp(String text) {
        SharedAction shared = new SharedAction(this);
        shared.shared(text);
    }

    /**
     * Gathers consent and initialises the SDK as soon as ads may be requested: the check after
     * gatherConsent covers consent kept from an earlier session, the callback covers consent
     * obtained now, and initializeMobileAdsSdk ignores whichever call comes second.
     */
    private void startInicio() {
        Log.e("TAG", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // This first initialise call has an empty listener; the banner is loaded from the listener
        // in initializeMobileAdsSdk.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(getApplicationContext());
        googleMobileAdsConsentManager.gatherConsent(this,
                consentError -> {
                    if (consentError != null) {
                        // Consent not obtained in current session.
                        Log.w("TAG",
                                String.format(
                                        "%s: %s", consentError.getErrorCode(), consentError.getMessage()));
                    }

                    if (googleMobileAdsConsentManager.canRequestAds()) {
                        initializeMobileAdsSdk();
                    }

                    if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                        // Regenerate the options menu.
                        invalidateOptionsMenu();
                    }
                });

        if (googleMobileAdsConsentManager.canRequestAds()) {
            initializeMobileAdsSdk();
        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value, so the first caller sees false and proceeds while later
        // callers return here.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // The banner is requested only after initialisation completes.
                loadBanner();
            }
        });

        // Load a banner ad.
        if (initialLayoutComplete.get()) {
            loadBanner();
        }
    }

    @Override
    protected void onDestroy() {
        // A left screen must not show the timeout dialog.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Calls higher level library to display banner ads
     */
    private void loadBanner() {
        // AD_BANNER_ID is a resource id, so getString turns it into the unit id text before the
        // banner is placed in adContainerView.
        Banner.showBanner(this, getString(AD_BANNER_ID), adContainerView);
    }

}
