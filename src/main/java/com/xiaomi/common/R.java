package com.xiaomi.common;

public final class R {
    public static final class anim {
        public static final int slide_in_bottom = 2131034178;
        public static final int slide_in_right = 2131034183;
        public static final int slide_in_top = 2131034185;
        public static final int slide_out_bottom = 2131034189;
        public static final int slide_out_right = 2131034193;
        public static final int slide_out_top = 2131034197;

        public static final int v5_dialog_enter = 2131034203;
        public static final int v5_dialog_exit = 2131034204;
        public static final int v5_dialog_item_in = 2131034205;
        public static final int v5_dialog_layout_anim = 2131034206;

        public static final int v5_rotate_180;
        public static final int v5_rotate_45 = 2131034208;
        public static final int v5_rotate_back_180;

        static {
            v5_rotate_180 = 2131034207;
            v5_rotate_back_180 = 2131034209;
        }
    }

    public static final class attr {
        public static final int autoTextColor = 2130772262;
        public static final int autoTextSize = 2130772263;
        
        public static final int item_title = 2130772436;
        public static final int item_subtitle = 2130772575;
        public static final int item_info = 2130772576;
        public static final int item_type = 2130772577;
    }

    public static final class color {
        public static final int black = 2131689634;
        public static final int black_00_transparent = 2131689636;
        public static final int black_03_transparent = 2131689638;
        public static final int black_10_transparent = 2131689640;
        public static final int black_20_transparent = 2131689641;
        public static final int black_30_transparent = 2131689643;
        public static final int black_40_transparent = 2131689644;
        public static final int black_50_transparent = 2131689646;
        public static final int black_60_transparent = 2131689647;
        public static final int black_75_transparent = 2131689649;
        public static final int black_80_transparent = 2131689650;
        public static final int black_90_transparent = 2131689651;

        public static final int class_A = 2131689676;
        public static final int class_A_10_trans = 2131689677;
        public static final int class_A_20_trans = 2131689678;
        public static final int class_A_30_trans = 2131689679;
        public static final int class_A_50_trans = 2131689680;
        public static final int class_A_60_trans = 2131689681;
        public static final int class_A_75_trans = 2131689682;
        public static final int class_A_80_trans = 2131689683;

        public static final int class_B = 2131689684;
        public static final int class_B_15_trans = 2131689685;
        public static final int class_B_75_trans = 2131689686;
        public static final int class_C = 2131689687;
        public static final int class_D = 2131689688;
        public static final int class_D_50_trans = 2131689689;
        public static final int class_E = 2131689690;
        public static final int class_E_50_trans = 2131689691;
        public static final int class_F = 2131689692;
        public static final int class_G = 2131689693;
        public static final int class_H = 2131689694;
        public static final int class_J = 2131689695;
        public static final int class_K = 2131689696;
        public static final int class_L = 2131689697;
        public static final int class_L_30_trans = 2131689698;
        public static final int class_M = 2131689699;
        public static final int class_N = 2131689700;
        public static final int class_O = 2131689701;
        public static final int class_O_75_trans = 2131689702;
        public static final int class_O_90_trans = 2131689703;
        public static final int class_P = 2131689704;
        public static final int class_P_50_trans = 2131689705;
        public static final int class_Q = 2131689706;
        public static final int class_R = 2131689707;
        public static final int class_S = 2131689708;
        public static final int class_T = 2131689709;
        public static final int class_U = 2131689710;
        public static final int class_V = 2131689711;
        public static final int class_W = 2131689712;
        public static final int class_X = 2131689713;
        public static final int class_b_to_white_color = 2131690196;

        public static final int class_text_1 = 2131689714;
        public static final int class_text_10 = 2131689715;
        public static final int class_text_11 = 2131689716;
        public static final int class_text_12 = 2131689717;
        public static final int class_text_13 = 2131689718;
        public static final int class_text_14;
        public static final int class_text_15 = 2131689720;
        public static final int class_text_16 = 2131689721;
        public static final int class_text_17 = 2131689722;
        public static final int class_text_18 = 2131689723;
        public static final int class_text_19 = 2131689724;
        public static final int class_text_2 = 2131689725;
        public static final int class_text_20 = 2131689726;
        public static final int class_text_21 = 2131689727;

        public static final int class_text_22 = 2131689728;
        public static final int class_text_23 = 2131689729;
        public static final int class_text_24 = 2131689730;
        public static final int class_text_3 = 2131689732;
        public static final int class_text_4 = 2131689733;
        public static final int class_text_5 = 2131689734;
        public static final int class_text_6 = 2131689735;
        public static final int class_text_7 = 2131689736;
        public static final int class_text_8 = 2131689737;
        public static final int class_text_9 = 2131689738;
        public static final int class_text_trans_40 = 2131689739;
        public static final int class_text_trans_80 = 2131689740;

