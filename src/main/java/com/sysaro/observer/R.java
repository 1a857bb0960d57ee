package com.sysaro.observer;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0d0020;
        private string() {
        }
    }
}
