package com.meldelia.wuhujiang;

public final class R {
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int img_tiaoguo_word=0x7f020001;
    }
    public static final class id {
        public static final int imageView=0x7f0800b2;
        public static final int progress_horizontal=0x7f0800b4;
        public static final int text=0x7f0800b3;
    }
    public static final class layout {
        public static final int notification=0x7f030029;
    }
    public static final class string {
        public static final int Cancle=0x7f040079;
        public static final int DownLoadError=0x7f04007c;
        public static final int GOTOSDKExitMsg=0x7f040077;
        public static final int GoToSDKExitTitle=0x7f040076;
        public static final int NO=0x7f04007b;
        public static final int NoSdCard=0x7f040074;
        public static final int PleaseCheckNet=0x7f04007d;
        public static final int PleaseWait=0x7f04006f;
        public static final int Sure=0x7f040078;
        public static final int SureToExitMsg=0x7f040075;
        public static final int SureToExitTitle=0x7f040073;
        public static final int Tishi=0x7f04008c;
        public static final int UpdateText=0x7f040071;
        public static final int UpdateTextEnd=0x7f040072;
        public static final int UpdateTitle=0x7f040070;
        public static final int YES=0x7f04007a;
        public static final int alypay_result_4000=0x7f040081;
        public static final int alypay_result_4001=0x7f040082;
        public static final int alypay_result_4003=0x7f040083;
        public static final int alypay_result_4004=0x7f040084;
        public static final int alypay_result_4005=0x7f040085;
        public static final int alypay_result_4006=0x7f040086;
        public static final int alypay_result_4010=0x7f040087;
        public static final int alypay_result_6000=0x7f040088;
        public static final int alypay_result_6001=0x7f040089;
        public static final int alypay_result_6002=0x7f04008a;
        public static final int alypay_result_9000=0x7f040080;
        public static final int app_name=0x7f04006e;
        public static final int cangetfreecard=0x7f04008f;
        public static final int cangetmiji=0x7f040090;
        public static final int confirm_install=0x7f04007f;
        public static final int confirm_install_hint=0x7f04007e;
        public static final int goodmorning=0x7f040092;
        public static final int goodmorningtips=0x7f040093;
        public static final int gzbm=0x7f040099;
        public static final int gzzbxz=0x7f040097;
        public static final int imageisnotrightformedtips=0x7f040094;
        public static final int installAli=0x7f04008b;
        public static final int jtgczrc=0x7f040098;
        public static final int paying=0x7f04008d;
        public static final int qyhjljs=0x7f040096;
        public static final int rectoolong=0x7f040095;
        public static final int tilineilifull=0x7f04008e;
        public static final int twodaynologin=0x7f040091;
        public static final int zbqhbfb=0x7f04009a;
        public static final int zfzgwj=0x7f04009b;
    }

}
