package com.torverix.remote_library;

public final class R {
    private R() {
    }

    public static final class color {
        public static int text_theme_color = 2131034937;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_70 = 2131099801;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int black_close = 2131165380;
        public static int create_room = 2131165474;
        public static int default_user_icon = 2131165531;
        public static int dialog_time_circle = 2131165567;
        public static int item_multiple_check_img = 2131165768;
        public static int item_multiple_nor_img = 2131165769;
        public static int join_room = 2131165772;
        public static int line_btn_bg = 2131165829;
        public static int line_edit_bg = 2131165830;
        public static int long_distance_accept = 2131165845;
        public static int long_distance_accept_close = 2131165846;
        public static int long_distance_accept_open = 2131165847;
        public static int long_distance_check = 2131165848;
        public static int long_distance_check_nor = 2131165849;
        public static int long_distance_check_sel = 2131165850;
        public static int long_distance_item_bg = 2131165851;
        public static int long_distance_point = 2131165853;
        public static int long_distance_round_bg = 2131165854;
        public static int long_distance_seek_pro = 2131165855;
        public static int long_distance_seek_thumb = 2131165856;
        public static int long_distance_tips = 2131165858;
        public static int long_distance_touch_bottom = 2131165859;
        public static int long_distance_touch_top = 2131165860;
        public static int multiple_add = 2131165973;
        public static int multiple_custom = 2131165974;
        public static int multiple_item_check = 2131165975;
        public static int multiple_more_img = 2131165976;
        public static int online_state_bg = 2131166091;
        public static int popup_accept_control = 2131166163;
        public static int popup_accept_control_img = 2131166164;
        public static int popup_accept_control_sel = 2131166165;
        public static int popup_clean_room = 2131166166;
        public static int popup_close = 2131166167;
        public static int popup_close_join = 2131166168;
        public static int popup_delete_room = 2131166169;
        public static int popup_down_img = 2131166170;
        public static int popup_edit_name = 2131166171;
        public static int popup_follow_control = 2131166172;
        public static int popup_follow_control_img = 2131166173;
        public static int popup_follow_control_sel = 2131166174;
        public static int popup_invitation = 2131166175;
        public static int popup_join_switch = 2131166176;
        public static int popup_mutual_control = 2131166181;
        public static int popup_mutual_control_img = 2131166182;
        public static int popup_mutual_control_sel = 2131166183;
        public static int popup_open_join = 2131166184;
        public static int popup_permission_control = 2131166185;
        public static int popup_permission_control_img = 2131166186;
        public static int popup_permission_control_sel = 2131166187;
        public static int popup_white_round = 2131166191;
        public static int remote_ok_btn_bg = 2131166228;
        public static int room_header_bg_two = 2131166250;
        public static int room_item_icon = 2131166251;
        public static int room_item_more = 2131166252;
        public static int time_txt_bg = 2131166510;
        public static int touch_guest_line = 2131166519;
        public static int touch_house_line = 2131166521;
        public static int touch_state_green = 2131166523;
        public static int white_more = 2131166598;

        private drawable() {
        }
    }

