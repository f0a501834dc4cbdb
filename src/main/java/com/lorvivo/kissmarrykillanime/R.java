package com.lorvivo.kissmarrykillanime;

public final class R {
    private R() {}

    public static final class anim {
        public static final int slide_from_down = 0x7f010026;
        public static final int slide_from_up = 0x7f010027;
        public static final int slide_to_down = 0x7f010028;
        public static final int slide_to_up = 0x7f010029;

        private anim() {}
    }

    public static final class color {
        public static final int background = 0x7f05001d;
        public static final int background_dark = 0x7f05001e;
        public static final int background_semi_dark = 0x7f050023;
        public static final int black = 0x7f050024;
        public static final int colorAccent = 0x7f050036;
        public static final int colorKiss = 0x7f050037;
        public static final int colorKissGrad = 0x7f050038;
        public static final int colorPrimary = 0x7f050039;
        public static final int colorPrimaryDark = 0x7f05003a;
        public static final int colorRing = 0x7f05003b;
        public static final int colorRingGrad = 0x7f05003c;
        public static final int colorSkull = 0x7f05003d;
        public static final int colorSkullGrad = 0x7f05003e;
        public static final int font_blue_color = 0x7f050077;
        public static final int font_white_color = 0x7f050078;
        public static final int gradEndButton = 0x7f05007b;
        public static final int gradStartButton = 0x7f05007c;
        public static final int green = 0x7f05007d;
        public static final int ic_launcher_background = 0x7f050080;
        public static final int lightGrey = 0x7f050081;
        public static final int red = 0x7f0500dc;
        public static final int settingRowBackground = 0x7f0500e3;
        public static final int softBlue = 0x7f0500e4;
        public static final int softRed = 0x7f0500e5;
        public static final int startCardBackground = 0x7f0500e6;
        public static final int startCardBackgroundDark = 0x7f0500e7;
        public static final int startCardBorder = 0x7f0500e8;
        public static final int start_card_white = 0x7f0500e9;
        public static final int transparent = 0x7f0500f4;
        public static final int white = 0x7f0500f5;

        private color() {}
    }

    public static final class dimen {
        public static final int dialogButtonSize = 0x7f06008e;
        public static final int game_cards_margin_large = 0x7f060095;
        public static final int image_bunch_card_cross_margin = 0x7f06009d;
        public static final int image_bunch_card_line_margin = 0x7f06009e;
        public static final int menuCardElevation = 0x7f0600a7;
        public static final int menuCardRadius = 0x7f0600a8;
        public static final int splash_header_icon_padding = 0x7f06015b;
        public static final int splash_header_icon_size = 0x7f06015c;
        public static final int tutorial_badge_size = 0x7f060166;
        public static final int tutorial_horizontal_margin = 0x7f060167;

        private dimen() {}
    }

