package com.obrelin.sdk.common;

public final class R {

    public static final class anim {

        public static final int actionsheet_dialog_in = 2130771968;

        public static final int actionsheet_dialog_out = 2130771969;

        public static final int ilong_chat_translate_dialog_in = 2130771972;

        public static final int ilong_chat_translate_dialog_out = 2130771973;

        public static final int loading = 2130771976;

        public static final int pickerview_dialog_scale_in = 2130771977;

        public static final int pickerview_dialog_scale_out = 2130771978;

        public static final int pickerview_slide_in_bottom = 2130771979;

        public static final int pickerview_slide_out_bottom = 2130771980;

        public static final int popumenu_animation_hide = 2130771981;

        public static final int popumenu_animation_show = 2130771982;

        public static final int slide_buttom_in = 2130771985;

        public static final int slide_buttom_out = 2130771986;

        public static final int slide_left_in = 2130771987;

        public static final int slide_left_out = 2130771988;

        public static final int slide_right_in = 2130771989;

        public static final int slide_right_out = 2130771990;

    }

    public static final class attr {

        public static final int fastScrollEnabled = 2130837504;

        public static final int fastScrollHorizontalThumbDrawable = 2130837505;

        public static final int fastScrollHorizontalTrackDrawable = 2130837506;

        public static final int fastScrollVerticalThumbDrawable = 2130837507;

        public static final int fastScrollVerticalTrackDrawable = 2130837508;

        public static final int layoutManager = 2130837509;

        public static final int pay_result_bg = 2130837510;

        public static final int pickerview_dividerColor = 2130837511;

        public static final int pickerview_gravity = 2130837512;

        public static final int pickerview_lineSpacingMultiplier = 2130837513;

        public static final int pickerview_textColorCenter = 2130837514;

        public static final int pickerview_textColorOut = 2130837515;

        public static final int pickerview_textSize = 2130837516;

        public static final int reverseLayout = 2130837517;

        public static final int sdk_account_finish_context = 2130837518;

        public static final int sdk_account_finish_ico = 2130837519;

        public static final int sdk_account_security_context = 2130837520;

        public static final int sdk_accountupdata_right_arrow = 2130837521;

        public static final int sdk_accountupdata_urserlogo = 2130837522;

        public static final int sdk_alipay_ico = 2130837523;

        public static final int sdk_ample_str = 2130837524;

        public static final int sdk_balance_str = 2130837525;

        public static final int sdk_bg = 2130837526;

        public static final int sdk_bt_backGround = 2130837527;

        public static final int sdk_buttom_line = 2130837528;

        public static final int sdk_dialog_bind_go = 2130837529;

        public static final int sdk_float_ico = 2130837530;

        public static final int sdk_ilong_radius_bg = 2130837531;

        public static final int sdk_login_loading = 2130837532;

        public static final int sdk_login_loading_iv = 2130837533;

        public static final int sdk_login_more_userinfo = 2130837534;

        public static final int sdk_login_title_name = 2130837535;

        public static final int sdk_logo = 2130837536;

        public static final int sdk_longyuanbi_tag_text = 2130837537;

        public static final int sdk_name = 2130837538;

        public static final int sdk_name_icon = 2130837539;

        public static final int sdk_p_lock = 2130837540;

        public static final int sdk_passworld_dialog_title = 2130837541;

        public static final int sdk_phone_ico = 2130837542;

        public static final int sdk_regist_left_arrow = 2130837543;

        public static final int sdk_regist_user_protocol = 2130837544;

        public static final int sdk_sdkpay_name = 2130837545;

        public static final int sdk_switch_account_ico = 2130837546;

        public static final int sdk_switch_alert_sure_bt = 2130837547;

        public static final int sdk_tecentpay_ico = 2130837548;

        public static final int sdk_textColor = 2130837549;

        public static final int sdk_uninpay_ico = 2130837550;

        public static final int sdk_user_info_title = 2130837551;

        public static final int sdk_userinfo_level_tag_image = 2130837552;

        public static final int sdk_userinfo_longyuanbi_tag_image = 2130837553;

        public static final int sdk_userinfo_switch_account = 2130837554;

        public static final int sdk_userinfo_userid = 2130837555;

        public static final int sdk_verification_code = 2130837556;

        public static final int sdk_webview_close = 2130837557;

        public static final int sdk_webview_left = 2130837558;

        public static final int sdk_webview_loading_ico = 2130837559;

        public static final int sdk_wx_ico = 2130837560;

        public static final int spanCount = 2130837561;

        public static final int stackFromEnd = 2130837562;

    }

    public static final class color {

        public static final int TextColorBlack = 2130903040;

        public static final int TextColorGray = 2130903041;

        public static final int TextColorWhite = 2130903042;

        public static final int TextbgColor = 2130903043;

        public static final int ToastBgColor = 2130903044;

        public static final int bgColor = 2130903045;

        public static final int btnColor = 2130903046;

        public static final int centerGrayText = 2130903047;

        public static final int centerLine = 2130903048;

        public static final int centerMainBg = 2130903049;

        public static final int centerTitle = 2130903050;

        public static final int center_gray_background = 2130903051;

        public static final int center_gray_btn = 2130903052;

        public static final int center_item_gray = 2130903053;

        public static final int center_item_green = 2130903054;

        public static final int center_item_line = 2130903055;

        public static final int center_item_red = 2130903056;

        public static final int center_item_text = 2130903057;

        public static final int center_orange_btn = 2130903058;

        public static final int center_order_pay_fail = 2130903059;

        public static final int center_order_pay_success = 2130903060;

        public static final int center_phone_code = 2130903061;

        public static final int center_safe_question_line = 2130903062;

        public static final int center_tip_text = 2130903063;

        public static final int cneter_slide_tip = 2130903064;

        public static final int cneter_slide_tip_finish = 2130903065;

        public static final int cneter_text_safe_question = 2130903066;

        public static final int dialog_tiltle_blue = 2130903067;

        public static final int downLoadBackFocus = 2130903068;

        public static final int downLoadBackNomal = 2130903069;

        public static final int downLoadBackPressed = 2130903070;

        public static final int downLoadTextNomal = 2130903071;

        public static final int downLoadTextPressed = 2130903072;

        public static final int exit_button_text_colist = 2130903073;

        public static final int gray_deep = 2130903074;

        public static final int gray_light = 2130903075;

        public static final int half_transparent = 2130903076;

        public static final int hr_regist_protocol_tv_color = 2130903077;

        public static final int hr_textcolor = 2130903078;

        public static final int ilong_center_money_getgift = 2130903079;

        public static final int ilong_center_money_getmoney = 2130903080;

        public static final int ilong_center_money_keyboard = 2130903081;

        public static final int ilong_center_money_keyboard_click = 2130903082;

        public static final int ilong_center_money_pass_line = 2130903083;

        public static final int ilong_center_money_pay_select_money = 2130903084;

        public static final int ilong_center_money_pay_text = 2130903085;

        public static final int ilong_center_money_paychannel = 2130903086;

        public static final int ilong_chat_loading1 = 2130903087;

        public static final int ilong_chat_loading2 = 2130903088;

        public static final int ilong_chat_loading3 = 2130903089;

        public static final int ilong_dialog_btn_cancel = 2130903090;

        public static final int ilong_dialog_btn_sure = 2130903091;

        public static final int ilong_dialog_line = 2130903092;

        public static final int ilong_dialog_message = 2130903093;

        public static final int line1 = 2130903094;

        public static final int line2 = 2130903095;

        public static final int ly_land_pay_selected = 2130903096;

        public static final int ly_land_pay_world = 2130903097;

        public static final int lylogotextcolor = 2130903098;

        public static final int new_login_blue_textcolor = 2130903099;

        public static final int pay_mthod_text_colist = 2130903100;

        public static final int pickerview_bgColor_default = 2130903101;

        public static final int pickerview_bgColor_overlay = 2130903102;

        public static final int pickerview_bg_topbar = 2130903103;

        public static final int pickerview_timebtn_nor = 2130903104;

        public static final int pickerview_timebtn_pre = 2130903105;

        public static final int pickerview_topbar_title = 2130903106;

        public static final int pickerview_wheelview_textcolor_center = 2130903107;

        public static final int pickerview_wheelview_textcolor_divider = 2130903108;

        public static final int pickerview_wheelview_textcolor_out = 2130903109;

        public static final int secondbtntextColor = 2130903110;

        public static final int textColorforCheckBox = 2130903111;

        public static final int textColorforItemTitle = 2130903112;

        public static final int transParent = 2130903113;

        public static final int transparent = 2130903114;

        public static final int u_funtion_text_colist = 2130903115;

        public static final int white = 2130903116;

    }

    public static final class dimen {

        public static final int fastscroll_default_thickness = 2130968576;

        public static final int fastscroll_margin = 2130968577;