    public static final class id {
        public static int accept_control = 2131230741;
        public static int accept_img = 2131230742;
        public static int badge_view = 2131230832;
        public static int bottom_layout = 2131230851;
        public static int button_layout = 2131230858;
        public static int cancel_btn = 2131230860;
        public static int cancel_button = 2131230861;
        public static int close_btn = 2131230895;
        public static int code_layout = 2131230898;
        public static int create_room = 2131230954;
        public static int device_name_txt = 2131230989;
        public static int device_name_txt_visitors = 2131230990;
        public static int di = 2131230991;
        public static int follow_control = 2131231088;
        public static int follow_hint_txt = 2131231089;
        public static int follow_num_txt = 2131231090;
        public static int gao = 2131231115;
        public static int gif_layout = 2131231118;
        public static int grid_view = 2131231127;
        public static int header_image = 2131231135;
        public static int header_image_visitors = 2131231136;
        public static int header_layout = 2131231137;
        public static int header_layout_visitors = 2131231138;
        public static int home_owner_layout = 2131231168;
        public static int house_owner = 2131231178;
        public static int house_txt = 2131231179;
        public static int item_more_img = 2131231207;
        public static int item_room_data = 2131231209;
        public static int item_room_name = 2131231210;
        public static int item_room_num = 2131231211;
        public static int join_room = 2131231218;
        public static int line_1 = 2131231244;
        public static int line_view = 2131231245;
        public static int listView = 2131231250;
        public static int list_img = 2131231253;
        public static int list_overlay_view = 2131231255;
        public static int list_view = 2131231256;
        public static int long_distance_check = 2131231264;
        public static int long_distance_list_layout = 2131231265;
        public static int long_distance_tips = 2131231266;
        public static int long_distance_tools_layout = 2131231267;
        public static int long_distance_touch_top = 2131231268;
        public static int max_btn = 2131231299;
        public static int min_btn = 2131231307;
        public static int mode_layout = 2131231315;
        public static int more_img = 2131231323;
        public static int multiple_item_check = 2131231351;
        public static int multiple_more_img = 2131231352;
        public static int music_img = 2131231357;
        public static int music_overlay_view = 2131231370;
        public static int mutual_control = 2131231380;
        public static int name_edit = 2131231381;
        public static int name_txt = 2131231383;
        public static int num_edit = 2131231414;
        public static int ok_button = 2131231417;
        public static int online_state = 2131231422;
        public static int online_state_visitors = 2131231423;
        public static int permission_control = 2131231461;
        public static int permission_img = 2131231462;
        public static int permission_timer = 2131231464;
        public static int play_view = 2131231478;
        public static int popup_delete = 2131231483;
        public static int popup_down_img = 2131231484;
        public static int popup_invitation = 2131231485;
        public static int popup_name = 2131231486;
        public static int popup_open_join = 2131231487;
        public static int refreshLayout = 2131231524;
        public static int remote_hint_txt = 2131231534;
        public static int remote_layout = 2131231540;
        public static int remote_num = 2131231546;
        public static int remote_tools_view = 2131231548;
        public static int room_id = 2131231567;
        public static int room_id_txt = 2131231568;
        public static int room_item_icon = 2131231569;
        public static int room_name_txt = 2131231572;
        public static int seek_layout = 2131231613;
        public static int send_feed_btn = 2131231624;
        public static int send_msg_btn = 2131231625;
        public static int she_follow_hint = 2131231632;
        public static int state_txt = 2131231698;
        public static int tab_layout = 2131231723;
        public static int time_edit = 2131231764;
        public static int time_layout = 2131231765;
        public static int time_txt = 2131231767;
        public static int tips_layout = 2131231770;
        public static int title_text = 2131231777;
        public static int title_txt = 2131231779;
        public static int toolbar = 2131231782;
        public static int touch_guest_txt = 2131231791;
        public static int touch_house_txt = 2131231792;
        public static int touch_img = 2131231793;
        public static int touch_layout = 2131231794;
        public static int user_image_1 = 2131231829;
        public static int user_image_2 = 2131231830;
        public static int user_image_3 = 2131231831;
        public static int user_image_4 = 2131231832;
        public static int user_image_5 = 2131231833;
        public static int user_layout_1 = 2131231835;
        public static int user_layout_2 = 2131231836;
        public static int user_layout_3 = 2131231837;
        public static int user_layout_4 = 2131231838;
        public static int user_layout_5 = 2131231839;
        public static int user_name_txt = 2131231842;
        public static int user_name_txt_visitors = 2131231843;
        public static int user_state_1 = 2131231845;
        public static int user_state_2 = 2131231846;
        public static int user_state_3 = 2131231847;
        public static int user_state_4 = 2131231848;
        public static int user_state_5 = 2131231849;
        public static int vertical_seek = 2131231860;
        public static int video_img = 2131231863;
        public static int view_pager = 2131231870;
        public static int visitor_layout = 2131231878;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_long_distance_control = 2131427374;
        public static int activity_long_distance_start = 2131427375;
        public static int dialog_create_multiple_room = 2131427437;
        public static int dialog_create_single_room = 2131427438;
        public static int dialog_edit_name_room = 2131427439;
        public static int dialog_join_room = 2131427441;
        public static int dialog_long_distance_tips = 2131427444;
        public static int dialog_multiple_bottom_room = 2131427445;
        public static int dialog_result_create_room = 2131427446;
        public static int dialog_sign_bottom_room = 2131427447;
        public static int fragment_long_distance_list = 2131427451;
        public static int item_grid_multiple_room_info = 2131427481;
        public static int item_list_long_distance = 2131427483;
        public static int item_list_permissions_long_distance = 2131427484;
        public static int long_distance_view_tools = 2131427510;
        public static int popup_create_more_view = 2131427588;
        public static int popup_join_more_view = 2131427589;
        public static int popup_long_distance_multiple_touch = 2131427590;
        public static int popup_long_distance_simple_touch = 2131427591;
        public static int popup_permission_long_distance = 2131427592;

