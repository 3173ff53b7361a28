package com.download.library;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int download_click_open;
        public static final int download_coming_soon_download;
        public static final int download_current_downloaded_length;
        public static final int download_current_downloading_progress;
        public static final int download_download_fail = 2131689553;
        public static final int download_file_download;
        public static final int download_paused;
        public static final int download_tips = 2131689556;
        public static final int download_trickter;

        private string() {
        }

        static {
            download_click_open = 2131689549;
            download_coming_soon_download = 2131689550;
            download_current_downloaded_length = 2131689551;
            download_current_downloading_progress = 2131689552;
            download_file_download = 2131689554;
            download_paused = 2131689555;
            download_trickter = 2131689557;
        }
    }

    public static final class xml {
        public static final int download_files_public = 2131886081;

        private xml() {
        }

    }
}