        public static final int common_button = 2131690197;
        public static final int common_white_list_bg_pressed_color = 2131689832;
        public static final int dialog_bg = 2131689872;
        public static final int dialog_muenu_bg = 2131689876;
        public static final int dialog_sub_title_txt_color = 2131689877;
        public static final int dialog_title_txt_color = 2131689878;
        public static final int divider_line_color = 2131689886;
        public static final int indicator_text = 2131690201;
        public static final int list_bg_color = 2131689976;
        public static final int list_bg_line = 2131689977;
        public static final int primary_text = 2131690202;
        public static final int primary_text_inverse = 2131690203;
        public static final int setting_item_detail_text_color = 2131690074;
        public static final int setting_item_title_text_color = 2131690075;
        public static final int settings_subtitle_text_color = 2131690082;
        public static final int settings_title_text_color = 2131690083;

        public static final int sh_main = 2131690084;
        public static final int std_word_001 = 2131690092;
        public static final int std_word_001_white = 2131690093;
        public static final int std_word_002 = 2131690094;
        public static final int std_word_003 = 2131690095;
        public static final int std_word_004 = 2131690096;
        public static final int std_word_005 = 2131690097;
        public static final int std_word_006 = 2131690098;
        public static final int std_word_007 = 2131690099;
        public static final int std_word_008 = 2131690100;
        public static final int std_word_009 = 2131690101;

        public static final int std_word_010 = 2131690102;
        public static final int sub_title_bar_text_color = 2131690104;
        public static final int sub_title_bar_text_color_white = 2131690105;

        public static final int title_bar_text_color = 2131690127;
        public static final int title_bar_text_color_black = 2131690128;
        public static final int title_bar_text_color_white = 2131690129;
        public static final int transparent = 2131690145;

        public static final int white = 2131690158;
        public static final int white_20_transparent = 2131690160;
        public static final int white_30_transparent = 2131690161;
        public static final int white_40_transparent = 2131690162;
        public static final int white_50_transparent = 2131690163;
        public static final int white_60_transparent = 2131690164;
        public static final int white_75_transparent = 2131690167;
        public static final int white_80_transparent = 2131690168;
        public static final int white_90_transparent = 2131690169;

