package com.cysania.iq.client;

public final class R {
  public static final class id {
    public static final int ALT = 0x7f080000;
    
    public static final int CTRL = 0x7f080001;
    
    public static final int FUNCTION = 0x7f080002;
    
    public static final int META = 0x7f080003;
    
    public static final int NO_DEBUG = 0x7f080004;
    
    public static final int SHIFT = 0x7f080005;
    
    public static final int SHOW_ALL = 0x7f080006;
    
    public static final int SHOW_PATH = 0x7f080007;
    
    public static final int SHOW_PROGRESS = 0x7f080008;
    
    public static final int SYM = 0x7f080009;
    
    public static final int accelerate = 0x7f08000a;
    
    public static final int accessibility_action_clickable_span = 0x7f08000b;
    
    public static final int accessibility_custom_action_0 = 0x7f08000c;
    
    public static final int accessibility_custom_action_1 = 0x7f08000d;
    
    public static final int accessibility_custom_action_10 = 0x7f08000e;
    
    public static final int accessibility_custom_action_11 = 0x7f08000f;
    
    public static final int accessibility_custom_action_12 = 0x7f080010;
    
    public static final int accessibility_custom_action_13 = 0x7f080011;
    
    public static final int accessibility_custom_action_14 = 0x7f080012;
    
    public static final int accessibility_custom_action_15 = 0x7f080013;
    
    public static final int accessibility_custom_action_16 = 0x7f080014;
    
    public static final int accessibility_custom_action_17 = 0x7f080015;
    
    public static final int accessibility_custom_action_18 = 0x7f080016;
    
    public static final int accessibility_custom_action_19 = 0x7f080017;
    
    public static final int accessibility_custom_action_2 = 0x7f080018;
    
    public static final int accessibility_custom_action_20 = 0x7f080019;
    
    public static final int accessibility_custom_action_21 = 0x7f08001a;
    
    public static final int accessibility_custom_action_22 = 0x7f08001b;
    
    public static final int accessibility_custom_action_23 = 0x7f08001c;
    
    public static final int accessibility_custom_action_24 = 0x7f08001d;
    
    public static final int accessibility_custom_action_25 = 0x7f08001e;
    
    public static final int accessibility_custom_action_26 = 0x7f08001f;
    
    public static final int accessibility_custom_action_27 = 0x7f080020;
    
    public static final int accessibility_custom_action_28 = 0x7f080021;
    
    public static final int accessibility_custom_action_29 = 0x7f080022;
    
    public static final int accessibility_custom_action_3 = 0x7f080023;
    
    public static final int accessibility_custom_action_30 = 0x7f080024;
    
    public static final int accessibility_custom_action_31 = 0x7f080025;
    
    public static final int accessibility_custom_action_4 = 0x7f080026;
    
    public static final int accessibility_custom_action_5 = 0x7f080027;
    
    public static final int accessibility_custom_action_6 = 0x7f080028;
    
    public static final int accessibility_custom_action_7 = 0x7f080029;
    
    public static final int accessibility_custom_action_8 = 0x7f08002a;
    
    public static final int accessibility_custom_action_9 = 0x7f08002b;
    
    public static final int action_align_center = 0x7f08002c;
    
    public static final int action_align_center1 = 0x7f08002d;
    
    public static final int action_align_left = 0x7f08002e;
    
    public static final int action_align_left1 = 0x7f08002f;
    
    public static final int action_align_right = 0x7f080030;
    
    public static final int action_align_right1 = 0x7f080031;
    
    public static final int action_bar = 0x7f080032;
    
    public static final int action_bar_activity_content = 0x7f080033;
    
    public static final int action_bar_container = 0x7f080034;
    
    public static final int action_bar_root = 0x7f080035;
    
    public static final int action_bar_spinner = 0x7f080036;
    
    public static final int action_bar_subtitle = 0x7f080037;
    
    public static final int action_bar_title = 0x7f080038;
    
    public static final int action_bg_color = 0x7f080039;
    
    public static final int action_bg_color1 = 0x7f08003a;
    
    public static final int action_blockquote = 0x7f08003b;
    
    public static final int action_blockquote1 = 0x7f08003c;
    
    public static final int action_bold = 0x7f08003d;
    
    public static final int action_bold1 = 0x7f08003e;
    
    public static final int action_container = 0x7f08003f;
    
    public static final int action_context_bar = 0x7f080040;
    
    public static final int action_divider = 0x7f080041;
    
    public static final int action_heading1 = 0x7f080042;
    
    public static final int action_heading11 = 0x7f080043;
    
    public static final int action_heading2 = 0x7f080044;
    
    public static final int action_heading21 = 0x7f080045;
    
    public static final int action_heading3 = 0x7f080046;
    
    public static final int action_heading31 = 0x7f080047;
    
    public static final int action_heading4 = 0x7f080048;
    
    public static final int action_heading41 = 0x7f080049;
    
    public static final int action_heading5 = 0x7f08004a;
    
    public static final int action_heading51 = 0x7f08004b;
    
    public static final int action_heading6 = 0x7f08004c;
    
    public static final int action_heading61 = 0x7f08004d;
    
    public static final int action_image = 0x7f08004e;
    
    public static final int action_indent = 0x7f08004f;
    
    public static final int action_indent1 = 0x7f080050;
    
    public static final int action_insert_checkbox = 0x7f080051;
    
    public static final int action_insert_checkbox1 = 0x7f080052;
    
    public static final int action_insert_emoji = 0x7f080053;
    
    public static final int action_insert_emoji1 = 0x7f080054;
    
    public static final int action_insert_image = 0x7f080055;
    
    public static final int action_insert_image1 = 0x7f080056;
    
    public static final int action_insert_link = 0x7f080057;
    
    public static final int action_insert_link1 = 0x7f080058;
    
    public static final int action_italic = 0x7f080059;
    
    public static final int action_italic1 = 0x7f08005a;
    
    public static final int action_menu_divider = 0x7f08005b;
    
    public static final int action_menu_presenter = 0x7f08005c;
    
    public static final int action_mode_bar = 0x7f08005d;
    
    public static final int action_mode_bar_stub = 0x7f08005e;
    
    public static final int action_mode_close_button = 0x7f08005f;
    
    public static final int action_outdent = 0x7f080060;
    
    public static final int action_outdent1 = 0x7f080061;
    
    public static final int action_redo = 0x7f080062;
    
    public static final int action_redo1 = 0x7f080063;
    
    public static final int action_search = 0x7f080064;
    
    public static final int action_settings = 0x7f080065;
    
    public static final int action_strikethrough = 0x7f080066;
    
    public static final int action_strikethrough1 = 0x7f080067;
    
    public static final int action_subscript = 0x7f080068;
    
    public static final int action_subscript1 = 0x7f080069;
    
    public static final int action_superscript = 0x7f08006a;
    
    public static final int action_superscript1 = 0x7f08006b;
    
    public static final int action_text = 0x7f08006c;
    
    public static final int action_txt_color = 0x7f08006d;
    
    public static final int action_txt_color1 = 0x7f08006e;
    
    public static final int action_underline = 0x7f08006f;
    
    public static final int action_underline1 = 0x7f080070;
    
    public static final int action_undo = 0x7f080071;
    
    public static final int action_undo1 = 0x7f080072;
    
    public static final int actions = 0x7f080073;
    
    public static final int activity_chooser_view_content = 0x7f080074;
    
    public static final int ad_image = 0x7f080075;
    
    public static final int add = 0x7f080076;
    
    public static final int alertTitle = 0x7f080077;
    
    public static final int aligned = 0x7f080078;
    
    public static final int always = 0x7f080079;
    
    public static final int animateToEnd = 0x7f08007a;
    
    public static final int animateToStart = 0x7f08007b;
    
    public static final int app_title = 0x7f08007c;
    
    public static final int app_title_rl_bg = 0x7f08007d;
    
    public static final int asConfigured = 0x7f08007e;
    
    public static final int async = 0x7f08007f;
    
    public static final int autoComplete = 0x7f080080;
    
    public static final int autoCompleteToEnd = 0x7f080081;
    
    public static final int autoCompleteToStart = 0x7f080082;
    
    public static final int bar = 0x7f080083;
    
    public static final int bar1 = 0x7f080084;
    
    public static final int barrier = 0x7f080085;
    
    public static final int baseline = 0x7f080086;
    
    public static final int beginOnFirstDraw = 0x7f080087;
    
    public static final int beginning = 0x7f080088;
    
    public static final int blocking = 0x7f080089;
    
    public static final int bold = 0x7f08008a;
    
    public static final int bottom = 0x7f08008b;
    
    public static final int bounce = 0x7f08008c;
    
    public static final int bt_1 = 0x7f08008d;
    
    public static final int bt_10 = 0x7f08008e;
    
    public static final int bt_11 = 0x7f08008f;
    
    public static final int bt_12 = 0x7f080090;
    
    public static final int bt_13 = 0x7f080091;
    
    public static final int bt_14 = 0x7f080092;
    
    public static final int bt_15 = 0x7f080093;
    
    public static final int bt_16 = 0x7f080094;
    
    public static final int bt_17 = 0x7f080095;
    
    public static final int bt_18 = 0x7f080096;
    
    public static final int bt_19 = 0x7f080097;
    
    public static final int bt_2 = 0x7f080098;
    
    public static final int bt_20 = 0x7f080099;
    
    public static final int bt_21 = 0x7f08009a;
    
    public static final int bt_22 = 0x7f08009b;
    
    public static final int bt_23 = 0x7f08009c;
    
    public static final int bt_24 = 0x7f08009d;
    
    public static final int bt_25 = 0x7f08009e;
    
    public static final int bt_26 = 0x7f08009f;
    
    public static final int bt_27 = 0x7f0800a0;
    
    public static final int bt_28 = 0x7f0800a1;
    
    public static final int bt_29 = 0x7f0800a2;
    
    public static final int bt_3 = 0x7f0800a3;
    
    public static final int bt_30 = 0x7f0800a4;
    
    public static final int bt_4 = 0x7f0800a5;
    
    public static final int bt_5 = 0x7f0800a6;
    
    public static final int bt_6 = 0x7f0800a7;
    
    public static final int bt_7 = 0x7f0800a8;
    
    public static final int bt_8 = 0x7f0800a9;
    
    public static final int bt_9 = 0x7f0800aa;
    
    public static final int bt_accept = 0x7f0800ab;
    
    public static final int bt_add = 0x7f0800ac;
    
    public static final int bt_add_option = 0x7f0800ad;
    
    public static final int bt_add_wrong = 0x7f0800ae;
    
    public static final int bt_agree = 0x7f0800af;
    
    public static final int bt_all_comment = 0x7f0800b0;
    
    public static final int bt_analyse = 0x7f0800b1;
    
    public static final int bt_auto_generate = 0x7f0800b2;
    
    public static final int bt_babycat = 0x7f0800b3;
    
    public static final int bt_back = 0x7f0800b4;
    
    public static final int bt_bobo = 0x7f0800b5;
    
    public static final int bt_buy_forever = 0x7f0800b6;
    
    public static final int bt_buy_month = 0x7f0800b7;
    
    public static final int bt_buy_price1 = 0x7f0800b8;
    
    public static final int bt_buy_price2 = 0x7f0800b9;
    
    public static final int bt_buy_price3 = 0x7f0800ba;
    
    public static final int bt_buy_price4 = 0x7f0800bb;
    
    public static final int bt_buy_price5 = 0x7f0800bc;
    
    public static final int bt_buy_price6 = 0x7f0800bd;
    
    public static final int bt_buy_score = 0x7f0800be;
    
    public static final int bt_buy_vip = 0x7f0800bf;
    
    public static final int bt_buy_year = 0x7f0800c0;
    
    public static final int bt_cancel = 0x7f0800c1;
    
    public static final int bt_change = 0x7f0800c2;
    
    public static final int bt_check_email = 0x7f0800c3;
    
    public static final int bt_check_in = 0x7f0800c4;
    
    public static final int bt_confirm = 0x7f0800c5;
    
    public static final int bt_confirm_submit = 0x7f0800c6;
    
    public static final int bt_continue = 0x7f0800c7;
    
    public static final int bt_delete = 0x7f0800c8;
    
    public static final int bt_delete_all = 0x7f0800c9;
    
    public static final int bt_delete_option = 0x7f0800ca;
    
    public static final int bt_dismiss = 0x7f0800cb;
    
    public static final int bt_dlg_dismiss = 0x7f0800cc;
    
    public static final int bt_exit_account = 0x7f0800cd;
    
    public static final int bt_exit_introduce = 0x7f0800ce;
    
    public static final int bt_face = 0x7f0800cf;
    
    public static final int bt_find = 0x7f0800d0;
    
    public static final int bt_finish = 0x7f0800d1;
    
    public static final int bt_follow_state = 0x7f0800d2;
    
    public static final int bt_follow_state2 = 0x7f0800d3;
    
    public static final int bt_follow_state3 = 0x7f0800d4;
    
    public static final int bt_follow_state4 = 0x7f0800d5;
    
    public static final int bt_forbin = 0x7f0800d6;
    
    public static final int bt_forget_pwd = 0x7f0800d7;
    
    public static final int bt_group_introduce = 0x7f0800d8;
    
    public static final int bt_invite_state = 0x7f0800d9;
    
    public static final int bt_jx = 0x7f0800da;
    
    public static final int bt_ldw = 0x7f0800db;
    
    public static final int bt_load_again = 0x7f0800dc;
    
    public static final int bt_load_more_comments = 0x7f0800dd;
    
    public static final int bt_login = 0x7f0800de;
    
    public static final int bt_login_email = 0x7f0800df;
    
    public static final int bt_look_analysis = 0x7f0800e0;
    
    public static final int bt_more = 0x7f0800e1;
    
    public static final int bt_need_apply = 0x7f0800e2;
    
    public static final int bt_next = 0x7f0800e3;
    
    public static final int bt_next_quiz = 0x7f0800e4;
    
    public static final int bt_open_ques = 0x7f0800e5;
    
    public static final int bt_order_cofirm = 0x7f0800e6;
    
    public static final int bt_otf_index = 0x7f0800e7;
    
    public static final int bt_other_task = 0x7f0800e8;
    
    public static final int bt_praise_topic = 0x7f0800e9;
    
    public static final int bt_pre_quiz = 0x7f0800ea;
    
    public static final int bt_privacy = 0x7f0800eb;
    
    public static final int bt_provid_ques = 0x7f0800ec;
    
    public static final int bt_qq_login = 0x7f0800ed;
    
    public static final int bt_qq_metion = 0x7f0800ee;
    
    public static final int bt_read_index = 0x7f0800ef;
    
    public static final int bt_redeem = 0x7f0800f0;
    
    public static final int bt_refresh = 0x7f0800f1;
    
    public static final int bt_register = 0x7f0800f2;
    
    public static final int bt_registerlogin = 0x7f0800f3;
    
    public static final int bt_regmail = 0x7f0800f4;
    
    public static final int bt_regphone = 0x7f0800f5;
    
    public static final int bt_resubmit = 0x7f0800f6;
    
    public static final int bt_search = 0x7f0800f7;
    
    public static final int bt_send = 0x7f0800f8;
    
    public static final int bt_send_code = 0x7f0800f9;
    
    public static final int bt_send_email = 0x7f0800fa;
    
    public static final int bt_send_msg = 0x7f0800fb;
    
    public static final int bt_sendagain = 0x7f0800fc;
    
    public static final int bt_share = 0x7f0800fd;
    
    public static final int bt_share_app = 0x7f0800fe;
    
    public static final int bt_share_ques = 0x7f0800ff;
    
