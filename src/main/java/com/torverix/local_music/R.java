package com.torverix.local_music;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int tips = 2130772016;

        private anim() {
        }
    }

    public static final class dimen {
        public static int dp_0_5 = 2131099793;
        public static int dp_100 = 2131099795;
        public static int dp_180 = 2131099797;
        public static int dp_200 = 2131099798;
        public static int rounded_corners = 2131100453;

        private dimen() {
        }
    }

    public static final class id {
        public static int bottom_layout = 2131230851;
        public static int cancel_layout = 2131230862;
        public static int cancel_txt = 2131230863;
        public static int center_img = 2131230869;
        public static int curr_time = 2131230956;
        public static int default_album_cover = 2131230976;
        public static int device_name = 2131230988;
        public static int list_image = 2131231252;
        public static int music_author = 2131231354;
        public static int music_back = 2131231355;
        public static int music_icon = 2131231356;
        public static int music_list = 2131231358;
        public static int music_local_img = 2131231362;
        public static int music_local_more_check = 2131231363;
        public static int music_local_more_delete = 2131231364;
        public static int music_local_more_lover = 2131231365;
        public static int music_local_more_up = 2131231366;
        public static int music_more = 2131231367;
        public static int music_name = 2131231368;
        public static int music_next = 2131231369;
        public static int music_pan = 2131231371;
        public static int music_pan_layout = 2131231373;
        public static int music_play = 2131231374;
        public static int music_play_all = 2131231375;
        public static int music_play_repeat = 2131231376;
        public static int music_popup_down = 2131231377;
        public static int music_popup_pan = 2131231378;
        public static int music_pre = 2131231379;
        public static int name_layout = 2131231382;
        public static int next_btn = 2131231397;
        public static int nor_hidden_txt = 2131231406;
        public static int ok_layout = 2131231418;
        public static int ok_txt = 2131231419;
        public static int play_btn = 2131231469;
        public static int play_seek = 2131231475;
        public static int pre_btn = 2131231492;
        public static int remove_checkbox = 2131231549;
        public static int root_layout = 2131231574;
        public static int spotify_lover_btn = 2131231674;
        public static int strong_seek = 2131231711;
        public static int title_img = 2131231774;
        public static int title_layout = 2131231775;
        public static int title_txt = 2131231779;
        public static int toolbar = 2131231782;
        public static int total_time = 2131231790;

        private id() {
        }
    }

    public static final class string {
        public static int all_txt = 2131820580;
        public static int bendiku = 2131820596;
        public static int bkq = 2131820597;
        public static int hfdbflb = 2131820777;
        public static int huifu = 2131820784;
        public static int kaiqi = 2131820814;
        public static int music_qd = 2131820972;
        public static int myycdgq = 2131820974;
        public static int remove_txt = 2131821053;
        public static int removed_txt = 2131821054;
        public static int sfkqhtyp = 2131821075;
        public static int tishi = 2131821131;

        private string() {
        }
    }

    public static final class drawable {
        public static int cancel_img = 2131165411;
        public static int default_album_cover = 2131165530;
        public static int item_list_check = 2131165767;
        public static int list_image = 2131165832;
        public static int music_list_check = 2131165977;
        public static int music_list_more = 2131165979;
        public static int music_list_nor = 2131165980;
        public static int music_local = 2131165981;
        public static int music_local_more_check = 2131165982;
        public static int music_local_more_delete = 2131165983;
        public static int music_local_more_lover = 2131165984;
        public static int music_local_more_up = 2131165985;
        public static int music_local_white = 2131165986;
        public static int music_lover_empty = 2131165987;
        public static int music_ok = 2131165990;
        public static int music_ok_img = 2131165991;
        public static int music_ok_mini = 2131165992;
        public static int music_ok_mini_dis = 2131165993;
        public static int music_pan_bg = 2131165995;
        public static int music_play_all = 2131165997;
        public static int music_play_loop = 2131166000;
        public static int music_play_suff = 2131166001;
        public static int music_popup_bg = 2131166002;
        public static int music_popup_down = 2131166003;
        public static int music_popup_pan = 2131166004;
        public static int music_position_back = 2131166005;
        public static int music_position_center = 2131166006;
        public static int music_position_next = 2131166007;
        public static int music_position_pause = 2131166008;
        public static int music_position_play = 2131166009;
        public static int music_position_play_btn = 2131166010;
        public static int music_position_pre = 2131166011;
        public static int music_preset_white = 2131166013;
        public static int music_remove = 2131166014;
        public static int music_remove_mini = 2131166015;
        public static int music_spotify = 2131166020;
        public static int music_spotify_playing = 2131166021;
        public static int music_spotify_white = 2131166022;
        public static int next_image = 2131166036;
        public static int ok_text_color = 2131166090;
        public static int open_btn_bg = 2131166092;
        public static int open_spotify_icon = 2131166098;
        public static int pause_image = 2131166120;
        public static int play_image = 2131166134;
        public static int pop_music_play_all = 2131166159;
        public static int pop_music_play_loop = 2131166160;
        public static int pop_music_play_suff = 2131166161;
        public static int pop_suck_seek_thumb = 2131166162;
        public static int popup_music_next = 2131166177;
        public static int popup_music_pause = 2131166178;
        public static int popup_music_play = 2131166179;
        public static int popup_music_pre = 2131166180;
        public static int popup_play_btn = 2131166188;
        public static int popup_tab_icon = 2131166189;
        public static int popup_view_bg = 2131166190;
        public static int pre_image = 2131166192;
        public static int remove_check_btn = 2131166238;
        public static int spotify_lover_btn = 2131166402;
        public static int spotify_lover_nor = 2131166403;
        public static int spotify_lover_sel = 2131166404;
        public static int spotify_music_pan = 2131166405;
        public static int strong_seek_pro = 2131166408;
        public static int suck_seek_pro = 2131166434;
        public static int suck_seek_thumb = 2131166435;
        public static int tab_selector = 2131166491;
        public static int tablayout_tab_img = 2131166493;

        private drawable() {
        }
    }

    public static final class layout {
        public static int music_background_view = 2131427564;
        public static int music_bottom_popup = 2131427565;
        public static int music_item_list = 2131427567;
        public static int music_local_more_popup = 2131427568;
        public static int music_play_popup = 2131427569;
        public static int music_spotify_more_popup = 2131427570;
        public static int spotify_music_activity = 2131427621;
        public static int tablayout_custom_view = 2131427626;

        private layout() {
        }
    }
}
