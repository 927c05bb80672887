package com.prinotro.holybiblewomen;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int TipoAssunto = 2130903040;

    public static int arrayterco = 2130903041;

    public static int day_week = 2130903042;

    public static int listbook = 2130903043;

    public static int listmp3 = 2130903044;

    public static int listvideos = 2130903045;

    public static int mount_day = 2130903046;

    public static int radialist = 2130903047;
  }

  public static final class color {
    private color() {}

    public static int backblackline = 2131099677;

    public static int backbranco = 2131099678;

    public static int backcent = 2131099679;

    public static int backcline = 2131099680;

    public static int backline = 2131099685;

    public static int backlinenew = 2131099686;

    public static int backprivacy = 2131099687;

    public static int backselectline = 2131099688;

    public static int black = 2131099689;

    public static int branco = 2131099690;

    public static int button_bgcolor = 2131099701;

    public static int button_ok_bgcolor = 2131099704;

    public static int colorAccent = 2131099711;

    public static int colorFAB = 2131099712;

    public static int colorFABPressed = 2131099713;

    public static int colorPrimary = 2131099714;

    public static int colorPrimaryDark = 2131099715;

    public static int colortext = 2131099716;

    public static int dialog_cancel_bgcolor = 2131099766;

    public static int gray = 2131099775;

    public static int ic_launcher_background = 2131099778;

    public static int marron = 2131100214;

    public static int marron2 = 2131100215;

    public static int marron3 = 2131100216;

    public static int preto = 2131100438;

    public static int purple_200 = 2131100447;

    public static int purple_500 = 2131100448;

    public static int purple_700 = 2131100449;

    public static int teal_200 = 2131100462;

    public static int teal_700 = 2131100463;

    public static int transparent = 2131100466;

    public static int verde = 2131100467;

    public static int vermelho = 2131100468;

    public static int white = 2131100469;
  }

  public static final class dimen {
    private dimen() {}

    public static int activity_horizontal_margin = 2131165265;

    public static int activity_vertical_margin = 2131165266;

    public static int app_bar_height = 2131165267;

    public static int fab_margin = 2131165333;

    public static int grid_cell_width = 2131165337;

    public static int nav_header_height = 2131165971;

    public static int nav_header_vertical_spacing = 2131165972;

    public static int text_margin = 2131165989;
  }

  public static final class drawable {
    private drawable() {}

    public static int background = 2131230844;

    public static int backjpg = 2131230845;

    public static int bg_tranparent = 2131230846;

    public static int bookaninado = 2131230847;

    public static int custom_progress = 2131230875;

    public static int heard = 2131230883;

    public static int ic_acerto = 2131230884;

    public static int ic_acorde = 2131230885;

    public static int ic_action_radio = 2131230886;

    public static int ic_bible = 2131230888;

    public static int ic_certo = 2131230895;

    public static int ic_contato = 2131230898;

    public static int ic_corinho = 2131230899;

    public static int ic_dicionary = 2131230900;

    public static int ic_erro = 2131230901;

    public static int ic_error = 2131230902;

    public static int ic_favorite = 2131230903;

    public static int ic_favorite_off = 2131230904;

    public static int ic_favorite_on = 2131230905;

    public static int ic_google_play = 2131230906;

    public static int ic_harpa = 2131230907;

    public static int ic_history = 2131230908;

    public static int ic_light = 2131230910;

    public static int ic_maior = 2131230914;

    public static int ic_maismenos = 2131230915;

    public static int ic_menor = 2131230916;

    public static int ic_name = 2131230921;

    public static int ic_new = 2131230922;

    public static int ic_nigh = 2131230923;

    public static int ic_night = 2131230924;

    public static int ic_notificacion = 2131230925;

    public static int ic_novo = 2131230926;

    public static int ic_old = 2131230927;

    public static int ic_pao = 2131230928;

    public static int ic_paodiario = 2131230929;

    public static int ic_pause = 2131230930;

    public static int ic_pause_menu = 2131230931;

    public static int ic_play = 2131230932;

    public static int ic_play_menu = 2131230933;

    public static int ic_playstore = 2131230934;

    public static int ic_plus = 2131230935;

    public static int ic_polity = 2131230936;

    public static int ic_private = 2131230937;

    public static int ic_quiz = 2131230938;

    public static int ic_quizbible = 2131230939;

    public static int ic_radio = 2131230940;

    public static int ic_salmos = 2131230941;

    public static int ic_search = 2131230942;

    public static int ic_share = 2131230944;

    public static int ic_sound = 2131230945;

    public static int ic_what = 2131230946;

    public static int ic_whatapp = 2131230947;

    public static int img_back = 2131230948;

    public static int img_backbranco = 2131230949;

    public static int img_backlinear = 2131230950;

    public static int img_cv_channel = 2131230951;

    public static int imgn_branco = 2131230952;

    public static int imgn_verd = 2131230953;

    public static int imgn_verde = 2131230954;

    public static int imgn_verm = 2131230955;

    public static int imgn_vermelho = 2131230956;

    public static int logo = 2131230958;

    public static int paisagem = 2131231033;

    public static int privacidade = 2131231034;

    public static int sendwhat = 2131231035;

    public static int splash = 2131231036;
  }

  public static final class font {
    private font() {}

    public static int baloo_bhai = 2131296256;

    public static int gamecube = 2131296257;

    public static int games = 2131296258;
  }

  public static final class id {
    private id() {}

    public static int aceitar = 2131361840;

    public static int action_more = 2131361857;

    public static int action_searchable_activity = 2131361858;

    public static int action_settings = 2131361859;

    public static int adView = 2131361863;

    public static int ad_advertiser = 2131361864;

    public static int ad_app_icon = 2131361865;

    public static int ad_body = 2131361866;

    public static int ad_call_to_action = 2131361867;

    public static int ad_headline = 2131361868;

    public static int ad_media = 2131361869;

    public static int ad_price = 2131361870;

    public static int ad_stars = 2131361871;

    public static int ad_store = 2131361872;

    public static int ad_view_container = 2131361873;

    public static int btn_next = 2131361903;

    public static int btn_play = 2131361904;

    public static int btn_privacy = 2131361905;

    public static int btn_shared = 2131361906;

    public static int btnsend = 2131361907;

    public static int btnshared = 2131361908;

    public static int card_view = 2131361911;

    public static int close = 2131361927;

    public static int container = 2131361931;

    public static int country_name = 2131361938;

    public static int country_photo = 2131361939;

    public static int dialog_cancel = 2131361957;

    public static int dialog_info = 2131361958;

    public static int dialog_msg = 2131361959;

    public static int dialog_ok = 2131361960;

    public static int drawer_layout = 2131361973;

    public static int edMsg = 2131361978;

    public static int edName = 2131361979;

    public static int fb_contact = 2131361994;

    public static int fb_policitca = 2131361995;

    public static int fb_what = 2131361996;

    public static int fl_adplaceholder = 2131362007;

    public static int frame = 2131362012;

    public static int game_title = 2131362014;

    public static int ic_bible = 2131362029;

    public static int ic_dicionary = 2131362030;

    public static int ic_favorite = 2131362031;

    public static int ic_log = 2131362032;

    public static int ic_name = 2131362033;

    public static int ic_radio = 2131362034;

    public static int ic_search = 2131362035;

    public static int imageView = 2131362043;

    public static int imgCheck = 2131362044;

    public static int imgFav = 2131362045;

    public static int imgIcon = 2131362046;

    public static int imgLight = 2131362047;

    public static int imgPlay = 2131362048;

    public static int imgPlus = 2131362049;

    public static int imgmenor = 2131362050;

    public static int imgshared = 2131362051;

    public static int linear = 2131362068;

    public static int logoimg = 2131362072;

    public static int mainGrid = 2131362075;

    public static int menu_book = 2131362100;

    public static int menu_dic = 2131362101;

    public static int menu_fav = 2131362102;

    public static int menu_name = 2131362103;

    public static int menu_paodiario = 2131362104;

    public static int menu_private = 2131362105;

    public static int menu_quiz = 2131362106;

    public static int menu_radio = 2131362107;

    public static int menu_search = 2131362108;

    public static int menu_shared = 2131362109;

    public static int nav_view = 2131362146;

    public static int privacy_settings = 2131362197;

    public static int privacyimg = 2131362198;

    public static int progress = 2131362199;

    public static int progressBar = 2131362200;

    public static int rclview = 2131362205;

    public static int rd01 = 2131362206;

    public static int rd02 = 2131362207;

    public static int rd03 = 2131362208;

    public static int rd04 = 2131362209;

    public static int rdGroup = 2131362210;

    public static int retry_button = 2131362213;

    public static int scroll = 2131362227;

    public static int simpleProgressBar = 2131362249;

    public static int spcontact = 2131362260;

    public static int textGrid = 2131362298;

    public static int textView = 2131362303;

    public static int textView2 = 2131362304;

    public static int timer = 2131362315;

    public static int toolbar = 2131362320;

    public static int txtCap = 2131362335;

    public static int txtCerto = 2131362336;

    public static int txtDate = 2131362337;

    public static int txtErro = 2131362338;

    public static int txtItem = 2131362339;

    public static int txtLetter = 2131362340;

    public static int txtMensage = 2131362341;

    public static int txtRadio = 2131362342;

    public static int txtRespota = 2131362343;

    public static int txtTime = 2131362344;

    public static int txtTitle = 2131362345;

    public static int txtletter = 2131362346;

    public static int txtquiz = 2131362347;
  }

  public static final class layout {
    private layout() {}

    public static int activity_my = 2131558428;

    public static int ad_unified = 2131558429;

    public static int banner_ad = 2131558431;

    public static int begin = 2131558432;

    public static int bottonletter = 2131558433;

    public static int cardview_line = 2131558436;

    public static int contato = 2131558437;

    public static int cv_chapter = 2131558439;

    public static int cv_detail = 2131558440;

    public static int cv_detail_dic = 2131558441;

    public static int cv_line = 2131558442;

    public static int cv_line_night = 2131558443;

    public static int dialog = 2131558459;

    public static int exit = 2131558460;

    public static int letter_bible = 2131558463;

    public static int letter_harpa = 2131558464;

    public static int linaerchapter = 2131558465;

    public static int linearbook = 2131558466;

    public static int linearharpa = 2131558467;

    public static int linearmenu = 2131558468;

    public static int nav_header_main = 2131558520;

    public static int paodiario = 2131558528;

    public static int pf_frame_menu = 2131558529;

    public static int pf_grid = 2131558530;

    public static int pf_menu = 2131558531;

    public static int pref_main = 2131558532;

    public static int presentation = 2131558533;

    public static int privacy = 2131558534;

    public static int quiz = 2131558535;

    public static int radio_menu = 2131558536;

    public static int splash = 2131558540;
  }

  public static final class menu {
    private menu() {}

    public static int action_menu = 2131689472;

    public static int menu_drawer = 2131689473;

    public static int menu_letter = 2131689474;

    public static int menu_searchable = 2131689475;

    public static int menur_radio = 2131689476;

    public static int popup_menu = 2131689477;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131755008;

    public static int ic_launcher_foreground = 2131755009;

    public static int ic_launcher_round = 2131755010;
  }

  public static final class plurals {
    private plurals() {}

    public static int more_coins_text = 2131820544;
  }

  public static final class raw {
    private raw() {}

    public static int assunt = 2131886080;

    public static int mensege1 = 2131886082;

    public static int mensege10 = 2131886083;

    public static int mensege11 = 2131886084;

    public static int mensege12 = 2131886085;

    public static int mensege2 = 2131886086;

    public static int mensege3 = 2131886087;

    public static int mensege4 = 2131886088;

    public static int mensege5 = 2131886089;

    public static int mensege6 = 2131886090;

    public static int mensege7 = 2131886091;

    public static int mensege8 = 2131886092;

    public static int mensege9 = 2131886093;

    public static int nomes = 2131886094;

    public static int pergunta = 2131886095;

    public static int privacy = 2131886096;
  }

  public static final class string {
    private string() {}

    public static int a1 = 2131951616;

    public static int a2 = 2131951617;

    public static int a3 = 2131951618;

    public static int a4 = 2131951619;

    public static int a5 = 2131951620;

    public static int aceitar = 2131951648;

    public static int action_settings = 2131951649;

    public static int ad_attribution = 2131951650;

    public static int app_name = 2131951652;

    public static int banner_ad_unit_id = 2131951654;

    public static int close = 2131951672;

    public static int default_coin_text = 2131951692;

    public static int default_notification_channel_id = 2131951693;

    public static int default_notification_channel_name = 2131951694;

    public static int default_web_client_id = 2131951695;

    public static int dialog_text = 2131951697;

    public static int dom = 2131951698;

    public static int downlaod_free = 2131951699;

    public static int failed = 2131951705;

    public static int fcm_message = 2131951710;

    public static int feed_date_format = 2131951711;

    public static int feedbackmessagebody_format = 2131951712;

    public static int fetch = 2131951713;

    public static int fiels_vazio = 2131951714;

    public static int firebase_database_url = 2131951715;

    public static int gcm_defaultSenderId = 2131951716;

    public static int google_api_key = 2131951717;

    public static int google_app_id = 2131951718;

    public static int google_crash_reporting_api_key = 2131951719;

    public static int google_storage_bucket = 2131951720;

    public static int hello_world = 2131951721;

    public static int id_admob_unit = 2131951724;

    public static int impossible_game = 2131951725;

    public static int interstitial_ad_unit_id = 2131951726;

    public static int loading = 2131951728;

    public static int log_token = 2131951729;

    public static int menu_private = 2131951768;

    public static int menu_share = 2131951769;

    public static int more_menu = 2131951770;

    public static int msg_subscribe_failed = 2131951771;

    public static int msg_subscribed = 2131951772;

    public static int msg_token_fmt = 2131951773;

    public static int nav_header_desc = 2131951841;

    public static int navigation_drawer_close = 2131951842;

    public static int navigation_drawer_open = 2131951843;

    public static int no_conecte = 2131951844;

    public static int no_fav_hymn = 2131951845;

    public static int no_favorite = 2131951846;

    public static int no_notificacion = 2131951847;

    public static int no_result = 2131951848;

    public static int persmission = 2131951865;

    public static int price_prefix = 2131951866;

    public static int privacy = 2131951867;

    public static int privacy_settings = 2131951868;

    public static int project_id = 2131951869;

    public static int qua = 2131951870;

    public static int qui = 2131951871;

    public static int quickstart_message = 2131951872;

    public static int register = 2131951873;

    public static int retry_button_text = 2131951874;

    public static int sab = 2131951882;

    public static int search_hint = 2131951883;

    public static int search_settings = 2131951885;

    public static int seg = 2131951889;

    public static int sex = 2131951890;

    public static int share_whatsapp = 2131951891;

    public static int shared = 2131951892;

    public static int subscribe_to_weather = 2131951896;

    public static int succeeded = 2131951897;

    public static int ter = 2131951898;

    public static int textprivacy = 2131951899;

    public static int title_activity_letter_bible_vison = 2131951900;

    public static int txtacorde = 2131951901;

    public static int txtalimentodiario = 2131951902;

    public static int txtassunt = 2131951903;

    public static int txtbook = 2131951904;

    public static int txtcorinho = 2131951905;

    public static int txtdiario = 2131951906;

    public static int txtdicionary = 2131951907;

    public static int txtfav = 2131951908;

    public static int txtfavorite = 2131951909;

    public static int txtharpa = 2131951910;

    public static int txtname = 2131951911;

    public static int txtquestion = 2131951912;

    public static int txtquiz = 2131951913;

    public static int txtradio = 2131951914;

    public static int txtsearch = 2131951915;

    public static int txtshared = 2131951916;

    public static int txttimer = 2131951917;

    public static int video_starting_in_text = 2131951918;

    public static int yes = 2131951920;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2132017163;

    public static int AppTheme_AdAttribution = 2132017164;

    public static int AppTheme_AppBarOverlay = 2132017165;

    public static int AppTheme_NoActionBar = 2132017166;

    public static int AppTheme_PopupOverlay = 2132017167;

    public static int Theme_BibliaSagradaFeminina = 2132017702;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2132148224;

    public static int data_extraction_rules = 2132148225;

    public static int network_security_config = 2132148229;
  }
}