        public static final int fastscroll_minimum_range = 2130968578;

        public static final int float_circle_size = 2130968579;

        public static final int float_close_circle_ly_h = 2130968580;

        public static final int float_close_circle_ly_w = 2130968581;

        public static final int float_close_circle_size = 2130968582;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 2130968583;

        public static final int item_touch_helper_swipe_escape_max_velocity = 2130968584;

        public static final int item_touch_helper_swipe_escape_velocity = 2130968585;

        public static final int ly_pay_head_back_iv_height = 2130968586;

        public static final int ly_pay_head_back_iv_width = 2130968587;

        public static final int ly_pay_head_height = 2130968588;

        public static final int ly_pay_head_item_padding = 2130968589;

        public static final int ly_pay_head_title_size = 2130968590;

        public static final int ly_pay_main_order_frame_amount_margin_top = 2130968591;

        public static final int ly_pay_main_order_frame_amount_tips_margin_left = 2130968592;

        public static final int ly_pay_main_order_frame_amount_tips_padding_bottom = 2130968593;

        public static final int ly_pay_main_order_frame_amount_tips_text_size = 2130968594;

        public static final int ly_pay_main_order_frame_height = 2130968595;

        public static final int ly_pay_main_order_frame_margin = 2130968596;

        public static final int ly_pay_main_order_frame_padding = 2130968597;

        public static final int ly_pay_main_order_item_amount_unit_text_size = 2130968598;

        public static final int ly_pay_main_order_item_code_height = 2130968599;

        public static final int ly_pay_main_order_item_code_margin_bottom = 2130968600;

        public static final int ly_pay_main_order_item_code_margin_left = 2130968601;

        public static final int ly_pay_main_order_item_code_margin_right = 2130968602;

        public static final int ly_pay_main_order_item_code_margin_top = 2130968603;

        public static final int ly_pay_main_order_item_order_amount_text_size = 2130968604;

        public static final int ly_pay_main_order_item_product_description_content_text_padding = 2130968605;

        public static final int ly_pay_main_order_item_product_description_content_text_size = 2130968606;

        public static final int ly_pay_main_order_item_title_pay_amount_text_size = 2130968607;

        public static final int ly_pay_main_order_item_title_product_description_text_size = 2130968608;

        public static final int ly_pay_main_order_item_title_username_text_size = 2130968609;

        public static final int ly_pay_main_order_item_username_line_margin_top = 2130968610;

        public static final int ly_pay_main_order_item_username_margin_top = 2130968611;

        public static final int ly_pay_main_order_item_username_text_size = 2130968612;

        public static final int ly_pay_main_order_iv_height = 2130968613;

        public static final int ly_pay_main_order_iv_margin_left = 2130968614;

        public static final int ly_pay_main_order_iv_margin_right = 2130968615;

        public static final int ly_pay_main_order_iv_width = 2130968616;

        public static final int ly_pay_main_pay_method_arrow_height = 2130968617;

        public static final int ly_pay_main_pay_method_arrow_width = 2130968618;

        public static final int ly_pay_main_pay_method_item_height = 2130968619;

        public static final int ly_pay_main_pay_method_item_margin_left = 2130968620;

        public static final int ly_pay_main_pay_method_item_margin_right = 2130968621;

        public static final int ly_pay_main_pay_method_item_margin_top = 2130968622;

        public static final int ly_pay_main_pay_method_item_padding = 2130968623;

        public static final int ly_pay_main_pay_method_item_title_text_size = 2130968624;

        public static final int ly_pay_main_pay_method_pay_img_height = 2130968625;

        public static final int ly_pay_main_pay_method_pay_img_margin_right = 2130968626;

        public static final int ly_pay_main_pay_method_pay_img_width = 2130968627;

        public static final int ly_pay_main_sure_pay_btn_height = 2130968628;

        public static final int ly_pay_main_sure_pay_btn_margin = 2130968629;

        public static final int ly_pay_main_sure_pay_btn_text_size = 2130968630;

        public static final int padding_large = 2130968631;

        public static final int padding_medium = 2130968632;

        public static final int padding_small = 2130968633;

        public static final int pading_frame_icon = 2130968634;

        public static final int pickerview_textsize = 2130968635;

        public static final int pickerview_topbar_btn_textsize = 2130968636;

        public static final int pickerview_topbar_height = 2130968637;

        public static final int pickerview_topbar_padding = 2130968638;

        public static final int pickerview_topbar_title_textsize = 2130968639;

        public static final int width_toolbar = 2130968640;

        public static final int width_toolbar_two = 2130968641;

        public static final int world_big = 2130968642;

        public static final int world_mid = 2130968643;

        public static final int world_small = 2130968644;

    }

    public static final class drawable {

        public static final int alipay_nor = 2131034112;

        public static final int alipay_sel = 2131034113;

        public static final int api_item_disclosure_arrow = 2131034114;

        public static final int api_item_disclosure_arrow_normal = 2131034115;

        public static final int api_item_disclosure_arrow_pressed = 2131034116;

        public static final int api_item_normal = 2131034117;

        public static final int api_item_selected = 2131034118;

        public static final int app_updata_can_canle_bottom = 2131034119;

        public static final int app_updata_cancle_normol = 2131034120;

        public static final int app_updata_cancle_pressed = 2131034121;

        public static final int app_updata_ok_normol = 2131034122;

        public static final int app_updata_ok_pressed = 2131034123;

        public static final int app_updata_title_bg = 2131034124;

        public static final int arrow = 2131034125;

        public static final int back = 2131034126;

        public static final int bg_modifypassword_seekbar = 2131034127;

        public static final int center_arrow_bottom = 2131034128;

        public static final int center_left_arrow = 2131034129;

        public static final int center_right_arrow = 2131034130;

        public static final int chacha_03 = 2131034131;

        public static final int dialog_bg_click = 2131034134;

        public static final int dialog_bg_normal = 2131034135;

        public static final int game_notice_page_check_box_checked = 2131034136;

        public static final int game_notice_page_checkbox_normol = 2131034137;

        public static final int haoran_logo = 2131034138;

        public static final int home_close = 2131034139;

        public static final int home_close_orange = 2131034140;

        public static final int hr_account_arrow = 2131034141;

        public static final int hr_account_phone = 2131034142;

        public static final int hr_account_username = 2131034143;

        public static final int hr_activity_pay_alipay_selected = 2131034144;

        public static final int hr_activity_pay_ten_selected = 2131034145;

        public static final int hr_activity_pay_unionpay_selected = 2131034146;

        public static final int hr_activity_pay_weixin_selected = 2131034147;

        public static final int hr_activityweb_return_btn = 2131034148;

        public static final int hr_alipay_sel = 2131034149;

        public static final int hr_bind_go = 2131034150;

        public static final int hr_bind_suc_icon = 2131034151;

        public static final int hr_btn_go_into = 2131034152;

        public static final int hr_btn_login_normal = 2131034153;

        public static final int hr_btn_login_pressed = 2131034154;

        public static final int hr_chacha_03 = 2131034155;

        public static final int hr_exit_visitor_bg = 2131034156;

        public static final int hr_eye = 2131034157;

        public static final int hr_icon_drag = 2131034158;

        public static final int hr_icon_phone = 2131034159;

        public static final int hr_icon_switchaccount = 2131034160;

        public static final int hr_icon_user = 2131034161;

        public static final int hr_layout_loading_ig = 2131034162;

        public static final int hr_level_icon = 2131034163;

        public static final int hr_loading_blue = 2131034164;

        public static final int hr_loading_web = 2131034165;

        public static final int hr_login_da = 2131034166;

        public static final int hr_login_da_close = 2131034167;

        public static final int hr_login_loading_yellow = 2131034168;

        public static final int hr_money_icon = 2131034169;

        public static final int hr_p_alipay_selector = 2131034170;

        public static final int hr_p_ten_selector = 2131034171;

        public static final int hr_p_uni_selector = 2131034172;

        public static final int hr_p_weixi_selector = 2131034173;

        public static final int hr_radius_yellow_bg = 2131034174;

        public static final int hr_reg_p_open = 2131034175;

        public static final int hr_regist_left_arrow = 2131034176;

        public static final int hr_regist_verification_code = 2131034177;

        public static final int hr_square_bottom_radiu = 2131034178;

        public static final int hr_square_bottom_radiu_green = 2131034179;

        public static final int hr_swicth_account = 2131034180;

        public static final int hr_ten_sel = 2131034181;

        public static final int hr_update_warn_confirm = 2131034182;

        public static final int hr_upmp_sel = 2131034183;

        public static final int hr_zhifu_nor = 2131034184;

        public static final int hr_zhifu_sel = 2131034185;

        public static final int ic_launcher = 2131034186;

        public static final int icon_drag = 2131034188;

