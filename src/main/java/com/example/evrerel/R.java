package com.example.evrerel;

public final class R {
    
    private R() {}
    
    public static final class array {
        public static int com_google_android_gms_fonts_certs = 0x7f030000;
        public static int com_google_android_gms_fonts_certs_dev = 0x7f030001;
        public static int com_google_android_gms_fonts_certs_prod = 0x7f030002;
        
        private array() {}
    }
    
    public static final class color {
        public static int black = 0x7f060021;
        public static int purple_200 = 0x7f06006c;
        public static int purple_500 = 0x7f06006d;
        public static int purple_700 = 0x7f06006e;
        public static int teal_200 = 0x7f0601d2;
        public static int teal_700 = 0x7f0601d3;
        public static int white = 0x7f0601d8;
        
        private color() {}
    }
    
    public static final class drawable {
        public static int contract = 0x7f08006b;
        public static int contractb = 0x7f08006c;
        public static int ic_launcher_background = 0x7f080075;
        public static int ic_launcher_foreground = 0x7f080076;
        public static int iman = 0x7f080077;
        public static int interdatos_logo = 0x7f080078;
        public static int interdatos_logo_hd = 0x7f080079;
        public static int jetpack_compose_logo = 0x7f08007a;
        public static int logout = 0x7f08007b;
        public static int logoutb = 0x7f08007c;
        public static int person = 0x7f08008a;
        public static int personb = 0x7f08008b;
        public static int support = 0x7f080093;
        public static int supportb = 0x7f080094;
        public static int tickets = 0x7f080096;
        public static int ticketsb = 0x7f080097;
        
        private drawable() {}
    }
    
    public static final class font {
        public static int passion_black = 0x7f090000;
        public static int passionone_black = 0x7f090001;
        public static int passionone_bold = 0x7f090002;
        public static int passionone_regular = 0x7f090003;
        
        private font() {}
    }
    
    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_round = 0x7f0e0001;
        
        private mipmap() {}
    }
    
    public static final class string {
        public static int app_name = 0x7f10001c;
        public static int back_to_login = 0x7f10001d;
        public static int dashboard_heading_text = 0x7f100039;
        public static int do_not_have_account = 0x7f10003c;
        public static int empty_string = 0x7f10003e;
        public static int forgot_password = 0x7f10003f;
        public static int icon_password_hidden = 0x7f100040;
        public static int icon_password_visible = 0x7f100041;
        public static int jetpack_compose = 0x7f100044;
        public static int login_button_text = 0x7f100045;
        public static int login_email_id_or_phone_label = 0x7f100046;
        public static int login_error_msg_empty_email_mobile = 0x7f100047;
        public static int login_error_msg_empty_password = 0x7f100048;
        public static int login_error_msg_invalid_email_mobile = 0x7f100049;
        public static int login_heading_text = 0x7f10004a;
        public static int login_password_label = 0x7f10004b;
        public static int navigate_back = 0x7f100084;
        public static int register = 0x7f100091;
        public static int registration_button_text = 0x7f100092;
        public static int registration_confirm_password_label = 0x7f100093;
        public static int registration_email_label = 0x7f100094;
        public static int registration_error_msg_empty_confirm_password = 0x7f100095;
        public static int registration_error_msg_empty_email = 0x7f100096;
        public static int registration_error_msg_empty_mobile = 0x7f100097;
        public static int registration_error_msg_empty_password = 0x7f100098;
        public static int registration_error_msg_password_mismatch = 0x7f100099;
        public static int registration_heading_text = 0x7f10009a;
        public static int registration_mobile_label = 0x7f10009b;
        public static int registration_password_label = 0x7f10009c;
        public static int welcome_to_the_dashboard = 0x7f1000a8;
        
        private string() {}
    }
    
    public static final class style {
        public static int Theme_Evrerel = 0x7f110116;
        
        private style() {}
    }
    
    public static final class xml {
        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
        
        private xml() {}
    }
}
