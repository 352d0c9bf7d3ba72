package meldemex.mobile.monitor;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int ic_stat_gcm=0x7f020001;
        public static final int logo=0x7f020002;
        public static final int reload=0x7f020003;
        public static final int setting=0x7f020004;
    }
    public static final class id {
        public static final int about=0x7f08000a;
        public static final int btnCancel=0x7f080006;
        public static final int btnOK=0x7f080007;
        public static final int exit=0x7f08000b;
        public static final int imageView1=0x7f080000;
        public static final int reload=0x7f080008;
        public static final int setting=0x7f080009;
        public static final int switchSound=0x7f080004;
        public static final int switchVibrate=0x7f080005;
        public static final int txtVersion=0x7f080001;
        public static final int webView=0x7f080002;
        public static final int webView2=0x7f080003;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int main=0x7f030001;
        public static final int menu=0x7f030002;
        public static final int test=0x7f030003;
    }
    public static final class menu {
        public static final int menu=0x7f070000;
    }
    public static final class raw {
        public static final int notification=0x7f040000;
        public static final int sound=0x7f040001;
    }
    public static final class string {
        public static final int Cai_dat=0x7f05000b;
        public static final int Dia_chi=0x7f050004;
        public static final int Dia_chi_cu_the=0x7f050005;
        public static final int So_dien_thoai=0x7f050006;
        public static final int So_dien_thoai_cu_the=0x7f050007;
        public static final int Phien_ban=0x7f05000a;
        public static final int Ten_cu_the=0x7f050003;
        public static final int Ten_Cong_Ty=0x7f050002;
        public static final int Tieu_de=0x7f050001;
        public static final int Website=0x7f050008;
        public static final int Website_cu_the=0x7f050009;
        public static final int app_name=0x7f050000;
    }
}