        public static final int ilong_account_arrow = 2131034189;

        public static final int ilong_account_phone = 2131034190;

        public static final int ilong_account_username = 2131034191;

        public static final int ilong_acitivity_pay_ly_bg = 2131034192;

        public static final int ilong_acitivity_refresh = 2131034193;

        public static final int ilong_activity_pay_alipay = 2131034194;

        public static final int ilong_activity_pay_alipay_selected = 2131034195;

        public static final int ilong_activity_pay_back = 2131034196;

        public static final int ilong_activity_pay_close = 2131034197;

        public static final int ilong_activity_pay_horn = 2131034198;

        public static final int ilong_activity_pay_ly_sure = 2131034199;

        public static final int ilong_activity_pay_ly_sure_selected = 2131034200;

        public static final int ilong_activity_pay_ten = 2131034201;

        public static final int ilong_activity_pay_ten_selected = 2131034202;

        public static final int ilong_activity_pay_unionpay = 2131034203;

        public static final int ilong_activity_pay_unionpay_selected = 2131034204;

        public static final int ilong_activity_pay_weixin = 2131034205;

        public static final int ilong_activity_pay_weixin_selected = 2131034206;

        public static final int ilong_alpha_bg = 2131034207;

        public static final int ilong_auto_login_loading_switch_bg = 2131034208;

        public static final int ilong_auto_login_loading_switch_iv = 2131034209;

        public static final int ilong_bg_switch_account = 2131034210;

        public static final int ilong_bind_bg = 2131034211;

        public static final int ilong_bind_cancel = 2131034212;

        public static final int ilong_bind_close = 2131034213;

        public static final int ilong_bind_go = 2131034214;

        public static final int ilong_bind_line = 2131034215;

        public static final int ilong_bind_suc_content = 2131034216;

        public static final int ilong_bind_suc_icon = 2131034217;

        public static final int ilong_bind_warn = 2131034218;

        public static final int ilong_btn_go_into = 2131034219;

        public static final int ilong_btn_go_into_not_register = 2131034220;

        public static final int ilong_btn_login_normal = 2131034221;

        public static final int ilong_btn_login_normal_not_register = 2131034222;

        public static final int ilong_btn_login_pressed = 2131034223;

        public static final int ilong_btn_login_pressed_not_register = 2131034224;

        public static final int ilong_center_avatar = 2131034225;

        public static final int ilong_center_custom_dialog_bg = 2131034226;

        public static final int ilong_center_default_img = 2131034227;

        public static final int ilong_center_fragment_bg = 2131034228;

        public static final int ilong_center_gray_bg = 2131034229;

        public static final int ilong_center_gray_btn_bg = 2131034230;

        public static final int ilong_center_item_customer = 2131034231;

        public static final int ilong_center_item_game = 2131034232;

        public static final int ilong_center_item_gift = 2131034233;

        public static final int ilong_center_item_money = 2131034234;

        public static final int ilong_center_item_order = 2131034235;

        public static final int ilong_center_item_password = 2131034236;

        public static final int ilong_center_item_safe = 2131034237;

        public static final int ilong_center_item_versioninfo = 2131034238;

        public static final int ilong_center_modify_pass_hide = 2131034239;

        public static final int ilong_center_modify_pass_show = 2131034240;

        public static final int ilong_center_money_bg = 2131034241;

        public static final int ilong_center_orange_btn_bg = 2131034242;

        public static final int ilong_center_pay_selected = 2131034243;

        public static final int ilong_center_phone_code = 2131034244;

        public static final int ilong_center_point_gray = 2131034245;

        public static final int ilong_center_point_orange = 2131034246;

        public static final int ilong_center_safe_idcard = 2131034247;

        public static final int ilong_center_safe_mail = 2131034248;

        public static final int ilong_center_safe_phone = 2131034249;

        public static final int ilong_center_safe_question = 2131034250;

        public static final int ilong_center_success = 2131034251;

        public static final int ilong_center_white_bg = 2131034252;

        public static final int ilong_center_white_bg2 = 2131034253;

        public static final int ilong_chat_frame_loading1 = 2131034254;

        public static final int ilong_chat_frame_loading2 = 2131034255;

        public static final int ilong_chat_frame_loading3 = 2131034256;

        public static final int ilong_chat_loading_shape_orange_big = 2131034257;

        public static final int ilong_chat_loading_shape_orange_small = 2131034258;

        public static final int ilong_chat_loading_shape_red_big = 2131034259;

        public static final int ilong_chat_loading_shape_red_small = 2131034260;

        public static final int ilong_chat_loading_shape_yellow_big = 2131034261;

        public static final int ilong_chat_loading_shape_yellow_small = 2131034262;

        public static final int ilong_close = 2131034263;

        public static final int ilong_close_eye = 2131034264;

        public static final int ilong_coin = 2131034265;

        public static final int ilong_dialog_crad_context_bg = 2131034266;

        public static final int ilong_dialog_crad_et_bg = 2131034267;

        public static final int ilong_dialog_crad_nubmer_icon = 2131034268;

        public static final int ilong_dialog_crad_prompt_bg = 2131034269;

        public static final int ilong_dialog_crad_prompt_icon = 2131034270;

        public static final int ilong_dialog_crad_title_bg = 2131034271;

        public static final int ilong_dialog_crad_user_icon = 2131034272;

        public static final int ilong_exit_context_bg = 2131034273;

        public static final int ilong_exit_tourist = 2131034274;

        public static final int ilong_exit_visitor_bg = 2131034275;

        public static final int ilong_eye = 2131034276;

        public static final int ilong_float_logo = 2131034277;

        public static final int ilong_float_staticlogo = 2131034278;

        public static final int ilong_hidden_x_image = 2131034279;

        public static final int ilong_icon_account = 2131034280;

        public static final int ilong_icon_bbs = 2131034281;

        public static final int ilong_icon_drag = 2131034282;

        public static final int ilong_icon_hide = 2131034283;

        public static final int ilong_icon_phone = 2131034284;

        public static final int ilong_icon_switchaccount = 2131034285;

        public static final int ilong_icon_user = 2131034286;

        public static final int ilong_layout_loading_icon = 2131034287;

        public static final int ilong_layout_loading_ig = 2131034288;

        public static final int ilong_level_icon = 2131034289;

        public static final int ilong_loading_blue = 2131034290;

        public static final int ilong_login_bg = 2131034291;

        public static final int ilong_login_da = 2131034292;

        public static final int ilong_login_da_close = 2131034293;

        public static final int ilong_login_loading_blue = 2131034294;

        public static final int ilong_logo = 2131034295;

        public static final int ilong_money_icon = 2131034296;

        public static final int ilong_money_item_forget_pass = 2131034297;

        public static final int ilong_money_item_modify_pass = 2131034298;

        public static final int ilong_money_item_pay = 2131034299;

        public static final int ilong_notice_close_bt = 2131034300;

        public static final int ilong_notice_default_bg = 2131034301;

        public static final int ilong_notice_page_bg_yellow = 2131034302;

        public static final int ilong_p_alipay_selector = 2131034303;

        public static final int ilong_p_ten_selector = 2131034304;

        public static final int ilong_p_uni_selector = 2131034305;

        public static final int ilong_p_weixi_selector = 2131034306;

        public static final int ilong_pass_keyboard_num_bg = 2131034307;

        public static final int ilong_passworld_dialog_close = 2131034308;

        public static final int ilong_passworld_dialog_delete = 2131034309;

        public static final int ilong_passworld_dialog_delete_click = 2131034310;

        public static final int ilong_passworld_dialog_delete_onclick = 2131034311;

        public static final int ilong_passworld_dialog_item_bg = 2131034312;

        public static final int ilong_passworld_dialog_item_click_bg = 2131034313;

        public static final int ilong_passworld_dialog_item_onclick = 2131034314;

        public static final int ilong_passworld_dialog_passworld = 2131034315;

        public static final int ilong_passworld_radius_white_bg = 2131034316;

        public static final int ilong_pay_bg = 2131034317;

        public static final int ilong_pay_method_cft = 2131034318;

        public static final int ilong_pay_method_wx = 2131034319;

        public static final int ilong_pay_method_yl = 2131034320;

        public static final int ilong_pay_method_zfb = 2131034321;

        public static final int ilong_pay_result_fail = 2131034322;

        public static final int ilong_pay_result_success = 2131034323;

        public static final int ilong_permission_icon = 2131034324;

        public static final int ilong_popup_bg = 2131034325;

        public static final int ilong_radius_left_withe_bg = 2131034326;

        public static final int ilong_radius_right_yellow_bg = 2131034327;

        public static final int ilong_radius_white_bg = 2131034328;

        public static final int ilong_recharge_money_bg = 2131034329;

        public static final int ilong_recharge_money_bg_orange = 2131034330;

        public static final int ilong_regist_left_arrow = 2131034331;