        static {
            class_text_14 = 2131689719;
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131298201;
        public static final int activity_vertical_margin = 2131298308;

        public static final int alertdialog_button_panel_padding_horizontal;
        public static final int alertdialog_button_panel_padding_vertical = 2131298310;
        public static final int alertdialog_button_text_size = 2131298311;
        public static final int alertdialog_content_margin = 2131298312;
        public static final int alertdialog_content_panel_margin_bottom = 2131298313;
        public static final int alertdialog_content_panel_message_padding = 2131298314;
        public static final int alertdialog_custom_panel_padding_bottom;
        public static final int alertdialog_item_height = 2131298316;
        public static final int alertdialog_item_padding_horizontal = 2131298317;
        public static final int alertdialog_message_text_size = 2131298318;
        public static final int alertdialog_top_indent = 2131298319;
        public static final int alertdialog_top_panel_margin_bottom = 2131298320;
        public static final int alertdialog_top_panel_padding = 2131298321;

        public static final int bar_padding = 2131298577;
        public static final int camera_photo_margin_bottom = 2131298581;
        public static final int camera_photo_margin_horizontal = 2131298582;
        public static final int camera_tools_margin_bottom = 2131298583;

        public static final int device_list_icon_size = 2131298649;
        public static final int dialog_window_width = 2131298652;
        public static final int drag_slide_left = 2131298661;

        public static final int edit_text_padding_horizontal = 2131298662;

        public static final int font_size_0 = 2131298666;
        public static final int font_size_1 = 2131298667;
        public static final int font_size_11sp = 2131298668;
        public static final int font_size_12sp = 2131298669;
        public static final int font_size_13sp = 2131298670;
        public static final int font_size_14sp = 2131298671;
        public static final int font_size_15sp = 2131298672;
        public static final int font_size_17sp = 2131298673;
        public static final int font_size_2 = 2131298674;
        public static final int font_size_22sp = 2131298675;
        public static final int font_size_23sp = 2131298676;
        public static final int font_size_24sp = 2131298677;
        public static final int font_size_27sp = 2131298678;
        public static final int font_size_3 = 2131298679;
        public static final int font_size_30sp = 2131298680;
        public static final int font_size_32sp = 2131298681;
        public static final int font_size_36sp = 2131298682;
        public static final int font_size_4 = 2131298683;
        public static final int font_size_48sp = 2131298684;
        public static final int font_size_5 = 2131298685;
        public static final int font_size_6 = 2131298686;
        public static final int font_size_9sp = 2131298687;

        public static final int interval_between_title_and_grid = 2131298723;

        public static final int list_padding = 2131298735;
        public static final int listitem_2_height = 2131298736;
        public static final int listitem_2_icon_size = 2131298737;
        public static final int listitem_2_padding_left = 2131298738;
        public static final int listitem_2_padding_right = 2131298739;
        public static final int listitem_2_text_margin_left = 2131298740;
        public static final int listitem_3_anchor_margin = 2131298741;
        public static final int listitem_3_height_1 = 2131298742;
        public static final int listitem_3_height_2 = 2131298743;
        public static final int listitem_3_padding_left = 2131298744;
        public static final int listitem_4_height = 2131298745;
        public static final int listitem_5_height = 2131298746;
        public static final int listitem_file_height = 2131298747;
        public static final int listitem_file_icon_size = 2131298748;
        public static final int listitem_file_padding_left = 2131298749;
        public static final int listitem_file_padding_right = 2131298750;
        public static final int listitem_file_text_margin_left = 2131298751;
        public static final int listitem_menu_height = 2131298752;
        public static final int listitem_menu_text_margin_top = 2131298753;

        public static final int margin_medium = 2131298770;
        public static final int margin_small = 2131298772;
        public static final int media_groups_inner_interval = 2131298774;
        public static final int media_groups_interval_small = 2131298775;
        public static final int media_groups_margin = 2131298776;
        public static final int media_groups_vertical_interval = 2131298777;
        public static final int menu_item_height = 2131298778;
        public static final int menu_item_margin = 2131298779;
        public static final int menu_item_min_height = 2131298780;
        public static final int menu_item_text_size = 2131298781;
        public static final int menu_item_title_text_size = 2131298782;

        public static final int mii_status_container_height = 2131298785;
        public static final int mii_status_container_margin_top = 2131298786;
        public static final int mii_status_container_width = 2131298787;

        public static final int mikey_scene_item_margin = 2131298788;

        public static final int page_horizontal_side_blank = 2131298819;
        public static final int page_margin_left = 2131298820;
        public static final int page_margin_right = 2131298821;
        public static final int page_vertical_side_blank = 2131298822;

        public static final int progress_circle_interval = 2131298825;
        public static final int progress_circle_radius = 2131298826;
        public static final int pull_down_header_height;
        public static final int pull_down_refresh_threshold;

        public static final int remote_control_margin_home = 2131298834;
        public static final int remote_control_paddin_horizontal = 2131298835;

        public static final int router_guide_desc_size = 2131298838;
        public static final int router_guide_title_size = 2131298839;
        public static final int router_info_height = 2131298840;
        public static final int router_text_size = 2131298841;
        public static final int router_text_size_1 = 2131298842;

        public static final int scene_add_text_main = 2131298843;
        public static final int scene_add_text_sub = 2131298844;
        public static final int scene_line = 2131298845;
        public static final int scene_operation_title_height = 2131298846;
        public static final int scene_small_margin = 2131298847;

        public static final int setting_item_detail_icon_margin_right = 2131298849;
        public static final int setting_item_detail_margin_left = 2131298850;
        public static final int setting_item_detail_margin_right = 2131298851;
        public static final int setting_item_detail_text_size = 2131298852;
        public static final int setting_item_single_line_with_icon_height = 2131298854;
        public static final int setting_item_single_line_without_icon_height = 2131298855;
        public static final int setting_item_title_height = 2131298856;
        public static final int setting_item_title_margin_left = 2131298857;
        public static final int setting_item_title_text_margin_bottom = 2131298858;
        public static final int setting_item_title_text_margin_top = 2131298859;
        public static final int setting_item_title_text_size = 2131298860;
        public static final int setting_item_two_line_with_icon_height = 2131298861;
        public static final int setting_title_height = 2131298862;
        public static final int setting_title_text_margin_left = 2131298863;
        public static final int setting_title_text_size = 2131298864;
        public static final int settings_item_height = 2131298865;
        public static final int settings_item_margin = 2131298866;
        public static final int settings_item_subtitle_text_size = 2131298867;
        public static final int settings_item_title_text_size = 2131298868;
        public static final int shadow_width = 2131298869;
        public static final int slidingmenu_offset = 2131298886;
        public static final int slidingmenu_offset_right = 2131298887;

        public static final int std_titlebar_icon_size = 2131298897;
        public static final int std_titlebar_margin_left_right = 2131298898;
        public static final int std_titlebar_new_msg_margin_top = 2131298899;
        public static final int std_titlebar_redpoint_margin_right = 2131298900;
        public static final int std_titlebar_redpoint_margin_top = 2131298901;
        public static final int std_titlebar_sub_title_margin_bottom = 2131298902;
        public static final int std_titlebar_title_size = 2131298903;
        public static final int std_word_001 = 2131298904;
        public static final int std_word_002 = 2131298905;
        public static final int std_word_003 = 2131298906;
        public static final int std_word_004 = 2131298907;
        public static final int std_word_005 = 2131298908;
        public static final int std_word_006 = 2131298909;
        public static final int std_word_007 = 2131298910;
        public static final int std_word_008 = 2131298911;
        public static final int std_word_009 = 2131298912;
        public static final int std_word_010 = 2131298913;
        public static final int sub_title_bar_text_size = 2131298914;
        public static final int title_bar_text_size = 2131298922;
        public static final int title_bar_top_padding;
        public static final int titlebar_button_margin_left = 2131298925;
        public static final int titlebar_button_margin_right = 2131298926;
        public static final int titlebar_button_padding_horizontal = 2131298927;
        public static final int titlebar_height = 2131298928;
        public static final int titlebar_return_area_size = 2131298929;
        public static final int toggle_password_margin_horizontal = 2131298930;
        public static final int toolbar_height = 2131298931;
        public static final int toolbar_item_2_left_margin = 2131298932;
        public static final int toolbar_item_4_left_margin = 2131298933;
        public static final int toolbar_text_margin_top = 2131298934;
        public static final int tv_info_height = 2131298950;

        public static final int wall_one_image_size_short_of_writereview = 2131298959;
        public static final int widget_date_time_picker_text_size = 2131298960;

        static {
            alertdialog_button_panel_padding_horizontal = 2131298309;
            alertdialog_custom_panel_padding_bottom = 2131298315;
            pull_down_header_height = 2131298827;
            pull_down_refresh_threshold = 2131298828;
            title_bar_top_padding = 2131298923;
        }
    }