    public static final int bt_show_otf = 0x7f080100;
    
    public static final int bt_sms_login = 0x7f080101;
    
    public static final int bt_start_match = 0x7f080102;
    
    public static final int bt_start_otf = 0x7f080103;
    
    public static final int bt_start_puzzle = 0x7f080104;
    
    public static final int bt_tag1 = 0x7f080105;
    
    public static final int bt_tag2 = 0x7f080106;
    
    public static final int bt_tag3 = 0x7f080107;
    
    public static final int bt_tagadd = 0x7f080108;
    
    public static final int bt_tiku = 0x7f080109;
    
    public static final int bt_to_question = 0x7f08010a;
    
    public static final int bt_tsj = 0x7f08010b;
    
    public static final int bt_updata = 0x7f08010c;
    
    public static final int bt_update = 0x7f08010d;
    
    public static final int bt_visitor = 0x7f08010e;
    
    public static final int bt_weibo_login = 0x7f08010f;
    
    public static final int bt_xieyi = 0x7f080110;
    
    public static final int bt_youa = 0x7f080111;
    
    public static final int btn_answer = 0x7f080112;
    
    public static final int btn_clue = 0x7f080113;
    
    public static final int btn_confirm = 0x7f080114;
    
    public static final int btn_dlg_confirm = 0x7f080115;
    
    public static final int btn_dlg_dismiss = 0x7f080116;
    
    public static final int btn_follow = 0x7f080117;
    
    public static final int btn_next = 0x7f080118;
    
    public static final int btn_next_q = 0x7f080119;
    
    public static final int btn_right_title = 0x7f08011a;
    
    public static final int btn_send = 0x7f08011b;
    
    public static final int button1 = 0x7f08011c;
    
    public static final int button2 = 0x7f08011d;
    
    public static final int button3 = 0x7f08011e;
    
    public static final int button4 = 0x7f08011f;
    
    public static final int buttonPanel = 0x7f080120;
    
    public static final int cache_measures = 0x7f080121;
    
    public static final int catalog = 0x7f080122;
    
    public static final int cb_1 = 0x7f080123;
    
    public static final int cb_2 = 0x7f080124;
    
    public static final int cb_3 = 0x7f080125;
    
    public static final int cb_4 = 0x7f080126;
    
    public static final int cb_5 = 0x7f080127;
    
    public static final int cb_account = 0x7f080128;
    
    public static final int cb_alipay = 0x7f080129;
    
    public static final int cb_apply_ori = 0x7f08012a;
    
    public static final int cb_apply_type = 0x7f08012b;
    
    public static final int cb_card = 0x7f08012c;
    
    public static final int cb_feedback = 0x7f08012d;
    
    public static final int cb_notify = 0x7f08012e;
    
    public static final int cb_open_type = 0x7f08012f;
    
    public static final int cb_pay = 0x7f080130;
    
    public static final int cb_score = 0x7f080131;
    
    public static final int cb_wechat = 0x7f080132;
    
    public static final int center = 0x7f080133;
    
    public static final int center_vertical = 0x7f080134;
    
    public static final int chain = 0x7f080135;
    
    public static final int chains = 0x7f080136;
    
    public static final int chart1 = 0x7f080137;
    
    public static final int chart_face_gv = 0x7f080138;
    
    public static final int chat_face_container = 0x7f080139;
    
    public static final int check = 0x7f08013a;
    
    public static final int checkbox = 0x7f08013b;
    
    public static final int checked = 0x7f08013c;
    
    public static final int chronometer = 0x7f08013d;
    
    public static final int civ_me_portrait = 0x7f08013e;
    
    public static final int civ_other_portrait = 0x7f08013f;
    
    public static final int civ_portrait = 0x7f080140;
    
    public static final int civ_topic_group_portrait = 0x7f080141;
    
    public static final int civ_touxiang = 0x7f080142;
    
    public static final int civ_touxiang1 = 0x7f080143;
    
    public static final int civ_touxiang2 = 0x7f080144;
    
    public static final int civ_touxiang3 = 0x7f080145;
    
    public static final int civ_userhead = 0x7f080146;
    
    public static final int civ_userhead_mer = 0x7f080147;
    
    public static final int civ_userhead_sender = 0x7f080148;
    
    public static final int collapseActionView = 0x7f080149;
    
    public static final int content = 0x7f08014a;
    
    public static final int contentPanel = 0x7f08014b;
    
    public static final int content_box = 0x7f08014c;
    
    public static final int cos = 0x7f08014d;
    
    public static final int csv_content = 0x7f08014e;
    
    public static final int custom = 0x7f08014f;
    
    public static final int customPanel = 0x7f080150;
    
    public static final int date = 0x7f080151;
    
    public static final int decelerate = 0x7f080152;
    
    public static final int decelerateAndComplete = 0x7f080153;
    
    public static final int decor_content_parent = 0x7f080154;
    
    public static final int default_activity_button = 0x7f080155;
    
    public static final int deltaRelative = 0x7f080156;
    
    public static final int dependency_ordering = 0x7f080157;
    
    public static final int dialog = 0x7f080158;
    
    public static final int dialog_button = 0x7f080159;
    
    public static final int dialog_framelayout = 0x7f08015a;
    
    public static final int dimensions = 0x7f08015b;
    
    public static final int direct = 0x7f08015c;
    
    public static final int disableHome = 0x7f08015d;
    
    public static final int disablePostScroll = 0x7f08015e;
    
    public static final int disableScroll = 0x7f08015f;
    
    public static final int divide = 0x7f080160;
    
    public static final int divide2 = 0x7f080161;
    
    public static final int divide3 = 0x7f080162;
    
    public static final int divide_1 = 0x7f080163;
    
    public static final int divide_10 = 0x7f080164;
    
    public static final int divide_11 = 0x7f080165;
    
    public static final int divide_2 = 0x7f080166;
    
    public static final int divide_3 = 0x7f080167;
    
    public static final int divide_4 = 0x7f080168;
    
    public static final int divide_5 = 0x7f080169;
    
    public static final int divide_6 = 0x7f08016a;
    
    public static final int divide_7 = 0x7f08016b;
    
    public static final int divide_8 = 0x7f08016c;
    
    public static final int divide_9 = 0x7f08016d;
    
    public static final int divide_view = 0x7f08016e;
    
    public static final int downloadView = 0x7f08016f;
    
    public static final int dragDown = 0x7f080170;
    
    public static final int dragEnd = 0x7f080171;
    
    public static final int dragLeft = 0x7f080172;
    
    public static final int dragRight = 0x7f080173;
    
    public static final int dragStart = 0x7f080174;
    
    public static final int dragUp = 0x7f080175;
    
    public static final int easeIn = 0x7f080176;
    
    public static final int easeInOut = 0x7f080177;
    
    public static final int easeOut = 0x7f080178;
    
    public static final int edit_query = 0x7f080179;
    
    public static final int editor = 0x7f08017a;
    
    public static final int editor1 = 0x7f08017b;
    
    public static final int elv_task = 0x7f08017c;
    
    public static final int enable_service_text = 0x7f08017d;
    
    public static final int end = 0x7f08017e;
    
    public static final int et_birthday = 0x7f08017f;
    
    public static final int et_captcha = 0x7f080180;
    
    public static final int et_code_1 = 0x7f080181;
    
    public static final int et_code_2 = 0x7f080182;
    
    public static final int et_code_3 = 0x7f080183;
    
    public static final int et_code_4 = 0x7f080184;
    
    public static final int et_comment = 0x7f080185;
    
    public static final int et_confuse_add = 0x7f080186;
    
    public static final int et_confuse_choose = 0x7f080187;
    
    public static final int et_content = 0x7f080188;
    
    public static final int et_context1 = 0x7f080189;
    
    public static final int et_email = 0x7f08018a;
    
    public static final int et_from_id = 0x7f08018b;
    
    public static final int et_group_description = 0x7f08018c;
    
    public static final int et_group_name = 0x7f08018d;
    
    public static final int et_identity = 0x7f08018e;
    
    public static final int et_key = 0x7f08018f;
    
    public static final int et_message = 0x7f080190;
    
    public static final int et_new_pd = 0x7f080191;
    
    public static final int et_new_pd_confirm = 0x7f080192;
    
    public static final int et_nickname = 0x7f080193;
    
    public static final int et_old_pd = 0x7f080194;
    
    public static final int et_option_text = 0x7f080195;
    
    public static final int et_other_reason = 0x7f080196;
    
    public static final int et_phone = 0x7f080197;
    
    public static final int et_pwd = 0x7f080198;
    
    public static final int et_reason = 0x7f080199;
    
    public static final int et_reason_content = 0x7f08019a;
    
    public static final int et_redeem_code = 0x7f08019b;
    
    public static final int et_reward_num = 0x7f08019c;
    
    public static final int et_reward_reason = 0x7f08019d;
    
    public static final int et_right_choose = 0x7f08019e;
    
    public static final int et_search = 0x7f08019f;
    
    public static final int et_sendmessage = 0x7f0801a0;
    
    public static final int et_sex = 0x7f0801a1;
    
    public static final int et_sms_code = 0x7f0801a2;
    
    public static final int et_tag = 0x7f0801a3;
    
    public static final int et_topic_content = 0x7f0801a4;
    
    public static final int et_topic_id = 0x7f0801a5;
    
    public static final int et_topic_reasonadmin = 0x7f0801a6;
    
    public static final int et_topic_source = 0x7f0801a7;
    
    public static final int et_topic_sourceurl = 0x7f0801a8;
    
    public static final int et_topic_title = 0x7f0801a9;
    
    public static final int et_username = 0x7f0801aa;
    
    public static final int et_write_clue = 0x7f0801ab;
    
    public static final int et_wrong_choose1 = 0x7f0801ac;
    
    public static final int expand_activities_button = 0x7f0801ad;
    
    public static final int expanded_menu = 0x7f0801ae;
    
    public static final int face_dot = 0x7f0801af;
    
    public static final int face_dots_container = 0x7f0801b0;
    
    public static final int face_dots_container2 = 0x7f0801b1;
    
    public static final int face_img = 0x7f0801b2;
    
    public static final int face_text = 0x7f0801b3;
    
    public static final int face_viewpager = 0x7f0801b4;
    
    public static final int filter_edit = 0x7f0801b5;
    
    public static final int fl_ads = 0x7f0801b6;
    
    public static final int fl_allview = 0x7f0801b7;
    
    public static final int fl_back1 = 0x7f0801b8;
    
    public static final int fl_choice = 0x7f0801b9;
    
    public static final int fl_confirm = 0x7f0801ba;
    
    public static final int fl_content = 0x7f0801bb;
    
    public static final int fl_get_photo = 0x7f0801bc;
    
    public static final int fl_group = 0x7f0801bd;
    
    public static final int fl_itme = 0x7f0801be;
    
    public static final int fl_more = 0x7f0801bf;
    
    public static final int fl_otf = 0x7f0801c0;
    
    public static final int fl_pic3 = 0x7f0801c1;
    
    public static final int fl_portrait = 0x7f0801c2;
    
    public static final int fl_root = 0x7f0801c3;
    
    public static final int fl_rt = 0x7f0801c4;
    
    public static final int fl_selected_bar = 0x7f0801c5;
    
    public static final int fl_tab_wrapper = 0x7f0801c6;
    
    public static final int fl_time = 0x7f0801c7;
    
    public static final int fl_top = 0x7f0801c8;
    
    public static final int fl_view = 0x7f0801c9;
    
    public static final int fl_view1 = 0x7f0801ca;
    
    public static final int flip = 0x7f0801cb;
    
    public static final int flv = 0x7f0801cc;
    
    public static final int forever = 0x7f0801cd;
    
    public static final int fragment_container_view_tag = 0x7f0801ce;
    
    public static final int framelayout_normal = 0x7f0801cf;
    
    public static final int giv_analysis = 0x7f0801d0;
    
    public static final int giv_question = 0x7f0801d1;
    
    public static final int gone = 0x7f0801d2;
    
    public static final int graph = 0x7f0801d3;
    
    public static final int graph_wrap = 0x7f0801d4;
    
    public static final int group_divider = 0x7f0801d5;
    
    public static final int grouping = 0x7f0801d6;
    
    public static final int groups = 0x7f0801d7;
    
    public static final int grv_group = 0x7f0801d8;
    
    public static final int guide_indicator = 0x7f0801d9;
    
    public static final int guide_viewPager = 0x7f0801da;
    
    public static final int guideline_bottom_25 = 0x7f0801db;
    
    public static final int gv_content = 0x7f0801dc;
    
    public static final int gv_display = 0x7f0801dd;
    
    public static final int gv_groups = 0x7f0801de;
    
    public static final int gv_main_date = 0x7f0801df;
    
    public static final int header = 0x7f0801e0;
    
    public static final int headview1 = 0x7f0801e1;
    
    public static final int headview2 = 0x7f0801e2;
    
    public static final int home = 0x7f0801e3;
    
    public static final int homeAsUp = 0x7f0801e4;
    
    public static final int honorRequest = 0x7f0801e5;
    
    public static final int hsv_function = 0x7f0801e6;
    
    public static final int hsv_function1 = 0x7f0801e7;
    
    public static final int hsv_position = 0x7f0801e8;
    
    public static final int icon = 0x7f0801e9;
    
    public static final int icon_group = 0x7f0801ea;
    
    public static final int id_container = 0x7f0801eb;
    
    public static final int id_iv_arrow = 0x7f0801ec;
    
    public static final int id_iv_tip = 0x7f0801ed;
    
    public static final int ifRoom = 0x7f0801ee;
    
    public static final int ignore = 0x7f0801ef;
    
    public static final int ignoreRequest = 0x7f0801f0;
    
    public static final int im_moredeal = 0x7f0801f1;
    
    public static final int image = 0x7f0801f2;
    
    public static final int imageView = 0x7f0801f3;
    
    public static final int img = 0x7f0801f4;
    
    public static final int img_logo = 0x7f0801f5;
    
    public static final int img_text = 0x7f0801f6;
    
    public static final int in_status = 0x7f0801f7;
    
    public static final int include_content = 0x7f0801f8;
    
    public static final int include_head = 0x7f0801f9;
    
    public static final int info = 0x7f0801fa;
    
    public static final int invisible = 0x7f0801fb;
    
    public static final int italic = 0x7f0801fc;
    
    public static final int item = 0x7f0801fd;
    
    public static final int item1 = 0x7f0801fe;
    
    public static final int item2 = 0x7f0801ff;
    
    public static final int item3 = 0x7f080200;
    
    public static final int item_address_city = 0x7f080201;
    
    public static final int item_left = 0x7f080202;
    
    public static final int item_message_adapter = 0x7f080203;
    
    public static final int item_message_at = 0x7f080204;
    
    public static final int item_message_praise = 0x7f080205;
    
    public static final int item_rating = 0x7f080206;
    
    public static final int iv_add_emoji = 0x7f080207;
    
    public static final int iv_add_group = 0x7f080208;
    
    public static final int iv_add_ques = 0x7f080209;
    
    public static final int iv_advance = 0x7f08020a;
    
    public static final int iv_advanced_task = 0x7f08020b;
    
    public static final int iv_albumadd = 0x7f08020c;
    
    public static final int iv_ans_qus = 0x7f08020d;
    
    public static final int iv_arrow_1 = 0x7f08020e;
    
    public static final int iv_arrow_2 = 0x7f08020f;
    
    public static final int iv_at = 0x7f080210;
    
    public static final int iv_back = 0x7f080211;
    
    public static final int iv_birthday = 0x7f080212;
    
    public static final int iv_captcha = 0x7f080213;
    