        public static final int ilong_regist_verification_code = 2131034332;

        public static final int ilong_right = 2131034333;

        public static final int ilong_right_arrow = 2131034334;

        public static final int ilong_security_sure = 2131034335;

        public static final int ilong_square_bottom_radiu = 2131034336;

        public static final int ilong_square_bottom_radiu_green = 2131034337;

        public static final int ilong_square_radiu_half_wihte_bg = 2131034338;

        public static final int ilong_square_radius = 2131034339;

        public static final int ilong_swicth_account = 2131034340;

        public static final int ilong_update_user_confirm = 2131034341;

        public static final int ilong_update_warn_bg = 2131034342;

        public static final int ilong_update_warn_cancel = 2131034343;

        public static final int ilong_update_warn_confirm = 2131034344;

        public static final int ilong_update_warn_warn = 2131034345;

        public static final int ilong_usercenter_bg = 2131034346;

        public static final int ilong_usercenter_loadfailure = 2131034347;

        public static final int obrelin_loading_web = 2131034348;

        public static final int obrelin_loading_web_background = 2131034349;

        public static final int keyboard_close = 2131034350;

        public static final int level_bg = 2131034351;

        public static final int level_icon = 2131034352;

        public static final int login_edit_normal = 2131034353;

        public static final int login_edit_pressed = 2131034354;

        public static final int logo = 2131034355;

        public static final int ly_float_menu_bg = 2131034356;

        public static final int ly_zhifu_nor = 2131034357;

        public static final int ly_zhifu_sel = 2131034358;

        public static final int mm_title_back_focused_ = 2131034359;

        public static final int mm_title_back_normal_ = 2131034360;

        public static final int mm_title_back_pressed_ = 2131034361;

        public static final int money_icon = 2131034362;

        public static final int orange_tips = 2131034364;

        public static final int p_land_pay_view_selector = 2131034365;

        public static final int p_land_pay_world_selector = 2131034366;

        public static final int pay_bottom_right = 2131034367;

        public static final int pay_bottom_right_bg = 2131034368;

        public static final int pay_bottom_right_bg_sel = 2131034369;

        public static final int pay_ic_back = 2131034370;

        public static final int popup_bg = 2131034371;

        public static final int refresh = 2131034372;

        public static final int refresh_push = 2131034373;

        public static final int reg_p_open = 2131034374;

        public static final int right = 2131034375;

        public static final int sele_app_updata_page_cancle_btn = 2131034376;

        public static final int sele_app_updata_page_ok_btn = 2131034377;

        public static final int selector_center_safe_question = 2131034378;

        public static final int selector_pay_button = 2131034379;

        public static final int selector_pickerview_btn = 2131034380;

        public static final int selector_show_password = 2131034381;

        public static final int shap_bottom_border = 2131034382;

        public static final int shap_gray_trans = 2131034383;

        public static final int shap_white_trans = 2131034384;

        public static final int shape_white_trans_bottom = 2131034385;

        public static final int shape_white_trans_middle = 2131034386;

        public static final int shape_white_trans_top = 2131034387;

        public static final int slide_icon = 2131034388;

        public static final int slide_success = 2131034389;

        public static final int square_bottom_radiu = 2131034390;

        public static final int ten_nor = 2131034391;

        public static final int ten_sel = 2131034392;

        public static final int title_bar = 2131034393;

        public static final int u_activie_nor = 2131034394;

        public static final int u_activie_sel = 2131034395;

        public static final int u_activie_selector = 2131034396;

        public static final int u_forum_selector = 2131034397;

        public static final int u_fourm_nor = 2131034398;

        public static final int u_fourm_sel = 2131034399;

        public static final int u_gift_nor = 2131034400;

        public static final int u_gift_sel = 2131034401;

        public static final int u_gift_selector = 2131034402;

        public static final int u_help_nor = 2131034403;

        public static final int u_help_sel = 2131034404;

        public static final int u_help_selector = 2131034405;

        public static final int u_sign_nor = 2131034406;

        public static final int u_sign_sel = 2131034407;

        public static final int u_sign_selector = 2131034408;

        public static final int u_user_center_nor = 2131034409;

        public static final int u_user_center_sel = 2131034410;

        public static final int u_user_center_selector = 2131034411;

        public static final int upmp_nor = 2131034412;

        public static final int upmp_sel = 2131034413;

        public static final int user_center_title_bg = 2131034414;

    }

    public static final class id {

        public static final int CancleBtnfatherReleLayout = 2131099648;

        public static final int IlongActivityWeb_Loading = 2131099649;

        public static final int IlongActivityWeb_loading_parent = 2131099650;

        public static final int IlongActivity_web_back = 2131099651;

        public static final int IlongActivity_web_title = 2131099652;

        public static final int IlongActivity_web_title_ll = 2131099653;

        public static final int account_updata_logo = 2131099654;

        public static final int active_layout = 2131099655;

        public static final int appUpdataCancle = 2131099656;

        public static final int appUpdataOk = 2131099657;

        public static final int bind_another_phhone = 2131099658;

        public static final int bind_email = 2131099659;

        public static final int bind_phone_name_icon = 2131099660;

        public static final int btnCancel = 2131099661;

        public static final int btnSubmit = 2131099662;

        public static final int btn_confirm = 2131099663;

        public static final int center = 2131099664;

        public static final int center_changename_et = 2131099665;

        public static final int center_changename_save_btn = 2131099666;

        public static final int center_changename_tip = 2131099667;

        public static final int center_idcard_code_et = 2131099668;

        public static final int center_idcard_code_title = 2131099669;

        public static final int center_idcard_code_title_bind = 2131099670;

        public static final int center_idcard_code_title_unbind = 2131099671;

        public static final int center_idcard_confirm_tv = 2131099672;

        public static final int center_idcard_img = 2131099673;

        public static final int center_idcatd_name_et = 2131099674;

        public static final int center_idcatd_name_title = 2131099675;

        public static final int center_item_img = 2131099676;

        public static final int center_item_info = 2131099677;

        public static final int center_item_layout = 2131099678;

        public static final int center_item_line = 2131099679;

        public static final int center_item_name = 2131099680;

        public static final int center_item_normal_rightarrow = 2131099681;

        public static final int center_item_order_game_tool = 2131099682;

        public static final int center_item_order_img = 2131099683;

        public static final int center_item_order_line = 2131099684;

        public static final int center_item_order_money = 2131099685;

        public static final int center_item_order_name = 2131099686;

        public static final int center_item_order_platform = 2131099687;

        public static final int center_item_order_status = 2131099688;

        public static final int center_modify_pass_et = 2131099689;

        public static final int center_modify_pass_hide = 2131099690;

        public static final int center_modify_pass_title = 2131099691;

        public static final int center_modify_seekbar = 2131099692;

        public static final int center_modify_seekbar_tip = 2131099693;

        public static final int center_money_next = 2131099694;

        public static final int center_money_recharge_btn = 2131099695;

        public static final int center_money_tv = 2131099696;

        public static final int center_mymoney_recycleview = 2131099697;

        public static final int center_order_detail_help_btn = 2131099698;

        public static final int center_phone_code_et = 2131099699;

        public static final int center_phone_code_send_btn = 2131099700;

        public static final int center_phone_code_title = 2131099701;

        public static final int center_phone_number_et = 2131099702;

        public static final int center_phone_number_title = 2131099703;

        public static final int center_phone_problem = 2131099704;

        public static final int center_phone_sure_btn = 2131099705;

        public static final int center_safe_question_answer = 2131099706;

        public static final int center_safe_question_answer_title = 2131099707;

        public static final int center_safe_question_confirm = 2131099708;

        public static final int center_safe_question_list_btn = 2131099709;

        public static final int center_safe_question_question = 2131099710;

        public static final int center_safe_question_question_title = 2131099711;

        public static final int center_safe_question_top1 = 2131099712;

        public static final int center_safe_question_top2 = 2131099713;

        public static final int center_safe_question_top3 = 2131099714;

        public static final int change_updata_method = 2131099715;

        public static final int change_username_tip = 2131099716;

        public static final int change_usernick_et = 2131099717;

        public static final int change_usernick_save_btn = 2131099718;

        public static final int close_button = 2131099719;

        public static final int code_ry = 2131099720;

        public static final int content = 2131099721;

        public static final int content_container = 2131099722;

        public static final int custom_dialog_btn_layout = 2131099723;

        public static final int day = 2131099724;

        public static final int elv_pop_more = 2131099729;

        public static final int exit_close = 2131099730;

        public static final int fast_reg_text = 2131099731;

        public static final int fl_center_home = 2131099732;

        public static final int float_imageview = 2131099733;

        public static final int forget_password = 2131099734;

        public static final int forum_layout = 2131099735;

        public static final int full_contianer = 2131099736;