    public static final class drawable {
        public static final int button_background = 0x7f070063;
        public static final int cool_black_background = 0x7f070077;
        public static final int cool_black_noripple_background = 0x7f070078;
        public static final int edittext_background = 0x7f07007f;
        public static final int female = 0x7f070080;
        public static final int gender = 0x7f070081;
        public static final int gradient_button = 0x7f070084;
        public static final int gradient_kiss = 0x7f070085;
        public static final int gradient_ring = 0x7f070086;
        public static final int gradient_skull = 0x7f070087;
        public static final int gray_gradient_button = 0x7f070088;
        public static final int ic_arrowbold = 0x7f070089;
        public static final int ic_close = 0x7f070091;
        public static final int ic_cross = 0x7f070092;
        public static final int ic_funnel = 0x7f070093;
        public static final int ic_heart = 0x7f070094;
        public static final int ic_heart_empty = 0x7f070095;
        public static final int ic_info = 0x7f070097;
        public static final int ic_kiss_button = 0x7f070098;
        public static final int ic_ring_button = 0x7f07009e;
        public static final int ic_settings = 0x7f07009f;
        public static final int ic_skull_button = 0x7f0700a0;
        public static final int ic_trending_down = 0x7f0700a1;
        public static final int ic_trending_up = 0x7f0700a2;
        public static final int ic_trophy = 0x7f0700a3;
        public static final int ic_winner = 0x7f0700a4;
        public static final int livestream_end_stub = 0x7f0700a5;
        public static final int male = 0x7f0700a6;
        public static final int menu_filter_button = 0x7f0700ae;
        public static final int menu_hottest_button = 0x7f0700af;
        public static final int mode_start_radio_deselected_background = 0x7f0700b0;
        public static final int mode_start_radio_selected_background_both = 0x7f0700b1;
        public static final int mode_start_radio_selected_background_boy = 0x7f0700b2;
        public static final int mode_start_radio_selected_background_girl = 0x7f0700b3;
        public static final int person_card_background = 0x7f0700ca;
        public static final int premium_badge_background = 0x7f0700cb;
        public static final int rainbow_background = 0x7f0700cc;
        public static final int rainbow_btn = 0x7f0700cd;
        public static final int rainbow_separator_background = 0x7f0700ce;
        public static final int remove_ad = 0x7f0700cf;
        public static final int result_background = 0x7f0700d0;
        public static final int result_bar_background = 0x7f0700d1;
        public static final int rule_background = 0x7f0700d2;
        public static final int setting_button = 0x7f0700d3;
        public static final int setting_premium_button = 0x7f0700d4;
        public static final int settings_row_badge = 0x7f0700d5;
        public static final int start_activity_background = 0x7f0700d6;
        public static final int start_background = 0x7f0700d7;
        public static final int start_backgroundv5 = 0x7f0700d8;
        public static final int start_button_background = 0x7f0700d9;
        public static final int tutorial_badge_background = 0x7f0700de;

        private drawable() {}
    }

    public static final class font {
        public static final int montserrat_black = 0x7f080000;
        public static final int montserrat_bold = 0x7f080001;
        public static final int montserrat_bold_italic = 0x7f080002;
        public static final int montserrat_medium = 0x7f080003;
        public static final int montserrat_medium_italic = 0x7f080004;

        private font() {}
    }

    public static final class fraction {
        public static final int image_bunch_card_line_alpha = 0x7f090000;

        private fraction() {}
    }