    public static final int iv_capture = 0x7f080214;
    
    public static final int iv_card = 0x7f080215;
    
    public static final int iv_category = 0x7f080216;
    
    public static final int iv_category_icon = 0x7f080217;
    
    public static final int iv_choice_group1 = 0x7f080218;
    
    public static final int iv_choice_group2 = 0x7f080219;
    
    public static final int iv_choice_group3 = 0x7f08021a;
    
    public static final int iv_choice_group4 = 0x7f08021b;
    
    public static final int iv_city = 0x7f08021c;
    
    public static final int iv_clean = 0x7f08021d;
    
    public static final int iv_close = 0x7f08021e;
    
    public static final int iv_collect = 0x7f08021f;
    
    public static final int iv_comment = 0x7f080220;
    
    public static final int iv_complete_qus = 0x7f080221;
    
    public static final int iv_content = 0x7f080222;
    
    public static final int iv_content1 = 0x7f080223;
    
    public static final int iv_content2 = 0x7f080224;
    
    public static final int iv_content3 = 0x7f080225;
    
    public static final int iv_day = 0x7f080226;
    
    public static final int iv_decline = 0x7f080227;
    
    public static final int iv_delete = 0x7f080228;
    
    public static final int iv_desc = 0x7f080229;
    
    public static final int iv_discovery = 0x7f08022a;
    
    public static final int iv_everyday_task = 0x7f08022b;
    
    public static final int iv_finish = 0x7f08022c;
    
    public static final int iv_fresh = 0x7f08022d;
    
    public static final int iv_gift = 0x7f08022e;
    
    public static final int iv_group = 0x7f08022f;
    
    public static final int iv_group_icon = 0x7f080230;
    
    public static final int iv_group_portrait = 0x7f080231;
    
    public static final int iv_growth = 0x7f080232;
    
    public static final int iv_hide = 0x7f080233;
    
    public static final int iv_home = 0x7f080234;
    
    public static final int iv_icon = 0x7f080235;
    
    public static final int iv_icon1 = 0x7f080236;
    
    public static final int iv_icon2 = 0x7f080237;
    
    public static final int iv_icon3 = 0x7f080238;
    
    public static final int iv_icon4 = 0x7f080239;
    
    public static final int iv_icon5 = 0x7f08023a;
    
    public static final int iv_icon6 = 0x7f08023b;
    
    public static final int iv_icon7 = 0x7f08023c;
    
    public static final int iv_identity = 0x7f08023d;
    
    public static final int iv_index = 0x7f08023e;
    
    public static final int iv_index1 = 0x7f08023f;
    
    public static final int iv_index2 = 0x7f080240;
    
    public static final int iv_index3 = 0x7f080241;
    
    public static final int iv_info_logo = 0x7f080242;
    
    public static final int iv_insert_img = 0x7f080243;
    
    public static final int iv_invite_1 = 0x7f080244;
    
    public static final int iv_invite_2 = 0x7f080245;
    
    public static final int iv_iq = 0x7f080246;
    
    public static final int iv_is_me = 0x7f080247;
    
    public static final int iv_kind_icon = 0x7f080248;
    
    public static final int iv_level_1 = 0x7f080249;
    
    public static final int iv_level_2 = 0x7f08024a;
    
    public static final int iv_level_3 = 0x7f08024b;
    
    public static final int iv_level_icon = 0x7f08024c;
    
    public static final int iv_level_lock = 0x7f08024d;
    
    public static final int iv_like = 0x7f08024e;
    
    public static final int iv_listview_header_arrow = 0x7f08024f;
    
    public static final int iv_login = 0x7f080250;
    
    public static final int iv_logo = 0x7f080251;
    
    public static final int iv_logo_guide = 0x7f080252;
    
    public static final int iv_me = 0x7f080253;
    
    public static final int iv_medal = 0x7f080254;
    
    public static final int iv_message = 0x7f080255;
    
    public static final int iv_more = 0x7f080256;
    
    public static final int iv_nextMonth = 0x7f080257;
    
    public static final int iv_no_wrong = 0x7f080258;
    
    public static final int iv_nodata_bg = 0x7f080259;
    
    public static final int iv_otf = 0x7f08025a;
    
    public static final int iv_otf1 = 0x7f08025b;
    
    public static final int iv_otf2 = 0x7f08025c;
    
    public static final int iv_otf3 = 0x7f08025d;
    
    public static final int iv_otf_finish = 0x7f08025e;
    
    public static final int iv_p1 = 0x7f08025f;
    
    public static final int iv_p2 = 0x7f080260;
    
    public static final int iv_p3 = 0x7f080261;
    
    public static final int iv_p4 = 0x7f080262;
    
    public static final int iv_p5 = 0x7f080263;
    
    public static final int iv_p6 = 0x7f080264;
    
    public static final int iv_parise = 0x7f080265;
    
    public static final int iv_pass = 0x7f080266;
    
    public static final int iv_pay_logo = 0x7f080267;
    
    public static final int iv_pay_logo2 = 0x7f080268;
    
    public static final int iv_pic = 0x7f080269;
    
    public static final int iv_pic1 = 0x7f08026a;
    
    public static final int iv_pic2 = 0x7f08026b;
    
    public static final int iv_pic3 = 0x7f08026c;
    
    public static final int iv_portrait = 0x7f08026d;
    
    public static final int iv_portrait1 = 0x7f08026e;
    
    public static final int iv_praise = 0x7f08026f;
    
    public static final int iv_praise_ques = 0x7f080270;
    
    public static final int iv_preMonth = 0x7f080271;
    
    public static final int iv_puzzle_icon = 0x7f080272;
    
    public static final int iv_q_pic1 = 0x7f080273;
    
    public static final int iv_q_pic2 = 0x7f080274;
    
    public static final int iv_q_pic3 = 0x7f080275;
    
    public static final int iv_ques_pic = 0x7f080276;
    
    public static final int iv_question = 0x7f080277;
    
    public static final int iv_rank_change = 0x7f080278;
    
    public static final int iv_recommend = 0x7f080279;
    
    public static final int iv_redeem_icon = 0x7f08027a;
    
    public static final int iv_replyme = 0x7f08027b;
    
    public static final int iv_result_icon = 0x7f08027c;
    
    public static final int iv_rookie_task = 0x7f08027d;
    
    public static final int iv_save_ques = 0x7f08027e;
    
    public static final int iv_school = 0x7f08027f;
    
    public static final int iv_search = 0x7f080280;
    
    public static final int iv_send_fail = 0x7f080281;
    
    public static final int iv_senior = 0x7f080282;
    
    public static final int iv_sex = 0x7f080283;
    
    public static final int iv_share = 0x7f080284;
    
    public static final int iv_share_ques = 0x7f080285;
    
    public static final int iv_show = 0x7f080286;
    
    public static final int iv_show_item = 0x7f080287;
    
    public static final int iv_show_photo = 0x7f080288;
    
    public static final int iv_show_pic = 0x7f080289;
    
    public static final int iv_splash_bg = 0x7f08028a;
    
    public static final int iv_star1 = 0x7f08028b;
    
    public static final int iv_star2 = 0x7f08028c;
    
    public static final int iv_star3 = 0x7f08028d;
    
    public static final int iv_star4 = 0x7f08028e;
    
    public static final int iv_star5 = 0x7f08028f;
    
    public static final int iv_star6 = 0x7f080290;
    
    public static final int iv_star7 = 0x7f080291;
    
    public static final int iv_star8 = 0x7f080292;
    
    public static final int iv_star_left = 0x7f080293;
    
    public static final int iv_star_right = 0x7f080294;
    
    public static final int iv_star_top = 0x7f080295;
    
    public static final int iv_start = 0x7f080296;
    
    public static final int iv_start1 = 0x7f080297;
    
    public static final int iv_tag = 0x7f080298;
    
    public static final int iv_tag1 = 0x7f080299;
    
    public static final int iv_test_item = 0x7f08029a;
    
    public static final int iv_test_item1 = 0x7f08029b;
    
    public static final int iv_test_item2 = 0x7f08029c;
    
    public static final int iv_test_item3 = 0x7f08029d;
    
    public static final int iv_test_item4 = 0x7f08029e;
    
    public static final int iv_top = 0x7f08029f;
    
    public static final int iv_topic_create_portrait = 0x7f0802a0;
    
    public static final int iv_topic_pic1 = 0x7f0802a1;
    
    public static final int iv_topic_pic2 = 0x7f0802a2;
    
    public static final int iv_topic_pic3 = 0x7f0802a3;
    
    public static final int iv_un_like = 0x7f0802a4;
    
    public static final int iv_uninspect = 0x7f0802a5;
    
    public static final int iv_user_head = 0x7f0802a6;
    
    public static final int iv_vip = 0x7f0802a7;
    
    public static final int iv_vip1 = 0x7f0802a8;
    
    public static final int iv_vip2 = 0x7f0802a9;
    
    public static final int iv_vip3 = 0x7f0802aa;
    
    public static final int iv_voice = 0x7f0802ab;
    
    public static final int iv_work = 0x7f0802ac;
    
    public static final int iv_zhuanti_item = 0x7f0802ad;
    
    public static final int iv_zhuanti_item1 = 0x7f0802ae;
    
    public static final int iv_zoom = 0x7f0802af;
    
    public static final int jumpToEnd = 0x7f0802b0;
    
    public static final int jumpToStart = 0x7f0802b1;
    
    public static final int lChart = 0x7f0802b2;
    
    public static final int layout = 0x7f0802b3;
    
    public static final int layout_accuracy = 0x7f0802b4;
    
    public static final int layout_album = 0x7f0802b5;
    
    public static final int layout_ans_ques = 0x7f0802b6;
    
    public static final int layout_birthday = 0x7f0802b7;
    
    public static final int layout_check = 0x7f0802b8;
    
    public static final int layout_city = 0x7f0802b9;
    
    public static final int layout_introduce = 0x7f0802ba;
    
    public static final int layout_ip = 0x7f0802bb;
    
    public static final int layout_iq = 0x7f0802bc;
    
    public static final int layout_job = 0x7f0802bd;
    
    public static final int layout_login = 0x7f0802be;
    
    public static final int layout_match = 0x7f0802bf;
    
    public static final int layout_provid_ques = 0x7f0802c0;
    
    public static final int layout_puzzle = 0x7f0802c1;
    
    public static final int layout_score = 0x7f0802c2;
    
    public static final int layout_signature = 0x7f0802c3;
    
    public static final int layout_university = 0x7f0802c4;
    
    public static final int layout_view = 0x7f0802c5;
    
    public static final int layout_visitor = 0x7f0802c6;
    
    public static final int left = 0x7f0802c7;
    
    public static final int left_line = 0x7f0802c8;
    
    public static final int line1 = 0x7f0802c9;
    
    public static final int line3 = 0x7f0802ca;
    
    public static final int linear = 0x7f0802cb;
    
    public static final int listMode = 0x7f0802cc;
    
    public static final int list_item = 0x7f0802cd;
    
    public static final int listview = 0x7f0802ce;
    
    public static final int ll_aau = 0x7f0802cf;
    
    public static final int ll_action_button = 0x7f0802d0;
    
    public static final int ll_ad = 0x7f0802d1;
    
    public static final int ll_add_account = 0x7f0802d2;
    
    public static final int ll_add_group = 0x7f0802d3;
    
    public static final int ll_add_ques = 0x7f0802d4;
    
    public static final int ll_advanced_task_content = 0x7f0802d5;
    
    public static final int ll_age1 = 0x7f0802d6;
    
    public static final int ll_age2 = 0x7f0802d7;
    
    public static final int ll_album = 0x7f0802d8;
    
    public static final int ll_albumadd = 0x7f0802d9;
    
    public static final int ll_all = 0x7f0802da;
    
    public static final int ll_all_view = 0x7f0802db;
    
    public static final int ll_answer = 0x7f0802dc;
    
    public static final int ll_award = 0x7f0802dd;
    
    public static final int ll_back = 0x7f0802de;
    
    public static final int ll_bg = 0x7f0802df;
    
    public static final int ll_birthday = 0x7f0802e0;
    
    public static final int ll_black = 0x7f0802e1;
    
    public static final int ll_bottom = 0x7f0802e2;
    
    public static final int ll_bottom_done = 0x7f0802e3;
    
    public static final int ll_bottom_emoji = 0x7f0802e4;
    
    public static final int ll_btn = 0x7f0802e5;
    
    public static final int ll_button = 0x7f0802e6;
    
    public static final int ll_buy1 = 0x7f0802e7;
    
    public static final int ll_buy2 = 0x7f0802e8;
    
    public static final int ll_buy3 = 0x7f0802e9;
    
    public static final int ll_buy4 = 0x7f0802ea;
    
    public static final int ll_buy5 = 0x7f0802eb;
    
    public static final int ll_buy6 = 0x7f0802ec;
    
    public static final int ll_buymember = 0x7f0802ed;
    
    public static final int ll_buyscore = 0x7f0802ee;
    
    public static final int ll_caimi = 0x7f0802ef;
    
    public static final int ll_captcha = 0x7f0802f0;
    
    public static final int ll_careful = 0x7f0802f1;
    
    public static final int ll_cat_more_comments = 0x7f0802f2;
    
    public static final int ll_category_1 = 0x7f0802f3;
    
    public static final int ll_category_2 = 0x7f0802f4;
    
    public static final int ll_category_3 = 0x7f0802f5;
    
    public static final int ll_check = 0x7f0802f6;
    
    public static final int ll_check_email = 0x7f0802f7;
    
    public static final int ll_choice = 0x7f0802f8;
    
    public static final int ll_choice_group1 = 0x7f0802f9;
    
    public static final int ll_choice_group2 = 0x7f0802fa;
    
    public static final int ll_choice_group3 = 0x7f0802fb;
    
    public static final int ll_choice_group4 = 0x7f0802fc;
    
    public static final int ll_choice_page_root = 0x7f0802fd;
    
    public static final int ll_choose_container = 0x7f0802fe;
    
    public static final int ll_chuangguan = 0x7f0802ff;
    
    public static final int ll_city = 0x7f080300;
    
    public static final int ll_code_input = 0x7f080301;
    
    public static final int ll_coin = 0x7f080302;
    
    public static final int ll_collect = 0x7f080303;
    
    public static final int ll_collect_ques = 0x7f080304;
    
    public static final int ll_collect_topic = 0x7f080305;
    
    public static final int ll_comment_container = 0x7f080306;
    
    public static final int ll_confuse_choose = 0x7f080307;
    
    public static final int ll_container = 0x7f080308;
    
    public static final int ll_content = 0x7f080309;
    
    public static final int ll_content1 = 0x7f08030a;
    
    public static final int ll_content2 = 0x7f08030b;
    
    public static final int ll_content3 = 0x7f08030c;
    
    public static final int ll_contribution = 0x7f08030d;
    
    public static final int ll_correct_answer = 0x7f08030e;
    
    public static final int ll_create = 0x7f08030f;
    
    public static final int ll_del = 0x7f080310;
    
    public static final int ll_delete_topic = 0x7f080311;
    
    public static final int ll_diffcult = 0x7f080312;
    
    public static final int ll_edit = 0x7f080313;
    
    public static final int ll_edit_topic = 0x7f080314;
    
    public static final int ll_email = 0x7f080315;
    
    public static final int ll_empty = 0x7f080316;
    
    public static final int ll_everyday_task_content = 0x7f080317;
    
    public static final int ll_fans = 0x7f080318;
    
    public static final int ll_feedback = 0x7f080319;
    
    public static final int ll_follow = 0x7f08031a;
    
    public static final int ll_footerview = 0x7f08031b;
    