        public static final int function_layout = 2131099737;

        public static final int get_verif_button = 2131099738;

        public static final int gift_layout = 2131099739;

        public static final int gv_keybord = 2131099740;

        public static final int help_layout = 2131099741;

        public static final int hidden_image = 2131099742;

        public static final int hidden_tip_text = 2131099743;

        public static final int history_item_line = 2131099744;

        public static final int hour = 2131099745;

        public static final int ilong__logo = 2131099746;

        public static final int ilong_activity_passworld_tv1 = 2131099747;

        public static final int ilong_activity_passworld_tv2 = 2131099748;

        public static final int ilong_activity_passworld_tv3 = 2131099749;

        public static final int ilong_activity_passworld_tv4 = 2131099750;

        public static final int ilong_activity_passworld_tv5 = 2131099751;

        public static final int ilong_activity_passworld_tv6 = 2131099752;

        public static final int ilong_activity_pay_back = 2131099753;

        public static final int ilong_activity_pay_common_number = 2131099754;

        public static final int ilong_activity_pay_context = 2131099755;

        public static final int ilong_activity_pay_goto = 2131099756;

        public static final int ilong_activity_pay_ly = 2131099757;

        public static final int ilong_activity_pay_ly_choose = 2131099758;

        public static final int ilong_activity_pay_ly_info = 2131099759;

        public static final int ilong_activity_pay_ly_refresh = 2131099760;

        public static final int ilong_activity_pay_message = 2131099761;

        public static final int ilong_activity_pay_mode = 2131099762;

        public static final int ilong_activity_pay_mode_list = 2131099763;

        public static final int ilong_activity_pay_mode_list_icon = 2131099764;

        public static final int ilong_activity_pay_mode_list_name = 2131099765;

        public static final int ilong_activity_pay_order_number = 2131099766;

        public static final int ilong_activity_pay_title = 2131099767;

        public static final int ilong_activity_prompt_coin = 2131099768;

        public static final int ilong_auto_login_btn = 2131099769;

        public static final int ilong_auto_login_loading_iv = 2131099770;

        public static final int ilong_auto_login_loading_switch_iv = 2131099771;

        public static final int ilong_auto_login_username_textview = 2131099772;

        public static final int ilong_auto_login_view = 2131099773;

        public static final int ilong_bind_cancel = 2131099774;

        public static final int ilong_bind_close = 2131099775;

        public static final int ilong_bind_go = 2131099776;

        public static final int ilong_bind_phone_content = 2131099777;

        public static final int ilong_bind_phone_usernme = 2131099778;

        public static final int ilong_cancel = 2131099779;

        public static final int ilong_center_recharge_finish_getmoney = 2131099780;

        public static final int ilong_center_recharge_img = 2131099781;

        public static final int ilong_center_recharge_input_money = 2131099782;

        public static final int ilong_center_recharge_selectmoney1 = 2131099783;

        public static final int ilong_center_recharge_selectmoney2 = 2131099784;

        public static final int ilong_center_recharge_selectmoney3 = 2131099785;

        public static final int ilong_center_recharge_selectmoney4 = 2131099786;

        public static final int ilong_center_recharge_username = 2131099787;

        public static final int ilong_center_tv_pass_input = 2131099788;

        public static final int ilong_center_tv_pass_intervel = 2131099789;

        public static final int ilong_close = 2131099790;

        public static final int ilong_close_eye_bt = 2131099791;

        public static final int ilong_dialog_base_canel = 2131099792;

        public static final int ilong_dialog_base_message = 2131099793;

        public static final int ilong_dialog_base_positive = 2131099794;

        public static final int ilong_dialog_card_number_icon = 2131099795;

        public static final int ilong_dialog_card_prompt = 2131099796;

        public static final int ilong_dialog_card_user_icon = 2131099797;

        public static final int ilong_dialog_container = 2131099798;

        public static final int ilong_dialog_passworld_close = 2131099799;

        public static final int ilong_dialog_permission_next = 2131099800;

        public static final int ilong_dialog_prompt_rl = 2131099801;

        public static final int ilong_dialog_user_id_card_close = 2131099802;

        public static final int ilong_exit_context = 2131099803;

        public static final int ilong_exit_sdk_continue_btn = 2131099804;

        public static final int ilong_exit_sdk_out_btn = 2131099805;

        public static final int ilong_get_verif_button = 2131099806;

        public static final int ilong_go_into_game_btn = 2131099807;

        public static final int ilong_modify_pay_pass_keyboard = 2131099808;

        public static final int ilong_more_userinfo = 2131099809;

        public static final int ilong_mydialog_close = 2131099810;

        public static final int ilong_mydialog_content = 2131099811;

        public static final int ilong_mydialog_left_btn = 2131099812;

        public static final int ilong_mydialog_right_btn = 2131099813;

        public static final int ilong_mydialog_title = 2131099814;

        public static final int ilong_notice_close_bt = 2131099815;

        public static final int ilong_notice_close_rl = 2131099816;

        public static final int ilong_notice_context_message = 2131099817;

        public static final int ilong_notice_page_context_bg_yellow = 2131099818;

        public static final int ilong_notice_page_iv = 2131099819;

        public static final int ilong_onkey_bind_phone_finished = 2131099820;

        public static final int ilong_onkey_regist_finish_intergame_btn = 2131099821;

        public static final int ilong_onkey_regist_finish_password_textview = 2131099822;

        public static final int ilong_onkey_regist_finish_username_textview = 2131099823;

        public static final int ilong_onkey_regist_finished = 2131099824;

        public static final int ilong_order_number = 2131099825;

        public static final int ilong_password_edittext = 2131099826;

        public static final int ilong_pay_resule_statu_fail = 2131099827;

        public static final int ilong_pay_resule_statu_success = 2131099828;

        public static final int ilong_pay_result_bt = 2131099829;

        public static final int ilong_pay_result_fail_ly = 2131099830;

        public static final int ilong_pay_result_fail_pay = 2131099831;

        public static final int ilong_pay_result_order_info = 2131099832;

        public static final int ilong_pay_result_order_info_fail = 2131099833;

        public static final int ilong_pay_result_success = 2131099834;

        public static final int ilong_reg_content = 2131099835;

        public static final int ilong_reg_name_rl = 2131099836;

        public static final int ilong_reg_pwd = 2131099837;

        public static final int ilong_reg_pwd_rl = 2131099838;

        public static final int ilong_reg_usernme = 2131099839;

        public static final int ilong_regist_back_login = 2131099840;

        public static final int ilong_regist_code_rl = 2131099841;

        public static final int ilong_regist_left_arrow = 2131099842;

        public static final int ilong_regist_title = 2131099843;

        public static final int ilong_regist_username = 2131099844;

        public static final int ilong_ruse = 2131099845;

        public static final int ilong_text_phone = 2131099846;

        public static final int ilong_text_switch_account = 2131099847;

        public static final int ilong_text_update_account = 2131099848;

        public static final int ilong_update_content = 2131099849;

        public static final int ilong_update_switch_account = 2131099850;

        public static final int ilong_update_user_confirm = 2131099851;

        public static final int ilong_user_web = 2131099852;

        public static final int ilong_username_edittext = 2131099853;

        public static final int ilong_v_edittext = 2131099854;

        public static final int imageView1 = 2131099855;

        public static final int iong_bing_phone_never_show = 2131099856;

        public static final int item_pass_keyboard_iv = 2131099857;

        public static final int item_pass_keyboard_rl = 2131099858;

        public static final int item_pass_keyboard_tv = 2131099859;

        public static final int item_touch_helper_previous_elevation = 2131099860;

        public static final int iv_center_home_back = 2131099861;

        public static final int iv_center_recharge_alipay = 2131099862;

        public static final int iv_center_recharge_union_pay = 2131099863;

        public static final int iv_center_recharge_wechat_pay = 2131099864;

        public static final int iv_keyboard_line = 2131099865;

        public static final int lLayout_content = 2131099866;

        public static final int left = 2131099867;

        public static final int level_tag_image = 2131099868;

        public static final int level_tag_text = 2131099869;

        public static final int level_text = 2131099870;

        public static final int line_bottom = 2131099871;

        public static final int line_top = 2131099872;

        public static final int ll_center_recharge_wechat_pay = 2131099873;

        public static final int ll_order_loadfailure = 2131099874;

        public static final int beltevik_id = 2131099875;

        public static final int longyuanbi_tag_image = 2131099876;

        public static final int longyuanbi_tag_text = 2131099877;

        public static final int longyuanbi_text = 2131099878;

        public static final int lv_bottom_normal_dialog_listview = 2131099879;

        public static final int ly_cft_tips = 2131099880;

        public static final int ly_cft_webview = 2131099881;

        public static final int ly_pay_head_back_btn = 2131099882;

        public static final int ly_welcome_toast_username = 2131099883;