    public static final class drawable {
        public static final int back_black = 2130838004;
        public static final int back_black_alpha50 = 2130838005;
        public static final int back_black_button = 2130838006;

        public static final int btn_dialog_icon_cursor = 2130838128;
        public static final int btn_dialog_loading_line_full = 2130838129;
        public static final int btn_dialog_loading_line_unfull = 2130838130;

        public static final int btn_icon_selected = 2130838136;

        public static final int btn_secondary_bg = 2130838143;
        public static final int btn_secondary_bg_n = 2130838144;
        public static final int btn_secondary_bg_p = 2130838145;

        public static final int circle_progressbar_indeterminate_drawable = 2130838233;
        public static final int circle_progressbar_indeterminate_drawable_locked = 2130838234;
        public static final int circle_progressbar_indeterminate_drawable_white = 2130838235;

        public static final int common_btn_disable = 2130838270;
        public static final int common_btn_highlight = 2130838271;
        public static final int common_btn_left = 2130838272;
        public static final int common_btn_left_normal = 2130838273;
        public static final int common_btn_left_pressed = 2130838274;
        public static final int common_btn_normal = 2130838275;
        public static final int common_btn_pressed = 2130838276;
        public static final int common_btn_pressed_dialog = 2130838277;

        public static final int common_btn_right = 2130838280;
        public static final int common_btn_right_normal = 2130838281;
        public static final int common_btn_right_pressed = 2130838282;

        public static final int common_btn_white_disable = 2130838283;
        public static final int common_button;
        public static final int common_center_item_bg = 2130838287;

        public static final int common_check_icon = 2130838291;
        public static final int common_check_icon_normal = 2130838292;
        public static final int common_check_icon_selected = 2130838293;

        public static final int common_checkbox_single_alertdialog = 2130838294;

        public static final int common_edit_bg = 2130838298;

        public static final int common_input_bg = 2130838312;
        public static final int common_input_bg_normal = 2130838313;
        public static final int common_input_bg_selected = 2130838314;
        public static final int common_input_edit_clear = 2130838315;
        public static final int common_input_edit_clear_normal = 2130838316;
        public static final int common_input_edit_clear_pressed = 2130838317;
        public static final int common_list_btn = 2130838318;
        public static final int common_list_btn_normal = 2130838319;
        public static final int common_list_btn_pressed = 2130838320;
        public static final int common_list_item_anchor = 2130838321;
        public static final int common_list_item_anchor_normal = 2130838322;
        public static final int common_list_item_anchor_pressed = 2130838323;
        public static final int common_list_item_pressed = 2130839419;
        public static final int common_list_select = 2130838324;
        public static final int common_list_xt_normal = 2130838325;
        public static final int common_list_xt_pressed = 2130838326;
        public static final int common_loading_circle = 2130838327;
        public static final int common_loading_circle_locked = 2130838328;
        public static final int common_loading_circle_white = 2130838329;

        public static final int common_menu_list_bg = 2130838330;