    public static final class id {
        public static final int actionBtn = 0x7f0a002b;
        public static final int actionButtonRootView = 0x7f0a002c;
        public static final int actionCardRootView = 0x7f0a002d;
        public static final int actionGradientIV = 0x7f0a002e;
        public static final int actionIcon = 0x7f0a002f;
        public static final int actionIconIV = 0x7f0a0030;
        public static final int actionKillBtn = 0x7f0a0031;
        public static final int actionKillIcon = 0x7f0a0032;
        public static final int actionKissBtn = 0x7f0a0033;
        public static final int actionKissIcon = 0x7f0a0034;
        public static final int actionMarryBtn = 0x7f0a0035;
        public static final int actionMarryIcon = 0x7f0a0036;
        public static final int actionRoot = 0x7f0a0037;
        public static final int actionShadow = 0x7f0a0038;
        public static final int adImageView = 0x7f0a004c;
        public static final int adTimerTextView = 0x7f0a004d;
        public static final int adTitleTextView = 0x7f0a004e;
        public static final int adVideoView = 0x7f0a004f;
        public static final int animeFilterRootView = 0x7f0a0056;
        public static final int animeListCloseBtn = 0x7f0a0057;
        public static final int animeListOpenBtn = 0x7f0a0058;
        public static final int animeListTV = 0x7f0a0059;
        public static final int appAd0RootView = 0x7f0a005a;
        public static final int appAd1RootView = 0x7f0a005b;
        public static final int appVideoAdRootView = 0x7f0a005c;
        public static final int b0 = 0x7f0a005f;
        public static final int b1 = 0x7f0a0060;
        public static final int b2 = 0x7f0a0061;
        public static final int b3 = 0x7f0a0062;
        public static final int barView = 0x7f0a0063;
        public static final int bestCompetitiveScoreTV = 0x7f0a0066;
        public static final int bestScoreTV = 0x7f0a0067;
        public static final int blurIV = 0x7f0a0069;
        public static final int bottomBtnPanelRoot = 0x7f0a006b;
        public static final int bottomGuideline = 0x7f0a006c;
        public static final int bottomTV = 0x7f0a006d;
        public static final int boysBtn = 0x7f0a006e;
        public static final int boysGirlsBtn = 0x7f0a006f;
        public static final int btnBackgroundBottomView = 0x7f0a0075;
        public static final int btnBackgroundTopView = 0x7f0a0076;
        public static final int btnGuideline = 0x7f0a0077;
        public static final int btnTV = 0x7f0a0078;
        public static final int bunchCardRootView = 0x7f0a0079;
        public static final int cardBottomGuideline = 0x7f0a007c;
        public static final int cardTopGuideline = 0x7f0a007d;
        public static final int cardView = 0x7f0a007e;
        public static final int cardView2 = 0x7f0a007f;
        public static final int cardView3 = 0x7f0a0080;
        public static final int ccc = 0x7f0a0081;
        public static final int centerResultBarRootView = 0x7f0a0083;
        public static final int centerRootView = 0x7f0a0084;
        public static final int charactersAmountTV = 0x7f0a0088;
        public static final int childRootView = 0x7f0a008b;
        public static final int clearCancelBtn = 0x7f0a0092;
        public static final int clearConfirmBtn = 0x7f0a0093;
        public static final int clearProgressBtn = 0x7f0a0094;
        public static final int clickableView = 0x7f0a0096;
        public static final int closeBtn = 0x7f0a0099;
        public static final int closeView = 0x7f0a009a;
        public static final int closeViewImageView = 0x7f0a009b;
        public static final int competitiveResult = 0x7f0a009d;
        public static final int competitiveStatsPercentageTV = 0x7f0a009e;
        public static final int competitiveStatsPlaceTV = 0x7f0a009f;
        public static final int competitiveStatsView = 0x7f0a00a0;
        public static final int confirmBtn = 0x7f0a00a1;
        public static final int constraintLayout = 0x7f0a00a3;
        public static final int constraintLayout2 = 0x7f0a00a4;
        public static final int constraintLayout3 = 0x7f0a00a5;
        public static final int constraintLayout5 = 0x7f0a00a6;
        public static final int constraintLayout8 = 0x7f0a00a7;
        public static final int currentScoreTV = 0x7f0a00ac;
        public static final int customGuideline = 0x7f0a00ae;
        public static final int customGuideline2 = 0x7f0a00af;
        public static final int deTV = 0x7f0a00b4;
        public static final int descriptionTV = 0x7f0a00b7;
        public static final int dialogPremiumDescription = 0x7f0a00bd;
        public static final int duplicatesStub = 0x7f0a00c3;
        public static final int emailView = 0x7f0a00c5;
        public static final int enTV = 0x7f0a00c6;
        public static final int endStub = 0x7f0a00c8;
        public static final int enterRootView = 0x7f0a00cb;
        public static final int esTV = 0x7f0a00cc;
        public static final int filterBtn = 0x7f0a00d5;
        public static final int filterInfoTV = 0x7f0a00d6;
        public static final int filterRV = 0x7f0a00d7;
        public static final int filterSearchET = 0x7f0a00d8;
        public static final int filterSearchIL = 0x7f0a00d9;
        public static final int frTV = 0x7f0a00de;
        public static final int gd0 = 0x7f0a00e0;
        public static final int gd1 = 0x7f0a00e1;
        public static final int genderBothBtn = 0x7f0a00e2;
        public static final int genderBoyBtn = 0x7f0a00e3;
        public static final int genderGirlBtn = 0x7f0a00e4;
        public static final int girlsBtn = 0x7f0a00e7;
        public static final int globalDisabler = 0x7f0a00e9;
        public static final int guideline = 0x7f0a00ed;
        public static final int guideline2 = 0x7f0a00ee;
        public static final int guidelineLeft = 0x7f0a00ef;
        public static final int guidelineRight = 0x7f0a00f0;
        public static final int guidelineTop = 0x7f0a00f1;
        public static final int headerActivityNameTV = 0x7f0a00f2;
        public static final int headerActivityNameTV1 = 0x7f0a00f3;
        public static final int iconCard = 0x7f0a00f8;
        public static final int iconCardRoot = 0x7f0a00f9;
        public static final int iconIV = 0x7f0a00fa;
        public static final int image = 0x7f0a00fe;
        public static final int imageBottomGuideline = 0x7f0a00ff;
        public static final int imageCenterGuideline = 0x7f0a0100;
        public static final int imageIV = 0x7f0a0101;
        public static final int imageTopGuideline = 0x7f0a0102;
        public static final int imageView = 0x7f0a0103;
        public static final int imageView2 = 0x7f0a0104;
        public static final int imageView3 = 0x7f0a0105;
        public static final int imageView4 = 0x7f0a0106;
        public static final int include = 0x7f0a0107;
        public static final int include2 = 0x7f0a0108;
        public static final int killLV = 0x7f0a010e;
        public static final int kissLV = 0x7f0a010f;
        public static final int labeled = 0x7f0a0110;
        public static final int leftBorderView = 0x7f0a0113;
        public static final int leftCrossGuideline = 0x7f0a0114;
        public static final int leftGuideline = 0x7f0a0115;
        public static final int leftResultBarRootView = 0x7f0a0116;
        public static final int leftRootView = 0x7f0a0117;
        public static final int linearLayout = 0x7f0a011b;
        public static final int livestreamIV = 0x7f0a011e;
        public static final int livestreamRootView = 0x7f0a011f;
        public static final int livestreamStartStub = 0x7f0a0120;
        public static final int livestreamTV = 0x7f0a0121;
        public static final int loadingIV = 0x7f0a0122;
        public static final int loadingRoot = 0x7f0a0123;
        public static final int loadingTV = 0x7f0a0124;
        public static final int localeBtn = 0x7f0a0125;
        public static final int localeChangeCloseBtn = 0x7f0a0126;
        public static final int localeTitleTV = 0x7f0a0127;
        public static final int logoView = 0x7f0a0128;
        public static final int mainButtonsLayout = 0x7f0a0129;
        public static final int marryLV = 0x7f0a012a;
        public static final int message = 0x7f0a012c;
        public static final int mixCharactersLayout = 0x7f0a012f;
        public static final int mixCharactersLayoutCB = 0x7f0a0130;
        public static final int mixCharactersLayoutTV = 0x7f0a0131;
        public static final int multiTitleContentView = 0x7f0a014d;
        public static final int nameTV = 0x7f0a014f;
        public static final int nextRoundBtn = 0x7f0a0152;
        public static final int okBtn = 0x7f0a015a;
        public static final int openInfoBtn = 0x7f0a015c;
        public static final int openRateBtn = 0x7f0a015d;
        public static final int openSettingBtn = 0x7f0a015e;
        public static final int personCIV = 0x7f0a0168;
        public static final int personCV = 0x7f0a0169;
        public static final int personCardRootView = 0x7f0a016a;
        public static final int personNameTV = 0x7f0a016b;
        public static final int personPopularityIV = 0x7f0a016c;
        public static final int personPopularityTV = 0x7f0a016d;
        public static final int personTitleTV = 0x7f0a016e;
        public static final int premiumBadgeView = 0x7f0a0170;
        public static final int premiumLaterBtn = 0x7f0a0171;
        public static final int premiumSettingsRootView = 0x7f0a0172;
        public static final int premiumWatchBtn = 0x7f0a0173;
        public static final int privacyPolicyOpenBtn = 0x7f0a0174;
        public static final int rateLaterBtn = 0x7f0a0178;
        public static final int rateNowBtn = 0x7f0a0179;
        public static final int rateSheet = 0x7f0a017a;
        public static final int ratingBar = 0x7f0a017b;
        public static final int ratingBar2 = 0x7f0a017c;
        public static final int ratingLaterBtn = 0x7f0a017d;
        public static final int ratingYesBtn = 0x7f0a017e;
        public static final int removeAdBtn = 0x7f0a017f;
        public static final int removeAdRootView = 0x7f0a0180;
        public static final int removeAdsBtn = 0x7f0a0181;
        public static final int resultBackgroundView = 0x7f0a0182;
        public static final int resultKillTV = 0x7f0a0183;
        public static final int resultKissTV = 0x7f0a0184;
        public static final int resultMarryTV = 0x7f0a0185;
        public static final int resultRootView = 0x7f0a0186;
        public static final int resultTV = 0x7f0a0187;
        public static final int rightBorderView = 0x7f0a0189;
        public static final int rightCrossGuideline = 0x7f0a018a;
        public static final int rightGuideline = 0x7f0a018b;
        public static final int rightResultBarRootView = 0x7f0a018c;
        public static final int rightRootView = 0x7f0a018d;
        public static final int root = 0x7f0a0190;
        public static final int ruTV = 0x7f0a0193;
        public static final int ruleIconIV = 0x7f0a0194;
        public static final int ruleRootView = 0x7f0a0195;
        public static final int ruleTV = 0x7f0a0196;
        public static final int ruleView = 0x7f0a0197;
        public static final int ruleView1 = 0x7f0a0198;
        public static final int scrollView2 = 0x7f0a01a1;
        public static final int selectAllCheckBox = 0x7f0a01ad;
        public static final int selectAllCheckBoxRoot = 0x7f0a01ae;
        public static final int selectCheckBox = 0x7f0a01af;
        public static final int separator = 0x7f0a01b2;
        public static final int settingsAnimeListRoot = 0x7f0a01b3;
        public static final int settingsClearProgressRoot = 0x7f0a01b4;
        public static final int settingsEmailRoot = 0x7f0a01b5;
        public static final int settingsLocaleRootView = 0x7f0a01b6;
        public static final int settingsPrivacyPolicyRoot = 0x7f0a01b7;
        public static final int settingsShadowView = 0x7f0a01b8;
        public static final int settingsSheet = 0x7f0a01b9;
        public static final int shadowView = 0x7f0a01ba;
        public static final int singleTitleContentView = 0x7f0a01bf;
        public static final int singleTitleTV = 0x7f0a01c0;
        public static final int skipBtn = 0x7f0a01c1;
        public static final int skipBtnRootView = 0x7f0a01c2;
        public static final int startClassicGameBtn = 0x7f0a01d4;
        public static final int startCompetitiveGameBtn = 0x7f0a01d5;
        public static final int statisticInfo = 0x7f0a01d6;
        public static final int sv = 0x7f0a01da;
        public static final int text12313 = 0x7f0a01ee;
        public static final int text1233 = 0x7f0a01ef;
        public static final int textView = 0x7f0a01f5;
        public static final int textView0 = 0x7f0a01f6;
        public static final int textView11 = 0x7f0a01f7;
        public static final int textView112 = 0x7f0a01f8;
        public static final int textView1123 = 0x7f0a01f9;
        public static final int textView11231 = 0x7f0a01fa;
        public static final int textView11e = 0x7f0a01fb;
        public static final int textView11ev = 0x7f0a01fc;
        public static final int textView1231 = 0x7f0a01fd;
        public static final int textView1233 = 0x7f0a01fe;
        public static final int textView123333 = 0x7f0a01ff;
        public static final int textView1233332 = 0x7f0a0200;
        public static final int textView12333324 = 0x7f0a0201;
        public static final int textView12341 = 0x7f0a0202;
        public static final int textView2 = 0x7f0a0203;
        public static final int textView3 = 0x7f0a0204;
        public static final int textView4 = 0x7f0a0205;
        public static final int textView5 = 0x7f0a0206;
        public static final int textView6 = 0x7f0a0207;
        public static final int textView7 = 0x7f0a0208;
        public static final int textView8 = 0x7f0a0209;
        public static final int textView9 = 0x7f0a020a;
        public static final int titleCenterTV = 0x7f0a0215;
        public static final int titleLeftTV = 0x7f0a0217;
        public static final int titleNameTV = 0x7f0a0218;
        public static final int titleRightTV = 0x7f0a0219;
        public static final int topGuideline = 0x7f0a021c;
        public static final int totalScoreTV = 0x7f0a021e;
        public static final int userActionIconIV = 0x7f0a022a;
        public static final int view = 0x7f0a022b;
        public static final int view0 = 0x7f0a022c;
        public static final int view01 = 0x7f0a022d;
        public static final int view03 = 0x7f0a022e;
        public static final int view10 = 0x7f0a022f;
        public static final int view11 = 0x7f0a0230;
        public static final int view125 = 0x7f0a0231;
        public static final int view13 = 0x7f0a0232;
        public static final int view14 = 0x7f0a0233;
        public static final int view15 = 0x7f0a0234;
        public static final int view16 = 0x7f0a0235;
        public static final int view17 = 0x7f0a0236;
        public static final int view18 = 0x7f0a0237;
        public static final int view19 = 0x7f0a0238;
        public static final int view2 = 0x7f0a0239;
        public static final int view20 = 0x7f0a023a;
        public static final int view23 = 0x7f0a023b;
        public static final int view231 = 0x7f0a023c;
        public static final int view2314 = 0x7f0a023d;
        public static final int view24 = 0x7f0a023e;
        public static final int view25 = 0x7f0a023f;
        public static final int view3 = 0x7f0a0240;
        public static final int view4 = 0x7f0a0241;
        public static final int view5 = 0x7f0a0242;
        public static final int view548 = 0x7f0a0243;
        public static final int view6 = 0x7f0a0244;
        public static final int view7 = 0x7f0a0245;
        public static final int view8 = 0x7f0a0246;
        public static final int view9 = 0x7f0a0247;
        public static final int wrongGenderBtn = 0x7f0a0254;
        public static final int wrongNameBtn = 0x7f0a0255;

