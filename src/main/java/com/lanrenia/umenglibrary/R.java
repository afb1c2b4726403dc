package com.lanrenia.umenglibrary;

public final class R {
   private R() {
   }

   public static final class string {
      public static final int umeng_socialize_sharetodouban = 2131296462;
      public static final int umeng_socialize_sharetolinkin = 2131296463;
      public static final int umeng_socialize_sharetorenren = 2131296464;
      public static final int umeng_socialize_sharetosina = 2131296465;
      public static final int umeng_socialize_sharetotencent = 2131296466;
      public static final int umeng_socialize_sharetotwitter = 2131296467;

      private string() {
      }
   }

   public static final class id {
      public static final int notification_bar_image = 2131624627;
      public static final int notification_large_icon1 = 2131624629;
      public static final int notification_large_icon2 = 2131624633;
      public static final int notification_text = 2131624631;
      public static final int notification_title = 2131624630;
      public static final int progress_bar_parent = 2131624617;
      public static final int root = 2131624618;
      public static final int socialize_image_view = 2131624460;
      public static final int socialize_text_view = 2131624461;
      public static final int umeng_back = 2131624612;
      public static final int umeng_del = 2131624626;
      public static final int umeng_image_edge = 2131624623;
      public static final int umeng_share_btn = 2131624613;
      public static final int umeng_share_icon = 2131624624;
      public static final int umeng_socialize_follow = 2131624614;
      public static final int umeng_socialize_follow_check = 2131624615;
      public static final int umeng_socialize_share_bottom_area = 2131624622;
      public static final int umeng_socialize_share_edittext = 2131624620;
      public static final int umeng_socialize_share_titlebar = 2131624619;
      public static final int umeng_socialize_share_word_num = 2131624621;
      public static final int umeng_socialize_titlebar = 2131624610;
      public static final int umeng_title = 2131624611;
      public static final int umeng_web_title = 2131624625;
      public static final int upush_notification1 = 2131624628;
      public static final int upush_notification2 = 2131624632;
      public static final int webView = 2131624616;

      private id() {
      }
   }

   public static final class layout {
      public static final int socialize_share_menu_item = 2130968739;
      public static final int umeng_socialize_oauth_dialog = 2130968793;
      public static final int umeng_socialize_share = 2130968794;
      public static final int upush_bar_image_notification = 2130968795;
      public static final int upush_notification = 2130968796;

      private layout() {
      }
   }

   public static final class drawable {
      public static final int umeng_socialize_back_icon = 2130837936;
      public static final int umeng_socialize_btn_bg = 2130837937;
      public static final int umeng_socialize_copy = 2130837938;
      public static final int umeng_socialize_copyurl = 2130837939;
      public static final int umeng_socialize_delete = 2130837940;
      public static final int umeng_socialize_edit_bg = 2130837941;
      public static final int umeng_socialize_fav = 2130837942;
      public static final int umeng_socialize_menu_default = 2130837943;
      public static final int umeng_socialize_more = 2130837944;
      public static final int umeng_socialize_qq = 2130837945;
      public static final int umeng_socialize_qzone = 2130837946;
      public static final int umeng_socialize_share_music = 2130837947;
      public static final int umeng_socialize_share_video = 2130837948;
      public static final int umeng_socialize_share_web = 2130837949;
      public static final int umeng_socialize_wechat = 2130837950;
      public static final int umeng_socialize_wxcircle = 2130837951;

      private drawable() {
      }
   }

   public static final class style {
      public static final int Theme_UMDefault = 2131427611;
      public static final int umeng_socialize_popup_dialog = 2131427707;

      private style() {
      }
   }
}