        public static final int common_page_loading_circle = 2130838331;
        public static final int common_point_now = 2130838332;
        public static final int common_processing_circle = 2130838333;
        public static final int common_progress_dialog_progressbar_bg = 2130838334;
        public static final int common_radio_box = 2130838335;

        public static final int common_refresh_arrow = 2130838337;
        public static final int common_refresh_arrow_white = 2130838338;

        public static final int common_title_bar_bg = 2130838345;
        public static final int common_white_list = 2130838356;
        public static final int common_white_list_bg = 2130838357;
        public static final int common_white_list_checkbox_normal = 2130838358;
        public static final int common_white_list_item_bg = 2130838359;
        public static final int common_white_list_item_bg_normal = 2130838360;
        public static final int common_white_list_item_bg_pressed = 2130838361;
        public static final int common_white_list_normal = 2130838362;
        public static final int common_white_list_normal_padding = 2130838363;
        public static final int common_white_list_padding = 2130838364;
        public static final int common_white_list_pressed = 2130838365;

        public static final int common_white_refurbish_icon = 2130838366;
        public static final int common_white_text = 2130838367;

        public static final int cursor = 2130838417;
        public static final int ic_launcher = 2130838583;

        public static final int lock_switch_bg;
        public static final int lock_switch_bg_off = 2130838857;
        public static final int lock_switch_bg_on = 2130838858;
        public static final int lock_switch_point_off = 2130838859;
        public static final int lock_switch_point_off_normal;
        public static final int lock_switch_point_off_pressed = 2130838861;
        public static final int lock_switch_point_on = 2130838862;
        public static final int lock_switch_point_on_normal;
        public static final int lock_switch_point_on_pressed = 2130838864;

        public static final int ml_center_item = 2130838887;

        public static final int ml_center_title = 2130838888;

        public static final int number_picker_bg_first = 2130838921;
        public static final int number_picker_bg_last;
        public static final int number_picker_bg_middle = 2130838923;

        public static final int page_circle_loading_progress = 2130838979;
        public static final int progress_bar_ani_normal = 2130839004;
        public static final int progressbar_indeterminate_bg_light = 2130839008;
        public static final int progressbar_indeterminate_circle_light = 2130839009;
        public static final int radiobox_selected = 2130839022;
        public static final int right_arrow_white = 2130839068;
        public static final int search_input_bg = 2130839100;
        public static final int setting_bg_bottom = 2130839138;
        public static final int setting_bg_bottom_normal = 2130839139;
        public static final int setting_bg_bottom_press = 2130839140;
        public static final int setting_bg_middle = 2130839141;
        public static final int setting_bg_middle_normal = 2130839142;
        public static final int setting_bg_middle_press = 2130839143;
        public static final int setting_bg_single = 2130839144;
        public static final int setting_bg_single_normal = 2130839145;
        public static final int setting_bg_top = 2130839146;
        public static final int setting_bg_top_normal = 2130839147;
        public static final int setting_bg_top_press = 2130839148;

        public static final int sh_main = 2130839422;

        public static final int sliding_btn_bar_off_light;
        public static final int sliding_btn_bar_on_light;
        public static final int sliding_btn_bg_light;
        public static final int sliding_btn_frame_light;
        public static final int sliding_btn_mask_light;
        public static final int sliding_btn_slider_off_light;
        public static final int sliding_btn_slider_off_normal_light = 2130839204;
        public static final int sliding_btn_slider_off_pressed_light = 2130839205;
        public static final int sliding_btn_slider_on_light;
        public static final int sliding_btn_slider_on_normal_light = 2130839207;
        public static final int sliding_btn_slider_on_pressed_light = 2130839208;

        public static final int std_btn_long_lift_normal = 2130839248;
        public static final int std_btn_long_lift_press = 2130839249;

        public static final int std_btn_long_one_normal = 2130839250;
        public static final int std_btn_long_one_press = 2130839251;
        public static final int std_btn_long_right_normal = 2130839252;
        public static final int std_btn_long_right_press = 2130839253;

        public static final int std_button_important_selector = 2130839254;
        public static final int std_button_normal_selector = 2130839255;
        public static final int std_dialog_btn_cancel_normal = 2130839256;
        public static final int std_dialog_btn_cancel_press = 2130839257;

        public static final int std_dialog_icon_chack_password_disable = 2130839258;
        public static final int std_dialog_icon_chack_password_normal = 2130839259;
        public static final int std_dialog_icon_delete_disable = 2130839260;
        public static final int std_dialog_icon_delete_normal = 2130839261;
        public static final int std_dialog_icon_loading = 2130839262;
        public static final int std_dialog_line = 2130839263;
        public static final int std_icon_chackbox_chack = 2130839264;
        public static final int std_icon_chackbox_chack_disable = 2130839265;
        public static final int std_icon_chackbox_unchack = 2130839266;
        public static final int std_icon_chackbox_unchack_disable = 2130839267;
        public static final int std_icon_checkbox_check = 2130839268;
        public static final int std_icon_checkbox_check_disable = 2130839269;
        public static final int std_icon_checkbox_uncheck = 2130839270;
        public static final int std_icon_checkbox_uncheck_disable = 2130839271;