    public static final int ll_forever_page = 0x7f08031c;
    
    public static final int ll_free_page = 0x7f08031d;
    
    public static final int ll_get_photo_index = 0x7f08031e;
    
    public static final int ll_group_category = 0x7f08031f;
    
    public static final int ll_group_dis_root = 0x7f080320;
    
    public static final int ll_group_item = 0x7f080321;
    
    public static final int ll_growth = 0x7f080322;
    
    public static final int ll_growup = 0x7f080323;
    
    public static final int ll_guanzhu = 0x7f080324;
    
    public static final int ll_headview_root = 0x7f080325;
    
    public static final int ll_history_item = 0x7f080326;
    
    public static final int ll_hobby = 0x7f080327;
    
    public static final int ll_hot_category_container = 0x7f080328;
    
    public static final int ll_hot_category_in = 0x7f080329;
    
    public static final int ll_identity = 0x7f08032a;
    
    public static final int ll_image = 0x7f08032b;
    
    public static final int ll_info = 0x7f08032c;
    
    public static final int ll_inspans = 0x7f08032d;
    
    public static final int ll_introduce = 0x7f08032e;
    
    public static final int ll_invita_friends = 0x7f08032f;
    
    public static final int ll_invite = 0x7f080330;
    
    public static final int ll_invite_register = 0x7f080331;
    
    public static final int ll_invite_register_score = 0x7f080332;
    
    public static final int ll_invite_register_success = 0x7f080333;
    
    public static final int ll_invite_visite = 0x7f080334;
    
    public static final int ll_invite_visite_score = 0x7f080335;
    
    public static final int ll_invite_visite_success = 0x7f080336;
    
    public static final int ll_iq = 0x7f080337;
    
    public static final int ll_isshow_second = 0x7f080338;
    
    public static final int ll_item = 0x7f080339;
    
    public static final int ll_item1 = 0x7f08033a;
    
    public static final int ll_item1_rg = 0x7f08033b;
    
    public static final int ll_item_rg = 0x7f08033c;
    
    public static final int ll_knowledge = 0x7f08033d;
    
    public static final int ll_level = 0x7f08033e;
    
    public static final int ll_level1 = 0x7f08033f;
    
    public static final int ll_lock = 0x7f080340;
    
    public static final int ll_login = 0x7f080341;
    
    public static final int ll_login_tabs = 0x7f080342;
    
    public static final int ll_main_bottom = 0x7f080343;
    
    public static final int ll_math = 0x7f080344;
    
    public static final int ll_mer_time = 0x7f080345;
    
    public static final int ll_mind = 0x7f080346;
    
    public static final int ll_modify_tabs = 0x7f080347;
    
    public static final int ll_my_card = 0x7f080348;
    
    public static final int ll_my_medal = 0x7f080349;
    
    public static final int ll_my_questions = 0x7f08034a;
    
    public static final int ll_my_rank = 0x7f08034b;
    
    public static final int ll_my_top_rank = 0x7f08034c;
    
    public static final int ll_myfriends = 0x7f08034d;
    
    public static final int ll_myguanzhu = 0x7f08034e;
    
    public static final int ll_myrank = 0x7f08034f;
    
    public static final int ll_myself = 0x7f080350;
    
    public static final int ll_name = 0x7f080351;
    
    public static final int ll_nickname = 0x7f080352;
    
    public static final int ll_night = 0x7f080353;
    
    public static final int ll_no_access_actions = 0x7f080354;
    
    public static final int ll_no_album = 0x7f080355;
    
    public static final int ll_no_contacts = 0x7f080356;
    
    public static final int ll_no_data = 0x7f080357;
    
    public static final int ll_no_data_ques = 0x7f080358;
    
    public static final int ll_no_data_rank = 0x7f080359;
    
    public static final int ll_no_msg = 0x7f08035a;
    
    public static final int ll_no_user = 0x7f08035b;
    
    public static final int ll_observe = 0x7f08035c;
    
    public static final int ll_option_buttons = 0x7f08035d;
    
    public static final int ll_options = 0x7f08035e;
    
    public static final int ll_options_container = 0x7f08035f;
    
    public static final int ll_otf_ability = 0x7f080360;
    
    public static final int ll_otf_desc = 0x7f080361;
    
    public static final int ll_otf_info = 0x7f080362;
    
    public static final int ll_otfmember = 0x7f080363;
    
    public static final int ll_password_login = 0x7f080364;
    
    public static final int ll_pay = 0x7f080365;
    
    public static final int ll_paymember = 0x7f080366;
    
    public static final int ll_pic = 0x7f080367;
    
    public static final int ll_portrait = 0x7f080368;
    
    public static final int ll_pos_container = 0x7f080369;
    
    public static final int ll_prise = 0x7f08036a;
    
    public static final int ll_process = 0x7f08036b;
    
    public static final int ll_provide = 0x7f08036c;
    
    public static final int ll_pushmore = 0x7f08036d;
    
    public static final int ll_q_album = 0x7f08036e;
    
    public static final int ll_q_content = 0x7f08036f;
    
    public static final int ll_q_detail = 0x7f080370;
    
    public static final int ll_q_share = 0x7f080371;
    
    public static final int ll_q_title = 0x7f080372;
    
    public static final int ll_q_title2 = 0x7f080373;
    
    public static final int ll_ques_content = 0x7f080374;
    
    public static final int ll_ques_mode = 0x7f080375;
    
    public static final int ll_ques_reasonadmin = 0x7f080376;
    
    public static final int ll_ques_source = 0x7f080377;
    
    public static final int ll_ques_sourceurl = 0x7f080378;
    
    public static final int ll_ques_tag_content = 0x7f080379;
    
    public static final int ll_questionlist = 0x7f08037a;
    
    public static final int ll_rank_container = 0x7f08037b;
    
    public static final int ll_rank_mode = 0x7f08037c;
    
    public static final int ll_rate = 0x7f08037d;
    
    public static final int ll_rb_q = 0x7f08037e;
    
    public static final int ll_recommend = 0x7f08037f;
    
    public static final int ll_redeem_result = 0x7f080380;
    
    public static final int ll_redeem_root = 0x7f080381;
    
    public static final int ll_report = 0x7f080382;
    
    public static final int ll_reward_topic = 0x7f080383;
    
    public static final int ll_rewrite = 0x7f080384;
    
    public static final int ll_right_choose = 0x7f080385;
    
    public static final int ll_rookie_task_content = 0x7f080386;
    
    public static final int ll_root = 0x7f080387;
    
    public static final int ll_root_view = 0x7f080388;
    
    public static final int ll_school = 0x7f080389;
    
    public static final int ll_search = 0x7f08038a;
    
    public static final int ll_search_ques = 0x7f08038b;
    
    public static final int ll_second_category_0 = 0x7f08038c;
    
    public static final int ll_second_category_1 = 0x7f08038d;
    
    public static final int ll_second_category_2 = 0x7f08038e;
    
    public static final int ll_sender_time = 0x7f08038f;
    
    public static final int ll_set1 = 0x7f080390;
    
    public static final int ll_set2 = 0x7f080391;
    
    public static final int ll_set3 = 0x7f080392;
    
    public static final int ll_setting = 0x7f080393;
    
    public static final int ll_sex = 0x7f080394;
    
    public static final int ll_share_qq = 0x7f080395;
    
    public static final int ll_share_qq_qzone = 0x7f080396;
    
    public static final int ll_share_qq_weibo = 0x7f080397;
    
    public static final int ll_share_ques = 0x7f080398;
    
    public static final int ll_share_topic = 0x7f080399;
    
    public static final int ll_share_wechat = 0x7f08039a;
    
    public static final int ll_share_wechat_moment = 0x7f08039b;
    
    public static final int ll_share_weibo = 0x7f08039c;
    
    public static final int ll_show_img = 0x7f08039d;
    
    public static final int ll_sign = 0x7f08039e;
    
    public static final int ll_sms_login = 0x7f08039f;
    
    public static final int ll_sms_section = 0x7f0803a0;
    
    public static final int ll_sort = 0x7f0803a1;
    
    public static final int ll_space_answer0 = 0x7f0803a2;
    
    public static final int ll_space_answer0_ex = 0x7f0803a3;
    
    public static final int ll_space_answer1 = 0x7f0803a4;
    
    public static final int ll_space_answer2 = 0x7f0803a5;
    
    public static final int ll_space_answer3 = 0x7f0803a6;
    
    public static final int ll_space_answer4 = 0x7f0803a7;
    
    public static final int ll_space_container = 0x7f0803a8;
    
    public static final int ll_star = 0x7f0803a9;
    
    public static final int ll_star2 = 0x7f0803aa;
    
    public static final int ll_tabs = 0x7f0803ab;
    
    public static final int ll_tags = 0x7f0803ac;
    
    public static final int ll_tags1 = 0x7f0803ad;
    
    public static final int ll_tags2 = 0x7f0803ae;
    
    public static final int ll_tags3 = 0x7f0803af;
    
    public static final int ll_task = 0x7f0803b0;
    
    public static final int ll_tiku = 0x7f0803b1;
    
    public static final int ll_title = 0x7f0803b2;
    
    public static final int ll_topic_container = 0x7f0803b3;
    
    public static final int ll_topic_container1 = 0x7f0803b4;
    
    public static final int ll_topic_jing = 0x7f0803b5;
    
    public static final int ll_topic_root = 0x7f0803b6;
    
    public static final int ll_topic_top = 0x7f0803b7;
    
    public static final int ll_toprank = 0x7f0803b8;
    
    public static final int ll_true_bg = 0x7f0803b9;
    
    public static final int ll_user = 0x7f0803ba;
    
    public static final int ll_vip = 0x7f0803bb;
    
    public static final int ll_vip_page = 0x7f0803bc;
    
    public static final int ll_voice = 0x7f0803bd;
    
    public static final int ll_webuser = 0x7f0803be;
    
    public static final int ll_work = 0x7f0803bf;
    
    public static final int ll_wrong_choose = 0x7f0803c0;
    
    public static final int ll_wrong_choose1 = 0x7f0803c1;
    
    public static final int ll_wrong_ques = 0x7f0803c2;
    
    public static final int ll_wrong_topic = 0x7f0803c3;
    
    public static final int ll_xx = 0x7f0803c4;
    
    public static final int loading = 0x7f0803c5;
    
    public static final int lv_account = 0x7f0803c6;
    
    public static final int lv_address = 0x7f0803c7;
    
    public static final int lv_agreement = 0x7f0803c8;
    
    public static final int lv_album = 0x7f0803c9;
    
    public static final int lv_at_me = 0x7f0803ca;
    
    public static final int lv_cards = 0x7f0803cb;
    
    public static final int lv_chat = 0x7f0803cc;
    
    public static final int lv_choice_discovery = 0x7f0803cd;
    
    public static final int lv_collect_question = 0x7f0803ce;
    
    public static final int lv_contacts = 0x7f0803cf;
    
    public static final int lv_discuss_content = 0x7f0803d0;
    
    public static final int lv_email = 0x7f0803d1;
    
    public static final int lv_feedback = 0x7f0803d2;
    
    public static final int lv_follow_show = 0x7f0803d3;
    
    public static final int lv_group = 0x7f0803d4;
    
    public static final int lv_group_discovery = 0x7f0803d5;
    
    public static final int lv_home = 0x7f0803d6;
    
    public static final int lv_invite = 0x7f0803d7;
    
    public static final int lv_main = 0x7f0803d8;
    
    public static final int lv_medal = 0x7f0803d9;
    
    public static final int lv_message = 0x7f0803da;
    
    public static final int lv_metion = 0x7f0803db;
    
    public static final int lv_praise_me = 0x7f0803dc;
    
    public static final int lv_ques = 0x7f0803dd;
    
    public static final int lv_ques_info = 0x7f0803de;
    
    public static final int lv_question = 0x7f0803df;
    
    public static final int lv_questions = 0x7f0803e0;
    
    public static final int lv_result = 0x7f0803e1;
    
    public static final int lv_school = 0x7f0803e2;
    
    public static final int lv_search = 0x7f0803e3;
    
    public static final int lv_search_history = 0x7f0803e4;
    
    public static final int lv_set = 0x7f0803e5;
    
    public static final int lv_task = 0x7f0803e6;
    
    public static final int lv_test = 0x7f0803e7;
    
    public static final int lv_test_item = 0x7f0803e8;
    
    public static final int lv_top_user = 0x7f0803e9;
    
    public static final int lv_topic = 0x7f0803ea;
    
    public static final int lv_topic_comment = 0x7f0803eb;
    
    public static final int lv_topic_content = 0x7f0803ec;
    
    public static final int lv_topic_discovery = 0x7f0803ed;
    
    public static final int lv_topics = 0x7f0803ee;
    
    public static final int lv_topics_in_group = 0x7f0803ef;
    
    public static final int lv_users = 0x7f0803f0;
    
    public static final int lv_viptop_rank = 0x7f0803f1;
    
    public static final int lv_zhuanti_item = 0x7f0803f2;
    
    public static final int main_progress_view = 0x7f0803f3;
    
    public static final int main_root_view = 0x7f0803f4;
    
    public static final int message = 0x7f0803f5;
    
    public static final int middle = 0x7f0803f6;
    
    public static final int mipushTextView = 0x7f0803f7;
    
    public static final int motion_base = 0x7f0803f8;
    
    public static final int multiply = 0x7f0803f9;
    
    public static final int name = 0x7f0803fa;
    
    public static final int never = 0x7f0803fb;
    
    public static final int no_data = 0x7f0803fc;
    
    public static final int none = 0x7f0803fd;
    
    public static final int normal = 0x7f0803fe;
    
    public static final int notification_background = 0x7f0803ff;
    
    public static final int notification_bar_image = 0x7f080400;
    
    public static final int notification_large_icon1 = 0x7f080401;
    
    public static final int notification_large_icon2 = 0x7f080402;
    
    public static final int notification_main_column = 0x7f080403;
    
    public static final int notification_main_column_container = 0x7f080404;
    
    public static final int notification_text = 0x7f080405;
    
    public static final int notification_title = 0x7f080406;
    
    public static final int off = 0x7f080407;
    
    public static final int on = 0x7f080408;
    
    public static final int otf_app_title = 0x7f080409;
    
    public static final int packed = 0x7f08040a;
    
    public static final int page_iv = 0x7f08040b;
    
    public static final int pager = 0x7f08040c;
    
    public static final int parent = 0x7f08040d;
    
    public static final int parentPanel = 0x7f08040e;
    
    public static final int parentRelative = 0x7f08040f;
    
    public static final int path = 0x7f080410;
    
    public static final int pathRelative = 0x7f080411;
    
    public static final int pb_down = 0x7f080412;
    
    public static final int pb_gc = 0x7f080413;
    
    public static final int pb_js = 0x7f080414;
    
    public static final int pb_listview_header_progress = 0x7f080415;
    
    public static final int pb_redeem_loading = 0x7f080416;
    
    public static final int pb_send_msg = 0x7f080417;
    
    public static final int pb_sw = 0x7f080418;
    
    public static final int pb_xx = 0x7f080419;
    
    public static final int pb_zs = 0x7f08041a;
    
    public static final int percent = 0x7f08041b;
    
    public static final int piechart = 0x7f08041c;
    
    public static final int position = 0x7f08041d;
    
    public static final int postLayout = 0x7f08041e;
    
    public static final int preview = 0x7f08041f;
    
    public static final int preview1 = 0x7f080420;
    
    public static final int progress = 0x7f080421;
    
    public static final int progress_bar_parent = 0x7f080422;
    
    public static final int progress_circular = 0x7f080423;
    