        private layout() {
        }
    }

    public static final class string {
        public static int rw_long_distance = 2131823372;
        public static int cjdrfj = 2131820628;
        public static int cjlrfj = 2131820632;
        public static int cxcw = 2131820677;
        public static int czcg = 2131820679;
        public static int dqgsrs = 2131820711;
        public static int fenzhong = 2131820723;
        public static int fjrszd = 2131820728;
        public static int fjybsc = 2131820729;
        public static int fjybsc_2 = 2131820730;
        public static int fzid = 2131820741;
        public static int ggfjmc = 2131820749;
        public static int ggzmc = 2131820751;
        public static int gskz = 2131820765;
        public static int jrfjz = 2131820803;
        public static int jrqjz = 2131820805;
        public static int jskz = 2131820806;
        public static int ljydk = 2131820828;
        public static int long_cjzq = 2131820834;
        public static int long_drq = 2131820835;
        public static int long_erz = 2131820836;
        public static int long_jrfj = 2131820837;
        public static int long_jrq = 2131820838;
        public static int long_jrzq = 2131820839;
        public static int long_sftcdqq = 2131820840;
        public static int long_sftcdqz = 2131820841;
        public static int long_tcq = 2131820842;
        public static int long_tcz = 2131820843;
        public static int long_ts = 2131820844;
        public static int long_zmc = 2131820845;
        public static int long_zmc_2 = 2131820846;
        public static int long_zqid = 2131820847;
        public static int ndhbyjgs = 2131820980;
        public static int ndwbhwjr = 2131820984;
        public static int nqdyljtz = 2131820991;
        public static int nybfzqcfj = 2131820993;
        public static int nyqygsgn = 2131820994;
        public static int nysqwjqx = 2131820995;
        public static int nyyywjqx = 2131820996;
        public static int nzzgs = 2131820997;
        public static int qsrfjid = 2131821028;
        public static int qunmoshi = 2131821037;
        public static int qxzbsqz = 2131821047;
        public static int qxzytcdyh = 2131821049;
        public static int room_hint = 2131821056;
        public static int scfj = 2131821063;
        public static int scqun = 2131821064;
        public static int sfysccfj = 2131821078;
        public static int sfysccfj_2 = 2131821079;
        public static int sqkz = 2131821095;
        public static int sqsjyd = 2131821096;
        public static int srndfjmc = 2131821114;
        public static int srndzmc = 2131821116;
        public static int wcjdfj = 2131821153;
        public static int wjrdfj = 2131821167;
        public static int xhkz = 2131821185;
        public static int ycjjjr = 2131821205;
        public static int yqpy = 2131821222;
        public static int yxjr = 2131821225;
        public static int zuida = 2131821264;
        public static int zuixiao = 2131821265;
        public static int zumoshi = 2131821266;

        private string() {
        }
    }
}