        public static final int std_list_background_line = 2130839272;
        public static final int std_list_background_line_normal = 2130839273;
        public static final int std_list_background_line_press = 2130839274;
        public static final int std_list_background_line_press_up = 2130839275;

        public static final int std_tittlebar_btn_important_disable = 2130839276;
        public static final int std_tittlebar_btn_important_normal = 2130839277;
        public static final int std_tittlebar_btn_important_press = 2130839278;
        public static final int std_tittlebar_btn_normal_disable = 2130839279;
        public static final int std_tittlebar_btn_normal_normal = 2130839280;
        public static final int std_tittlebar_btn_normal_press = 2130839281;

        public static final int std_tittlebar_main_device_add = 2130839282;
        public static final int std_tittlebar_main_device_add_normal = 2130839283;
        public static final int std_tittlebar_main_device_add_press = 2130839284;

        public static final int std_tittlebar_main_device_back = 2130839285;
        public static final int std_tittlebar_main_device_back2 = 2130839286;
        public static final int std_tittlebar_main_device_back2_normal = 2130839287;
        public static final int std_tittlebar_main_device_back2_press = 2130839288;
        public static final int std_tittlebar_main_device_back_normal = 2130839289;
        public static final int std_tittlebar_main_device_back_press = 2130839290;
        public static final int std_tittlebar_main_device_back_white = 2130839291;
        public static final int std_tittlebar_main_device_back_white_normal = 2130839292;
        public static final int std_tittlebar_main_device_back_white_press = 2130839293;
        public static final int std_tittlebar_main_device_massage_point = 2130839294;
        public static final int std_tittlebar_main_device_more = 2130839295;
        public static final int std_tittlebar_main_device_more_normal = 2130839296;
        public static final int std_tittlebar_main_device_more_press = 2130839297;
        public static final int std_tittlebar_main_device_more_white = 2130839298;
        public static final int std_tittlebar_main_device_more_white_normal = 2130839299;
        public static final int std_tittlebar_main_device_more_white_press = 2130839300;
        public static final int std_tittlebar_main_device_share = 2130839301;
        public static final int std_tittlebar_main_device_share_normal = 2130839302;
        public static final int std_tittlebar_main_device_share_press = 2130839303;
        public static final int std_tittlebar_main_device_share_white = 2130839304;
        public static final int std_tittlebar_main_device_share_white_normal = 2130839305;
        public static final int std_tittlebar_main_device_share_white_press = 2130839306;
        public static final int std_tittlebar_main_subpage_back = 2130839307;
        public static final int std_tittlebar_main_subpage_back_normal = 2130839308;
        public static final int std_tittlebar_main_subpage_back_press = 2130839309;

        public static final int title_bar_back_gray = 2130839331;
        public static final int title_bar_back_white = 2130839332;
        public static final int title_bar_back_white_alpha50 = 2130839333;
        public static final int title_bar_more_gray = 2130839334;
        public static final int title_bar_more_white_alpha50 = 2130839335;
        public static final int title_bar_share_white_alpha50 = 2130839336;
        public static final int transparent = 2130839423;
        public static final int virtual_button;
        public static final int virtual_button_pressed = 2130839369;

        public static final int white = 2130839424;

        static {
            common_button = 2130838284;
            lock_switch_bg = 2130838856;
            lock_switch_point_off_normal = 2130838860;
            lock_switch_point_on_normal = 2130838863;
            number_picker_bg_last = 2130838922;
            sliding_btn_bar_off_light = 2130839198;
            sliding_btn_bar_on_light = 2130839199;
            sliding_btn_bg_light = 2130839200;
            sliding_btn_frame_light = 2130839201;
            sliding_btn_mask_light = 2130839202;
            sliding_btn_slider_off_light = 2130839203;
            sliding_btn_slider_on_light = 2130839206;
            virtual_button = 2130839368;
        }
    }

    public static final class id_2 {
        public static final int alertTitle;
        public static final int amPm;

        public static final int button1;
        public static final int button2;
        public static final int button3;
        public static final int buttonPanel;
        public static final int contentPanel;
        public static final int custom;
        public static final int customPanel;

        public static final int empty_view;
        public static final int hour;
        public static final int message;
        public static final int minute;