        public static final int message = 2131099884;

        public static final int min = 2131099885;

        public static final int month = 2131099886;

        public static final int name_icon = 2131099887;

        public static final int negativeButton = 2131099888;

        public static final int options1 = 2131099895;

        public static final int options2 = 2131099896;

        public static final int options3 = 2131099897;

        public static final int optionspicker = 2131099898;

        public static final int outmost_container = 2131099899;

        public static final int p_icon = 2131099900;

        public static final int passworld_input = 2131099901;

        public static final int positiveButton = 2131099902;

        public static final int regist_user_agreement = 2131099903;

        public static final int right = 2131099904;

        public static final int rl_center_main = 2131099905;

        public static final int rl_center_modify_pass_verify = 2131099906;

        public static final int rl_center_recharge_alipay = 2131099907;

        public static final int rl_center_recharge_union_pay = 2131099908;

        public static final int rl_center_recharge_wechat_pay = 2131099909;

        public static final int rl_title = 2131099910;

        public static final int rv_center_home = 2131099911;

        public static final int rv_modify_pay_pass = 2131099912;

        public static final int rv_topbar = 2131099913;

        public static final int sLayout_content = 2131099914;

        public static final int second = 2131099915;

        public static final int security_message_tv = 2131099916;

        public static final int security_sure = 2131099917;

        public static final int set_question = 2131099918;

        public static final int sign_layout = 2131099919;

        public static final int sv_modify_money_pass = 2131099920;

        public static final int timepicker = 2131099921;

        public static final int title = 2131099922;

        public static final int title_bar = 2131099923;

        public static final int title_image = 2131099924;

        public static final int tvTitle = 2131099925;

        public static final int tv_bottom_normal_dialog_cancel = 2131099926;

        public static final int tv_bottom_normal_dialog_title = 2131099927;

        public static final int tv_center_home_title = 2131099928;

        public static final int tv_center_modify_confirm = 2131099929;

        public static final int tv_center_modify_pass_tip = 2131099930;

        public static final int tv_center_safe_question = 2131099931;

        public static final int tv_item_bottom_dialog = 2131099932;

        public static final int tv_modify_mobile = 2131099933;

        public static final int tv_modify_mobile_send = 2131099934;

        public static final int tv_modify_old_tip = 2131099935;

        public static final int txt_cancel = 2131099936;

        public static final int txt_title = 2131099937;

        public static final int updata_method_icon = 2131099938;

        public static final int user_center_iv_close = 2131099942;

        public static final int user_center_layout = 2131099943;

        public static final int user_center_view = 2131099944;

        public static final int user_id_card_authentication_bt = 2131099945;

        public static final int user_id_card_number = 2131099946;

        public static final int user_id_card_username = 2131099947;

        public static final int userinfo_clear = 2131099948;

        public static final int userinfo_time_lastlogintime = 2131099949;

        public static final int userinfo_time_username = 2131099950;

        public static final int v_edittext = 2131099951;

        public static final int v_icon = 2131099952;

        public static final int web_close_btn = 2131099953;

        public static final int year = 2131099954;

    }

    public static final class integer {

        public static final int animation_default_duration = 2131165184;

    }

    public static final class layout {

        public static final int dialog_content_bottom_list_center = 2131230721;

        public static final int dialog_custom_layout_center = 2131230722;

        public static final int dialog_pickerview = 2131230723;

        public static final int dialog_unbind_phone = 2131230724;

        public static final int dialog_view_actionsheet = 2131230725;

        public static final int hidden_tipview = 2131230726;

        public static final int history_userinfo_item = 2131230727;

        public static final int ilong_activity_bind_phone = 2131230728;

        public static final int ilong_activity_exit_sdk = 2131230729;

        public static final int ilong_activity_pay = 2131230730;

        public static final int ilong_activity_pay_passworld = 2131230731;

        public static final int ilong_activity_sdk = 2131230732;

        public static final int ilong_activity_update_sdk = 2131230733;

        public static final int ilong_activity_user_info = 2131230734;

        public static final int ilong_activity_web = 2131230735;

        public static final int ilong_app_updata_can_cancle_dialog = 2131230736;

        public static final int ilong_center_home_item_back = 2131230737;

        public static final int ilong_center_home_item_image = 2131230738;

        public static final int ilong_center_home_item_intervel = 2131230739;

        public static final int ilong_center_home_item_line = 2131230740;

        public static final int ilong_center_home_item_normal = 2131230741;

        public static final int ilong_center_home_item_normal_text = 2131230742;

        public static final int ilong_center_home_item_tip = 2131230743;

        public static final int ilong_center_home_item_title = 2131230744;

        public static final int ilong_center_home_item_title_tip = 2131230745;

        public static final int ilong_center_info_change_name = 2131230746;

        public static final int ilong_center_info_change_nick = 2131230747;

        public static final int ilong_center_money_modify_pass_old = 2131230748;

        public static final int ilong_center_money_modify_pass_old2 = 2131230749;

        public static final int ilong_center_money_recharge = 2131230750;

        public static final int ilong_center_order_detail_item = 2131230751;

        public static final int ilong_center_order_item = 2131230752;

        public static final int ilong_center_pass_keyboard = 2131230753;

        public static final int ilong_center_pay_pass_item = 2131230754;

        public static final int ilong_center_popwindow_list = 2131230755;

        public static final int ilong_center_safe_change_new_phone = 2131230756;

        public static final int ilong_center_safe_idcard = 2131230757;

        public static final int ilong_center_safe_mail = 2131230758;

        public static final int ilong_center_safe_phone = 2131230759;

        public static final int ilong_center_safe_question = 2131230760;

        public static final int ilong_center_safe_setting_item = 2131230761;

        public static final int ilong_center_userinfo_item_normal = 2131230762;

        public static final int ilong_center_userinfo_item_text_normal = 2131230763;

        public static final int ilong_dialog_account_security = 2131230764;

        public static final int ilong_dialog_basic = 2131230765;

        public static final int ilong_dialog_bind_phone_number = 2131230766;

        public static final int ilong_dialog_bindphone = 2131230767;

        public static final int ilong_dialog_bindphone_cancel = 2131230768;

        public static final int ilong_dialog_bindphone_success = 2131230769;

        public static final int ilong_dialog_exit_pay = 2131230770;

        public static final int ilong_dialog_pay_result = 2131230771;

        public static final int ilong_dialog_permission_prompt = 2131230772;

        public static final int ilong_dialog_switch_alert = 2131230773;

        public static final int ilong_dialog_update_success = 2131230774;

        public static final int ilong_dialog_update_switch_alert = 2131230775;

        public static final int ilong_dialog_update_user_cancel = 2131230776;

        public static final int ilong_dialog_update_user_start = 2131230777;

        public static final int ilong_dialog_user_id_card = 2131230778;

        public static final int ilong_float_view = 2131230779;

        public static final int ilong_game_notice_page = 2131230780;

        public static final int ilong_layout_account_update = 2131230781;

        public static final int ilong_layout_exitsdk = 2131230782;

        public static final int ilong_layout_loading = 2131230783;

        public static final int ilong_layout_login_normal = 2131230784;

        public static final int ilong_layout_onekey_regist = 2131230785;

        public static final int ilong_layout_onekey_regist_finish = 2131230786;

        public static final int ilong_layout_update = 2131230787;

        public static final int ilong_pay_mode_list_item = 2131230788;

        public static final int ilong_progress = 2131230789;

        public static final int ilong_sdk_user_center_main = 2131230790;

        public static final int ilong_sdk_verify_id_tips = 2131230791;

        public static final int ilong_user_center_home = 2131230792;

        public static final int ilong_user_center_modify_pass = 2131230793;

        public static final int ilong_user_center_mymoney = 2131230794;

        public static final int ilong_user_center_myorder = 2131230795;

        public static final int ilong_user_center_order_detail = 2131230796;

        public static final int ilong_user_center_safe_setting = 2131230797;

        public static final int ilong_user_center_userinfo = 2131230798;

        public static final int include_pickerview_topbar = 2131230799;

        public static final int item_bottom_dialog_center = 2131230800;

        public static final int item_pass_keyboard = 2131230801;

        public static final int layout_basepickerview = 2131230802;

        public static final int ly_cft_layout = 2131230803;

        public static final int ly_pay_head = 2131230804;

        public static final int ly_toast_view = 2131230805;

        public static final int pickerview_options = 2131230807;

        public static final int pickerview_time = 2131230808;

        public static final int popwindow_center_safe_item = 2131230809;

    }

    public static final class string {

        public static final int account_label_1 = 2131296260;

        public static final int account_label_2 = 2131296261;

        public static final int account_label_3 = 2131296262;

        public static final int account_label_4 = 2131296263;

        public static final int account_phone_set = 2131296264;