    public static final int progress_horizontal = 0x7f080424;
    
    public static final int progress_view = 0x7f080425;
    
    public static final int progress_view1 = 0x7f080426;
    
    public static final int progress_view_home = 0x7f080427;
    
    public static final int push_big_bigtext_defaultView = 0x7f080428;
    
    public static final int push_big_bigview_defaultView = 0x7f080429;
    
    public static final int push_big_defaultView = 0x7f08042a;
    
    public static final int push_big_notification = 0x7f08042b;
    
    public static final int push_big_notification_content = 0x7f08042c;
    
    public static final int push_big_notification_date = 0x7f08042d;
    
    public static final int push_big_notification_icon = 0x7f08042e;
    
    public static final int push_big_notification_icon2 = 0x7f08042f;
    
    public static final int push_big_notification_title = 0x7f080430;
    
    public static final int push_big_pic_default_Content = 0x7f080431;
    
    public static final int push_big_text_notification_area = 0x7f080432;
    
    public static final int push_pure_bigview_banner = 0x7f080433;
    
    public static final int push_pure_bigview_expanded = 0x7f080434;
    
    public static final int push_pure_close = 0x7f080435;
    
    public static final int radio = 0x7f080436;
    
    public static final int ratio = 0x7f080437;
    
    public static final int rb_advance = 0x7f080438;
    
    public static final int rb_all = 0x7f080439;
    
    public static final int rb_all_rank = 0x7f08043a;
    
    public static final int rb_choice = 0x7f08043b;
    
    public static final int rb_complete = 0x7f08043c;
    
    public static final int rb_create_rank = 0x7f08043d;
    
    public static final int rb_day_rank = 0x7f08043e;
    
    public static final int rb_days = 0x7f08043f;
    
    public static final int rb_decline = 0x7f080440;
    
    public static final int rb_default = 0x7f080441;
    
    public static final int rb_diffcult1 = 0x7f080442;
    
    public static final int rb_diffcult2 = 0x7f080443;
    
    public static final int rb_diffcult3 = 0x7f080444;
    
    public static final int rb_diffcult4 = 0x7f080445;
    
    public static final int rb_diffcult5 = 0x7f080446;
    
    public static final int rb_first_category0 = 0x7f080447;
    
    public static final int rb_first_category1 = 0x7f080448;
    
    public static final int rb_first_category10 = 0x7f080449;
    
    public static final int rb_first_category11 = 0x7f08044a;
    
    public static final int rb_first_category2 = 0x7f08044b;
    
    public static final int rb_first_category3 = 0x7f08044c;
    
    public static final int rb_first_category4 = 0x7f08044d;
    
    public static final int rb_first_category5 = 0x7f08044e;
    
    public static final int rb_first_category6 = 0x7f08044f;
    
    public static final int rb_first_category7 = 0x7f080450;
    
    public static final int rb_first_category8 = 0x7f080451;
    
    public static final int rb_first_category9 = 0x7f080452;
    
    public static final int rb_forever = 0x7f080453;
    
    public static final int rb_free = 0x7f080454;
    
    public static final int rb_fresh_man = 0x7f080455;
    
    public static final int rb_friends_rank = 0x7f080456;
    
    public static final int rb_good = 0x7f080457;
    
    public static final int rb_group = 0x7f080458;
    
    public static final int rb_hide = 0x7f080459;
    
    public static final int rb_hot = 0x7f08045a;
    
    public static final int rb_image_rank = 0x7f08045b;
    
    public static final int rb_math_rank = 0x7f08045c;
    
    public static final int rb_mind_rank = 0x7f08045d;
    
    public static final int rb_month_rank = 0x7f08045e;
    
    public static final int rb_new = 0x7f08045f;
    
    public static final int rb_nostart = 0x7f080460;
    
    public static final int rb_observe_rank = 0x7f080461;
    
    public static final int rb_pass = 0x7f080462;
    
    public static final int rb_pay = 0x7f080463;
    
    public static final int rb_process = 0x7f080464;
    
    public static final int rb_q_rank = 0x7f080465;
    
    public static final int rb_ques_help = 0x7f080466;
    
    public static final int rb_ques_normal = 0x7f080467;
    
    public static final int rb_ques_open = 0x7f080468;
    
    public static final int rb_question = 0x7f080469;
    
    public static final int rb_random = 0x7f08046a;
    
    public static final int rb_recommend = 0x7f08046b;
    
    public static final int rb_second_category0 = 0x7f08046c;
    
    public static final int rb_second_category1 = 0x7f08046d;
    
    public static final int rb_second_category2 = 0x7f08046e;
    
    public static final int rb_second_category3 = 0x7f08046f;
    
    public static final int rb_second_category4 = 0x7f080470;
    
    public static final int rb_second_category5 = 0x7f080471;
    
    public static final int rb_second_category6 = 0x7f080472;
    
    public static final int rb_senior = 0x7f080473;
    
    public static final int rb_topic = 0x7f080474;
    
    public static final int rb_topic_guanfang = 0x7f080475;
    
    public static final int rb_topic_keji = 0x7f080476;
    
    public static final int rb_topic_renwen = 0x7f080477;
    
    public static final int rb_topic_xuexi = 0x7f080478;
    
    public static final int rb_topic_yizhi = 0x7f080479;
    
    public static final int rb_topic_yule = 0x7f08047a;
    
    public static final int rb_type_0 = 0x7f08047b;
    
    public static final int rb_type_1 = 0x7f08047c;
    
    public static final int rb_type_2 = 0x7f08047d;
    
    public static final int rb_type_3 = 0x7f08047e;
    
    public static final int rb_type_4 = 0x7f08047f;
    
    public static final int rb_type_5 = 0x7f080480;
    
    public static final int rb_type_6 = 0x7f080481;
    
    public static final int rb_type_7 = 0x7f080482;
    
    public static final int rb_type_8 = 0x7f080483;
    
    public static final int rb_uninspect = 0x7f080484;
    
    public static final int rb_user = 0x7f080485;
    
    public static final int rb_week_rank = 0x7f080486;
    
    public static final int reason = 0x7f080487;
    
    public static final int rectangles = 0x7f080488;
    
    public static final int relativeLayout0 = 0x7f080489;
    
    public static final int relativeLayout1 = 0x7f08048a;
    
    public static final int relativeLayout2 = 0x7f08048b;
    
    public static final int relativeLayout3 = 0x7f08048c;
    
    public static final int relativeLayout4 = 0x7f08048d;
    
    public static final int relativeLayout5 = 0x7f08048e;
    
    public static final int relativeLayout6 = 0x7f08048f;
    
    public static final int relativeLayout7 = 0x7f080490;
    
    public static final int relativeLayout8 = 0x7f080491;
    
    public static final int reverseSawtooth = 0x7f080492;
    
    public static final int rg_group = 0x7f080493;
    
    public static final int rg_line0 = 0x7f080494;
    
    public static final int rg_line1 = 0x7f080495;
    
    public static final int rg_line2 = 0x7f080496;
    
    public static final int rg_sort = 0x7f080497;
    
    public static final int richEditor = 0x7f080498;
    
    public static final int right = 0x7f080499;
    
    public static final int right_icon = 0x7f08049a;
    
    public static final int right_line = 0x7f08049b;
    
    public static final int right_side = 0x7f08049c;
    
    public static final int rl_about_us = 0x7f08049d;
    
    public static final int rl_add_friend = 0x7f08049e;
    
    public static final int rl_advanced_task = 0x7f08049f;
    
    public static final int rl_alipay = 0x7f0804a0;
    
    public static final int rl_all_comment = 0x7f0804a1;
    
    public static final int rl_analysis = 0x7f0804a2;
    
    public static final int rl_analysis_container = 0x7f0804a3;
    
    public static final int rl_android_market = 0x7f0804a4;
    
    public static final int rl_apply_ori = 0x7f0804a5;
    
    public static final int rl_at = 0x7f0804a6;
    
    public static final int rl_basechoice_root = 0x7f0804a7;
    
    public static final int rl_bottom = 0x7f0804a8;
    
    public static final int rl_bt_container = 0x7f0804a9;
    
    public static final int rl_bt_container_text = 0x7f0804aa;
    
    public static final int rl_button = 0x7f0804ab;
    
    public static final int rl_button2 = 0x7f0804ac;
    
    public static final int rl_cancel = 0x7f0804ad;
    
    public static final int rl_category = 0x7f0804ae;
    
    public static final int rl_change_account = 0x7f0804af;
    
    public static final int rl_change_pd = 0x7f0804b0;
    
    public static final int rl_change_phone = 0x7f0804b1;
    
    public static final int rl_chat_main = 0x7f0804b2;
    
    public static final int rl_check_email = 0x7f0804b3;
    
    public static final int rl_checkout = 0x7f0804b4;
    
    public static final int rl_clear_cache = 0x7f0804b5;
    
    public static final int rl_clue_item = 0x7f0804b6;
    
    public static final int rl_comment = 0x7f0804b7;
    
    public static final int rl_comment_question = 0x7f0804b8;
    
    public static final int rl_comment_topic = 0x7f0804b9;
    
    public static final int rl_container = 0x7f0804ba;
    
    public static final int rl_content = 0x7f0804bb;
    
    public static final int rl_discovery = 0x7f0804bc;
    
    public static final int rl_divide = 0x7f0804bd;
    
    public static final int rl_empty = 0x7f0804be;
    
    public static final int rl_everyday_task = 0x7f0804bf;
    
    public static final int rl_exit_account = 0x7f0804c0;
    
    public static final int rl_fans = 0x7f0804c1;
    
    public static final int rl_faq = 0x7f0804c2;
    
    public static final int rl_feedback = 0x7f0804c3;
    
    public static final int rl_fensi = 0x7f0804c4;
    
    public static final int rl_find_match = 0x7f0804c5;
    
    public static final int rl_find_puzzle = 0x7f0804c6;
    
    public static final int rl_find_test = 0x7f0804c7;
    
    public static final int rl_find_tiku = 0x7f0804c8;
    
    public static final int rl_find_zhuanti = 0x7f0804c9;
    
    public static final int rl_forbit = 0x7f0804ca;
    
    public static final int rl_forever_bottom = 0x7f0804cb;
    
    public static final int rl_fresh = 0x7f0804cc;
    
    public static final int rl_group = 0x7f0804cd;
    
    public static final int rl_home = 0x7f0804ce;
    
    public static final int rl_icon_pig = 0x7f0804cf;
    
    public static final int rl_info = 0x7f0804d0;
    
    public static final int rl_item = 0x7f0804d1;
    
    public static final int rl_item1 = 0x7f0804d2;
    
    public static final int rl_item_1 = 0x7f0804d3;
    
    public static final int rl_item_2 = 0x7f0804d4;
    
    public static final int rl_item_3 = 0x7f0804d5;
    
    public static final int rl_item_4 = 0x7f0804d6;
    
    public static final int rl_language = 0x7f0804d7;
    
    public static final int rl_level_item = 0x7f0804d8;
    
    public static final int rl_look_ans = 0x7f0804d9;
    
    public static final int rl_mail_way = 0x7f0804da;
    
    public static final int rl_main = 0x7f0804db;
    
    public static final int rl_main_mer = 0x7f0804dc;
    
    public static final int rl_main_sender = 0x7f0804dd;
    
    public static final int rl_me = 0x7f0804de;
    
    public static final int rl_message = 0x7f0804df;
    
    public static final int rl_more_quiz = 0x7f0804e0;
    
    public static final int rl_msg = 0x7f0804e1;
    
    public static final int rl_mypost = 0x7f0804e2;
    
    public static final int rl_myreply = 0x7f0804e3;
    
    public static final int rl_name = 0x7f0804e4;
    
    public static final int rl_need_apply = 0x7f0804e5;
    
    public static final int rl_next_q = 0x7f0804e6;
    
    public static final int rl_next_ques = 0x7f0804e7;
    
    public static final int rl_other_way = 0x7f0804e8;
    
    public static final int rl_phone_way = 0x7f0804e9;
    
    public static final int rl_portrait = 0x7f0804ea;
    
    public static final int rl_position_ques = 0x7f0804eb;
    
    public static final int rl_praise = 0x7f0804ec;
    
    public static final int rl_praise_topic = 0x7f0804ed;
    
    public static final int rl_pre_ques = 0x7f0804ee;
    
    public static final int rl_presre_q = 0x7f0804ef;
    
    public static final int rl_push = 0x7f0804f0;
    
    public static final int rl_q_pic1 = 0x7f0804f1;
    
    public static final int rl_q_pic2 = 0x7f0804f2;
    
    public static final int rl_q_pic3 = 0x7f0804f3;
    
    public static final int rl_q_title = 0x7f0804f4;
    
    public static final int rl_qq_sina_login = 0x7f0804f5;
    
    public static final int rl_ques_analysis = 0x7f0804f6;
    
    public static final int rl_ques_category = 0x7f0804f7;
    
    public static final int rl_ques_content = 0x7f0804f8;
    
    public static final int rl_question = 0x7f0804f9;
    
    public static final int rl_question_category1 = 0x7f0804fa;
    
    public static final int rl_question_category10 = 0x7f0804fb;
    
    public static final int rl_question_category11 = 0x7f0804fc;
    
    public static final int rl_question_category12 = 0x7f0804fd;
    
    public static final int rl_question_category2 = 0x7f0804fe;
    
    public static final int rl_question_category3 = 0x7f0804ff;
    
    public static final int rl_question_category4 = 0x7f080500;
    
    public static final int rl_question_category5 = 0x7f080501;
    
    public static final int rl_question_category6 = 0x7f080502;
    
    public static final int rl_question_category7 = 0x7f080503;
    
    public static final int rl_question_category8 = 0x7f080504;
    
    public static final int rl_question_category9 = 0x7f080505;
    
    public static final int rl_quiz_again = 0x7f080506;
    
    public static final int rl_recommend_group_home = 0x7f080507;
    
    public static final int rl_recommend_topic_home = 0x7f080508;
    
    public static final int rl_recommend_user_home = 0x7f080509;
    
    public static final int rl_register = 0x7f08050a;
    
    public static final int rl_report_type = 0x7f08050b;
    
    public static final int rl_rookie_task = 0x7f08050c;
    
    public static final int rl_root = 0x7f08050d;
    
    public static final int rl_root_foot_view = 0x7f08050e;
    
    public static final int rl_send_msg = 0x7f08050f;
    
    public static final int rl_show_fans = 0x7f080510;
    
    public static final int rl_show_image = 0x7f080511;
    
    public static final int rl_start_otf = 0x7f080512;
    
    public static final int rl_start_viptop = 0x7f080513;
    
    public static final int rl_taolun = 0x7f080514;
    
    public static final int rl_text_size = 0x7f080515;
    
    public static final int rl_tips = 0x7f080516;
    
    public static final int rl_tips_root = 0x7f080517;
    
    public static final int rl_title = 0x7f080518;
    
    public static final int rl_topic_pic1 = 0x7f080519;
    
    public static final int rl_topic_pic2 = 0x7f08051a;
    
    public static final int rl_topic_pic3 = 0x7f08051b;
    
    public static final int rl_topic_ques_home = 0x7f08051c;
    
    public static final int rl_topic_ques_home1 = 0x7f08051d;
    
    public static final int rl_topic_ques_home2 = 0x7f08051e;
    
    public static final int rl_topic_ques_home3 = 0x7f08051f;
    
    public static final int rl_tuijian = 0x7f080520;
    
    public static final int rl_update = 0x7f080521;
    
    public static final int rl_visitor = 0x7f080522;
    
    public static final int rl_voice = 0x7f080523;
    