        public static final int indeterminate_progress;
        public static final int determinate_progress;
        public static final int progress_message;
        public static final int progress_percent;
        public static final int progress_progress = 2131757535;

        public static final int pull_header;
        public static final int pull_header_indc;
        public static final int pull_header_prog;
        public static final int pull_header_container;
        public static final int pull_header_txt;
        public static final int pull_header_txt_line2;
        public static final int pull_header_txt_container = 2131757304;

        public static final int select_dialog_listview;
        public static final int scrollView;
        public static final int settings_item_title;
        public static final int settings_item_sub_title;
        public static final int settings_item_switch_btn;
        public static final int settings_item_arrow;
        public static final int settings_item_info;

        public static final int select_all_cancel = 2131757446;
        public static final int select_all_title = 2131757447;
        public static final int select_all_select = 2131757448;
        public static final int select_all_title_bar = 2131757445;
        public static final int sub_title_bar_title = 2131757435;
        public static final int title_bar = 2131755283;
        public static final int title_bar_redpoint = 2131757437;
        public static final int title_bar_share = 2131757438;
        public static final int title_bar_more = 2131757436;
        public static final int title_bar_title = 2131757434;
        public static final int title_bar_return = 2131757433;

        public static final int title;
        public static final int text1;
        public static final int icon;
        public static final int progress;
        public static final int img_bkg;
        public static final int parentPanel;
        public static final int numberpicker_input;
        public static final int menu_root = 2131757177;
        public static final int slide_btn = 2131757179;
        public static final int timePickerLayout = 2131757440;
        public static final int type_arrow = 2131755206;
        public static final int type_none = 2131755207;
        public static final int type_switch = 2131755208;

        public static final int title_template;
        public static final int topPanel;
        public static final int title_divider_line;
        public static final int title_divider_line_bottom;
        public static final int input_text;
        public static final int select_icon;

        public static final int cancel;

        public static final int cancel_btn;

        static {
            alertTitle = 2131755246;
            amPm = 2131757443;
            button1 = 2131755815;
            button2 = 2131755817;
            button3 = 2131755816;
            buttonPanel = 2131755234;
            cancel = 2131755276;
            cancel_btn = 2131756607;
            contentPanel = 2131755237;
            custom = 2131755214;
            customPanel = 2131755243;
            determinate_progress = 2131757532;
            empty_view = 2131756012;
            hour = 2131757441;
            icon = 2131755233;
            img_bkg = 2131757300;
            indeterminate_progress = 2131757531;
            input_text = 2131757209;
            message = 2131755273;
            minute = 2131757442;
            numberpicker_input = 2131757251;
            parentPanel = 2131755236;
            progress = 2131755558;
            progress_message = 2131757533;
            progress_percent = 2131757534;
            pull_header = 2131757299;
            pull_header_container = 2131757301;
            pull_header_indc = 2131757303;
            pull_header_prog = 2131757302;
            pull_header_txt = 2131757305;
            pull_header_txt_line2 = 2131757306;
            scrollView = 2131755239;
            select_dialog_listview = 2131755272;
            select_icon = 2131757210;
            settings_item_arrow = 2131757378;
            settings_item_info = 2131757377;
            settings_item_sub_title = 2131757375;
            settings_item_switch_btn = 2131757376;
            settings_item_title = 2131757374;
            text1 = 2131757178;
            title = 2131755052;
            title_divider_line = 2131757207;
            title_divider_line_bottom = 2131757208;
            title_template = 2131755245;
            topPanel = 2131755244;
        }
    }

    public static final class string {
        public static final int action_back = 2131362408;
        public static final int app_name = 2131361821;
        public static final int cancel = 2131361848;

        public static final int ignore = 2131362213;
        public static final int know_button = 2131362214;
        public static final int ok_button = 2131362218;
        public static final int picker_day = 2131362219;
        public static final int picker_hour = 2131362220;
        public static final int picker_minite = 2131362221;
        public static final int picker_month = 2131362222;
        public static final int picker_year = 2131362223;

        public static final int pull_down_refresh;
        public static final int refreshing;
        public static final int refreshing_no_point;
        public static final int refreshing_retry = 2131362227;
        public static final int release_to_refresh;

        public static final int progress_dialog_already = 2131363199;

        public static final int select_all = 2131363210;
        public static final int unselect_all = 2131363392;

        public static final int setting_title = 2131362329;

        static {
            pull_down_refresh = 2131362224;
            refreshing = 2131362225;
            refreshing_no_point = 2131362226;
            release_to_refresh = 2131362228;
        }
    }

    public static final class layout {
        public static final int numberpicker_layout;
        public static final int time_picker;
        public static final int menu_dialog;
        public static final int menu_dialog_item;
        public static final int menu_dialog_slidebtn_item = 2130969094;

