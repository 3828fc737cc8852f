package com.example.kiblasalat;

public final class R {
  private R() {}

  public static final class xml {
    private xml() {}

    public static int backup_rules = 2131820544;

    public static int data_extraction_rules = 2131820545;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131492864;

    public static int ic_launcher_round = 2131492865;
  }

  public static final class drawable {
    private drawable() {}

    public static int hsini = 2131165293;

    public static int ic_launcher_background = 2131165300;

    public static int ic_launcher_foreground = 2131165301;

    public static int myprophoto = 2131165302;
  }

  public static final class string {
    private string() {}

    public static int adhan_voice_desc = 2131623963;

    public static int adhan_voice_title = 2131623964;

    public static int adkar_masa = 2131623965;

    public static int adkar_sabah = 2131623966;

    public static int agadir = 2131623967;

    public static int all_surahs_tab = 2131623968;

    public static int app_name = 2131623972;

    public static int asr = 2131623973;

    public static int asr_madhab = 2131623974;

    public static int bookmarks_tab = 2131623975;

    public static int button_back = 2131623976;

    public static int button_finish = 2131623977;

    public static int button_next = 2131623978;

    public static int cache_cleared = 2131623979;

    public static int cairo = 2131623980;

    public static int calculation_method = 2131623981;

    public static int calibrate_desc = 2131623982;

    public static int calibrate_title = 2131623983;

    public static int casablanca = 2131623991;

    public static int clear_cache = 2131623992;

    public static int copied = 2131624013;

    public static int copy_text = 2131624014;

    public static int dhuhr = 2131624017;

    public static int download_failed = 2131624018;

    public static int downloaded = 2131624019;

    public static int downloading = 2131624020;

    public static int egypt = 2131624022;

    public static int enable_gps = 2131624023;

    public static int fajr = 2131624033;

    public static int fes = 2131624034;

    public static int gps_disabled_warning = 2131624035;

    public static int gps_location = 2131624036;

    public static int gps_sync = 2131624037;

    public static int hadith_advice = 2131624038;

    public static int hanafi = 2131624039;

    public static int indonesia = 2131624042;

    public static int isha = 2131624043;

    public static int istanbul = 2131624044;

    public static int jakarta = 2131624045;

    public static int karachi = 2131624046;

    public static int language_setting = 2131624047;

    public static int london = 2131624048;

    public static int maghrib = 2131624115;

    public static int makkah = 2131624116;

    public static int marrakech = 2131624117;

    public static int medina = 2131624118;

    public static int morocco = 2131624119;

    public static int nav_adkar = 2131624120;

    public static int nav_prayer = 2131624121;

    public static int nav_qibla = 2131624122;

    public static int nav_quran = 2131624123;

    public static int nav_settings = 2131624124;

    public static int new_york = 2131624126;

    public static int no_bookmarks_desc = 2131624127;

    public static int no_surahs_found = 2131624128;

    public static int onboarding_step_adhan = 2131624130;

    public static int onboarding_step_language = 2131624131;

    public static int onboarding_step_location = 2131624132;

    public static int onboarding_step_offsets = 2131624133;

    public static int onboarding_subtitle = 2131624134;

    public static int onboarding_title = 2131624135;

    public static int oujda = 2131624136;

    public static int pakistan = 2131624137;

    public static int pause_audio = 2131624138;

    public static int play_audio = 2131624139;

    public static int preview_audio = 2131624140;

    public static int qibla_aligned = 2131624141;

    public static int qibla_aligned_desc = 2131624142;

    public static int qibla_angle = 2131624143;

    public static int qibla_subtitle = 2131624144;

    public static int qibla_title = 2131624145;

    public static int quran_search_placeholder = 2131624146;

    public static int quran_title = 2131624147;

    public static int rabat = 2131624148;

    public static int reciter_select = 2131624151;

    public static int saudi_arabia = 2131624152;

    public static int select_city = 2131624154;

    public static int select_country = 2131624155;

    public static int sensors_missing = 2131624157;

    public static int sensors_missing_desc = 2131624158;

    public static int settings_title = 2131624159;

    public static int share_hadith = 2131624160;

    public static int standard_shafi = 2131624162;

    public static int stop_audio = 2131624167;

    public static int storage_desc = 2131624168;

    public static int storage_title = 2131624169;

    public static int sunrise = 2131624170;

    public static int tangier = 2131624173;

    public static int turkey = 2131624177;

    public static int united_states = 2131624178;

    public static int voice_abdul_basit = 2131624179;

    public static int voice_al_aqsa = 2131624180;

    public static int voice_mecca = 2131624181;

    public static int voice_medina = 2131624182;

    public static int voice_morocco = 2131624183;

    public static int your_heading = 2131624184;
  }

  public static final class color {
    private color() {}

    public static int black = 2131034145;

    public static int purple_200 = 2131034199;

    public static int purple_500 = 2131034200;

    public static int purple_700 = 2131034201;

    public static int teal_200 = 2131034214;

    public static int teal_700 = 2131034215;

    public static int white = 2131034220;
  }

  public static final class raw {
    private raw() {}

    public static int adhan_abdul_basit = 2131558400;

    public static int adhan_al_aqsa = 2131558401;

    public static int adhan_mecca = 2131558402;

    public static int adhan_medina = 2131558403;

    public static int adhan_morocco = 2131558404;
  }

  public static final class style {
    private style() {}

    public static int Theme_KiblaSalat = 2131689742;
  }
}