    public static final int rl_wechat = 0x7f080524;
    
    public static final int rl_wrong_num = 0x7f080525;
    
    public static final int rl_xieyi = 0x7f080526;
    
    public static final int rl_xieyi2 = 0x7f080527;
    
    public static final int root = 0x7f080528;
    
    public static final int root_browse_pic = 0x7f080529;
    
    public static final int root_view = 0x7f08052a;
    
    public static final int sawtooth = 0x7f08052b;
    
    public static final int sb_exp = 0x7f08052c;
    
    public static final int screen = 0x7f08052d;
    
    public static final int scrollIndicatorDown = 0x7f08052e;
    
    public static final int scrollIndicatorUp = 0x7f08052f;
    
    public static final int scrollView = 0x7f080530;
    
    public static final int scroll_view = 0x7f080531;
    
    public static final int scrollview = 0x7f080532;
    
    public static final int scv_child = 0x7f080533;
    
    public static final int scv_parent = 0x7f080534;
    
    public static final int search = 0x7f080535;
    
    public static final int search_badge = 0x7f080536;
    
    public static final int search_bar = 0x7f080537;
    
    public static final int search_button = 0x7f080538;
    
    public static final int search_close_btn = 0x7f080539;
    
    public static final int search_edit_frame = 0x7f08053a;
    
    public static final int search_go_btn = 0x7f08053b;
    
    public static final int search_hot = 0x7f08053c;
    
    public static final int search_hot1 = 0x7f08053d;
    
    public static final int search_hot10 = 0x7f08053e;
    
    public static final int search_hot2 = 0x7f08053f;
    
    public static final int search_hot3 = 0x7f080540;
    
    public static final int search_hot4 = 0x7f080541;
    
    public static final int search_hot5 = 0x7f080542;
    
    public static final int search_hot6 = 0x7f080543;
    
    public static final int search_hot7 = 0x7f080544;
    
    public static final int search_hot8 = 0x7f080545;
    
    public static final int search_hot9 = 0x7f080546;
    
    public static final int search_mag_icon = 0x7f080547;
    
    public static final int search_plate = 0x7f080548;
    
    public static final int search_src_text = 0x7f080549;
    
    public static final int search_voice_btn = 0x7f08054a;
    
    public static final int section = 0x7f08054b;
    
    public static final int select_dialog_listview = 0x7f08054c;
    
    public static final int selectedCity = 0x7f08054d;
    
    public static final int selectedCity2 = 0x7f08054e;
    
    public static final int shortcut = 0x7f08054f;
    
    public static final int showCustom = 0x7f080550;
    
    public static final int showHome = 0x7f080551;
    
    public static final int showTitle = 0x7f080552;
    
    public static final int show_webimage_imagepath_textview = 0x7f080553;
    
    public static final int show_webimage_imageview = 0x7f080554;
    
    public static final int sidrbar = 0x7f080555;
    
    public static final int sin = 0x7f080556;
    
    public static final int sl_more = 0x7f080557;
    
    public static final int slv_rootView = 0x7f080558;
    
    public static final int slv_rootview = 0x7f080559;
    
    public static final int socialize_image_view = 0x7f08055a;
    
    public static final int socialize_text_view = 0x7f08055b;
    
    public static final int spacer = 0x7f08055c;
    
    public static final int spline = 0x7f08055d;
    
    public static final int split_action_bar = 0x7f08055e;
    
    public static final int split_view = 0x7f08055f;
    
    public static final int spread = 0x7f080560;
    
    public static final int spread_inside = 0x7f080561;
    
    public static final int square = 0x7f080562;
    
    public static final int src_atop = 0x7f080563;
    
    public static final int src_in = 0x7f080564;
    
    public static final int src_over = 0x7f080565;
    
    public static final int standard = 0x7f080566;
    
    public static final int start = 0x7f080567;
    
    public static final int startHorizontal = 0x7f080568;
    
    public static final int startVertical = 0x7f080569;
    
    public static final int staticLayout = 0x7f08056a;
    
    public static final int staticPostLayout = 0x7f08056b;
    
    public static final int stop = 0x7f08056c;
    
    public static final int submenuarrow = 0x7f08056d;
    
    public static final int submit_area = 0x7f08056e;
    
    public static final int sv = 0x7f08056f;
    
    public static final int svContent = 0x7f080570;
    
    public static final int sv_container = 0x7f080571;
    
    public static final int sv_content = 0x7f080572;
    
    public static final int sv_content_tips = 0x7f080573;
    
    public static final int sv_no_access = 0x7f080574;
    
    public static final int sv_webview = 0x7f080575;
    
    public static final int swipe_container = 0x7f080576;
    
    public static final int tabMode = 0x7f080577;
    
    public static final int tagContainer = 0x7f080578;
    
    public static final int tag_accessibility_actions = 0x7f080579;
    
    public static final int tag_accessibility_clickable_spans = 0x7f08057a;
    
    public static final int tag_accessibility_heading = 0x7f08057b;
    
    public static final int tag_accessibility_pane_title = 0x7f08057c;
    
    public static final int tag_screen_reader_focusable = 0x7f08057d;
    
    public static final int tag_transition_group = 0x7f08057e;
    
    public static final int tag_unhandled_key_event_manager = 0x7f08057f;
    
    public static final int tag_unhandled_key_listeners = 0x7f080580;
    
    public static final int task10_state = 0x7f080581;
    
    public static final int task11_state = 0x7f080582;
    
    public static final int task1_state = 0x7f080583;
    
    public static final int task2_state = 0x7f080584;
    
    public static final int task3_state = 0x7f080585;
    
    public static final int task4_state = 0x7f080586;
    
    public static final int task5_state = 0x7f080587;
    
    public static final int task6_state = 0x7f080588;
    
    public static final int task7_state = 0x7f080589;
    
    public static final int task8_state = 0x7f08058a;
    
    public static final int task9_state = 0x7f08058b;
    
    public static final int task_state = 0x7f08058c;
    
    public static final int text = 0x7f08058d;
    
    public static final int text2 = 0x7f08058e;
    
    public static final int textSpacerNoButtons = 0x7f08058f;
    
    public static final int textSpacerNoTitle = 0x7f080590;
    
    public static final int textView0 = 0x7f080591;
    
    public static final int textView1 = 0x7f080592;
    
    public static final int textView10 = 0x7f080593;
    
    public static final int textView11 = 0x7f080594;
    
    public static final int textView2 = 0x7f080595;
    
    public static final int textView3 = 0x7f080596;
    
    public static final int textView4 = 0x7f080597;
    
    public static final int textView5 = 0x7f080598;
    
    public static final int textView6 = 0x7f080599;
    
    public static final int textView7 = 0x7f08059a;
    
    public static final int textView8 = 0x7f08059b;
    
    public static final int textView9 = 0x7f08059c;
    
    public static final int time = 0x7f08059d;
    
    public static final int title = 0x7f08059e;
    
    public static final int title1 = 0x7f08059f;
    
    public static final int title2 = 0x7f0805a0;
    
    public static final int title3 = 0x7f0805a1;
    
    public static final int titleDividerNoCustom = 0x7f0805a2;
    
    public static final int title_template = 0x7f0805a3;
    
    public static final int toggle = 0x7f0805a4;
    
    public static final int toggle_view_ad = 0x7f0805a5;
    
    public static final int toggle_view_careful = 0x7f0805a6;
    
    public static final int toggle_view_inspans = 0x7f0805a7;
    
    public static final int toggle_view_night = 0x7f0805a8;
    
    public static final int toggle_view_push = 0x7f0805a9;
    
    public static final int toggle_view_push_at = 0x7f0805aa;
    
    public static final int toggle_view_push_comment = 0x7f0805ab;
    
    public static final int toggle_view_push_fensi = 0x7f0805ac;
    
    public static final int toggle_view_push_message = 0x7f0805ad;
    
    public static final int toggle_view_tuijian = 0x7f0805ae;
    
    public static final int toggle_view_voice = 0x7f0805af;
    
    public static final int top = 0x7f0805b0;
    
    public static final int topPanel = 0x7f0805b1;
    
    public static final int transitionToEnd = 0x7f0805b2;
    
    public static final int transitionToStart = 0x7f0805b3;
    
    public static final int triangle = 0x7f0805b4;
    
    public static final int tv_a = 0x7f0805b5;
    
    public static final int tv_ability = 0x7f0805b6;
    
    public static final int tv_ability1 = 0x7f0805b7;
    
    public static final int tv_ad = 0x7f0805b8;
    
    public static final int tv_advice = 0x7f0805b9;
    
    public static final int tv_advice_info = 0x7f0805ba;
    
    public static final int tv_advices = 0x7f0805bb;
    
    public static final int tv_age = 0x7f0805bc;
    
    public static final int tv_agree = 0x7f0805bd;
    
    public static final int tv_agreement = 0x7f0805be;
    
    public static final int tv_album = 0x7f0805bf;
    
    public static final int tv_albumname = 0x7f0805c0;
    
    public static final int tv_albumtitle = 0x7f0805c1;
    
    public static final int tv_all_category = 0x7f0805c2;
    
    public static final int tv_all_invite_getscore = 0x7f0805c3;
    
    public static final int tv_all_invite_num = 0x7f0805c4;
    
    public static final int tv_all_num = 0x7f0805c5;
    
    public static final int tv_all_quiz = 0x7f0805c6;
    
    public static final int tv_analysis = 0x7f0805c7;
    
    public static final int tv_another = 0x7f0805c8;
    
    public static final int tv_ans = 0x7f0805c9;
    
    public static final int tv_ans_desc = 0x7f0805ca;
    
    public static final int tv_answer = 0x7f0805cb;
    
    public static final int tv_answered_right = 0x7f0805cc;
    
    public static final int tv_answered_wrong = 0x7f0805cd;
    
    public static final int tv_append = 0x7f0805ce;
    
    public static final int tv_area = 0x7f0805cf;
    
    public static final int tv_atme = 0x7f0805d0;
    
    public static final int tv_atme_num = 0x7f0805d1;
    
    public static final int tv_author = 0x7f0805d2;
    
    public static final int tv_author1 = 0x7f0805d3;
    
    public static final int tv_author2 = 0x7f0805d4;
    
    public static final int tv_author3 = 0x7f0805d5;
    
    public static final int tv_average_score = 0x7f0805d6;
    
    public static final int tv_award = 0x7f0805d7;
    
    public static final int tv_biaoqian = 0x7f0805d8;
    
    public static final int tv_birthday = 0x7f0805d9;
    
    public static final int tv_black = 0x7f0805da;
    
    public static final int tv_board = 0x7f0805db;
    
    public static final int tv_bound_phone = 0x7f0805dc;
    
    public static final int tv_cache = 0x7f0805dd;
    
    public static final int tv_cache_size = 0x7f0805de;
    
    public static final int tv_card = 0x7f0805df;
    
    public static final int tv_card_desc = 0x7f0805e0;
    
    public static final int tv_card_name = 0x7f0805e1;
    
    public static final int tv_card_num = 0x7f0805e2;
    
    public static final int tv_careful = 0x7f0805e3;
    
    public static final int tv_category = 0x7f0805e4;
    
    public static final int tv_category_name = 0x7f0805e5;
    
    public static final int tv_cg = 0x7f0805e6;
    
    public static final int tv_chatcontent = 0x7f0805e7;
    
    public static final int tv_chatcontent_mer = 0x7f0805e8;
    
    public static final int tv_chatcontent_sender = 0x7f0805e9;
    
    public static final int tv_checkin_days = 0x7f0805ea;
    
    public static final int tv_choice_copy = 0x7f0805eb;
    
    public static final int tv_choice_group_member1 = 0x7f0805ec;
    
    public static final int tv_choice_group_member2 = 0x7f0805ed;
    
    public static final int tv_choice_group_member3 = 0x7f0805ee;
    
    public static final int tv_choice_group_member4 = 0x7f0805ef;
    
    public static final int tv_choice_group_name1 = 0x7f0805f0;
    
    public static final int tv_choice_group_name2 = 0x7f0805f1;
    
    public static final int tv_choice_group_name3 = 0x7f0805f2;
    
    public static final int tv_choice_group_name4 = 0x7f0805f3;
    
    public static final int tv_choice_item1 = 0x7f0805f4;
    
    public static final int tv_choice_item2 = 0x7f0805f5;
    
    public static final int tv_choice_item3 = 0x7f0805f6;
    
    public static final int tv_choice_item4 = 0x7f0805f7;
    
    public static final int tv_choice_item5 = 0x7f0805f8;
    
    public static final int tv_city = 0x7f0805f9;
    
    public static final int tv_clue_info = 0x7f0805fa;
    
    public static final int tv_cm = 0x7f0805fb;
    
    public static final int tv_coin = 0x7f0805fc;
    
    public static final int tv_coin_num1 = 0x7f0805fd;
    
    public static final int tv_coin_num2 = 0x7f0805fe;
    
    public static final int tv_coin_num3 = 0x7f0805ff;
    
    public static final int tv_coin_num4 = 0x7f080600;
    
    public static final int tv_coin_num5 = 0x7f080601;
    
    public static final int tv_coin_num6 = 0x7f080602;
    
    public static final int tv_collect = 0x7f080603;
    
    public static final int tv_comment_content = 0x7f080604;
    
    public static final int tv_comment_num = 0x7f080605;
    
    public static final int tv_company = 0x7f080606;
    
    public static final int tv_confuse_num = 0x7f080607;
    
    public static final int tv_content = 0x7f080608;
    
    public static final int tv_content1 = 0x7f080609;
    
    public static final int tv_content2 = 0x7f08060a;
    
    public static final int tv_content3 = 0x7f08060b;
    
    public static final int tv_context = 0x7f08060c;
    
    public static final int tv_copy_message = 0x7f08060d;
    
    public static final int tv_copyright0 = 0x7f08060e;
    
    public static final int tv_copyright1 = 0x7f08060f;
    
    public static final int tv_copyright2 = 0x7f080610;
    
    public static final int tv_corp = 0x7f080611;
    
    public static final int tv_correct_title = 0x7f080612;
    
    public static final int tv_create_desc = 0x7f080613;
    
    public static final int tv_creator = 0x7f080614;
    
    public static final int tv_date1 = 0x7f080615;
    
    public static final int tv_date2 = 0x7f080616;
    
    public static final int tv_date3 = 0x7f080617;
    
    public static final int tv_date4 = 0x7f080618;
    
    public static final int tv_date5 = 0x7f080619;
    
    public static final int tv_delete_message = 0x7f08061a;
    
    public static final int tv_desc = 0x7f08061b;
    
    public static final int tv_desc1 = 0x7f08061c;
    
    public static final int tv_desc2 = 0x7f08061d;
    
    public static final int tv_desc3 = 0x7f08061e;
    
    public static final int tv_desc4 = 0x7f08061f;
    
    public static final int tv_desc5 = 0x7f080620;
    
    public static final int tv_desc6 = 0x7f080621;
    
    public static final int tv_description = 0x7f080622;
    
    public static final int tv_discovery = 0x7f080623;
    
    public static final int tv_dismiss = 0x7f080624;
    
    public static final int tv_email = 0x7f080625;
    
    public static final int tv_email_sale = 0x7f080626;
    
    public static final int tv_exceed = 0x7f080627;
    
    public static final int tv_exp = 0x7f080628;
    
    public static final int tv_exp1 = 0x7f080629;
    
    public static final int tv_exp_add = 0x7f08062a;
    
    public static final int tv_explanation = 0x7f08062b;
    
    public static final int tv_fans = 0x7f08062c;
    
    public static final int tv_fans_num = 0x7f08062d;
    