        public static final int ml_alert_dialog;
        public static final int ml_alert_dialog_input_view;
        public static final int ml_center_item;
        public static final int ml_select_dialog;
        public static final int ml_select_dialog_item;
        public static final int ml_select_dialog_singlechoice;
        public static final int ml_select_dialog_multichoice;
        public static final int ml_select_dialog_center;

        public static final int pull_header;
        public static final int settings_item;

        public static final int std_titlebar_device_color = 2130969209;
        public static final int std_titlebar_device_color_two = 2130969210;
        public static final int std_titlebar_device_white = 2130969211;
        public static final int std_titlebar_device_white_two = 2130969212;
        public static final int sub_title_bar_black = 2130969213;
        public static final int title_bar_black = 2130969218;
        public static final int title_bar_selectall = 2130969220;
        public static final int title_bar_transparent_black = 2130969221;
        public static final int title_bar_transparent_white = 2130969222;

        public static final int xq_progress_dialog;
        public static final int xq_progress_dialog_simple;
        public static final int xq_progress_horizital_dialog;

        static {
            menu_dialog = 2130969092;
            menu_dialog_item = 2130969093;
            ml_alert_dialog = 2130969098;
            ml_alert_dialog_input_view = 2130969099;
            ml_center_item = 2130969100;
            ml_select_dialog = 2130969101;
            ml_select_dialog_center = 2130969102;
            ml_select_dialog_item = 2130969103;
            ml_select_dialog_multichoice = 2130969104;
            ml_select_dialog_singlechoice = 2130969105;
            numberpicker_layout = 2130969132;
            pull_header = 2130969150;
            settings_item = 2130969184;
            time_picker = 2130969217;
            xq_progress_dialog = 2130969262;
            xq_progress_dialog_simple = 2130969263;
            xq_progress_horizital_dialog = 2130969264;
        }
    }

    public static final class raw {
        public static final int numberpicker_value_change;

        static {
            numberpicker_value_change = 2131230730;
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558412;
        public static final int xmRouterBaseTheme = 2131559015;
        public static final int V5 = 2131558810;
        public static final int V5_Animation_Dialog = 2131558814;
        public static final int V5_AlertDialog;
        public static final int V5_AlertDialogActivity = 2131558812;
        public static final int V5_MenuDialog;
        public static final int Widget = 2131558817;
        public static final int page_circle_loading_progress = 2131558991;
        public static final int TextAppearance = 2131558708;
        public static final int Widget_EditText = 2131558901;
        public static final int Widget_ListView = 2131558902;
        public static final int Widget_TabPageIndicator = 2131558905;
        public static final int Widget_ProgressBar = 2131558903;
        public static final int TextAppearance_TabPageIndicator = 2131558769;
        public static final int TextAppearance_EditText = 2131558766;
        public static final int TextAppearance_Button = 2131558756;
        public static final int Widget_Button = 2131558890;

        public static final int block_progressbar_large = 2131558952;
        public static final int circle_progressbar_large = 2131558953;
        public static final int circle_progressbar_large_locked = 2131558954;
        public static final int std_word_001 = 2131558995;
        public static final int std_word_001_white = 2131558996;
        public static final int std_word_002 = 2131558997;
        public static final int std_word_003 = 2131558998;
        public static final int std_word_004 = 2131558999;
        public static final int std_word_005 = 2131559000;
        public static final int std_word_006 = 2131559001;
        public static final int std_word_007 = 2131559002;
        public static final int std_word_008 = 2131559003;
        public static final int std_word_009 = 2131559004;
        public static final int std_word_010 = 2131559005;

        public static final int TextAppearance_Title_Bar = 2131558771;
        public static final int TextAppearance_Title = 2131558770;
        public static final int V5_Animation = 2131558813;
        public static final int XQProgressDialogSimple;

        static {
            V5_AlertDialog = 2131558811;
            V5_MenuDialog = 2131558815;
            XQProgressDialogSimple = 2131558908;
        }
    }

    public static final class styleable {

        public static final int AutoTextView_autoTextColor;
        public static final int AutoTextView_autoTextSize;
        public static final int SettingsItem_item_info;

        public static final int[] AutoTextView;

        public static final int[] SettingsItem;
        public static final int SettingsItem_item_subtitle;
        public static final int SettingsItem_item_title;
        public static final int SettingsItem_item_type;

        static {
            AutoTextView_autoTextColor = 0;
            AutoTextView_autoTextSize = 1;
            SettingsItem_item_info = 2;
            SettingsItem_item_subtitle = 1;
            SettingsItem_item_title = 0;
            SettingsItem_item_type = 3;
            AutoTextView = new int[]{2130772262, 2130772263};
            SettingsItem = new int[]{2130772436, 2130772575, 2130772576, 2130772577};
        }
    }
}
