package com.welveria.ludo;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int app_banner = 0x7f08008e;
        public static int unity_static_splash = 0x7f0804a1;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int app_icon = 0x7f100001;
        public static int app_icon_round = 0x7f100002;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 0x7f130050;

        private string() {
        }
    }
}