        private id() {}
    }

    public static final class integer {
        public static final int slide_animation_duration = 0x7f0b0015;

        private integer() {}
    }

    public static final class layout {
        public static final int activity_filter = 0x7f0d001c;
        public static final int activity_game = 0x7f0d001d;
        public static final int activity_start = 0x7f0d001e;
        public static final int anime_list_dialog = 0x7f0d001f;
        public static final int app_video_ad_view = 0x7f0d0020;
        public static final int auth_error_dialog = 0x7f0d0021;
        public static final int clear_dialog = 0x7f0d0024;
        public static final int enable_premium_dialog = 0x7f0d0035;
        public static final int filter_item = 0x7f0d0036;
        public static final int filter_layout = 0x7f0d0037;
        public static final int holo_button = 0x7f0d0038;
        public static final int image_action_button = 0x7f0d0039;
        public static final int image_action_card = 0x7f0d003a;
        public static final int image_bunch_card = 0x7f0d003b;
        public static final int image_bunch_cross_background = 0x7f0d003c;
        public static final int image_person_card = 0x7f0d003d;
        public static final int image_skip_view = 0x7f0d003e;
        public static final int image_view = 0x7f0d003f;
        public static final int livestream_container_view = 0x7f0d0040;
        public static final int livestream_view = 0x7f0d0041;
        public static final int loading_layout = 0x7f0d0042;
        public static final int locale_change_dialog = 0x7f0d0043;
        public static final int mode_start_radio_view = 0x7f0d0044;
        public static final int pls_rate_dialog = 0x7f0d0067;
        public static final int problem_with_person_dialog = 0x7f0d0068;
        public static final int rate_dialog = 0x7f0d0069;
        public static final int rate_layout = 0x7f0d006a;
        public static final int remove_ad_view = 0x7f0d006b;
        public static final int result_bar_view = 0x7f0d006c;
        public static final int result_layout = 0x7f0d006d;
        public static final int rule_view = 0x7f0d006e;
        public static final int settings_layout = 0x7f0d0072;
        public static final int splash_animequiz_view = 0x7f0d0073;
        public static final int splash_classic_view = 0x7f0d0074;
        public static final int splash_competitive_view = 0x7f0d0075;
        public static final int splash_filter_view = 0x7f0d0076;
        public static final int splash_hottest_view = 0x7f0d0077;
        public static final int start_separator_view = 0x7f0d0078;
        public static final int tutorial_classic_game_dialog = 0x7f0d0088;
        public static final int tutorial_competitive_game_dialog = 0x7f0d0089;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_round = 0x7f0e0002;