    public static final int tv_feedback = 0x7f08062e;
    
    public static final int tv_fensi = 0x7f08062f;
    
    public static final int tv_find_match = 0x7f080630;
    
    public static final int tv_find_puzzle = 0x7f080631;
    
    public static final int tv_find_test = 0x7f080632;
    
    public static final int tv_find_tiku = 0x7f080633;
    
    public static final int tv_find_topic = 0x7f080634;
    
    public static final int tv_follows = 0x7f080635;
    
    public static final int tv_follows_num = 0x7f080636;
    
    public static final int tv_forever = 0x7f080637;
    
    public static final int tv_free = 0x7f080638;
    
    public static final int tv_fuli = 0x7f080639;
    
    public static final int tv_gc = 0x7f08063a;
    
    public static final int tv_good = 0x7f08063b;
    
    public static final int tv_good_type = 0x7f08063c;
    
    public static final int tv_goods_price = 0x7f08063d;
    
    public static final int tv_goods_value = 0x7f08063e;
    
    public static final int tv_goods_value1 = 0x7f08063f;
    
    public static final int tv_goods_value2 = 0x7f080640;
    
    public static final int tv_groth = 0x7f080641;
    
    public static final int tv_group = 0x7f080642;
    
    public static final int tv_group_category = 0x7f080643;
    
    public static final int tv_group_category_selected = 0x7f080644;
    
    public static final int tv_group_creater = 0x7f080645;
    
    public static final int tv_group_creater_info = 0x7f080646;
    
    public static final int tv_group_creater_title = 0x7f080647;
    
    public static final int tv_group_description = 0x7f080648;
    
    public static final int tv_group_icon = 0x7f080649;
    
    public static final int tv_group_member = 0x7f08064a;
    
    public static final int tv_group_name = 0x7f08064b;
    
    public static final int tv_group_open_type = 0x7f08064c;
    
    public static final int tv_guancha_add = 0x7f08064d;
    
    public static final int tv_guanzhu = 0x7f08064e;
    
    public static final int tv_help = 0x7f08064f;
    
    public static final int tv_history = 0x7f080650;
    
    public static final int tv_hobby = 0x7f080651;
    
    public static final int tv_home = 0x7f080652;
    
    public static final int tv_hot_comments = 0x7f080653;
    
    public static final int tv_hottitle = 0x7f080654;
    
    public static final int tv_id = 0x7f080655;
    
    public static final int tv_id_num = 0x7f080656;
    
    public static final int tv_identity = 0x7f080657;
    
    public static final int tv_imge_desc = 0x7f080658;
    
    public static final int tv_index = 0x7f080659;
    
    public static final int tv_info = 0x7f08065a;
    
    public static final int tv_info1 = 0x7f08065b;
    
    public static final int tv_info_forbid = 0x7f08065c;
    
    public static final int tv_inspans = 0x7f08065d;
    
    public static final int tv_introduce = 0x7f08065e;
    
    public static final int tv_invite = 0x7f08065f;
    
    public static final int tv_invite_register_success_getscore = 0x7f080660;
    
    public static final int tv_invite_visite_success_getscore = 0x7f080661;
    
    public static final int tv_iq = 0x7f080662;
    
    public static final int tv_jiajing = 0x7f080663;
    
    public static final int tv_jisuan_add = 0x7f080664;
    
    public static final int tv_join_time = 0x7f080665;
    
    public static final int tv_joinnum = 0x7f080666;
    
    public static final int tv_js = 0x7f080667;
    
    public static final int tv_kefu = 0x7f080668;
    
    public static final int tv_key = 0x7f080669;
    
    public static final int tv_kind_desc = 0x7f08066a;
    
    public static final int tv_label = 0x7f08066b;
    
    public static final int tv_language = 0x7f08066c;
    
    public static final int tv_last_inspect_time = 0x7f08066d;
    
    public static final int tv_layer = 0x7f08066e;
    
    public static final int tv_letters = 0x7f08066f;
    
    public static final int tv_level = 0x7f080670;
    
    public static final int tv_level_num = 0x7f080671;
    
    public static final int tv_like = 0x7f080672;
    
    public static final int tv_limited = 0x7f080673;
    
    public static final int tv_listview_header_last_update_time = 0x7f080674;
    
    public static final int tv_listview_header_state = 0x7f080675;
    
    public static final int tv_login = 0x7f080676;
    
    public static final int tv_login_action = 0x7f080677;
    
    public static final int tv_look_info = 0x7f080678;
    
    public static final int tv_main_category = 0x7f080679;
    
    public static final int tv_main_date = 0x7f08067a;
    
    public static final int tv_main_year_month = 0x7f08067b;
    
    public static final int tv_match_accomplish = 0x7f08067c;
    
    public static final int tv_math_desc = 0x7f08067d;
    
    public static final int tv_me = 0x7f08067e;
    
    public static final int tv_message = 0x7f08067f;
    
    public static final int tv_message_context = 0x7f080680;
    
    public static final int tv_message_num = 0x7f080681;
    
    public static final int tv_message_sendname = 0x7f080682;
    
    public static final int tv_message_time = 0x7f080683;
    
    public static final int tv_metion_context = 0x7f080684;
    
    public static final int tv_metion_num = 0x7f080685;
    
    public static final int tv_metion_sendname = 0x7f080686;
    
    public static final int tv_metion_time = 0x7f080687;
    
    public static final int tv_mind_desc = 0x7f080688;
    
    public static final int tv_msg = 0x7f080689;
    
    public static final int tv_my_cad = 0x7f08068a;
    
    public static final int tv_my_medal = 0x7f08068b;
    
    public static final int tv_my_rank = 0x7f08068c;
    
    public static final int tv_my_score = 0x7f08068d;
    
    public static final int tv_mypost = 0x7f08068e;
    
    public static final int tv_myrank_num = 0x7f08068f;
    
    public static final int tv_myreply = 0x7f080690;
    
    public static final int tv_myscore = 0x7f080691;
    
    public static final int tv_name = 0x7f080692;
    
    public static final int tv_name1 = 0x7f080693;
    
    public static final int tv_name2 = 0x7f080694;
    
    public static final int tv_name3 = 0x7f080695;
    
    public static final int tv_name_value = 0x7f080696;
    
    public static final int tv_need = 0x7f080697;
    
    public static final int tv_need_num = 0x7f080698;
    
    public static final int tv_need_pay = 0x7f080699;
    
    public static final int tv_need_score = 0x7f08069a;
    
    public static final int tv_new_fans_num = 0x7f08069b;
    
    public static final int tv_news = 0x7f08069c;
    
    public static final int tv_news_num = 0x7f08069d;
    
    public static final int tv_next_level = 0x7f08069e;
    
    public static final int tv_nextday_score = 0x7f08069f;
    
    public static final int tv_night = 0x7f0806a0;
    
    public static final int tv_no = 0x7f0806a1;
    
    public static final int tv_no_access_detail = 0x7f0806a2;
    
    public static final int tv_no_more = 0x7f0806a3;
    
    public static final int tv_no_wrong = 0x7f0806a4;
    
    public static final int tv_nodata = 0x7f0806a5;
    
    public static final int tv_notice = 0x7f0806a6;
    
    public static final int tv_now_exp = 0x7f0806a7;
    
    public static final int tv_now_guancha = 0x7f0806a8;
    
    public static final int tv_now_jisuan = 0x7f0806a9;
    
    public static final int tv_now_process = 0x7f0806aa;
    
    public static final int tv_now_rank = 0x7f0806ab;
    
    public static final int tv_now_score = 0x7f0806ac;
    
    public static final int tv_now_siwei = 0x7f0806ad;
    
    public static final int tv_now_xiangx = 0x7f0806ae;
    
    public static final int tv_now_zhishi = 0x7f0806af;
    
    public static final int tv_num = 0x7f0806b0;
    
    public static final int tv_number_limit = 0x7f0806b1;
    
    public static final int tv_observe_desc = 0x7f0806b2;
    
    public static final int tv_operation = 0x7f0806b3;
    
    public static final int tv_option_letter = 0x7f0806b4;
    
    public static final int tv_option_title = 0x7f0806b5;
    
    public static final int tv_ori = 0x7f0806b6;
    
    public static final int tv_otflink = 0x7f0806b7;
    
    public static final int tv_otfmember = 0x7f0806b8;
    
    public static final int tv_other = 0x7f0806b9;
    
    public static final int tv_parise_num = 0x7f0806ba;
    
    public static final int tv_pass_desc = 0x7f0806bb;
    
    public static final int tv_pass_num = 0x7f0806bc;
    
    public static final int tv_pass_per_desc = 0x7f0806bd;
    
    public static final int tv_pass_per_num = 0x7f0806be;
    
    public static final int tv_pass_score = 0x7f0806bf;
    
    public static final int tv_pay = 0x7f0806c0;
    
    public static final int tv_pay_info = 0x7f0806c1;
    
    public static final int tv_paylink = 0x7f0806c2;
    
    public static final int tv_paymember = 0x7f0806c3;
    
    public static final int tv_pb1_value = 0x7f0806c4;
    
    public static final int tv_pb2_value = 0x7f0806c5;
    
    public static final int tv_pb3_value = 0x7f0806c6;
    
    public static final int tv_pb4_value = 0x7f0806c7;
    
    public static final int tv_pb5_value = 0x7f0806c8;
    
    public static final int tv_percent = 0x7f0806c9;
    
    public static final int tv_percent_user = 0x7f0806ca;
    
    public static final int tv_phone_info = 0x7f0806cb;
    
    public static final int tv_power1 = 0x7f0806cc;
    
    public static final int tv_power2 = 0x7f0806cd;
    
    public static final int tv_power3 = 0x7f0806ce;
    
    public static final int tv_power4 = 0x7f0806cf;
    
    public static final int tv_power5 = 0x7f0806d0;
    
    public static final int tv_praise = 0x7f0806d1;
    
    public static final int tv_praise_me_num = 0x7f0806d2;
    
    public static final int tv_praise_num = 0x7f0806d3;
    
    public static final int tv_precent = 0x7f0806d4;
    
    public static final int tv_precent_num = 0x7f0806d5;
    
    public static final int tv_precent_text = 0x7f0806d6;
    
    public static final int tv_prise = 0x7f0806d7;
    
    public static final int tv_prise_num = 0x7f0806d8;
    
    public static final int tv_prise_num1 = 0x7f0806d9;
    
    public static final int tv_prise_num2 = 0x7f0806da;
    
    public static final int tv_prise_num3 = 0x7f0806db;
    
    public static final int tv_profession = 0x7f0806dc;
    
    public static final int tv_progress = 0x7f0806dd;
    
    public static final int tv_protocol = 0x7f0806de;
    
    public static final int tv_puzzle_accomplish = 0x7f0806df;
    
    public static final int tv_puzzle_desc = 0x7f0806e0;
    
    public static final int tv_puzzle_num = 0x7f0806e1;
    
    public static final int tv_q_content = 0x7f0806e2;
    
    public static final int tv_q_desc = 0x7f0806e3;
    
    public static final int tv_q_forbit = 0x7f0806e4;
    
    public static final int tv_q_id = 0x7f0806e5;
    
    public static final int tv_q_iq = 0x7f0806e6;
    
    public static final int tv_q_provider = 0x7f0806e7;
    
    public static final int tv_ques = 0x7f0806e8;
    
    public static final int tv_ques_analysis = 0x7f0806e9;
    
    public static final int tv_ques_desc = 0x7f0806ea;
    
    public static final int tv_ques_help = 0x7f0806eb;
    
    public static final int tv_ques_num = 0x7f0806ec;
    
    public static final int tv_ques_num1 = 0x7f0806ed;
    
    public static final int tv_ques_open = 0x7f0806ee;
    
    public static final int tv_ques_people1 = 0x7f0806ef;
    
    public static final int tv_ques_reasonadmin = 0x7f0806f0;
    
    public static final int tv_ques_source = 0x7f0806f1;
    
    public static final int tv_ques_sourceurl = 0x7f0806f2;
    
    public static final int tv_ques_tag = 0x7f0806f3;
    
    public static final int tv_ques_times1 = 0x7f0806f4;
    
    public static final int tv_ques_tips = 0x7f0806f5;
    
    public static final int tv_ques_type = 0x7f0806f6;
    
    public static final int tv_ques_unit = 0x7f0806f7;
    
    public static final int tv_question = 0x7f0806f8;
    
    public static final int tv_questionlist = 0x7f0806f9;
    
    public static final int tv_quiz_time = 0x7f0806fa;
    
    public static final int tv_rank = 0x7f0806fb;
    
    public static final int tv_rank_1 = 0x7f0806fc;
    
    public static final int tv_rank_add = 0x7f0806fd;
    
    public static final int tv_rank_change = 0x7f0806fe;
    
    public static final int tv_rank_num = 0x7f0806ff;
    
    public static final int tv_rate = 0x7f080700;
    
    public static final int tv_real = 0x7f080701;
    
    public static final int tv_recommend = 0x7f080702;
    
    public static final int tv_redeem_result = 0x7f080703;
    
    public static final int tv_register = 0x7f080704;
    
    public static final int tv_register_info = 0x7f080705;
    
    public static final int tv_regmail_action = 0x7f080706;
    
    public static final int tv_regphone_action = 0x7f080707;
    
    public static final int tv_remain = 0x7f080708;
    
    public static final int tv_repeat_send_msg = 0x7f080709;
    
    public static final int tv_reply_content = 0x7f08070a;
    
    public static final int tv_result_desc = 0x7f08070b;
    
    public static final int tv_reward = 0x7f08070c;
    
    public static final int tv_reward_name = 0x7f08070d;
    
    public static final int tv_right_num = 0x7f08070e;
    
    public static final int tv_rule_1 = 0x7f08070f;
    
    public static final int tv_rule_2 = 0x7f080710;
    
    public static final int tv_rule_3 = 0x7f080711;
    
    public static final int tv_rule_4 = 0x7f080712;
    
    public static final int tv_rule_5 = 0x7f080713;
    
    public static final int tv_rule_7 = 0x7f080714;
    
    public static final int tv_sale_info = 0x7f080715;
    
    public static final int tv_sale_percent2 = 0x7f080716;
    
    public static final int tv_sale_percent3 = 0x7f080717;
    
    public static final int tv_sale_percent4 = 0x7f080718;
    
    public static final int tv_sale_percent5 = 0x7f080719;
    
    public static final int tv_sale_percent6 = 0x7f08071a;
    
    public static final int tv_save_pic = 0x7f08071b;
    
    public static final int tv_school = 0x7f08071c;
    
    public static final int tv_school_name = 0x7f08071d;
    
    public static final int tv_score = 0x7f08071e;
    
    public static final int tv_score_1 = 0x7f08071f;
    
    public static final int tv_score_add = 0x7f080720;
    
    public static final int tv_score_num = 0x7f080721;
    
    public static final int tv_score_num1 = 0x7f080722;
    
    public static final int tv_score_sub = 0x7f080723;
    
    public static final int tv_search = 0x7f080724;
    
    public static final int tv_sec_desc = 0x7f080725;
    
    public static final int tv_second = 0x7f080726;
    
    public static final int tv_sendtime = 0x7f080727;
    
    public static final int tv_sendtime_mer = 0x7f080728;
    
    public static final int tv_sendtime_sender = 0x7f080729;
    
    public static final int tv_setting = 0x7f08072a;
    
    public static final int tv_sex = 0x7f08072b;
    
    public static final int tv_sex_and_cons = 0x7f08072c;
    
    public static final int tv_shanchu = 0x7f08072d;
    
    public static final int tv_share_qq = 0x7f08072e;
    