        public static final int account_phone_set_not = 2131296265;

        public static final int account_title = 2131296266;

        public static final int action_settings = 2131296267;

        public static final int alipay = 2131296268;

        public static final int alipay_pay = 2131296269;

        public static final int app_name = 2131296270;

        public static final int btn_confirm = 2131296271;

        public static final int cancel = 2131296272;

        public static final int cancel_install_alipay = 2131296273;

        public static final int cancel_install_msp = 2131296274;

        public static final int center_dialog_bing_success = 2131296275;

        public static final int center_item_account_title = 2131296276;

        public static final int center_item_apk_version = 2131296277;

        public static final int center_item_back = 2131296278;

        public static final int center_item_customer = 2131296279;

        public static final int center_item_game = 2131296280;

        public static final int center_item_gift = 2131296281;

        public static final int center_item_money = 2131296282;

        public static final int center_item_order = 2131296283;

        public static final int center_item_password = 2131296284;

        public static final int center_item_safe = 2131296285;

        public static final int center_item_title_mine = 2131296286;

        public static final int center_item_version = 2131296287;

        public static final int center_modify_password_hint = 2131296288;

        public static final int center_modify_password_tip = 2131296289;

        public static final int center_modify_password_title = 2131296290;

        public static final int center_modify_password_title2 = 2131296291;

        public static final int center_modify_password_title3 = 2131296292;

        public static final int center_modify_password_title_tip = 2131296293;

        public static final int center_modify_passwork_input_tip = 2131296294;

        public static final int center_modify_passwork_input_tip2 = 2131296295;

        public static final int center_modify_passwork_slide_finish = 2131296296;

        public static final int center_modify_passwork_slide_tip = 2131296297;

        public static final int center_modify_passwork_slide_tip2 = 2131296298;

        public static final int center_modify_passwork_title_text = 2131296299;

        public static final int center_money_item_empty_amount_tip = 2131296300;

        public static final int center_money_item_empty_way_tip = 2131296301;

        public static final int center_money_item_forget_pass = 2131296302;

        public static final int center_money_item_modify_pass = 2131296303;

        public static final int center_money_item_pay = 2131296304;

        public static final int center_money_item_setting_pass = 2131296305;

        public static final int center_money_pass_forget_title = 2131296306;

        public static final int center_money_pass_have_send = 2131296307;

        public static final int center_money_pass_modify_confirm = 2131296308;

        public static final int center_money_pass_modify_new = 2131296309;

        public static final int center_money_pass_modify_not_same = 2131296310;

        public static final int center_money_pass_modify_old = 2131296311;

        public static final int center_money_pass_verify_first = 2131296312;

        public static final int center_money_title = 2131296313;

        public static final int center_money_title_info = 2131296314;

        public static final int center_money_title_tip = 2131296315;

        public static final int center_orange_btn_save = 2131296316;

        public static final int center_orange_btn_sure = 2131296317;

        public static final int center_orange_change_mail_btn_sure = 2131296318;

        public static final int center_orange_change_mail_problem = 2131296319;

        public static final int center_orange_change_phone_btn_sure = 2131296320;

        public static final int center_orange_change_phone_problem = 2131296321;

        public static final int center_order_detail_create_time = 2131296322;

        public static final int center_order_detail_finish_time = 2131296323;

        public static final int center_order_detail_game_name = 2131296324;

        public static final int center_order_detail_goods_name = 2131296325;

        public static final int center_order_detail_help = 2131296326;

        public static final int center_order_detail_money = 2131296327;

        public static final int center_order_detail_order_from = 2131296328;

        public static final int center_order_detail_order_number = 2131296329;

        public static final int center_order_detail_pay_status = 2131296330;

        public static final int center_order_detail_pay_style = 2131296331;

        public static final int center_order_detail_title = 2131296332;

        public static final int center_recharge_input_money_hint = 2131296333;

        public static final int center_recharge_pay_finish_tip = 2131296334;

        public static final int center_recharge_pay_method_tip = 2131296335;

        public static final int center_recharge_select_tip = 2131296336;

        public static final int center_recharge_title = 2131296337;

        public static final int center_safe_idcard_code = 2131296338;

        public static final int center_safe_idcard_code_tip = 2131296339;

        public static final int center_safe_idcard_name = 2131296340;

        public static final int center_safe_idcard_name_tip = 2131296341;

        public static final int center_safe_idcard_success = 2131296342;

        public static final int center_safe_idcard_title_tip = 2131296343;

        public static final int center_safe_mail_mail = 2131296344;

        public static final int center_safe_mail_mail_tip = 2131296345;

        public static final int center_safe_new_mail_tip = 2131296346;

        public static final int center_safe_new_phone_number_tip = 2131296347;

        public static final int center_safe_phone_code = 2131296348;

        public static final int center_safe_phone_code_btn = 2131296349;

        public static final int center_safe_phone_number = 2131296350;

        public static final int center_safe_phone_number_tip = 2131296351;

        public static final int center_safe_question_title = 2131296352;

        public static final int center_safe_question_title1 = 2131296353;

        public static final int center_safe_question_title1_hint = 2131296354;

        public static final int center_safe_question_title1_hint2 = 2131296355;

        public static final int center_safe_question_title2 = 2131296356;

        public static final int center_safe_question_title2_hint = 2131296357;

        public static final int center_safe_question_title3 = 2131296358;

        public static final int center_safe_setting_code_again = 2131296359;

        public static final int center_safe_setting_code_second = 2131296360;

        public static final int center_safe_setting_email_not_same = 2131296361;

        public static final int center_safe_setting_email_tip = 2131296362;

        public static final int center_safe_setting_idcard = 2131296363;

        public static final int center_safe_setting_mail = 2131296364;

        public static final int center_safe_setting_mail_change = 2131296365;

        public static final int center_safe_setting_mail_title = 2131296366;

        public static final int center_safe_setting_not_same = 2131296367;

        public static final int center_safe_setting_phone = 2131296368;

        public static final int center_safe_setting_phone_change = 2131296369;

        public static final int center_safe_setting_phone_item = 2131296370;

        public static final int center_safe_setting_phone_tip = 2131296371;

        public static final int center_safe_setting_phone_title = 2131296372;

        public static final int center_safe_setting_question = 2131296373;

        public static final int center_tip_bind_new_fail = 2131296374;

        public static final int center_tip_bind_new_suc = 2131296375;

        public static final int center_tip_email_exist = 2131296376;

        public static final int center_tip_input_mail = 2131296377;

        public static final int center_tip_input_mail_form_wrong = 2131296378;

        public static final int center_tip_input_nickname_empty = 2131296379;

        public static final int center_tip_input_phone = 2131296380;

        public static final int center_tip_input_phone_code = 2131296381;

        public static final int center_tip_input_phone_err = 2131296382;

        public static final int center_tip_intput_err = 2131296383;

        public static final int center_tip_modify_fail = 2131296384;

        public static final int center_tip_modify_suc = 2131296385;

        public static final int center_tip_net_error = 2131296386;

        public static final int center_tip_net_filed_try_again = 2131296387;

        public static final int center_tip_ohone_exist = 2131296388;

        public static final int center_tip_send_code_fail = 2131296389;

        public static final int center_tip_send_code_suc = 2131296390;

        public static final int center_tip_set_suc = 2131296391;

        public static final int center_tip_unbind_suc = 2131296392;

        public static final int center_tip_upload_fail = 2131296393;

        public static final int center_tip_username_no_modify = 2131296394;

        public static final int center_tip_verify_error = 2131296395;

        public static final int center_tip_verify_fail = 2131296396;

        public static final int center_title_main = 2131296397;

        public static final int center_updata_tip = 2131296398;

        public static final int center_userinfo_age = 2131296399;

        public static final int center_userinfo_level = 2131296400;

        public static final int center_userinfo_location = 2131296401;

        public static final int center_userinfo_nick_hint = 2131296402;

        public static final int center_userinfo_nick_title = 2131296403;

        public static final int center_userinfo_nickname = 2131296404;

        public static final int center_userinfo_score = 2131296405;

        public static final int center_userinfo_screenshut = 2131296406;

        public static final int center_userinfo_sex = 2131296407;

        public static final int center_userinfo_sex_dialog_title = 2131296408;

        public static final int center_userinfo_title = 2131296409;

        public static final int center_userinfo_uid = 2131296410;

        public static final int center_userinfo_username = 2131296411;

        public static final int center_userinfo_username_hint = 2131296412;

        public static final int center_userinfo_username_tip = 2131296413;

        public static final int center_userinfo_username_tip2 = 2131296414;

        public static final int center_userinfo_username_title = 2131296415;

        public static final int center_userinfo_username_title_set = 2131296416;

        public static final int charge_button_namee = 2131296417;

        public static final int confirm_title = 2131296418;

        public static final int content_description_icon = 2131296419;