        private mipmap() {}
    }

    public static final class raw {
        public static final int loading = 0x7f100001;

        private raw() {}
    }

    public static final class string {
        public static final int action = 0x7f11001b;
        public static final int actions_cannot_be_repeated = 0x7f11001c;
        public static final int after_clicking_on_confirm_button_you_will_be_shown_the_result = 0x7f11001d;
        public static final int anime_filter = 0x7f11001f;
        public static final int anime_filter_title = 0x7f110020;
        public static final int anime_nselected = 0x7f110021;
        public static final int app_name = 0x7f110022;
        public static final int auth_error_body = 0x7f110024;
        public static final int auth_error_btn = 0x7f110025;
        public static final int auth_error_title = 0x7f110026;
        public static final int back = 0x7f110027;
        public static final int best_nscore = 0x7f110028;
        public static final int best_score = 0x7f110029;
        public static final int boys = 0x7f11002b;
        public static final int boys_girls = 0x7f11002c;
        public static final int change = 0x7f11002d;
        public static final int change_app_language = 0x7f11002e;
        public static final int characters = 0x7f110032;
        public static final int classic_game = 0x7f110034;
        public static final int classic_mode = 0x7f110035;
        public static final int close = 0x7f110037;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f110038;
        public static final int competitive_game = 0x7f11004b;
        public static final int complaint_sent_toast = 0x7f11004c;
        public static final int confirm = 0x7f11004d;
        public static final int current_nscore = 0x7f11004f;
        public static final int de = 0x7f110050;
        public static final int default_web_client_id = 0x7f110051;
        public static final int dialog_premium_btn_later = 0x7f110052;
        public static final int dialog_premium_btn_watch = 0x7f110053;
        public static final int dialog_premium_description = 0x7f110054;
        public static final int dialog_premium_title = 0x7f110055;
        public static final int discard_changes = 0x7f110056;
        public static final int duplicates = 0x7f110057;
        public static final int each_round_you_are_given_a_random_action = 0x7f110058;
        public static final int en = 0x7f110059;
        public static final int es = 0x7f11005b;
        public static final int filter_activity_select_round_both = 0x7f110062;
        public static final int filter_activity_select_round_boys = 0x7f110063;
        public static final int filter_activity_select_round_girls = 0x7f110064;
        public static final int filter_activity_select_round_mix_title = 0x7f110065;
        public static final int filter_activity_select_round_start = 0x7f110066;
        public static final int filter_activity_select_round_title = 0x7f110067;
        public static final int filter_apply_msg = 0x7f110068;
        public static final int filter_game_desctiption = 0x7f110069;
        public static final int filter_game_header = 0x7f11006a;
        public static final int filter_game_title = 0x7f11006b;
        public static final int filters_do_not_affect_this_mode = 0x7f11006c;
        public static final int find_out_what_other_players_think = 0x7f11006d;
        public static final int fr = 0x7f11006e;
        public static final int game_error_actions_duplicate = 0x7f11006f;
        public static final int game_progress_clear = 0x7f110070;
        public static final int game_progress_complete = 0x7f110071;
        public static final int gcm_defaultSenderId = 0x7f110072;
        public static final int girls = 0x7f110073;
        public static final int go_again = 0x7f110074;
        public static final int google_api_key = 0x7f110075;
        public static final int google_app_id = 0x7f110076;
        public static final int google_crash_reporting_api_key = 0x7f110077;
        public static final int google_storage_bucket = 0x7f110078;
        public static final int hey = 0x7f110079;
        public static final int how_to_play_in_classic_mode = 0x7f11007b;
        public static final int how_to_play_in_competitive_mode = 0x7f11007c;
        public static final int i_got_it = 0x7f11007d;
        public static final int if_you_enjoy_playing_kmk_please_take_a_moment_to_rate_it = 0x7f11007f;
        public static final int if_you_notice_any_inaccuracy_please_select_it_from_the_options_below = 0x7f110080;
        public static final int is_there_something_wrong_with_this_character = 0x7f110081;
        public static final int kill = 0x7f110083;
        public static final int kiss = 0x7f110084;
        public static final int main_cancel = 0x7f110085;
        public static final int main_clear = 0x7f110086;
        public static final int main_later = 0x7f110087;
        public static final int main_yes = 0x7f110088;
        public static final int marry = 0x7f110089;
        public static final int maybe_later = 0x7f11008c;
        public static final int new_mode = 0x7f1100b0;
        public static final int next_round = 0x7f1100b1;
        public static final int no_it_s_okay = 0x7f1100b2;
        public static final int pick_actions_and_see_statistics = 0x7f1100b8;
        public static final int pick_character_with_most_vote_for = 0x7f1100b9;
        public static final int place = 0x7f1100ba;
        public static final int popularity = 0x7f1100bb;
        public static final int premium_access_badge = 0x7f1100bc;
        public static final int premium_badge_toast = 0x7f1100bd;
        public static final int premium_enable_toast = 0x7f1100be;
        public static final int press_the_confirm_button = 0x7f1100bf;
        public static final int project_id = 0x7f1100c0;
        public static final int rounds_finished = 0x7f1100c1;
        public static final int rounds_left = 0x7f1100c2;
        public static final int ru = 0x7f1100c3;
        public static final int save = 0x7f1100c4;
        public static final int search_anime_title = 0x7f1100c5;
        public static final int select_the_desired_action_in_the_panel_at_the_bottom_of_the_screen = 0x7f1100c7;
        public static final int selected_search = 0x7f1100c8;
        public static final int settings_premium_btn = 0x7f1100c9;
        public static final int settings_premium_title = 0x7f1100ca;
        public static final int skip = 0x7f1100cb;
        public static final int splash_clear_message = 0x7f1100cc;
        public static final int splash_email_copy = 0x7f1100cd;
        public static final int splash_rate_message = 0x7f1100ce;
        public static final int splash_rate_request = 0x7f1100cf;
        public static final int splash_rate_title = 0x7f1100d0;
        public static final int splash_server_error = 0x7f1100d1;
        public static final int splash_settings_add_suggestion_error = 0x7f1100d2;
        public static final int splash_settings_add_suggestion_sent = 0x7f1100d3;
        public static final int splash_settings_anime_list_button = 0x7f1100d4;
        public static final int splash_settings_anime_list_title = 0x7f1100d5;
        public static final int splash_settings_clear_button = 0x7f1100d6;
        public static final int splash_settings_clear_title = 0x7f1100d7;
        public static final int splash_settings_email_email = 0x7f1100d8;
        public static final int splash_settings_email_title = 0x7f1100d9;
        public static final int splash_settings_privacy = 0x7f1100da;
        public static final int sure = 0x7f1100dc;
        public static final int tap_on_the_picture_of_the_character = 0x7f1100dd;
        public static final int the_action_is_indicated_at_the_top_of_the_screen = 0x7f1100de;
        public static final int this_app_requires_ninternet_connection = 0x7f1100df;
        public static final int title = 0x7f1100e0;
        public static final int top_game_desctiption = 0x7f1100e1;
        public static final int top_game_header = 0x7f1100e2;
        public static final int top_game_title = 0x7f1100e3;
        public static final int try_to_guess_what_other_people_think = 0x7f1100e4;
        public static final int users_nanswered = 0x7f1100e5;
        public static final int wrong_gender = 0x7f1100e6;
        public static final int wrong_name = 0x7f1100e7;
        public static final int you_are_in_the_top = 0x7f1100e8;
        public static final int you_must_guess_which_character_has_the_highest_score_for_this_action_among_the_others = 0x7f1100e9;

        private string() {}
    }

    public static final class style {
        public static final int AlertDialogStyle = 0x7f120002;
        public static final int AppTheme = 0x7f120009;
        public static final int BigButtonStyle = 0x7f1200e2;
        public static final int BunchCardTextView = 0x7f1200e3;
        public static final int EnterStartGameCardTextView = 0x7f1200e8;
        public static final int LikeAlertDialogStyle = 0x7f1200e9;
        public static final int MenuButtonHeaderStyle = 0x7f1200f4;
        public static final int RatingBar = 0x7f120103;
        public static final int ResultBarTextViewStyle = 0x7f120104;
        public static final int SettingsButton = 0x7f120116;
        public static final int SettingsRowBadge = 0x7f120117;
        public static final int SettingsRowCard = 0x7f120118;
        public static final int SettingsTextView = 0x7f120119;
        public static final int SplashTheme = 0x7f12012f;
        public static final int TutorialBadge = 0x7f12020d;
        public static final int TutorialDelimiter = 0x7f12020e;
        public static final int TutorialTextView = 0x7f12020f;

        private style() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;

        private xml() {}
    }
}