    public static final int tv_share_qq_qzone = 0x7f08072f;
    
    public static final int tv_share_wechat = 0x7f080730;
    
    public static final int tv_share_wechat_moment = 0x7f080731;
    
    public static final int tv_share_weibo = 0x7f080732;
    
    public static final int tv_sharetext = 0x7f080733;
    
    public static final int tv_show_ques_type = 0x7f080734;
    
    public static final int tv_sign = 0x7f080735;
    
    public static final int tv_sign_up_num = 0x7f080736;
    
    public static final int tv_siwei_add = 0x7f080737;
    
    public static final int tv_skip = 0x7f080738;
    
    public static final int tv_slogan = 0x7f080739;
    
    public static final int tv_sort_good = 0x7f08073a;
    
    public static final int tv_sort_new = 0x7f08073b;
    
    public static final int tv_source = 0x7f08073c;
    
    public static final int tv_start_otf = 0x7f08073d;
    
    public static final int tv_start_viptop = 0x7f08073e;
    
    public static final int tv_status = 0x7f08073f;
    
    public static final int tv_sub_category = 0x7f080740;
    
    public static final int tv_success = 0x7f080741;
    
    public static final int tv_suggest = 0x7f080742;
    
    public static final int tv_sw = 0x7f080743;
    
    public static final int tv_tab_password = 0x7f080744;
    
    public static final int tv_tab_sms = 0x7f080745;
    
    public static final int tv_tag = 0x7f080746;
    
    public static final int tv_tag0 = 0x7f080747;
    
    public static final int tv_tag1 = 0x7f080748;
    
    public static final int tv_tag11 = 0x7f080749;
    
    public static final int tv_tag12 = 0x7f08074a;
    
    public static final int tv_tag13 = 0x7f08074b;
    
    public static final int tv_tag2 = 0x7f08074c;
    
    public static final int tv_tag21 = 0x7f08074d;
    
    public static final int tv_tag22 = 0x7f08074e;
    
    public static final int tv_tag23 = 0x7f08074f;
    
    public static final int tv_tag3 = 0x7f080750;
    
    public static final int tv_tag4 = 0x7f080751;
    
    public static final int tv_tagmicro1 = 0x7f080752;
    
    public static final int tv_tagmicro2 = 0x7f080753;
    
    public static final int tv_taolun_num = 0x7f080754;
    
    public static final int tv_task = 0x7f080755;
    
    public static final int tv_task10_desc = 0x7f080756;
    
    public static final int tv_task10_value = 0x7f080757;
    
    public static final int tv_task11_desc = 0x7f080758;
    
    public static final int tv_task11_value = 0x7f080759;
    
    public static final int tv_task1_desc = 0x7f08075a;
    
    public static final int tv_task1_value = 0x7f08075b;
    
    public static final int tv_task2_desc = 0x7f08075c;
    
    public static final int tv_task2_value = 0x7f08075d;
    
    public static final int tv_task3_desc = 0x7f08075e;
    
    public static final int tv_task3_value = 0x7f08075f;
    
    public static final int tv_task4_desc = 0x7f080760;
    
    public static final int tv_task4_value = 0x7f080761;
    
    public static final int tv_task5_desc = 0x7f080762;
    
    public static final int tv_task5_value = 0x7f080763;
    
    public static final int tv_task6_desc = 0x7f080764;
    
    public static final int tv_task6_value = 0x7f080765;
    
    public static final int tv_task7_desc = 0x7f080766;
    
    public static final int tv_task7_value = 0x7f080767;
    
    public static final int tv_task8_desc = 0x7f080768;
    
    public static final int tv_task8_value = 0x7f080769;
    
    public static final int tv_task9_desc = 0x7f08076a;
    
    public static final int tv_task9_value = 0x7f08076b;
    
    public static final int tv_task__num = 0x7f08076c;
    
    public static final int tv_task_desc = 0x7f08076d;
    
    public static final int tv_task_num = 0x7f08076e;
    
    public static final int tv_task_status = 0x7f08076f;
    
    public static final int tv_task_value = 0x7f080770;
    
    public static final int tv_temp = 0x7f080771;
    
    public static final int tv_temp1 = 0x7f080772;
    
    public static final int tv_temp2 = 0x7f080773;
    
    public static final int tv_temp3 = 0x7f080774;
    
    public static final int tv_temp4 = 0x7f080775;
    
    public static final int tv_test = 0x7f080776;
    
    public static final int tv_test1 = 0x7f080777;
    
    public static final int tv_test2 = 0x7f080778;
    
    public static final int tv_test3 = 0x7f080779;
    
    public static final int tv_test_people = 0x7f08077a;
    
    public static final int tv_test_people1 = 0x7f08077b;
    
    public static final int tv_test_times = 0x7f08077c;
    
    public static final int tv_test_times1 = 0x7f08077d;
    
    public static final int tv_test_user_num = 0x7f08077e;
    
    public static final int tv_test_user_num1 = 0x7f08077f;
    
    public static final int tv_textsize = 0x7f080780;
    
    public static final int tv_time = 0x7f080781;
    
    public static final int tv_time_unit = 0x7f080782;
    
    public static final int tv_time_up = 0x7f080783;
    
    public static final int tv_tip1 = 0x7f080784;
    
    public static final int tv_tip2 = 0x7f080785;
    
    public static final int tv_tips = 0x7f080786;
    
    public static final int tv_tips_content = 0x7f080787;
    
    public static final int tv_title = 0x7f080788;
    
    public static final int tv_title1 = 0x7f080789;
    
    public static final int tv_title2 = 0x7f08078a;
    
    public static final int tv_title3 = 0x7f08078b;
    
    public static final int tv_title4 = 0x7f08078c;
    
    public static final int tv_title_desc = 0x7f08078d;
    
    public static final int tv_tk = 0x7f08078e;
    
    public static final int tv_today_getscore = 0x7f08078f;
    
    public static final int tv_today_invite = 0x7f080790;
    
    public static final int tv_today_ques = 0x7f080791;
    
    public static final int tv_today_ques_correct = 0x7f080792;
    
    public static final int tv_today_ques_wrong = 0x7f080793;
    
    public static final int tv_today_reward = 0x7f080794;
    
    public static final int tv_tomorrow_coins = 0x7f080795;
    
    public static final int tv_tomorrow_reward = 0x7f080796;
    
    public static final int tv_top_score = 0x7f080797;
    
    public static final int tv_topic_create_name = 0x7f080798;
    
    public static final int tv_topic_create_time = 0x7f080799;
    
    public static final int tv_topic_time = 0x7f08079a;
    
    public static final int tv_topic_title = 0x7f08079b;
    
    public static final int tv_topic_username = 0x7f08079c;
    
    public static final int tv_transmit_message = 0x7f08079d;
    
    public static final int tv_type1 = 0x7f08079e;
    
    public static final int tv_type11 = 0x7f08079f;
    
    public static final int tv_type12 = 0x7f0807a0;
    
    public static final int tv_type13 = 0x7f0807a1;
    
    public static final int tv_type2 = 0x7f0807a2;
    
    public static final int tv_type21 = 0x7f0807a3;
    
    public static final int tv_type22 = 0x7f0807a4;
    
    public static final int tv_type23 = 0x7f0807a5;
    
    public static final int tv_un_like = 0x7f0807a6;
    
    public static final int tv_user_email = 0x7f0807a7;
    
    public static final int tv_user_name = 0x7f0807a8;
    
    public static final int tv_user_num = 0x7f0807a9;
    
    public static final int tv_user_num1 = 0x7f0807aa;
    
    public static final int tv_username = 0x7f0807ab;
    
    public static final int tv_username_mer = 0x7f0807ac;
    
    public static final int tv_username_sender = 0x7f0807ad;
    
    public static final int tv_value_desc = 0x7f0807ae;
    
    public static final int tv_version = 0x7f0807af;
    
    public static final int tv_version_num = 0x7f0807b0;
    
    public static final int tv_vip = 0x7f0807b1;
    
    public static final int tv_work = 0x7f0807b2;
    
    public static final int tv_wrong_num = 0x7f0807b3;
    
    public static final int tv_wrong_num_text = 0x7f0807b4;
    
    public static final int tv_wrong_ques = 0x7f0807b5;
    
    public static final int tv_wrong_times = 0x7f0807b6;
    
    public static final int tv_xiangx_add = 0x7f0807b7;
    
    public static final int tv_xieyi = 0x7f0807b8;
    
    public static final int tv_xieyi2 = 0x7f0807b9;
    
    public static final int tv_xx = 0x7f0807ba;
    
    public static final int tv_zhiding = 0x7f0807bb;
    
    public static final int tv_zhishi_add = 0x7f0807bc;
    
    public static final int tv_zs = 0x7f0807bd;
    
    public static final int type_me = 0x7f0807be;
    
    public static final int type_other = 0x7f0807bf;
    
    public static final int um_interstitial_bottom = 0x7f0807c0;
    
    public static final int um_interstitial_btn_detail = 0x7f0807c1;
    
    public static final int um_interstitial_content = 0x7f0807c2;
    
    public static final int um_interstitial_frame = 0x7f0807c3;
    
    public static final int um_interstitial_iv_close = 0x7f0807c4;
    
    public static final int um_interstitial_iv_logo = 0x7f0807c5;
    
    public static final int um_interstitial_mark = 0x7f0807c6;
    
    public static final int um_interstitial_tv_content = 0x7f0807c7;
    
    public static final int um_interstitial_tv_title = 0x7f0807c8;
    
    public static final int umeng_back = 0x7f0807c9;
    
    public static final int umeng_common_icon_view = 0x7f0807ca;
    
    public static final int umeng_common_notification = 0x7f0807cb;
    
    public static final int umeng_common_notification_controller = 0x7f0807cc;
    
    public static final int umeng_common_progress_bar = 0x7f0807cd;
    
    public static final int umeng_common_progress_text = 0x7f0807ce;
    
    public static final int umeng_common_rich_notification_cancel = 0x7f0807cf;
    
    public static final int umeng_common_rich_notification_continue = 0x7f0807d0;
    
    public static final int umeng_common_title = 0x7f0807d1;
    
    public static final int umeng_del = 0x7f0807d2;
    
    public static final int umeng_fi_close = 0x7f0807d3;
    
    public static final int umeng_fi_img = 0x7f0807d4;
    
    public static final int umeng_fi_mark = 0x7f0807d5;
    
    public static final int umeng_image_edge = 0x7f0807d6;
    
    public static final int umeng_share_btn = 0x7f0807d7;
    
    public static final int umeng_share_icon = 0x7f0807d8;
    
    public static final int umeng_socialize_alert_body = 0x7f0807d9;
    
    public static final int umeng_socialize_alert_button = 0x7f0807da;
    
    public static final int umeng_socialize_alert_footer = 0x7f0807db;
    
    public static final int umeng_socialize_avatar_imv = 0x7f0807dc;
    
    public static final int umeng_socialize_bind_cancel = 0x7f0807dd;
    
    public static final int umeng_socialize_bind_douban = 0x7f0807de;
    
    public static final int umeng_socialize_bind_no_tip = 0x7f0807df;
    
    public static final int umeng_socialize_bind_qzone = 0x7f0807e0;
    
    public static final int umeng_socialize_bind_renren = 0x7f0807e1;
    
    public static final int umeng_socialize_bind_sina = 0x7f0807e2;
    
    public static final int umeng_socialize_bind_tel = 0x7f0807e3;
    
    public static final int umeng_socialize_follow = 0x7f0807e4;
    
    public static final int umeng_socialize_follow_check = 0x7f0807e5;
    
    public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0807e6;
    
    public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0807e7;
    
    public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0807e8;
    
    public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0807e9;
    
    public static final int umeng_socialize_share_bottom_area = 0x7f0807ea;
    
    public static final int umeng_socialize_share_edittext = 0x7f0807eb;
    
    public static final int umeng_socialize_share_titlebar = 0x7f0807ec;
    
    public static final int umeng_socialize_share_word_num = 0x7f0807ed;
    
    public static final int umeng_socialize_shareboard_image = 0x7f0807ee;
    
    public static final int umeng_socialize_shareboard_pltform_name = 0x7f0807ef;
    
    public static final int umeng_socialize_spinner_img = 0x7f0807f0;
    
    public static final int umeng_socialize_spinner_txt = 0x7f0807f1;
    
    public static final int umeng_socialize_text_view = 0x7f0807f2;
    
    public static final int umeng_socialize_tipinfo = 0x7f0807f3;
    
    public static final int umeng_socialize_titlebar = 0x7f0807f4;
    
    public static final int umeng_title = 0x7f0807f5;
    
    public static final int umeng_update_content = 0x7f0807f6;
    
    public static final int umeng_update_frame = 0x7f0807f7;
    
    public static final int umeng_update_id_cancel = 0x7f0807f8;
    
    public static final int umeng_update_id_check = 0x7f0807f9;
    
    public static final int umeng_update_id_close = 0x7f0807fa;
    
    public static final int umeng_update_id_ignore = 0x7f0807fb;
    
    public static final int umeng_update_id_ok = 0x7f0807fc;
    
    public static final int umeng_update_wifi_indicator = 0x7f0807fd;
    
    public static final int umeng_web_title = 0x7f0807fe;
    
    public static final int unchecked = 0x7f0807ff;
    
    public static final int underline = 0x7f080800;
    
    public static final int uniform = 0x7f080801;
    
    public static final int up = 0x7f080802;
    
    public static final int upush_notification1 = 0x7f080803;
    
    public static final int upush_notification2 = 0x7f080804;
    
    public static final int upush_notification_app_name = 0x7f080805;
    
    public static final int upush_notification_banner = 0x7f080806;
    
    public static final int upush_notification_content = 0x7f080807;
    
    public static final int upush_notification_content_layout = 0x7f080808;
    
    public static final int upush_notification_date = 0x7f080809;
    
    public static final int upush_notification_large_iv = 0x7f08080a;
    
    public static final int upush_notification_shade_iv = 0x7f08080b;
    
    public static final int upush_notification_small_icon = 0x7f08080c;
    
    public static final int upush_notification_title = 0x7f08080d;
    
    public static final int upush_notification_top_layout = 0x7f08080e;
    
    public static final int useLogo = 0x7f08080f;
    
    public static final int user_name = 0x7f080810;
    
    public static final int v_line = 0x7f080811;
    
    public static final int v_line2 = 0x7f080812;
    
    public static final int v_line3 = 0x7f080813;
    
    public static final int v_paymember = 0x7f080814;
    
    public static final int v_rank_divider = 0x7f080815;
    
    public static final int v_tab_indicator = 0x7f080816;
    
    public static final int view_divider = 0x7f080817;
    
    public static final int view_divider1 = 0x7f080818;
    
    public static final int view_divider2 = 0x7f080819;
    
    public static final int visible = 0x7f08081a;
    
    public static final int visible_removing_fragment_view_tag = 0x7f08081b;
    
    public static final int vp_browse_pic = 0x7f08081c;
    
    public static final int vp_content = 0x7f08081d;
    
    public static final int vp_otf = 0x7f08081e;
    
    public static final int vs_no_data = 0x7f08081f;
    
    public static final int webView = 0x7f080820;
    
    public static final int webView_topic_content = 0x7f080821;
    
    public static final int withText = 0x7f080822;
    
    public static final int wrap = 0x7f080823;
    
    public static final int wrap_content = 0x7f080824;
    
    public static final int wv = 0x7f080825;
    
    public static final int wv_analysis = 0x7f080826;
    
    public static final int wv_q_content = 0x7f080827;
    
    public static final int yellow_line = 0x7f080828;
  }
}