        public static final int custom_dialog_title = 2131296420;

        public static final int data_select_photo_list1 = 2131296421;

        public static final int data_select_photo_list2 = 2131296422;

        public static final int download = 2131296423;

        public static final int download_fail = 2131296424;

        public static final int ensure = 2131296425;

        public static final int exchage_dialog_cancel = 2131296426;

        public static final int exchage_dialog_cancel2 = 2131296427;

        public static final int exchage_dialog_message = 2131296428;

        public static final int exchage_dialog_message2 = 2131296429;

        public static final int exchage_dialog_sure = 2131296430;

        public static final int exchage_dialog_sure2 = 2131296431;

        public static final int exchage_dialog_unbind_email = 2131296432;

        public static final int exchage_dialog_unbind_phone = 2131296433;

        public static final int hello_world = 2131296434;

        public static final int hint_password_1 = 2131296435;

        public static final int hint_password_2 = 2131296436;

        public static final int hint_password_old = 2131296437;

        public static final int hr_account_finish = 2131296438;

        public static final int hr_account_security = 2131296439;

        public static final int hr_login_title_name = 2131296440;

        public static final int hr_name = 2131296441;

        public static final int hr_pay_ample = 2131296442;

        public static final int hr_pay_balance = 2131296443;

        public static final int hr_pay_pw = 2131296444;

        public static final int hr_pay_sdk_name = 2131296445;

        public static final int hr_userinfo_id = 2131296446;

        public static final int hr_userinfo_longyuanbi = 2131296447;

        public static final int hr_userinfo_title_name = 2131296448;

        public static final int ilong_account_finish = 2131296449;

        public static final int ilong_account_security = 2131296450;

        public static final int ilong_login_title_name = 2131296451;

        public static final int ilong_name = 2131296452;

        public static final int ilong_pay_ample = 2131296453;

        public static final int ilong_pay_balance = 2131296454;

        public static final int ilong_pay_pw = 2131296455;

        public static final int ilong_pay_sdk_name = 2131296456;

        public static final int ilong_sdk_verify_id_confirm = 2131296457;

        public static final int ilong_userinfo_id = 2131296458;

        public static final int ilong_userinfo_longyuanbi = 2131296459;

        public static final int ilong_userinfo_title_name = 2131296460;

        public static final int info_update = 2131296461;

        public static final int init_failed = 2131296462;

        public static final int install_alipay = 2131296463;

        public static final int install_msp = 2131296464;

        public static final int login_button_name = 2131296465;

        public static final int ly_pay_head_title_text = 2131296469;

        public static final int ly_pay_main_order_frame_amount_tips_text = 2131296470;

        public static final int ly_pay_main_order_item_amount_unit_text = 2131296471;

        public static final int ly_pay_main_order_item_title_pay_amount_text = 2131296472;

        public static final int ly_pay_main_order_item_title_product_description_text = 2131296473;

        public static final int ly_pay_main_order_item_title_username_text = 2131296474;

        public static final int ly_pay_main_pay_method_item_title_text = 2131296475;

        public static final int ly_pay_main_sure_pay_btn_title_text = 2131296476;

        public static final int lypay = 2131296477;

        public static final int manage = 2131296478;

        public static final int mark_money = 2131296479;

        public static final int menu_settings = 2131296480;

        public static final int pay_activity_account = 2131296482;

        public static final int pay_activity_game = 2131296483;

        public static final int pay_activity_order = 2131296484;

        public static final int pay_activity_order_unit = 2131296485;

        public static final int pay_activity_title = 2131296486;

        public static final int permission_name_calendar = 2131296487;

        public static final int permission_name_camera = 2131296488;

        public static final int permission_name_contacts = 2131296489;

        public static final int permission_name_location = 2131296490;

        public static final int permission_name_microphone = 2131296491;

        public static final int permission_name_phone = 2131296492;

        public static final int permission_name_sensors = 2131296493;

        public static final int permission_name_sms = 2131296494;

        public static final int permission_name_storage = 2131296495;

        public static final int phone_title = 2131296496;

        public static final int pickerview_cancel = 2131296497;

        public static final int pickerview_day = 2131296498;

        public static final int pickerview_hours = 2131296499;

        public static final int pickerview_minutes = 2131296500;

        public static final int pickerview_month = 2131296501;

        public static final int pickerview_seconds = 2131296502;

        public static final int pickerview_submit = 2131296503;

        public static final int pickerview_year = 2131296504;

        public static final int processing = 2131296505;

        public static final int redo = 2131296506;

        public static final int refresh = 2131296507;

        public static final int reset_password = 2131296508;

        public static final int reset_password_label_1 = 2131296509;

        public static final int reset_password_label_2 = 2131296510;

        public static final int reset_password_label_3 = 2131296511;

        public static final int reset_password_title = 2131296512;

        public static final int reset_password_update = 2131296513;

        public static final int tenpay = 2131296515;

        public static final int tenpay_pay = 2131296516;

        public static final int tip_dialog_title = 2131296517;

        public static final int title_activity_main = 2131296518;

        public static final int title_cancel = 2131296519;

        public static final int touristerror = 2131296520;

        public static final int trade_manage = 2131296521;

        public static final int trade_record = 2131296522;

        public static final int upay = 2131296523;

        public static final int upay_pay = 2131296524;

        public static final int verify_id_tips = 2131296525;

        public static final int verify_id_tips_title = 2131296526;

    }

    public static final class style {

        public static final int ActionSheetDialogAnimation = 2131361792;

        public static final int ActionSheetDialogStyle = 2131361793;

        public static final int AlertDialog = 2131361794;

        public static final int AlertDialogStyle = 2131361795;

        public static final int Anim_style2 = 2131361796;

        public static final int AppBaseTheme = 2131361797;

        public static final int AppTheme = 2131361798;

        public static final int BottomDialogLy = 2131361799;

        public static final int BottomDialog_Animation = 2131361800;

        public static final int CustomDialogLy = 2131361801;

        public static final int Dialog_update = 2131361802;

        public static final int HR_Theme = 2131361803;

        public static final int IlongBasicDialogStyle = 2131361804;

        public static final int Ilong_Theme = 2131361805;

        public static final int UserCenterActivityTheme = 2131361808;

        public static final int activityAnimation = 2131361809;

        public static final int bind_phone_dialog = 2131361810;

        public static final int custom_dialog2 = 2131361811;

        public static final int dialogStyle = 2131361813;

        public static final int dialog_loading = 2131361814;

        public static final int ilong_btn_exit_sdk = 2131361815;

        public static final int ilong_btn_go_into = 2131361816;

        public static final int ilong_btn_go_into_not_register = 2131361817;

        public static final int ilong_dialog_container_frame_landscape = 2131361818;

        public static final int ilong_dialog_container_frame_portait = 2131361819;

        public static final int ilong_dialog_edittext = 2131361820;

        public static final int ilong_dialog_edittext_normal = 2131361821;

        public static final int ilong_dialog_frame_landscape = 2131361822;

        public static final int ilong_dialog_frame_portait = 2131361823;

        public static final int ilong_dialog_logo_layout = 2131361824;

        public static final int ilong_dialog_logo_layout_line = 2131361825;

        public static final int ilong_dialog_logo_layout_text = 2131361826;

        public static final int obrelinAppUpdataCanCancle = 2131361827;

        public static final int loading_dialog = 2131361828;

        public static final int pay_passworld_animation = 2131361829;

        public static final int permission_PermissionActivity = 2131361830;

        public static final int pickerview_dialogAnim = 2131361831;

        public static final int popmenu_animation = 2131361832;

        public static final int security_dialog = 2131361833;

    }

    public static final class styleable {

        public static final int[] RecyclerView = {16842948, 16842993, 2130837504, 2130837505, 2130837506, 2130837507, 2130837508,
                2130837509, 2130837517, 2130837561, 2130837562};

        public static final int RecyclerView_android_descendantFocusability = 1;

        public static final int RecyclerView_android_orientation = 0;

        public static final int RecyclerView_fastScrollEnabled = 2;

        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;

        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;

        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;

        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

        public static final int RecyclerView_layoutManager = 7;

        public static final int RecyclerView_reverseLayout = 8;

        public static final int RecyclerView_spanCount = 9;

        public static final int RecyclerView_stackFromEnd = 10;

        public static final int[] pickerview = {2130837511, 2130837512, 2130837513, 2130837514, 2130837515, 2130837516};

        public static final int pickerview_pickerview_dividerColor = 0;

        public static final int pickerview_pickerview_gravity = 1;

        public static final int pickerview_pickerview_lineSpacingMultiplier = 2;

        public static final int pickerview_pickerview_textColorCenter = 3;

        public static final int pickerview_pickerview_textColorOut = 4;

        public static final int pickerview_pickerview_textSize = 5;

    }
}
