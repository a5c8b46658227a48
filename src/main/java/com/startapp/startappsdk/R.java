package com.startapp.startappsdk;

public final class R {
	private R() {}
	public static final class id {
		private id() {}
		public static int io_start_banner_description = 2131362701;
		public static int io_start_banner_download = 2131362702;
		public static int io_start_banner_photo = 2131362703;
		public static int io_start_banner_rating = 2131362704;
		public static int io_start_banner_title = 2131362705;
		public static int io_start_fullscreen_info = 2131362706;
		public static int io_start_fullscreen_main = 2131362707;
		public static int io_start_list3d_close = 2131362708;
		public static int io_start_list3d_description = 2131362709;
		public static int io_start_list3d_download = 2131362710;
		public static int io_start_list3d_photo = 2131362711;
		public static int io_start_list3d_rating = 2131362712;
		public static int io_start_list3d_title = 2131362713;
		public static int io_start_navigation_bar = 2131362714;
		public static int io_start_navigation_bar_back = 2131362715;
		public static int io_start_navigation_bar_close = 2131362716;
		public static int io_start_navigation_bar_external = 2131362717;
		public static int io_start_navigation_bar_forward = 2131362718;
		public static int io_start_navigation_bar_progress = 2131362719;
		public static int io_start_navigation_bar_title = 2131362720;
		public static int io_start_navigation_bar_title_url = 2131362721;
		public static int io_start_video_main = 2131362722;
		public static int io_start_video_view = 2131362723;
	}
}
