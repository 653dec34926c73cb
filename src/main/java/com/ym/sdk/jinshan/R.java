package com.ym.sdk.jinshan;

public final class R {
	public static final class string {
		public static final int APP_PROXY_NAME = 2131165238;
		public static final int PAY_PLUGINS = 2131165239;
		public static final int SDK_EXIT = 2131165240;
		public static final int SDK_EXITWITHJIDI = 2131165241;
		public static final int USER_PLUGINS = 2131165242;

		public static final int app_name = 2131165251;
	}

	public static final class mipmap {
		public static final int ic_launcher = 2130903040;
		public static final int ic_launcher_round = 2130903041;
	}

	public static final class layout {
		public static final int com_iap_ip_progressdialog = 2130968584;
		public static final int com_yy_iap_view = 2130968585;
		public static final int pkglayout = 2130968609;
		public static final int rootviewlayout = 2130968610;
	}

	public static final class id {
		public static final int close_btn = 2131493025;
		public static final int com_yy_button_accept = 2131492916;
		public static final int com_yy_button_cancel = 2131492915;
		public static final int com_yy_contentDialog = 2131492910;
		public static final int com_yy_dialog_rootView = 2131492909;
		public static final int com_yy_message = 2131492914;
		public static final int com_yy_message_scrollView = 2131492913;
		public static final int com_yy_price = 2131492912;
		public static final int com_yy_title = 2131492911;
		public static final int com_yy_shape_bacground = 2131493053;

		public static final int giftpackage = 2131493024;
		public static final int id_test = 2131493027;
		public static final int rootview = 2131493026;
	}

	public static final class drawable {
		public static final int close_btn = 2130837508;
		public static final int com_yy_iap_background_transparent = 2130837509;
		public static final int ic_launcher = 2130837569;

		public static final int pkg1500 = 2130837652;
		public static final int pkg2000 = 2130837653;
		public static final int pkg2900 = 2130837654;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230727;
		public static final int activity_vertical_margin = 2131230729;
	}

	public static final class color {
		public static final int colorAccent = 2131361792;
		public static final int colorPrimary = 2131361793;
		public static final int colorPrimaryDark = 2131361794;
	}

	public static final class anim {
		public static final int com_yy_dialog_main_hide_amination = 2131034112;
		public static final int com_yy_dialog_main_show_amination = 2131034113;
		public static final int com_yy_dialog_root_hide_amin = 2131034114;
		public static final int com_yy_dialog_root_show_amin = 2131034115;
	}

}
